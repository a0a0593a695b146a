/*
 * Builds the title screen: a background stretched to the window, two drifting clouds, an animated
 * panda and title, and a menu with sound, info and start buttons. The constructor lays everything
 * out, starts the animations and schedules update every frame. update wraps each cloud back to the
 * right edge once it leaves on the left. The two sound menu items share a position, and their
 * visibility always mirrors Settings.isSoundOn, so only the item matching the current setting is
 * shown and can be pressed.
 */
package com.dorbevex.game.pandarunner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.ActionManager;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.MenuItemSprite;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.RightSlideInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

class HomePageLayer extends Layer{
	/**
	 * Kept as fields because update checks and restarts their moves every frame.
	 */
	Sprite cloudS1,cloudS2;
	/**
	 * Sound-on and sound-off items; exactly one of them is visible at a time.
	 */
	MenuItemSprite soundButtonItem1,soundButtonItem2;
	/**
	 * Window size, cached once and used both for layout and for the cloud wrap in update.
	 */
	float sWidth,sHeight;
	

	
	public HomePageLayer() {
		WYSize s=Director.getInstance().getWindowSize();
		sWidth=s.width;
		sHeight=s.height;

		Sprite background=Sprite.make(R.drawable.scene1b);
		// Scales x and y separately so the image fills the window exactly, even if its aspect
		// ratio differs from the screen's.
		background.setScale(sWidth/background.getWidth(), sHeight/background.getHeight());
		background.setPosition(sWidth/2, sHeight/2);
		addChild(background);
		
		cloudS1=Sprite.make(R.drawable.cloud1);
		cloudS1.setPosition(sWidth*0.25f, sHeight*0.85f);
		addChild(cloudS1);
		cloudS2=Sprite.make(R.drawable.cloud2);
		cloudS2.setPosition(sWidth*0.85f, sHeight*0.7f);
		addChild(cloudS2);
		
		// Each cloud moves left by screen width plus its own width over 20 seconds. With sWidth
		// 800 and width 100, cloudS1 starts at x 200, and after about 5.6 seconds it reaches -50,
		// its own half width, where update wraps it.
		IntervalAction a1=(IntervalAction) MoveBy.make(20, -(sWidth+cloudS1.getWidth()), 0).autoRelease();
		cloudS1.runAction(a1);
		IntervalAction a2=(IntervalAction) MoveBy.make(20, -(sWidth+cloudS2.getWidth()), 0).autoRelease();
		cloudS2.runAction(a2);
		
		
		
		Sprite panda=Sprite.make(R.drawable.homepanda);
        // Half its height as y puts the bottom of the panda on the bottom of the screen.
        panda.setPosition(sWidth*0.3f,panda.getHeight()/2);
        addChild(panda);
        
        
        Sprite headbandS1=Sprite.make(R.drawable.headband4);
        // Anchored at the (1,1) corner, so the sprite scales out from that corner.
        headbandS1.setAnchorPercent(1, 1);
        headbandS1.setPosition(panda.getWidth()*0.25f,panda.getHeight()*0.9f);
        // Added as a child of the panda at z -1, so it moves with the panda and is drawn behind
        // it.
        panda.addChild(headbandS1, -1);
        // One step scales x by 0.96 and y by 1.04, the reverse undoes it, and the pair repeats
        // forever; the second headband uses 0.8 seconds instead of 0.9, so the two drift out of
        // step.
        IntervalAction  a=(IntervalAction) ScaleBy.make(0.9f, 0.96f, 1.04f).autoRelease();
 		IntervalAction  a0=(IntervalAction) a.reverse().autoRelease();
 		IntervalAction  a00=(IntervalAction) Sequence.make(a, a0).autoRelease();
 		Action  a000=(Action) RepeatForever.make(a00).autoRelease();
 		headbandS1.runAction(a000);
 		
         Sprite headbandS2=Sprite.make(R.drawable.headband3);
         headbandS2.setAnchorPercent(1, 1);
         headbandS2.setPosition(panda.getWidth()*0.25f,panda.getHeight()*0.76f);
         panda.addChild(headbandS2, -1);
         IntervalAction  b=(IntervalAction) ScaleBy.make(0.8f, 0.96f, 1.04f).autoRelease();
  		IntervalAction  c0=(IntervalAction) b.reverse().autoRelease();
  		IntervalAction  b00=(IntervalAction) Sequence.make(b, c0).autoRelease();
  		Action b000=(Action) RepeatForever.make(b00).autoRelease();
         headbandS2.runAction(b000);
        
 		
         // The title is placed at 85% of the panda's height, so its height depends on the panda
         // image rather than on the screen.
         Sprite pandarunner=Sprite.make(R.drawable.pandarunner);
         pandarunner.setPosition(sWidth*0.7f,panda.getHeight()*0.85f);
         addChild(pandarunner);
         
         Sprite star3=Sprite.make(R.drawable.star3);
         // Star positions are relative to the title sprite they are added to.
         star3.setPosition(pandarunner.getWidth()*0.72f,pandarunner.getHeight()*0.78f);
         pandarunner.addChild(star3);
         // Fade out followed by its reverse, repeated forever, gives a blinking star; the second
         // star blinks every 1.8 seconds instead of 2.
         IntervalAction  c=(IntervalAction) FadeOut.make(2).autoRelease();
  		IntervalAction  c1=(IntervalAction) c.reverse().autoRelease();
  		IntervalAction  c2=(IntervalAction) Sequence.make(c, c1).autoRelease();
  		Action c3=(Action) RepeatForever.make(c2).autoRelease();
         star3.runAction(c3);
         
         Sprite star4=Sprite.make(R.drawable.star3);
         star4.setPosition(pandarunner.getWidth()*0.24f,pandarunner.getHeight()*0.35f);
         star4.setScale(0.8f);
         pandarunner.addChild(star4);
         IntervalAction  d=(IntervalAction) FadeOut.make(1.8f).autoRelease();
  		IntervalAction  d1=(IntervalAction) d.reverse().autoRelease();
  		IntervalAction  d2=(IntervalAction) Sequence.make(d,d1).autoRelease();
  		Action d3=(Action) RepeatForever.make(d2).autoRelease();
         star4.runAction(d3);
         
 		
        Sprite wiengine=Sprite.make(R.drawable.wiengine) ;
        // Placed against the right edge and the bottom, with its height used below to place the
        // button row.
        wiengine.setPosition(sWidth-wiengine.getWidth()/2,wiengine.getHeight()*0.5f);
        addChild(wiengine);
        
        Sprite soundButton1=Sprite.make(R.drawable.sound) ;
        Sprite soundButton11=Sprite.make(R.drawable.sound2) ;
        
        Sprite soundButton2=Sprite.make(R.drawable.disablebutton) ;
        Sprite soundButton22=Sprite.make(R.drawable.disablebutton2) ;
        // Both items call the same handler, so pressing whichever one is visible toggles the sound
        // setting.
        soundButtonItem1=MenuItemSprite.make(soundButton1,soundButton11, soundButton1,new TargetSelector(this, "onSoundButtonClicked(Object)",new Object[]{"0"}));	
        soundButtonItem2=MenuItemSprite.make(soundButton2,soundButton22, soundButton2,new TargetSelector(this, "onSoundButtonClicked(Object)",new Object[]{"0"}));	
        // Both sound items sit at the same spot; visibility alone decides which one is shown.
        soundButtonItem1.setPosition(sWidth-soundButton1.getWidth(),wiengine.getHeight()*2f);
        soundButtonItem2.setPosition(sWidth-soundButton1.getWidth(),wiengine.getHeight()*2f);
         
        Sprite infoButton1=Sprite.make(R.drawable.infobutton) ;
        MenuItemSprite infoButtonItem=MenuItemSprite.make(infoButton1,infoButton1, infoButton1,new TargetSelector(this, "onInfoButtonClicked(Object)",new Object[]{"0"}));	
        infoButtonItem.setPosition(sWidth-soundButton1.getWidth()*2.5f,wiengine.getHeight()*2f);

        Sprite startButton=Sprite.make(R.drawable.start) ;
        Sprite startButton2=Sprite.make(R.drawable.start2) ;
        MenuItemSprite startButtonItem=MenuItemSprite.make(startButton,startButton2, startButton,new TargetSelector(this, "onPlayButtonClicked(Object)",new Object[]{"0"}));	
        startButtonItem.setPosition(sWidth*0.7f,sHeight*0.45f);
           
        Menu menu=Menu.make(soundButtonItem1,soundButtonItem2,startButtonItem,infoButtonItem);
        // The menu is placed at the origin, so the item positions set above count as layer
        // coordinates.
        menu.setPosition(0, 0);
        addChild(menu);
        
        // Initial visibility follows the saved setting; onSoundButtonClicked keeps it in step
        // afterwards.
        if(Settings.isSoundOn==false){
    		soundButtonItem1.setVisible(false);
    		soundButtonItem2.setVisible(true);
    	}else{
    		soundButtonItem1.setVisible(true);
    		soundButtonItem2.setVisible(false);
    	}
        // Runs update once per frame to check whether either cloud needs to wrap.
        schedule(new TargetSelector(this, "update(float)",new Object[]{0.0f}));
        // Music starts only when sound is on and nothing is already playing, so coming back to
        // this screen does not restart the track.
        if(Settings.isSoundOn && !AudioManager.isBackgroundPlaying()){
        	AudioManager.playBackgroundMusic(R.raw.bgm1,3,-1);
        }
	}
	public void update(float delta){
	     	// A cloud whose centre is at or past -width/2 is fully off the left edge. It is moved
	     	// just past the right edge and given a new move in place of the old one, which may still
	     	// be running. The new move covers exactly screen width plus cloud width, so it ends at
	     	// -width/2.
	     	if(cloudS1.getPositionX()<=-cloudS1.getWidth()/2){
	     		ActionManager.getInstance().removeAllActions(cloudS1);
	     		cloudS1.setPosition(sWidth+cloudS1.getWidth()/2,cloudS1.getPositionY());
	     		IntervalAction a1=(IntervalAction) MoveBy.make(20, -(sWidth+cloudS1.getWidth()), 0).autoRelease();
	     		cloudS1.runAction(a1);
	     	}
	     	if(cloudS2.getPositionX()<=-cloudS2.getWidth()/2){
	     		ActionManager.getInstance().removeAllActions(cloudS2);
	     		cloudS2.setPosition(sWidth+cloudS2.getWidth()/2,cloudS2.getPositionY());
	     		IntervalAction a2=(IntervalAction) MoveBy.make(20, -(sWidth+cloudS2.getWidth()), 0).autoRelease();
	     		cloudS2.runAction(a2);
	     	}
	 }
	   /**
	    * Flips the global flag first, then swaps the visible button and stops or starts the
	    * background music to match the new value.
	    */
	   public void onSoundButtonClicked(Object o){
       	Settings.isSoundOn=!Settings.isSoundOn;
	   		if(Settings.isSoundOn==false){
	   			soundButtonItem1.setVisible(false);
	   	   		soundButtonItem2.setVisible(true);
	   			AudioManager.stopBackgroundMusic();
	   		}else{
	   			soundButtonItem1.setVisible(true);
	   	   		soundButtonItem2.setVisible(false);
	   	   		AudioManager.playBackgroundMusic(R.raw.bgm1,3,-1);
	   		}
  		}
		
