/*
 * Builds the level-select screen for the scene in Settings.currentscene: a background chosen by
 * scene, a PageControl of 20 level pages, and a back button. A page is unlocked when the current
 * scene comes before Settings.reachscene, or is that scene and its index is at most
 * Settings.reachlevel. Unlocked pages show the level number, a star image and a zero-padded best
 * score from Settings; locked pages show a lock. onPageClicked applies the same unlock rule before
 * starting a GameScene for the clicked level.
 */
package com.dorbevex.game.pandarunner;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.MenuItemSprite;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.RightSlideInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

class LevelLayer extends Layer implements PageControl.IPageControlCallback
{
	float sWidth,sHeight;
	
	private void loadBackground(){
		// Scenes 0 to 3 have their own background; any other value, including a negative one,
		// falls to the fifth image.
		switch(Settings.currentscene){
		case 0:
			loadBackgroundScene1();
			break;
		case 1:
			loadBackgroundScene2();
			break;
		case 2:
			loadBackgroundScene3();
			break;
		case 3:
			loadBackgroundScene4();
			break;
		default:
			loadBackgroundScene5();
			break;
		}
	}
	
	private void loadBackgroundScene1(){
		Sprite background=Sprite.make(R.drawable.scene1b);
		// Scales width and height separately so the image fills the window exactly.
		background.setScale(sWidth/background.getWidth(), sHeight/background.getHeight());
		background.setPosition(sWidth/2, sHeight/2);
		addChild(background);
	}
	private void loadBackgroundScene2(){
		Sprite background=Sprite.make(R.drawable.scene2b);
		background.setScale(sWidth/background.getWidth(), sHeight/background.getHeight());
		background.setPosition(sWidth/2, sHeight/2);
		addChild(background);
	}
	private void loadBackgroundScene3(){
		Sprite background=Sprite.make(R.drawable.scene3b);
		background.setScale(sWidth/background.getWidth(), sHeight/background.getHeight());
		background.setPosition(sWidth/2, sHeight/2);
		addChild(background);
	}
	private void loadBackgroundScene4(){
		Sprite background=Sprite.make(R.drawable.scene4b);
		background.setScale(sWidth/background.getWidth(), sHeight/background.getHeight());
		background.setPosition(sWidth/2, sHeight/2);
		addChild(background);
	}
	private void loadBackgroundScene5(){
		Sprite background=Sprite.make(R.drawable.scene5b);
		background.setScale(sWidth/background.getWidth(), sHeight/background.getHeight());
		background.setPosition(sWidth/2, sHeight/2);
		addChild(background);
	}