	/**
	 * Plays a click, then opens a market search through an ACTION_VIEW intent started from the
	 * Director's context.
	 */
	public void onInfoButtonClicked(Object o){
		Audio.playClick();
		
			Uri myBlogUri = Uri.parse("market://search?q=com.dorbevex");
			Intent intent=new Intent(Intent.ACTION_VIEW, myBlogUri);
			Context context = Director.getInstance().getContext();
			context.startActivity(intent); 
	}
	/**
	 * Both branches open a SceneScene with the same 0.3-second slide-in; the first branch also
	 * clears Settings.isNeedGuide, so later presses take the second branch.
	 */
	public void onPlayButtonClicked(Object o){
        	Audio.playClick();
        	if(Settings.isNeedGuide==true){
        		 SceneScene scene = new SceneScene();
	             scene.autoRelease(true);
	             Director.getInstance().replaceScene((TransitionScene) RightSlideInTransition.make(0.3f,scene)
         		.autoRelease());
        		 Settings.isNeedGuide=false;
        	}else{
        		SceneScene scene = new SceneScene();
	             scene.autoRelease(true);
	             Director.getInstance().replaceScene((TransitionScene) RightSlideInTransition.make(0.3f,scene)
         		.autoRelease());
       		  
        	}
    }
	
	/**
	 * Does the same as the info button but without the click sound; the menu built above has no
	 * item that calls this method.
	 */
	public void onMoreButtonClicked(Object o){
		Uri myBlogUri = Uri.parse("market://search?q=com.dorbevex");
		Intent intent=new Intent(Intent.ACTION_VIEW, myBlogUri);
		Context context = Director.getInstance().getContext();
		context.startActivity(intent); 
	}
}