	public LevelLayer() {
		WYSize s=Director.getInstance().getWindowSize();
		sWidth=s.width;
		sHeight=s.height;
		
		loadBackground();

		PageControl pageControl = PageControl.make();
        // The page gap is given in dp and converted, so it looks the same on screens of different
        // density.
        pageControl.setPageSpacing(ResolutionIndependent.resolveDp(75));
        
        int reachlevel=Settings.reachlevel;
        // The four star textures are made once and shared by all pages; a level's star count
        // indexes this array, so it must lie between 0 and 3.
        Texture2D star[]=new Texture2D[4];
        star[0]=Texture2D.makePNG(R.drawable.levelstar0);
        star[1]=Texture2D.makePNG(R.drawable.levelstar1);
        star[2]=Texture2D.makePNG(R.drawable.levelstar2);
        star[3]=Texture2D.makePNG(R.drawable.levelstar3);
        
        // Always builds 20 pages, one per level of the current scene; page index i is level i+1.
        for(int i=0;i<20;i++){
        	Sprite page1=Sprite.make(Texture2D.makePNG(R.drawable.levelbg));
        	pageControl.addPage(page1);
        	
        	// Example: with reachscene 1 and reachlevel 3, scene 0 shows all 20 pages open, scene
        	// 1 opens pages 0 to 3 (levels 1 to 4) and locks the rest, and scene 2 locks all of
        	// them.
        	if(Settings.currentscene<Settings.reachscene || (Settings.currentscene==Settings.reachscene && i<=reachlevel)){
        		Sprite leveltext=Sprite.make(Texture2D.makePNG(R.drawable.leveltext));
      		    leveltext.setPosition(page1.getWidth()*0.35f, page1.getHeight()*0.53f);
      		    page1.addChild(leveltext);

   			    Sprite levelStar=Sprite.make(star[Settings.levelstar[Settings.currentscene][i]]);
		        levelStar.setPosition(page1.getWidth()*0.5f, page1.getHeight()*0.35f);
			    page1.addChild(levelStar);
        	
  		        AtlasLabel level=new LevelNumLabel().getLabel();
        

        	    String levelStr=String.valueOf(i+1);
        	    level.setText(levelStr);
        	    // The label is anchored at its centre, so adding half of each width puts it just
        	    // right of the text sprite, which is itself centred at 35% of the page.
        	    level.setPosition(page1.getWidth()*0.35f+leveltext.getWidth()/2+level.getWidth()/2,page1.getHeight()*0.53f);
        	    page1.addChild(level);
        
        		AtlasLabel levelscore=new LevelScoreNumLabel().getLabel();
        		String scoreStr=String.valueOf(Settings.levelscore[Settings.currentscene][i]);
    			// Pads the score with leading zeros to five characters, so 42 shows as 00042; a
    			// longer score is shown unchanged.
    			while(scoreStr.length()<5){
 					scoreStr="0"+scoreStr;
 				}
  		    levelscore.setText(scoreStr);
  		    levelscore.setPosition(page1.getWidth()*0.5f, page1.getHeight()*0.2f);
  		    page1.addChild(levelscore);
        	
     
         	}
        	else{
            	Sprite lock=Sprite.make(Texture2D.makePNG(R.drawable.lock));
            	lock.setPosition(page1.getWidth()/2, page1.getHeight()*0.35f);
            	page1.addChild(lock);
            }
            
 		}
        
        
        
        pageControl.setPosition(0, sHeight*0.08f);
        // On the furthest scene reached, the control opens at the highest unlocked level; on any
        // earlier scene it opens at the first level.
        if(Settings.currentscene==Settings.reachscene){
        	pageControl.setInitialPage(Settings.reachlevel);
        }else{
        	pageControl.setInitialPage(0);
        }
        pageControl.setCallback(this);
        addChild(pageControl);
        
        
		Sprite backButton=Sprite.make(R.drawable.back);
		MenuItemSprite backButtonItem=MenuItemSprite.make(backButton,backButton, backButton,new TargetSelector(this, "onBackButtonClicked(Object)",new Object[]{"0"}));	
		backButtonItem.setPosition(backButton.getWidth()*0.5f,backButton.getHeight()*0.5f);
	      
	        
        Menu menu=Menu.make(backButtonItem);
        menu.setPosition(0, 0);
        addChild(menu);
        if(Settings.isSoundOn && !AudioManager.isBackgroundPlaying()){
        	AudioManager.playBackgroundMusic(R.raw.bgm1,3,-1);
        }
	}
	
	
	/**
	 * Goes back to SceneScene with a push from the left, the opposite direction from the slide
	 * used to go forward.
	 */
	public void onBackButtonClicked(Object o){
		Audio.playClick();
        SceneScene scene = new SceneScene();
        scene.autoRelease(true);
        Director.getInstance().replaceScene((TransitionScene) LeftPushInTransition.make(0.3f,scene)
		.autoRelease());
     }
    
    
	public void onPageClicked(int i, int j) {
		// j is the page index, and the unlock test matches the one used to draw the pages, so a
		// click on a locked page does nothing.
		if(Settings.currentscene<Settings.reachscene || (Settings.currentscene==Settings.reachscene && j<=Settings.reachlevel)){
			Audio.playClick();
			// The chosen level is stored in Settings before the GameScene is built.
			Settings.currentlevel=j;
			GameScene scene=new GameScene();
			scene.autoRelease(true);
			Director.getInstance().replaceScene((TransitionScene) RightSlideInTransition.make(0.3f,scene)
					.autoRelease());
			// Music is stopped only while sound is on; with sound off, nothing should be playing.
			if(Settings.isSoundOn){
				AudioManager.stopBackgroundMusic();
			}
		}
		
	}

	public void onPageChanged(int i, int j) {
		
	}
}
