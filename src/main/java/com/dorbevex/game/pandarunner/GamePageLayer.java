/*
 * Runs one level of a side-scrolling runner on a wyengine Layer. loading() builds the backdrop,
 * the TMX map, the HUD, the countdown sprites and the pause, win, failed and points panels, then
 * waits in GAME_LOAD_COMPLETE for a tap. That tap runs ready(), whose action sequences count down
 * and then call start(), which sets GAME_RUNNING. The scheduled update(float) then scrolls either
 * the map or the panda, and it reads the map's road, block, gold, cloak, dart and top layers
 * around the panda to drive falls, pickups, flight and hazards until win() or gameover(). Touch
 * handlers, menu callbacks and the Tapjoy notifier methods switch between panels, and they restart
 * play through loading() using the static level, unlock, score and balance fields of Settings.
 */
package com.dorbevex.game.pandarunner;

import android.util.Log;
import android.view.MotionEvent;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Blink;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ProgressTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Show;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.ActionManager;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.MenuItemSprite;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteEx;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.tmx.TMXLayer;
import com.wiyun.engine.tmx.TMXTileMap;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYDimension;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements the two Tapjoy notifier interfaces so it can pass itself to getTapPoints and
 * spendTapPoints and receive their results.
 */
class GamePageLayer extends Layer implements TapjoyNotifier, TapjoySpendPointsNotifier
{
	/**
	 * Tile map of the current level; update scrolls it left and looks up its named layers ("road",
	 * "block", "gold", "cloak", "dart", "top") for collisions.
	 */
	TMXTileMap mMap;
	/**
	 * Screen x at which the panda is held while the map scrolls; loading sets it to 20% of the
	 * window width.
	 */
	float PANDA_POSITION_X;
	/**
	 * Ground height for the panda: the centre of road tile (0,12) plus 1.5 tile heights, used
	 * wherever the panda is put back on the ground.
	 */
	float PANDA_POSITION_Y;
	PandaSprite pandaS;
	Sprite headS;
	float HEAD_POSITION_Y;
	Sprite num1,num2,num3,go;
	/**
	 * Height 11 road tiles above that road tile; a thrown ring that reaches it may hook onto a
	 * top-layer tile, and shots are refused at or above it.
	 */
	float LOWEST_TOP;
	/**
	 * Holds one of the GAME_ values below; update only advances play in GAME_RUNNING and
	 * GAME_FINISH, and touches act only in GAME_LOAD_COMPLETE and GAME_RUNNING.
	 */
	int gameState;
	
	/**
	 * Values for gameState: preload sets LOADING, loading ends in LOAD_COMPLETE, ready sets READY,
	 * start and resume set RUNNING, the end run sets FINISH, pause sets PAUSED, and the points
	 * panel sets TAPJOY.
	 */
	static final int GAME_LOADING = -2;
	static final int GAME_LOAD_COMPLETE = -1;
	static final int GAME_READY = 0;
	static final int GAME_RUNNING = 1;
	static final int GAME_OVER = 2;
	static final int GAME_COUNT_SCORE = 4;
	static final int GAME_SCORE_CLEAR = 3;
	static final int GAME_WIN = 5;
	static final int GAME_PAUSED = 6;
	static final int GAME_FINISH = 7;
	static final int GAME_TAPJOY = 8;

	AtlasLabel scoreL;
	AtlasLabel levelscore;
	/**
	 * score is the real total, 10 per gold tile; scoreDisplay trails it and is stepped toward it
	 * each frame so the label counts up.
	 */
	int score,scoreDisplay;
	String scoreStr;
	float BAR_WIDTH;
	float sWidth,sHeight;
	/**
	 * totaldistance is the map width in pixels and distance is how far play has scrolled; their
	 * ratio places the head marker on the progress bar.
	 */
	float totaldistance;
	float distance;
	/**
	 * Pixels per second for horizontal scrolling and for vertical flight; both scale with scene
	 * and level in loading and rise by 20% at 1000 points.
	 */
	float speed,flyspeed;
	/**
	 * Durations passed to the panda's highjump, jump and shoot actions; each is a distance divided
	 * by speed, so they are recomputed whenever speed changes.
	 */
	float HIGHJUMP_TIME,JUMP_TIME,SHOOT_TIME;
	SpriteEx cloudS1;
	SpriteEx cloudS2;
	Sprite ringS2;
	Sprite jump2,shoot2;
	Sprite winLayer,winStar;
	Sprite pauseLayer,failedLayer;
	Sprite speedupS;
	/**
	 * Stars fading on the map after a gold pickup, and darts flying across the layer; update
	 * removes each one once its action has finished.
	 */
	ArrayList<Sprite> starList=new ArrayList<Sprite>();
	ArrayList<Sprite> dartList=new ArrayList<Sprite>();
	Sprite tapToStart;
	Sprite flyLayer;
	/**
	 * Drains over the 10 s of flight granted by a cloak tile; update shows flyLayer while its
	 * percentage is above zero.
	 */
	ProgressTimer flyingprogressbar;
	Sprite goal;
	private ParticleSystem explosionEmitter;
	Sprite tapjoyLayer;
	Sprite tapjoyLayer2;
	Sprite tapjoyLayer3;
	Label tapjoyBalanceLabel;
	
	final String POINTS_BALANCE_STR="Your Points balance is ";
	final String NEXT_LEVEL_UNLOCKED_STR="Next level is unlocked";
	final String NEXT_LEVEL_STR="You can play next level from menu";
	final String NO_ENOUGH_POINTS_STR="Your Points is not enough";
	final String EARN_STR="Earn some Points?";

	Sprite pauseButton;
	Layer backgoundL;
	
	/**
	 * Caches the window size first, because every layout value is a fraction of it. Then it builds
	 * the level, schedules update(float) for every frame and enables touches.
	 */
	public GamePageLayer()
	{
		Director director=Director.getInstance();
		WYSize s=director.getWindowSize();
		sWidth = s.width;
		sHeight = s.height;
		
		preload();
		loading();
		
		schedule(new TargetSelector(this, "update(float)", new Object[]{Float.valueOf(0.0f)}));
		setTouchEnabled(true);
	}

	/**
	 * Marks the layer as loading; loading() sets GAME_LOAD_COMPLETE at its end.
	 */
	private void preload(){
		gameState=GAME_LOADING;
	}
	/**
	 * Scene indexes 0 to 3 each pick their own background; every other value, including 4, uses
	 * the fifth.
	 */
	private void loadBackground(){
		switch (Settings.currentscene) {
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
		// Scales the backdrop separately in x and y so it fills the window exactly; for example, a
		// 480x320 image on an 800x480 screen gets fx 1.667 and fy 1.5.
		float fx = sWidth / background.getWidth();
		float fy = sHeight / background.getHeight();
		background.setScale(fx, fy);
		background.setPosition(sWidth/2,sHeight/2);
		addChild(background);
		
		cloudS1=SpriteEx.make(R.drawable.cloud1);
		cloudS1.setPosition(sWidth*0.25f,sHeight*0.85f);
		addChild(cloudS1);
		cloudS2=SpriteEx.make(R.drawable.cloud2);
		cloudS2.setPosition(sWidth*0.85f,sHeight*0.7f);
		addChild(cloudS2);

		// One pass moves a cloud left by the screen width plus its own width over 20 s; update
		// wraps it back to the right once it has fully left.
		IntervalAction move2=(IntervalAction)MoveBy.make(20.0f, -(sWidth+cloudS1.getWidth()), 0.0f).autoRelease();
		cloudS1.runAction(move2);
		
		IntervalAction move3=(IntervalAction)MoveBy.make(20.0f, -(sWidth+cloudS2.getWidth()), 0.0f).autoRelease();
		cloudS2.runAction(move3);
	}
	private void loadBackgroundScene2(){
		Sprite background=Sprite.make(R.drawable.scene2b);
		float fx = sWidth / background.getWidth();
		float fy = sHeight / background.getHeight();
		background.setScale(fx, fy);
		background.setPosition(sWidth/2,sHeight/2);
		addChild(background);
		
		cloudS1=SpriteEx.make(R.drawable.cloud1);
		cloudS1.setPosition(sWidth*0.25f,sHeight*0.85f);
		addChild(cloudS1);
		cloudS2=SpriteEx.make(R.drawable.cloud2);
		cloudS2.setPosition(sWidth*0.85f,sHeight*0.7f);
		addChild(cloudS2);

		IntervalAction move2=(IntervalAction)MoveBy.make(20.0f, -(sWidth+cloudS1.getWidth()), 0.0f).autoRelease();
		cloudS1.runAction(move2);
		
		IntervalAction move3=(IntervalAction)MoveBy.make(20.0f, -(sWidth+cloudS2.getWidth()), 0.0f).autoRelease();
		cloudS2.runAction(move3);
	}
	private void loadBackgroundScene3(){
		Sprite background=Sprite.make(R.drawable.scene3b);
		float fx = sWidth / background.getWidth();
		float fy = sHeight / background.getHeight();
		background.setScale(fx, fy);
		background.setPosition(sWidth/2,sHeight/2);
		addChild(background);
		
		cloudS1=SpriteEx.make(R.drawable.cloud5);
		cloudS1.setPosition(sWidth*0.25f,sHeight*0.85f);
		addChild(cloudS1);
		cloudS2=SpriteEx.make(R.drawable.cloud6);
		cloudS2.setPosition(sWidth*0.85f,sHeight*0.7f);
		addChild(cloudS2);

		IntervalAction move2=(IntervalAction)MoveBy.make(20.0f, -(sWidth+cloudS1.getWidth()), 0.0f).autoRelease();
		cloudS1.runAction(move2);
		
		IntervalAction move3=(IntervalAction)MoveBy.make(20.0f, -(sWidth+cloudS2.getWidth()), 0.0f).autoRelease();
		cloudS2.runAction(move3);
	}
	private void loadBackgroundScene4(){
		Sprite background=Sprite.make(R.drawable.scene4b);
		float fx = sWidth / background.getWidth();
		float fy = sHeight / background.getHeight();
		background.setScale(fx, fy);
		background.setPosition(sWidth/2,sHeight/2);
		addChild(background);
		// This scene has no clouds; the nulls make update's cloud wrap skip both of them.
		cloudS1=null;
		cloudS2=null;
	}
	private void loadBackgroundScene5(){
		Sprite background=Sprite.make(R.drawable.scene5b);
		float fx = sWidth / background.getWidth();
		float fy = sHeight / background.getHeight();
		background.setScale(fx, fy);
		background.setPosition(sWidth/2,sHeight/2);
		addChild(background);
		
		cloudS1=SpriteEx.make(R.drawable.cloud3);
		cloudS1.setPosition(sWidth*0.25f,sHeight*0.85f);
		addChild(cloudS1);
		cloudS2=SpriteEx.make(R.drawable.cloud4);
		cloudS2.setPosition(sWidth*0.85f,sHeight*0.7f);
		addChild(cloudS2);

		IntervalAction move2=(IntervalAction)MoveBy.make(20.0f, -(sWidth+cloudS1.getWidth()), 0.0f).autoRelease();
		cloudS1.runAction(move2);
		
		IntervalAction move3=(IntervalAction)MoveBy.make(20.0f, -(sWidth+cloudS2.getWidth()), 0.0f).autoRelease();
		cloudS2.runAction(move3);
	}
	/**
	 * Level indexes 0 to 18 load level1 to level19; index 19 and any other value load level20.
	 */
	private void loadMapScene1(){
		switch(Settings.currentlevel){
			case 0:
				mMap = TMXTileMap.make(R.raw.level1);
				break;
			case 1:
				mMap = TMXTileMap.make(R.raw.level2);
				break;
			case 2:
				mMap = TMXTileMap.make(R.raw.level3);
				break;
			case 3:
				mMap = TMXTileMap.make(R.raw.level4);
				break;
			case 4:
				mMap = TMXTileMap.make(R.raw.level5);
				break;
			case 5:
				mMap = TMXTileMap.make(R.raw.level6);
				break;
			case 6:
				mMap = TMXTileMap.make(R.raw.level7);
				break;
			case 7:
				mMap = TMXTileMap.make(R.raw.level8);
				break;
			case 8:
				mMap = TMXTileMap.make(R.raw.level9);
				break;
			case 9:
				mMap = TMXTileMap.make(R.raw.level10);
				break;
			case 10:
				mMap = TMXTileMap.make(R.raw.level11);
				break;
			case 11:
				mMap = TMXTileMap.make(R.raw.level12);
				break;
			case 12:
				mMap = TMXTileMap.make(R.raw.level13);
				break;
			case 13:
				mMap = TMXTileMap.make(R.raw.level14);
				break;
			case 14:
				mMap = TMXTileMap.make(R.raw.level15);
				break;
			case 15:
				mMap = TMXTileMap.make(R.raw.level16);
				break;
			case 16:
				mMap = TMXTileMap.make(R.raw.level17);
				break;
			case 17:
				mMap = TMXTileMap.make(R.raw.level18);
				break;
			case 18:
				mMap = TMXTileMap.make(R.raw.level19);
				break;
			default:
				mMap = TMXTileMap.make(R.raw.level20);
				break;
			}
	}
	private void loadMapScene2(){
		switch(Settings.currentlevel){
		case 0:
			mMap = TMXTileMap.make(R.raw.level21);
			break;
		case 1:
			mMap = TMXTileMap.make(R.raw.level22);
			break;
		case 2:
			mMap = TMXTileMap.make(R.raw.level23);
			break;
		case 3:
			mMap = TMXTileMap.make(R.raw.level24);
			break;
		case 4:
			mMap = TMXTileMap.make(R.raw.level25);
			break;
		case 5:
			mMap = TMXTileMap.make(R.raw.level26);
			break;
		case 6:
			mMap = TMXTileMap.make(R.raw.level27);
			break;
		case 7:
			mMap = TMXTileMap.make(R.raw.level28);
			break;
		case 8:
			mMap = TMXTileMap.make(R.raw.level29);
			break;
		case 9:
			mMap = TMXTileMap.make(R.raw.level30);
			break;
		case 10:
			mMap = TMXTileMap.make(R.raw.level31);
			break;
		case 11:
			mMap = TMXTileMap.make(R.raw.level32);
			break;
		case 12:
			mMap = TMXTileMap.make(R.raw.level33);
			break;
		case 13:
			mMap = TMXTileMap.make(R.raw.level34);
			break;
		case 14:
			mMap = TMXTileMap.make(R.raw.level35);
			break;
		case 15:
			mMap = TMXTileMap.make(R.raw.level36);
			break;
		case 16:
			mMap = TMXTileMap.make(R.raw.level37);
			break;
		case 17:
			mMap = TMXTileMap.make(R.raw.level38);
			break;
		case 18:
			mMap = TMXTileMap.make(R.raw.level39);
			break;
		default:
			mMap = TMXTileMap.make(R.raw.level40);
			break;
		}
	}
	private void loadMapScene3(){
		switch(Settings.currentlevel){
		case 0:
			mMap = TMXTileMap.make(R.raw.level41);
			break;
		case 1:
			mMap = TMXTileMap.make(R.raw.level42);
			break;
		case 2:
			mMap = TMXTileMap.make(R.raw.level43);
			break;
		case 3:
			mMap = TMXTileMap.make(R.raw.level44);
			break;
		case 4:
			mMap = TMXTileMap.make(R.raw.level45);
			break;
		case 5:
			mMap = TMXTileMap.make(R.raw.level46);
			break;
		case 6:
			mMap = TMXTileMap.make(R.raw.level47);
			break;
		case 7:
			mMap = TMXTileMap.make(R.raw.level48);
			break;
		case 8:
			mMap = TMXTileMap.make(R.raw.level49);
			break;
		case 9:
			mMap = TMXTileMap.make(R.raw.level50);
			break;
		case 10:
			mMap = TMXTileMap.make(R.raw.level51);
			break;
		case 11:
			mMap = TMXTileMap.make(R.raw.level52);
			break;
		case 12:
			mMap = TMXTileMap.make(R.raw.level53);
			break;
		case 13:
			mMap = TMXTileMap.make(R.raw.level54);
			break;
		case 14:
			mMap = TMXTileMap.make(R.raw.level55);
			break;
		case 15:
			mMap = TMXTileMap.make(R.raw.level56);
			break;
		case 16:
			mMap = TMXTileMap.make(R.raw.level57);
			break;
		case 17:
			mMap = TMXTileMap.make(R.raw.level58);
			break;
		case 18:
			mMap = TMXTileMap.make(R.raw.level59);
			break;
		default:
			mMap = TMXTileMap.make(R.raw.level60);
			break;
		}
	}
	private void loadMapScene4(){
		switch(Settings.currentlevel){
		case 0:
			mMap = TMXTileMap.make(R.raw.level41);
			break;
		case 1:
			mMap = TMXTileMap.make(R.raw.level42);
			break;
		case 2:
			mMap = TMXTileMap.make(R.raw.level43);
			break;
		case 3:
			mMap = TMXTileMap.make(R.raw.level44);
			break;
		case 4:
			mMap = TMXTileMap.make(R.raw.level45);
			break;
		case 5:
			mMap = TMXTileMap.make(R.raw.level46);
			break;
		case 6:
			mMap = TMXTileMap.make(R.raw.level47);
			break;
		case 7:
			mMap = TMXTileMap.make(R.raw.level48);
			break;
		case 8:
			mMap = TMXTileMap.make(R.raw.level49);
			break;
		case 9:
			mMap = TMXTileMap.make(R.raw.level50);
			break;
		case 10:
			mMap = TMXTileMap.make(R.raw.level51);
			break;
		case 11:
			mMap = TMXTileMap.make(R.raw.level52);
			break;
		case 12:
			mMap = TMXTileMap.make(R.raw.level53);
			break;
		case 13:
			mMap = TMXTileMap.make(R.raw.level54);
			break;
		case 14:
			mMap = TMXTileMap.make(R.raw.level55);
			break;
		case 15:
			mMap = TMXTileMap.make(R.raw.level56);
			break;
		case 16:
			mMap = TMXTileMap.make(R.raw.level57);
			break;
		case 17:
			mMap = TMXTileMap.make(R.raw.level58);
			break;
		case 18:
			mMap = TMXTileMap.make(R.raw.level59);
			break;
		default:
			mMap = TMXTileMap.make(R.raw.level60);
			break;
		}
	}
	private void loadMapScene5(){
		switch(Settings.currentlevel){
		case 0:
			mMap = TMXTileMap.make(R.raw.level21);
			break;
		case 1:
			mMap = TMXTileMap.make(R.raw.level22);
			break;
		case 2:
			mMap = TMXTileMap.make(R.raw.level23);
			break;
		case 3:
			mMap = TMXTileMap.make(R.raw.level24);
			break;
		case 4:
			mMap = TMXTileMap.make(R.raw.level25);
			break;
		case 5:
			mMap = TMXTileMap.make(R.raw.level26);
			break;
		case 6:
			mMap = TMXTileMap.make(R.raw.level27);
			break;
		case 7:
			mMap = TMXTileMap.make(R.raw.level28);
			break;
		case 8:
			mMap = TMXTileMap.make(R.raw.level29);
			break;
		case 9:
			mMap = TMXTileMap.make(R.raw.level30);
			break;
		case 10:
			mMap = TMXTileMap.make(R.raw.level31);
			break;
		case 11:
			mMap = TMXTileMap.make(R.raw.level32);
			break;
		case 12:
			mMap = TMXTileMap.make(R.raw.level33);
			break;
		case 13:
			mMap = TMXTileMap.make(R.raw.level34);
			break;
		case 14:
			mMap = TMXTileMap.make(R.raw.level35);
			break;
		case 15:
			mMap = TMXTileMap.make(R.raw.level36);
			break;
		case 16:
			mMap = TMXTileMap.make(R.raw.level37);
			break;
		case 17:
			mMap = TMXTileMap.make(R.raw.level38);
			break;
		case 18:
			mMap = TMXTileMap.make(R.raw.level39);
			break;
		default:
			mMap = TMXTileMap.make(R.raw.level1);
			break;
		}
	}
	/**
	 * Picks the map by scene and then by level, then adds it to the layer; every later lookup on
	 * mMap in loading depends on this running first.
	 */
	private void loadMap(){
		switch (Settings.currentscene) {
		case 0:
			loadMapScene1();
			break;
		case 1:
			loadMapScene2();
			break;
		case 2:
			loadMapScene3();
			break;
		case 3:
			loadMapScene4();
			break;
		default:
			loadMapScene5();
			break;
		}
		addChild(mMap);
	}
	
	private void loading(){
		// Drops every node of a previous attempt, so retry and next level rebuild the whole
		// screen; the lists are replaced for the same reason.
		removeAllChildren(true);
		starList=new ArrayList<Sprite>();
		dartList=new ArrayList<Sprite>();
		// Base speed is 44% of the window height per second and flight is 70% of that; both grow
		// 5% per scene and 0.2% per level. With a 480 px height, scene 1 level 10 gives 211.2 ×
		// 1.07 ≈ 226 px/s and 147.84 × 1.07 ≈ 158 px/s.
		speed=sHeight*0.44f;
		flyspeed=speed*0.7f;
		speed=speed*(1+(float)Settings.currentscene*0.05f+(float)Settings.currentlevel*0.002f);
		flyspeed=flyspeed*(1+(float)Settings.currentscene*0.05f+(float)Settings.currentlevel*0.002f);
		// Each time is a distance over speed: at 480 px height and 226 px/s, HIGHJUMP_TIME ≈
		// 388.8/226 ≈ 1.72 s, JUMP_TIME ≈ 151.2/226 ≈ 0.67 s and SHOOT_TIME ≈ 0.80 s.
		HIGHJUMP_TIME=sHeight*0.45f*1.8f/speed;
		JUMP_TIME=sHeight*0.35f*0.9f/speed;
		SHOOT_TIME=JUMP_TIME*1.2f;
		distance = 0.0f;
		// Points asked to pass a failed level: 30 per scene, so scene index 2 asks 90.
		Settings.spendpoint=(Settings.currentscene+1)*30;
		
		// The background is added first so later children draw over it, and the map must exist
		// before the road tile lookup below.
		loadBackground();
		loadMap();
		
		// Road tile (0,12) sets the vertical layout: with 32 px tiles and that tile at y 48,
		// PANDA_POSITION_Y is 96 and LOWEST_TOP is 400.
		TMXLayer roadLayer=mMap.getTMXLayer("road");
		SpriteEx roadS=roadLayer.tileAt(0, 12);
		PANDA_POSITION_X=sWidth*0.2f;
		PANDA_POSITION_Y=roadS.getPositionY()+roadS.getHeight()*1.5f;
		LOWEST_TOP=roadS.getPositionY()+roadS.getHeight()*11;
		
		// The whole map width is the distance to cover; the bar marker and the end-run test in
		// update measure against it.
		totaldistance=mMap.getWidth();

		// add control sprites
		Sprite bl=Sprite.make(R.drawable.bottomleft);
		// Left and right corner pads; jump2 and shoot2 are pressed-state overlays that the touch
		// handlers show on press and hide on release.
		bl.setPosition(bl.getWidth()/2, bl.getHeight()/2);
		addChild(bl);
		
		Sprite jump=Sprite.make(R.drawable.jump);
		jump.setPosition(bl.getWidth()*0.4f, bl.getHeight()*0.4f);
		bl.addChild(jump);

		jump2=Sprite.make(R.drawable.jump2);
		jump2.setPosition(bl.getWidth()*0.4f, bl.getHeight()*0.4f);
		jump2.setVisible(false);
		bl.addChild(jump2);

		Sprite br=Sprite.make(R.drawable.bottomright);
		br.setPosition(sWidth-br.getWidth()/2, br.getHeight()/2);
		addChild(br);
		
		Sprite shoot=Sprite.make(R.drawable.shoot);
		shoot.setPosition(br.getWidth()*0.6f, br.getHeight()*0.4f);
		br.addChild(shoot);
		
		shoot2=Sprite.make(R.drawable.shoot2);
		shoot2.setPosition(br.getWidth()*0.6f, br.getHeight()*0.4f);
		shoot2.setVisible(false);
		br.addChild(shoot2);
		
		score=0;
		scoreDisplay=0;
		scoreStr=String.valueOf(score);
		scoreL = new OrangeNumLabel().getLabel();
		scoreL.setText(scoreStr);
		// Left-aligns the score 2% from the edge by shifting its centre by half its width; update
		// repeats this each time the text, and so its width, changes.
		scoreL.setPosition(sWidth*0.02f+scoreL.getWidth()*0.5f, sHeight-scoreL.getHeight()*0.66f);
		addChild(scoreL);

		Sprite progressbar=Sprite.make(R.drawable.progressbar);
		progressbar.setPosition(sWidth/2, progressbar.getHeight()*2);
		addChild(progressbar);
		
		headS=Sprite.make(R.drawable.head);
		// The head marker sits halfway up the bar, and update sets its x from distance.
		HEAD_POSITION_Y=progressbar.getHeight()/2;
		headS.setPosition(0, HEAD_POSITION_Y);
		progressbar.addChild(headS);
		BAR_WIDTH=progressbar.getWidth();
		
		pandaS=new PandaSprite(Texture2D.makePNG(R.drawable.panda1));
		// The panda starts hidden at x 0 and only appears in start(); update then slides it right
		// until it reaches PANDA_POSITION_X.
		pandaS.setPosition(0, PANDA_POSITION_Y);
		pandaS.setVisible(false);
		addChild(pandaS);
		
		// Ring left hooked on a top tile; it scrolls with the map while shown, and it is hidden
		// once the panda reaches LOWEST_TOP.
		ringS2=Sprite.make(R.drawable.ring2);
		ringS2.setVisible(false);
		addChild(ringS2);
		
		// The countdown digits and GO start hidden at 10% scale; ready() plays a Show, scale and
		// Hide sequence on each of them.
		num1=Sprite.make(R.drawable.num1);
		num1.setPosition(sWidth/2, sHeight/2);
		num1.setScale(0.1f);
		num1.setVisible(false);
		addChild(num1);
		num2=Sprite.make(R.drawable.num2);
		num2.setPosition(sWidth/2, sHeight/2);
		num2.setScale(0.1f);
		num2.setVisible(false);
		addChild(num2);
		num3=Sprite.make(R.drawable.num3);
		num3.setPosition(sWidth/2, sHeight/2);
		num3.setScale(0.1f);
		num3.setVisible(false);
		addChild(num3);
		go=Sprite.make(R.drawable.go);
		go.setPosition(sWidth/2, sHeight/2);
		go.setScale(0.1f);
		go.setVisible(false);
		addChild(go);
		
		goal=Sprite.make(R.drawable.goal);
		// Placed in layer coordinates near the far end of the map and translated left together
		// with it, so it comes into view as the scroll nears the end.
		goal.setPosition(mMap.getWidth()-sWidth/2, sHeight/2);
		addChild(goal);
		
		speedupS=Sprite.make(R.drawable.speedup);
		// Kept just below the screen until the 1000-point speed-up slides it in.
		speedupS.setPosition(sWidth/2, -speedupS.getHeight());
		addChild(speedupS);
		
		pauseButton=Sprite.make(R.drawable.pause);
		pauseButton.setPosition(sWidth-pauseButton.getWidth()/2, sHeight-pauseButton.getHeight()/2);
		addChild(pauseButton);
		
		
		flyLayer=Sprite.make(R.drawable.flyprogressbg);
		flyLayer.setPosition(sWidth/2, sHeight-flyLayer.getHeight()/2);
		flyLayer.setVisible(false);
		addChild(flyLayer);
		
		// Starts at zero, so flyLayer stays hidden until a cloak tile fills the bar.
		flyingprogressbar=ProgressTimer.make(R.drawable.flyprogressbg2);
		flyingprogressbar.setPosition(flyLayer.getWidth()/2, flyLayer.getHeight()*0.35f);
		flyingprogressbar.setStyle(3);
		flyingprogressbar.setPercentage(0.0f);
		flyLayer.addChild(flyingprogressbar);
		
		// Points panel opened from the failed screen: a balance line, Yes to open offers and
		// Refresh, then a spend question with Yes to spend and No.
		tapjoyLayer=Sprite.make(R.drawable.pausebg);
		tapjoyLayer.setPosition(sWidth/2, sHeight/2);
		tapjoyLayer.setVisible(false);
		addChild(tapjoyLayer);
		tapjoyBalanceLabel=Label.make("Getting Points balance, please wait", 15.0f);
		tapjoyBalanceLabel.setColor(WYColor3B.make(0,0,0));
		tapjoyBalanceLabel.setPosition(tapjoyLayer.getWidth()/2, tapjoyLayer.getHeight()*0.8f);
		tapjoyLayer.addChild(tapjoyBalanceLabel);
		Label tapjoyL=Label.make(EARN_STR, 15.0f);
		tapjoyL.setColor(WYColor3B.make(0,0,0));
		tapjoyL.setPosition(tapjoyLayer.getWidth()/2, tapjoyLayer.getHeight()*0.7f);
		tapjoyLayer.addChild(tapjoyL);
		
		Sprite yesButton=Sprite.make(R.drawable.yesbutton);
		MenuItemSprite yesButtonItem = MenuItemSprite.make(yesButton,yesButton,yesButton,
				new TargetSelector(this,"onEarnButtonClicked(Object)",new Object[]{"0"}));
		yesButtonItem.setPosition(tapjoyLayer.getWidth()*0.3f, tapjoyLayer.getHeight()*0.55f);
		
		Sprite refreshButton=Sprite.make(R.drawable.refreshbutton);
		MenuItemSprite refreshButtonItem = MenuItemSprite.make(refreshButton,refreshButton,refreshButton,
				new TargetSelector(this,"onRefreshButtonClicked(Object)",new Object[]{"0"}));
		refreshButtonItem.setPosition(tapjoyLayer.getWidth()*0.7f, tapjoyLayer.getHeight()*0.55f);
		
		Label tapjoyL2=Label.make("Spend "+String.valueOf(Settings.spendpoint)+" Points to pass this level?", 15.0f);
		tapjoyL2.setColor(WYColor3B.make(0,0,0));
		tapjoyL2.setPosition(tapjoyLayer.getWidth()/2, tapjoyLayer.getHeight()*0.38f);		
		tapjoyLayer.addChild(tapjoyL2);
		
		// Reuses yesButton's sprite for a second item, which is wired to spending.
		MenuItemSprite yesButtonItem2 = MenuItemSprite.make(yesButton,yesButton,yesButton,
				new TargetSelector(this,"onSpendButtonClicked(Object)",new Object[]{"0"}));
		yesButtonItem2.setPosition(tapjoyLayer.getWidth()*0.3f, tapjoyLayer.getHeight()*0.23f);
		
		Sprite noButton=Sprite.make(R.drawable.nobutton);
		MenuItemSprite noButtonItem2 = MenuItemSprite.make(noButton,noButton,noButton,
				new TargetSelector(this,"onNoButtonClicked(Object)",new Object[]{"0"}));
		noButtonItem2.setPosition(tapjoyLayer.getWidth()*0.7f, tapjoyLayer.getHeight()*0.23f);
		
		Menu tapjoyMenu=Menu.make(yesButtonItem,refreshButtonItem,yesButtonItem2,noButtonItem2);
		tapjoyMenu.setPosition(0,0);
		tapjoyLayer.addChild(tapjoyMenu);	
		
		// Shown after a successful spend; No returns to the failed panel and Menu leaves to the
		// level list.
		tapjoyLayer2=Sprite.make(R.drawable.pausebg);
		tapjoyLayer2.setPosition(sWidth/2, sHeight/2);
		tapjoyLayer2.setVisible(false);
		addChild(tapjoyLayer2);
		
		Label successL1=Label.make(NEXT_LEVEL_UNLOCKED_STR, 15.0f);
		successL1.setColor(WYColor3B.make(0,0,0));
		successL1.setPosition(tapjoyLayer2.getWidth()/2, tapjoyLayer2.getHeight()*0.7f);
		tapjoyLayer2.addChild(successL1);
		Label successL2=Label.make(NEXT_LEVEL_STR, 15.0f);
		successL2.setColor(WYColor3B.make(0,0,0));
		successL2.setPosition(tapjoyLayer2.getWidth()/2, tapjoyLayer2.getHeight()*0.55f);
		tapjoyLayer2.addChild(successL2);
		
		MenuItemSprite noButtonItem3 = MenuItemSprite.make(noButton,noButton,noButton,
				new TargetSelector(this,"onNoButtonClicked(Object)",new Object[]{"0"}));
		noButtonItem3.setPosition(tapjoyLayer2.getWidth()*0.3f, tapjoyLayer2.getHeight()*0.3f);
		
		Sprite menuButton2=Sprite.make(R.drawable.menubutton);
		MenuItemSprite menuButtonItem2 = MenuItemSprite.make(menuButton2,menuButton2,menuButton2,
				new TargetSelector(this,"onMenuButtonClicked(Object)",new Object[]{"0"}));
		menuButtonItem2.setPosition(tapjoyLayer2.getWidth()*0.7f, tapjoyLayer2.getHeight()*0.3f);
		
		Menu tapjoyMenu2=Menu.make(noButtonItem3,menuButtonItem2);
		tapjoyMenu2.setPosition(0,0);
		tapjoyLayer2.addChild(tapjoyMenu2);
		
		// Shown when the cached balance is below spendpoint; Yes opens the offers and No returns
		// to the failed panel.
		tapjoyLayer3=Sprite.make(R.drawable.pausebg);
		tapjoyLayer3.setPosition(sWidth/2, sHeight/2);
		tapjoyLayer3.setVisible(false);
		addChild(tapjoyLayer3);
		
		Label failedL1=Label.make(NO_ENOUGH_POINTS_STR, 15.0f);
		failedL1.setColor(WYColor3B.make(0,0,0));
		failedL1.setPosition(tapjoyLayer3.getWidth()/2, tapjoyLayer3.getHeight()*0.7f);
		tapjoyLayer3.addChild(failedL1);
		Label failedL2=Label.make(EARN_STR, 15.0f);
		failedL2.setColor(WYColor3B.make(0,0,0));
		failedL2.setPosition(tapjoyLayer3.getWidth()/2, tapjoyLayer3.getHeight()*0.55f);
		tapjoyLayer3.addChild(failedL2);
		
		MenuItemSprite yesButtonItem3 = MenuItemSprite.make(yesButton,yesButton,yesButton,
				new TargetSelector(this,"onEarnButtonClicked(Object)",new Object[]{"0"}));
		yesButtonItem3.setPosition(tapjoyLayer.getWidth()*0.3f, tapjoyLayer.getHeight()*0.3f);
		
		MenuItemSprite noButtonItem4 = MenuItemSprite.make(noButton,noButton,noButton,
				new TargetSelector(this,"onNoButtonClicked(Object)",new Object[]{"0"}));
		noButtonItem4.setPosition(tapjoyLayer3.getWidth()*0.7f, tapjoyLayer3.getHeight()*0.3f);
		
		Menu tapjoyMenu3=Menu.make(noButtonItem4,yesButtonItem3);
		tapjoyMenu3.setPosition(0,0);
		tapjoyLayer3.addChild(tapjoyMenu3);
		
		// Pause panel showing the level number and Retry, Resume and Menu, shown by pause().
		pauseLayer=Sprite.make(R.drawable.pausebg);
		pauseLayer.setPosition(sWidth/2, sHeight/2);
		pauseLayer.setVisible(false);
		addChild(pauseLayer);
		
		Sprite leveltest=Sprite.make(R.drawable.leveltext2);
		leveltest.setPosition(pauseLayer.getWidth()*0.2f, pauseLayer.getHeight()*0.77f);
		pauseLayer.addChild(leveltest);
		AtlasLabel level=new LevelScoreNumLabel().getLabel();
		// Levels are shown counting from 1, so index 0 displays 1; the same string labels the
		// pause, win and failed panels.
		String levelStr=String.valueOf(Settings.currentlevel+1);
		level.setText(levelStr);
		level.setPosition(pauseLayer.getWidth()*0.2f+leveltest.getWidth()/2+level.getWidth()/2, pauseLayer.getHeight()*0.77f);
		pauseLayer.addChild(level);
		
		Sprite pausetext=Sprite.make(R.drawable.pausedtext);
		pausetext.setPosition(pauseLayer.getWidth()*0.5f, pauseLayer.getHeight()*0.55f);
		pauseLayer.addChild(pausetext);
		
		Sprite retry=Sprite.make(R.drawable.retry);
		MenuItemSprite retryButtonItem = MenuItemSprite.make(retry,retry,retry,
				new TargetSelector(this,"onRetryButtonClicked(Object)",new Object[]{"0"}));
		retryButtonItem.setPosition(pauseLayer.getWidth()*0.2f, pauseLayer.getHeight()*0.3f);

		Sprite resume=Sprite.make(R.drawable.resumebutton);
		MenuItemSprite resumeButtonItem = MenuItemSprite.make(resume,resume,resume,
				new TargetSelector(this,"onResumeButtonClicked(Object)",new Object[]{"0"}));
		resumeButtonItem.setPosition(pauseLayer.getWidth()*0.5f, pauseLayer.getHeight()*0.3f);
		
		Sprite menuButton=Sprite.make(R.drawable.menubutton);
		MenuItemSprite menuButtonItem = MenuItemSprite.make(menuButton,menuButton,menuButton,
				new TargetSelector(this,"onMenuButtonClicked(Object)",new Object[]{"0"}));
		menuButtonItem.setPosition(pauseLayer.getWidth()*0.8f, pauseLayer.getHeight()*0.3f);

		Menu pauseMenu=Menu.make(menuButtonItem,resumeButtonItem,retryButtonItem);
		pauseMenu.setPosition(0,0);
		pauseLayer.addChild(pauseMenu);

		
		winLayer=Sprite.make(R.drawable.pausebg);
		winLayer.setPosition(sWidth/2, sHeight/2);
		winLayer.setVisible(false);
		addChild(winLayer);
		
		Sprite wintext=Sprite.make(R.drawable.wintext);
		wintext.setPosition(winLayer.getWidth()*0.65f, winLayer.getHeight()*0.9f);
		winLayer.addChild(wintext);
		
		Sprite leveltest2=Sprite.make(R.drawable.leveltext2);
		leveltest2.setPosition(winLayer.getWidth()*0.2f, winLayer.getHeight()*0.77f);
		winLayer.addChild(leveltest2);
		AtlasLabel level2=new LevelScoreNumLabel().getLabel();
		level2.setText(levelStr);
		level2.setPosition(winLayer.getWidth()*0.2f+leveltest2.getWidth()/2+level2.getWidth()/2, winLayer.getHeight()*0.77f);
		winLayer.addChild(level2);
	
		Sprite scoretext=Sprite.make(R.drawable.scoretext);
		scoretext.setPosition(winLayer.getWidth()*0.3f, winLayer.getHeight()*0.62f);
		winLayer.addChild(scoretext);
	
		levelscore=new LevelScoreNumLabel().getLabel();
		// Placeholder text; win() writes the real score padded with zeros.
		levelscore.setText("00000");
		levelscore.setPosition(winLayer.getWidth()*0.7f, winLayer.getHeight()*0.62f);
		winLayer.addChild(levelscore);
	
		// win() swaps this texture for the rating earned by the run.
		winStar=Sprite.make(R.drawable.levelstar1);
		winStar.setPosition(winLayer.getWidth()*0.5f, winLayer.getHeight()*0.48f);
		winLayer.addChild(winStar);

		Sprite retryButton=Sprite.make(R.drawable.retry);
		MenuItemSprite retryButtonItem2 = MenuItemSprite.make(retryButton,retryButton,retryButton,
				new TargetSelector(this,"onRetryButtonClicked(Object)",new Object[]{"0"}));
		retryButtonItem2.setPosition(winLayer.getWidth()*0.2f, winLayer.getHeight()*0.25f);
		
		Sprite nextButton=Sprite.make(R.drawable.next);
		MenuItemSprite nextButtonItem = MenuItemSprite.make(nextButton,nextButton,nextButton,
				new TargetSelector(this,"onNextButtonClicked(Object)",new Object[]{"0"}));
		nextButtonItem.setPosition(winLayer.getWidth()*0.5f, winLayer.getHeight()*0.25f);
		
		Sprite menuButton3=Sprite.make(R.drawable.menubutton);
		MenuItemSprite menuButtonItem3 = MenuItemSprite.make(menuButton3,menuButton3,menuButton3,
				new TargetSelector(this,"onMenuButtonClicked(Object)",new Object[]{"0"}));
		menuButtonItem3.setPosition(winLayer.getWidth()*0.8f, winLayer.getHeight()*0.25f);
		
		Menu winMenu=Menu.make(menuButtonItem3,nextButtonItem,retryButtonItem2);
		winMenu.setPosition(0,0);
		winLayer.addChild(winMenu);

		// While gameState is GAME_OVER, this panel's Next button does not advance the level; it
		// opens the points panel instead.
		failedLayer=Sprite.make(R.drawable.pausebg);
		failedLayer.setPosition(sWidth/2, sHeight/2);
		failedLayer.setVisible(false);
		addChild(failedLayer);
		
		Sprite leveltest3=Sprite.make(R.drawable.leveltext2);
		leveltest3.setPosition(pauseLayer.getWidth()*0.2f, failedLayer.getHeight()*0.77f);
		failedLayer.addChild(leveltest3);
		AtlasLabel level3=new LevelScoreNumLabel().getLabel();
		level3.setText(levelStr);
		level3.setPosition(pauseLayer.getWidth()*0.2f+leveltest3.getWidth()/2+level3.getWidth()/2, failedLayer.getHeight()*0.77f);
		failedLayer.addChild(level3);

		Sprite failedtext=Sprite.make(R.drawable.failedtext);
		failedtext.setPosition(failedLayer.getWidth()*0.5f, failedLayer.getHeight()*0.55f);
		failedLayer.addChild(failedtext);
		
		Sprite retryButton3=Sprite.make(R.drawable.retry);
		MenuItemSprite retryButtonItem3 = MenuItemSprite.make(retryButton3,retryButton3,retryButton3,
				new TargetSelector(this,"onRetryButtonClicked(Object)",new Object[]{"0"}));
		retryButtonItem3.setPosition(failedLayer.getWidth()*0.2f, failedLayer.getHeight()*0.3f);
		
		Sprite nextButton3=Sprite.make(R.drawable.next);
		MenuItemSprite nextButtonItem3 = MenuItemSprite.make(nextButton3,nextButton3,nextButton3,
				new TargetSelector(this,"onNextButtonClicked(Object)",new Object[]{"0"}));
		nextButtonItem3.setPosition(failedLayer.getWidth()*0.5f, failedLayer.getHeight()*0.3f);

		Sprite menuButton4=Sprite.make(R.drawable.menubutton);
		MenuItemSprite menuButtonItem4 = MenuItemSprite.make(menuButton4,menuButton4,menuButton4,
				new TargetSelector(this,"onMenuButtonClicked(Object)",new Object[]{"0"}));
		menuButtonItem4.setPosition(failedLayer.getWidth()*0.8f, failedLayer.getHeight()*0.3f);

		Menu failedMenu=Menu.make(menuButtonItem4,retryButtonItem3,nextButtonItem3);
		failedMenu.setPosition(0,0);
		failedLayer.addChild(failedMenu);
		
		// Blinks twice every 2 s until ready() removes its actions.
		tapToStart=Sprite.make(R.drawable.taptostart);
		tapToStart.setPosition(sWidth/2, sHeight/2);
		addChild(tapToStart);
		Action repeat=(Action)RepeatForever.make((IntervalAction)Blink.make(2.0f, 2).
				autoRelease()).autoRelease();
		tapToStart.runAction(repeat);
		
		// From here the first touch starts the countdown; makeFire still works on the map loaded
		// above.
		gameState=GAME_LOAD_COMPLETE;
		makeFire();
	}
	
	/**
	 * Covers the first 30 columns by 15 rows of the block layer. Each visible block tile is
	 * hidden, and a looping two-frame fire sprite at 0.1 s per frame is added to the map at its
	 * position, so the fire scrolls with the tiles. The hidden tiles stay in the layer, so
	 * update's fall test, which only checks for a non-null tile, still treats them as blocks.
	 */
	private void makeFire(){
		TMXLayer blockLayer=mMap.getTMXLayer("block");
		for(int i=0;i<15;i++){
			for(int j=0;j<30;j++){
				SpriteEx blockS2=blockLayer.tileAt(j, i);
				if(blockS2!=null&&blockS2.isVisible()){
					blockS2.setVisible(false);//replace block tile with fire
					Sprite fireS=Sprite.make(R.drawable.fire1);
					fireS.setPosition(blockS2.getPositionX(),blockS2.getPositionY());
					mMap.addChild(fireS);
					Animation runAnimation = (Animation)new Animation(0, 0.1f, new int[] {
							R.drawable.fire1,
							R.drawable.fire2})
							.autoRelease();
					Animate runAnim = (Animate) Animate.make(runAnimation)
							.autoRelease();
					Action runAction = (Action) RepeatForever.make(runAnim)
							.autoRelease();
					fireS.runAction(runAction);
				}
			}
		}
	}
	/**
	 * Leaves for a new LevelScene with a 0.3 s push transition and stops the music; like pause,
	 * win and gameover, it sets Settings.isAdDisplay to true.
	 */
	public void onMenuButtonClicked(Object arg) {
		Audio.playClick();
		LevelScene scene = new LevelScene();
		scene.autoRelease(true);
		Director.getInstance().replaceScene((TransitionScene)LeftPushInTransition.make(0.3f, scene).autoRelease());
		Settings.isAdDisplay = true;
		AudioManager.stopBackgroundMusic();
	}
	/**
	 * Undoes pause() on the same nodes, returns to GAME_RUNNING, and restarts the music only if
	 * sound is on.
	 */
	public void onResumeButtonClicked(Object arg) {
		gameState=GAME_RUNNING;
		ActionManager.getInstance().resumeAllActions(pandaS, true);
		ActionManager.getInstance().resumeAllActions(flyingprogressbar, true);
		pauseLayer.setVisible(false);
		for(Sprite dart:dartList){
			ActionManager.getInstance().resumeAllActions(dart, true);
		}
		Settings.isAdDisplay=false;
		if (Settings.isSoundOn) {
			AudioManager.playBackgroundMusic(R.raw.bgm2, 3, -1);
		}
	}
	public void onRetryButtonClicked(Object arg) {
		retry();
	}
	public void onNoButtonClicked(Object arg)
	{
		closeTapjoy();
	}
	/**
	 * Every exit from a points panel lands back on the failed panel in GAME_OVER, so that panel's
	 * Next button reopens the points panel.
	 */
	public void closeTapjoy(){
		Audio.playClick();
		tapjoyLayer.setVisible(false);
		tapjoyLayer2.setVisible(false);
		tapjoyLayer3.setVisible(false);
		failedLayer.setVisible(true);
		gameState=GAME_OVER;
	}
	/**
	 * Closes the panels and then opens the offer wall; the cached balance is only updated later,
	 * through Refresh or Next.
	 */
	public void onEarnButtonClicked(Object arg)
	{
		Audio.playClick();
		closeTapjoy();
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}
	/**
	 * Compares against the balance cached in Settings by the last balance callback. If it covers
	 * spendpoint, the spend request goes out and getSpendPointsResponse finishes the unlock;
	 * otherwise the not-enough panel replaces the points panel.
	 */
	public void onSpendButtonClicked(Object arg)
	{
		Audio.playClick();
		if(Settings.pointsbalance>=Settings.spendpoint){
			TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(Settings.spendpoint, this);
		}else{
			tapjoyLayer.setVisible(false);
			tapjoyLayer3.setVisible(true);
		}
	}
	public void onRefreshButtonClicked(Object arg)
	{
		Audio.playClick();
		tapjoyBalanceLabel.setText("Getting Points balance, please wait");
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
	}
	/**
	 * On the failed panel, where the state is GAME_OVER, it opens the points panel and requests
	 * the balance, which arrives in getUpdatePoints. In any other state, such as from the win
	 * panel, it advances to the next level.
	 */
	public void onNextButtonClicked(Object arg) {
		if(gameState==GAME_OVER){
			Audio.playClick();
			failedLayer.setVisible(false);
			tapjoyLayer.setVisible(true);
			TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
			gameState=GAME_TAPJOY;
		}else
			nextlevel();
	}
	public void onPauseButtonClicked(Object arg){
		pause();
	}
	/**
	 * Only acts while running. Play freezes because update ignores GAME_PAUSED and the actions of
	 * the panda, the fly bar and the darts are paused; clouds and fading stars keep moving.
	 */
	public void pause(){
		if(gameState==GAME_RUNNING){
			gameState=GAME_PAUSED;
			ActionManager.getInstance().pauseAllActions(pandaS, true);
			ActionManager.getInstance().pauseAllActions(flyingprogressbar, true);
			pauseLayer.setVisible(true);
			for(Sprite dart:dartList){
				ActionManager.getInstance().pauseAllActions(dart, true);
			}
			Settings.isAdDisplay=true;
			AudioManager.stopBackgroundMusic();
		}
	}	
	/**
	 * Each digit's sequence lasts 0.08 + 0.16 + 0.56 = 0.8 s, so 3, 2, 1 and GO begin at 0, 0.8,
	 * 1.6 and 2.4 s, and start() fires at 3.2 s. copy() gives num2, num1 and go their own action
	 * instances, because num3 is already running the original.
	 */
	private void ready() {
		ActionManager.getInstance().removeAllActions(tapToStart);
		tapToStart.setVisible(false);
		
		FiniteTimeAction show=(FiniteTimeAction)Show.make().autoRelease();
		IntervalAction scale = (IntervalAction) ScaleTo.make(0.08f,0.1f,1.0f)
				.autoRelease();
		FiniteTimeAction delay11 = (FiniteTimeAction) DelayTime.make(0.16f)
				.autoRelease();
		IntervalAction scale2 = (IntervalAction) ScaleTo.make(0.56f,1.0f,0.1f)
				.autoRelease();
		FiniteTimeAction hide = (FiniteTimeAction) Hide.make().autoRelease();

		IntervalAction readyAction = Sequence.make(show,scale,delay11,scale2,hide);
		num3.runAction(readyAction);
		
		FiniteTimeAction delay=(FiniteTimeAction)DelayTime.make(0.8f).autoRelease();
		IntervalAction readyAction2=Sequence.make(delay,readyAction.copy());
		num2.runAction(readyAction2);
		
		FiniteTimeAction delay2=(FiniteTimeAction)DelayTime.make(1.6f).autoRelease();
		IntervalAction readyAction3=Sequence.make(delay2,readyAction.copy());
		num1.runAction(readyAction3);
		
		FiniteTimeAction delay3=(FiniteTimeAction)DelayTime.make(2.4f).autoRelease();
		CallFunc start=(CallFunc) CallFunc.make(this, "start").autoRelease();
		IntervalAction startAction4=Sequence.make(delay3,readyAction.copy(),start);
		go.runAction(startAction4);
		
		// Leaving GAME_LOAD_COMPLETE here stops further taps from starting the countdown again.
		gameState=GAME_READY;
		
		// Sounds at 0.08, 0.88, 1.68 and 2.48 s, each as a digit finishes scaling up; the last one
		// uses the second sound, for GO.
		FiniteTimeAction delay4=(FiniteTimeAction)DelayTime.make(0.08f).autoRelease();
		CallFunc playCount=(CallFunc) CallFunc.make(this, "playCount").autoRelease();
		CallFunc playCount2=(CallFunc) CallFunc.make(this, "playCount2").autoRelease();
		FiniteTimeAction delay5=(FiniteTimeAction)DelayTime.make(0.8f).autoRelease();
		IntervalAction playCountSeq=Sequence.make(delay4,playCount,delay5,playCount,delay5,playCount,delay5,playCount2);
		runAction(playCountSeq);
		
		Settings.isAdDisplay=false;
	}
	public void playCount(){
		Audio.playCount();
	}
	public void playCount2(){
		Audio.playCount2();
	}
	/**
	 * Reached through the CallFunc at the end of go's sequence; this is the only place the panda
	 * is made visible and play begins.
	 */
	public void start(){
		pandaS.setVisible(true);
		gameState=GAME_RUNNING;
		if(Settings.isSoundOn)
			AudioManager.playBackgroundMusic(R.raw.bgm2, 3, -1);
	}
	
	/**
	 * Rebuilds the current scene and level through loading(); Settings is left unchanged, so the
	 * same map loads again.
	 */
	private void retry(){
		Audio.playClick();
		loading();
	}
	/**
	 * Wraps after 20 levels per scene and 5 scenes, so from scene 4 level 19 it goes to scene 0
	 * level 0.
	 */
	private void nextlevel(){
		Settings.currentlevel++;
		if(Settings.currentlevel==20){
			Settings.currentlevel=0;
			Settings.currentscene++;
		}
		if(Settings.currentscene==5){
			Settings.currentscene=0;
		}
		AudioManager.stopBackgroundMusic();
		Audio.playClick();
		loading();
	}
	
	/**
	 * Runs every frame with delta in seconds. The game block only runs in GAME_RUNNING or
	 * GAME_FINISH; score counting, star and dart cleanup, clouds and the fly bar run in every
	 * state.
	 */
	public void update(float delta) {
		//check if gameover
		if(gameState==GAME_RUNNING||gameState==GAME_FINISH){
			// A y at or below minus one body height means the panda has dropped fully off the
			// bottom of the screen.
			if(pandaS.getPositionY()<=-pandaS.getHeight()){
				gameover();
			}
			// In status 2 the run ends as soon as the panda's current action has finished.
			if(pandaS.status==2&&!pandaS.hasRunningAction()){
				gameover();
			}
			// Three body widths past the right edge counts as reaching the goal; win() leaves
			// GAME_FINISH, so this block runs only once.
			if(pandaS.getPositionX()>=sWidth+pandaS.getWidth()*3){
				explosionEmitter=ParticleExplosion2.make();
				explosionEmitter.setPosition(sWidth/2,sHeight*1.2f);
				addChild(explosionEmitter);
				
				win();
			}
			// update position and status
			if(pandaS.status!=2){
				// In status 4, flydirection 0 sinks the panda and any other value raises it at
				// flyspeed. A step that would go below ground height or above the window top is
				// skipped, not shortened.
				if(pandaS.status==4){
					if(pandaS.flydirection==0){
						if(pandaS.getPositionY()-flyspeed*delta>=PANDA_POSITION_Y)
						pandaS.setPosition(pandaS.getPositionX(),pandaS.getPositionY()-flyspeed*delta);
					}else{
						if(pandaS.getPositionY()+flyspeed*delta<=sHeight)
						pandaS.setPosition(pandaS.getPositionX(),pandaS.getPositionY()+flyspeed*delta);
					}
				}
				
				// When no action is running outside flight, a status 0 panda above the ground is
				// sent down by exactly the gap; otherwise it goes back to running and plays the
				// landing sound.
				if(!pandaS.hasRunningAction()&&pandaS.status!=4){
					if(pandaS.getPositionY()>PANDA_POSITION_Y&&pandaS.status==0)
						pandaS.down(pandaS.getPositionY()-PANDA_POSITION_Y);
					else{
						pandaS.run();
						Audio.playOnground();
					}
				}
				// distance stops growing once it passes the map width. For example, a 300 px bar
				// with 4000 of 8000 px scrolled puts the head marker at 150.
				if(distance<=mMap.getWidth()){
					distance += speed * delta;
					headS.setPosition(BAR_WIDTH*distance/totaldistance, HEAD_POSITION_Y);
				}
				// The view follows the map except at the two ends: the panda walks in until it
				// reaches PANDA_POSITION_X, and once the map's right end is on screen the map
				// stops and the panda runs off. With an 8000 px map, an 800 px screen and the
				// panda at 160, the map stops when distance exceeds 8000 − 640 = 7360.
				if(pandaS.getPositionX()<PANDA_POSITION_X||
						distance+(sWidth-PANDA_POSITION_X)>mMap.getWidth()){
					pandaS.translate(speed * delta, 0);
					// In the end run, a raised panda that is not flying is dropped straight to
					// ground height and set running.
					if(pandaS.status!=4)
					if(distance+(sWidth-PANDA_POSITION_X)>mMap.getWidth()&&pandaS.getPositionY()>PANDA_POSITION_Y){
						pandaS.setPosition(pandaS.getPositionX(), PANDA_POSITION_Y);
						pandaS.run();
						Audio.playOnground();
					}
					// Only the first frame of the end run plays the fire sound and the fireworks,
					// because gameState then becomes GAME_FINISH.
					if(distance+(sWidth-PANDA_POSITION_X)>mMap.getWidth()&&gameState==GAME_RUNNING){
						Audio.playFire();
						explosionEmitter=ParticleExplosion2.make();
						explosionEmitter.setPosition(sWidth/2,sHeight*1.2f);
						addChild(explosionEmitter);
			    	   
						gameState=GAME_FINISH;
					}
				}else{
					// Mid-level the panda stays put, and the map, the goal and a shown hooked ring
					// all move left by the same step.
					mMap.translate(-speed * delta, 0);
					if(ringS2!=null&&ringS2.isVisible())
						ringS2.translate(-speed * delta, 0);
					goal.translate(-speed * delta, 0);
				}
				//Hide ring
				if(pandaS.getPositionY()>=LOWEST_TOP)
					ringS2.setVisible(false);
				// While a thrown ring is moving and no ring is hooked, the ring's top is computed
				// in layer coordinates from the panda's position. Once that top reaches
				// LOWEST_TOP, the top-layer tile at that map x decides whether the ring hooks.
				if(pandaS.ringS.hasRunningAction()&&pandaS.ringS.isVisible()&&!ringS2.isVisible()){					
					float ringY=pandaS.ringS.getPositionY()+pandaS.getPositionY()+pandaS.getHeight()*0.51f;
					if(ringY>=LOWEST_TOP){
						// ringX is in map coordinates: the ring's offset inside the panda plus
						// distance.
						float ringX=pandaS.ringS.getPositionX()+distance+pandaS.getWidth()*0.24f;
						TMXLayer topLayer=mMap.getTMXLayer("top");
						WYPoint loc2=WYPoint.make(ringX, LOWEST_TOP);
						WYDimension d=topLayer.getTileCoordinateAt(loc2.x, loc2.y);
						SpriteEx topS=topLayer.tileAt(d.x, d.y);
						if(topS!=null){
							pandaS.ringS.setVisible(false);
							ringS2.setPosition(topS.getPositionX()-distance+PANDA_POSITION_X, topS.getPositionY());//calculate by positionX
							ringS2.setVisible(true);
							
							// The pull time is HIGHJUMP_TIME × (LOWEST_TOP − PANDA_POSITION_Y/2 +
							// y) / (2 × (LOWEST_TOP − PANDA_POSITION_Y/2)). With 400, 100 and y =
							// 100 that gives 450/700 ≈ 0.64 of HIGHJUMP_TIME, and a higher
							// starting y takes longer.
							pandaS.highjump(HIGHJUMP_TIME*(LOWEST_TOP-PANDA_POSITION_Y/2+pandaS.getPositionY())/((LOWEST_TOP-PANDA_POSITION_Y/2)*2),PANDA_POSITION_X,pandaS.getPositionY(),PANDA_POSITION_X,PANDA_POSITION_Y,sHeight-PANDA_POSITION_Y);
							Audio.playTouchtop();
						}
					}
				}
				//fall from high ground
				TMXLayer roadLayer=mMap.getTMXLayer("road");
				// Uses distance as the map x and the panda's screen y. The tile coordinate d found
				// in the road layer also indexes the gold, cloak and block layers, which share its
				// grid.
				WYPoint loc=WYPoint.make(distance, pandaS.getPositionY());
				WYDimension d=roadLayer.getTileCoordinateAt(loc.x, loc.y);			
				SpriteEx roadS=roadLayer.tileAt(d.x, d.y+2);//check if tile is empty below panda
				// Only a status 0 panda that is still on screen starts a fall, dropping by two of
				// its own heights.
				if(roadS==null&&pandaS.status==0&&pandaS.getPositionX()<sWidth){
					pandaS.down(pandaS.getHeight()*2);
				}
				//gold detection
				TMXLayer goldLayer=mMap.getTMXLayer("gold");
				// Checks a 2 by 3 patch of tiles, columns d.x−1 and d.x and rows d.y−1 to d.y+1.
				// Picked tiles are hidden rather than removed, and a fading star marks each one.
				for(int i=-1;i<1;i++)
					for(int j=-1;j<2;j++){
						SpriteEx goldS=goldLayer.tileAt(d.x+i, d.y+j);
						if(goldS!=null&&goldS.isVisible()){
							goldS.setVisible(false);
							Sprite starS=Sprite.make(R.drawable.star);
							starS.setPosition(goldS.getPositionX(),goldS.getPositionY());
							mMap.addChild(starS);
							
							IntervalAction fadeOut= (IntervalAction)FadeOut.make(1.0f).autoRelease();
							starS.runAction(fadeOut);
							
							starList.add(starS);
							
							score+=10;
							// loading starts score at 0 and it only grows by 10 here, so it equals
							// 1000 exactly once per run. At that point both speeds rise 20% and
							// the action times are recomputed from the new speed.
							if(score==1000){
								speed=speed*1.2f;
								flyspeed=flyspeed*1.2f;
								HIGHJUMP_TIME=sHeight*0.45f*1.8f/speed;
								JUMP_TIME=sHeight*0.35f*0.9f/speed;
								SHOOT_TIME=JUMP_TIME*1.2f;
								// The banner rises over 1.4 s to 40% of the height, then slides
								// off to the right in 1 s.
								IntervalAction moveup=MoveTo.make(1.4f, sWidth/2, -speedupS.getHeight(), sWidth/2, sHeight*0.4f);
								IntervalAction moveright=MoveTo.make(1.0f, sWidth/2, sHeight*0.4f,sWidth+speedupS.getWidth(), sHeight*0.4f);
								IntervalAction speedup=(IntervalAction) Sequence.make(moveup,moveright).autoRelease();
								speedupS.runAction(speedup);
								
								Audio.playSpeedup();
							}
						}
					}
				//cloak detection
				TMXLayer cloakLayer=mMap.getTMXLayer("cloak");
				// Maps without a cloak layer skip this. A cloak tile is used up and grants flight:
				// fly(10), plus a 10 s drain of the bar from 100 to 0.
				if(cloakLayer!=null)
					for(int i=-1;i<1;i++)
						for(int j=-1;j<2;j++){
							SpriteEx cloakS=cloakLayer.tileAt(d.x+i, d.y+j);
							if(cloakS!=null&&cloakS.isVisible()){
								cloakS.setVisible(false);
								pandaS.fly(10);
								flyingprogressbar.runAction((Action)ProgressTo.make(10.0f, 100.0f, 0.0f).autoRelease());
							}
						}
			    //dart detection
				TMXLayer dartLayer=mMap.getTMXLayer("dart");
				TMXLayer blockLayer=mMap.getTMXLayer("block");
				// Probes the map column at the screen's right edge (distance − PANDA_POSITION_X +
				// sWidth) across all 15 rows, so darts and fires appear as their column scrolls
				// into view.
				WYPoint loc2=WYPoint.make(distance-PANDA_POSITION_X+sWidth, PANDA_POSITION_Y);
				WYDimension d2=dartLayer.getTileCoordinateAt(loc2.x, loc2.y);
				if(dartLayer!=null){
					for(int i=0;i<15;i++){
						SpriteEx dartS=dartLayer.tileAt(d2.x, i);
						if(dartS!=null&&dartS.isVisible()){
							dartS.setVisible(false);//remove dart
							Sprite dartS2=Sprite.make(R.drawable.dart);
							dartS2.setPosition(sWidth,dartS.getPositionY());
							addChild(dartS2);
							dartList.add(dartS2);
							
							// A dart crosses the screen in 0.6 × sWidth/speed seconds, about 1.67
							// times the scroll speed, while turning 2700°. For example, 800 px at
							// 226 px/s takes about 2.12 s.
							IntervalAction rotatedart=(IntervalAction)RotateBy.make(sWidth/speed*0.6f, -2700f).autoRelease();
							IntervalAction movedart=(IntervalAction)MoveBy.make(sWidth/speed*0.6f, -sWidth, 0.0f).autoRelease();
							Spawn spawn=(Spawn)Spawn.make(rotatedart,movedart).autoRelease();
							dartS2.runAction(spawn);
						}
						
						// Does the same block-to-fire swap as makeFire, for columns beyond the
						// ones it covered.
						SpriteEx blockS2=blockLayer.tileAt(d2.x,i);
						if(blockS2!=null&&blockS2.isVisible()){
							blockS2.setVisible(false);//replace block tile with fire
							Sprite fireS=Sprite.make(R.drawable.fire1);
							fireS.setPosition(blockS2.getPositionX(),blockS2.getPositionY());
							mMap.addChild(fireS);
							Animation runAnimation = (Animation)new Animation(0, 0.1f, new int[] {
									R.drawable.fire1,
									R.drawable.fire2})
									.autoRelease();
							Animate runAnim = (Animate) Animate.make(runAnimation)
									.autoRelease();
							Action runAction = (Action) RepeatForever.make(runAnim)
									.autoRelease();
							fireS.runAction(runAction);
						}
					}
				}
				//fall detection				
				for(int i=0;i<1;i++){
					// Any block tile, hidden or not, one row below the panda's cell puts the panda
					// back at ground height and calls falldown().
					SpriteEx blockS=blockLayer.tileAt(d.x, d.y+1);
					if(blockS!=null){
						if(pandaS.getPositionY()>PANDA_POSITION_Y){
							pandaS.setPosition(pandaS.getPositionX(), PANDA_POSITION_Y);
						}
						pandaS.falldown();
					}
				}
			}
		}
		//update Score
		if(scoreDisplay<score){
			// The label chases score in steps of 10 while it is more than 100 behind, then in
			// steps of 1. Going from 0 to 150, it climbs 10 per frame to 50, then 1 per frame.
			if(score-scoreDisplay>100)
				scoreDisplay+=10;
			else
				scoreDisplay+=1;
			scoreStr=String.valueOf(scoreDisplay);
			scoreL.setText(scoreStr);
			scoreL.setPosition(sWidth*0.02f+scoreL.getWidth()*0.5f, sHeight-scoreL.getHeight()*0.66f);
		}
		//remove collected stars
		for (Iterator<Sprite> i = starList.iterator(); i.hasNext();) {
			// Iterator.remove lets finished stars be dropped during the scan; each star is also
			// detached from mMap, its parent.
			Sprite starS = i.next();
			if (!starS.hasRunningAction()) {
				mMap.removeChild(starS, true);
				i.remove();
			}
		}
		//remove dart
		for (Iterator<Sprite> i = dartList.iterator(); i.hasNext();) {
			// A dart whose move has ended has crossed the screen and is removed. A dart still
			// moving that touches the panda knocks it to ground height and calls falldown() on
			// every frame of contact.
			Sprite dartS = i.next();
			if (!dartS.hasRunningAction()) {
				removeChild(dartS, true);
				i.remove();
			}else{
				if(dartS.isCollidedWith(pandaS)){
					if(pandaS.getPositionY()>PANDA_POSITION_Y){
						pandaS.setPosition(pandaS.getPositionX(), PANDA_POSITION_Y);
					}
					pandaS.falldown();
				}
			}
		}
		
		//move cloud
		if(cloudS1!=null&&cloudS1.getPositionX()<=-cloudS1.getWidth()/2){
			// A cloud that has fully left on the left is moved just past the right edge. It is
			// given a fresh 20 s move, in place of any still running, over the same sWidth + width
			// distance.
			ActionManager.getInstance().removeAllActions(cloudS1);
			cloudS1.setPosition(sWidth+cloudS1.getWidth()/2, cloudS1.getPositionY());
			IntervalAction move2=(IntervalAction)MoveBy.make(20.0f, -(sWidth+cloudS1.getWidth()), 0.0f).autoRelease();
			cloudS1.runAction(move2);
		}
		if(cloudS2!=null&&cloudS2.getPositionX()<=-cloudS2.getWidth()/2){
			ActionManager.getInstance().removeAllActions(cloudS2);
			cloudS2.setPosition(sWidth+cloudS2.getWidth()/2, cloudS2.getPositionY());
			IntervalAction move3=(IntervalAction)MoveBy.make(20.0f, -(sWidth+cloudS2.getWidth()), 0.0f).autoRelease();
			cloudS2.runAction(move3);
		}
		//flying progressbar detection
		if(flyingprogressbar.getPercentage()>0.0f&&!flyLayer.isVisible()){
			flyLayer.setVisible(true);
		}
		if(flyLayer.isVisible()&&flyingprogressbar.getPercentage()==0.0f){
			flyLayer.setVisible(false);
		}
	}
	
	/**
	 * Unlocks the next level only in the furthest scene and only when the level was not passed
	 * before: with reachlevel 5 and level index 5, 6 > 5, so reachlevel becomes 6. Reaching 20
	 * moves reachscene on and resets reachlevel. The stored best score and stars change only on a
	 * new best, and Settings.save then persists them.
	 */
	private void win(){
		Settings.isAdDisplay=true;
		if(Settings.currentscene==Settings.reachscene&&Settings.currentlevel+1>Settings.reachlevel){
			Settings.reachlevel++;
			if(Settings.reachlevel>=20){
				Settings.reachscene++;
				Settings.reachlevel=0;
			}
		}
		if(score>Settings.levelscore[Settings.currentscene][Settings.currentlevel]){
			Settings.levelscore[Settings.currentscene][Settings.currentlevel]=score;
			// Star rating: 2000 or more gives 3, 1800 or more gives 2, 1600 or more gives 1, and
			// anything lower gives 0.
			if(score>=2000){
				Settings.levelstar[Settings.currentscene][Settings.currentlevel]=3;
			}else if(score>=1800){
				Settings.levelstar[Settings.currentscene][Settings.currentlevel]=2;
			}else if(score>=1600){
				Settings.levelstar[Settings.currentscene][Settings.currentlevel]=1;
			}else{
				Settings.levelstar[Settings.currentscene][Settings.currentlevel]=0;
			}
		}
		Settings.save();
		
		gameState=GAME_WIN;
		
		String scoreStr=String.valueOf(score);
		// Pads to five digits, so 730 becomes 00730; longer scores are left unchanged.
		while(scoreStr.length()<5){
			scoreStr="0"+scoreStr;
		}
		levelscore.setText(scoreStr);
		
		// The panel rates this run's score, which can be lower than the stored best.
		int star=0;
		if(score>=2000){
			star=3;
		}else if(score>=1800){
			star=2;
		}else if(score>=1600){
			star=1;
		}	
		switch(star){
			case 0:
				winStar.setTexture(Texture2D.makePNG(R.drawable.levelstar0));
				break;
			case 1:
				winStar.setTexture(Texture2D.makePNG(R.drawable.levelstar1));
				break;
			case 2:
				winStar.setTexture(Texture2D.makePNG(R.drawable.levelstar2));
				break;
			default:
				winStar.setTexture(Texture2D.makePNG(R.drawable.levelstar3));
				break;
		}
		
		// The win panel is revealed by a Show action after 0.5 s, while the fire sound plays at
		// once.
		FiniteTimeAction delay=(FiniteTimeAction)DelayTime.make(0.5f).autoRelease();
		FiniteTimeAction show=(FiniteTimeAction)Show.make().autoRelease();
		IntervalAction delayshow=(IntervalAction)Sequence.make(delay,show).autoRelease();
		winLayer.runAction(delayshow);
		Audio.playFire();
	}

	/**
	 * Sets GAME_OVER first so update stops calling this method, starts the panda's death action
	 * over sWidth + sHeight, and shows the failed panel after 1 s.
	 */
	private void gameover() {
		Settings.isAdDisplay=true;
		gameState=GAME_OVER;
		pandaS.die(sWidth+sHeight);
		FiniteTimeAction delay=(FiniteTimeAction)DelayTime.make(1.0f).autoRelease();
		FiniteTimeAction show=(FiniteTimeAction)Show.make().autoRelease();
		IntervalAction delayshow=(IntervalAction)Sequence.make(delay,show).autoRelease();
		failedLayer.runAction(delayshow);
		AudioManager.stopBackgroundMusic();
	}
	
	/**
	 * The first tap after loading starts the countdown. While running, taps count only after the
	 * panda reaches PANDA_POSITION_X and before the end run. The left half jumps, or in status 4
	 * sets flydirection 1 to rise. Because MotionEvent y grows downward, the pause test matches
	 * the top-right corner where pauseButton is drawn; the rest of the right half shoots, unless
	 * the panda is in status 4 or at or above LOWEST_TOP.
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		if(gameState==GAME_LOAD_COMPLETE){
			ready();
		}else if(gameState==GAME_RUNNING){
			if ((distance + (sWidth - PANDA_POSITION_X)) < mMap.getWidth()&&distance>PANDA_POSITION_X) {
				//for jump control part					
				if(event.getX()<sWidth/2){
					//jump
					if(pandaS.status!=4){
						jump2.setVisible(true);
						pandaS.jump(JUMP_TIME);
					}else{
						jump2.setVisible(true);
						pandaS.flydirection=1;
					}
				}
				//for pause part
				else if(event.getX()>sWidth-pauseButton.getWidth()&&event.getY()<pauseButton.getHeight()){
					pause();
				}else{	
					//for shoot control part
					if(pandaS.status!=4&&pandaS.getPositionY()<LOWEST_TOP){
						shoot2.setVisible(true);
						pandaS.shoot(SHOOT_TIME);
					}
				}
			}
		}		
		return true;
	}

	/**
	 * Applies the same rules to a second finger, read from pointer index 1, and only when exactly
	 * two pointers are down.
	 */
	@Override
	public boolean wyTouchesPointerBegan(MotionEvent event) {
		if(gameState==GAME_RUNNING){
			if(event.getPointerCount()==2&&
				(distance + (sWidth - PANDA_POSITION_X)) < mMap.getWidth()&&distance>PANDA_POSITION_X) {
				//for jump control part					
				if(event.getX(1)<sWidth/2){
					//jump
					if(pandaS.status!=4){
						jump2.setVisible(true);
						pandaS.jump(JUMP_TIME);
					}else{
						jump2.setVisible(true);
						pandaS.flydirection=1;
					}
				}
				//for pause part
				else if(event.getX(1)>sWidth-pauseButton.getWidth()&&event.getY(1)<pauseButton.getHeight()){
					pause();
				}else{	
					//for shoot control part
					if(pandaS.status!=4&&pandaS.getPositionY()<LOWEST_TOP){
						shoot2.setVisible(true);
						pandaS.shoot(SHOOT_TIME);
					}
				}
			}
		}
		return true;
	}
	/**
	 * Releasing the second finger on the left half sets flydirection to 0 in status 4 and hides
	 * the jump overlay; on the right half it hides the shoot overlay unless the panda is in status
	 * 4.
	 */
	@Override
	public boolean wyTouchesPointerEnded(MotionEvent event) {
		if(gameState==GAME_RUNNING){
		if(event.getPointerCount()==2){				
			if(event.getX(1)<sWidth/2){ 
				if(pandaS.status==4){
					pandaS.flydirection=0;
					jump2.setVisible(false);
				}
				jump2.setVisible(false);
			}else{
				if(pandaS.status!=4){
					shoot2.setVisible(false);
				}
			}
		}
		}
		return true;
	}
	
	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		return true;
	}

	/**
	 * A left-half release in status 4 sets flydirection 0, so update makes the panda sink; a
	 * right-half release in that status leaves the shoot overlay as it is.
	 */
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		if(gameState==GAME_RUNNING){
			if(event.getX()<sWidth/2){ 
				if(pandaS.status==4){
					pandaS.flydirection=0;
					jump2.setVisible(false);
				}
				jump2.setVisible(false);
			}else{
				if(pandaS.status!=4){
					shoot2.setVisible(false);
				}
			}
		}
		return true;
	}

	/**
	 * A cancelled touch is handled like a release, so a cancelled left-half touch also sets
	 * flydirection back to 0.
	 */
	@Override
	public boolean wyTouchesCancelled(MotionEvent event) {
		return wyTouchesEnded(event);
	}
	
	/**
	 * Balance callback for getTapPoints: caches the total in Settings.pointsbalance, which
	 * onSpendButtonClicked checks, and shows it on the panel.
	 */
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		Log.i("EASY_APP","currencyName: " + currencyName);
		Log.i("EASY_APP","pointTotal: " + pointTotal);
    	Settings.pointsbalance = pointTotal;
    	tapjoyBalanceLabel.setText(POINTS_BALANCE_STR+String.valueOf(Settings.pointsbalance));
    }
	@Override
    public void getUpdatePointsFailed(String error) {
    	// Leaves the cached balance unchanged, so a later spend check uses the older value.
    	Log.i("EASY_APP","getTapPoints error: " + error);
    	tapjoyBalanceLabel.setText("Get Points balance failed, please retry");
    }
	/**
	 * On a successful spend, the returned total becomes the cached balance and the success panel
	 * replaces the offer. The next level is unlocked by the same rule as in win() and saved, while
	 * score and stars are left untouched.
	 */
	@Override
    public void getSpendPointsResponse(String currencyName, int pointTotal) {
		Log.i("EASY_APP","currencyName: " + currencyName);
		Log.i("EASY_APP","pointTotal: " + pointTotal);
    	Settings.pointsbalance = pointTotal;
    	
    	tapjoyBalanceLabel.setText(POINTS_BALANCE_STR+String.valueOf(Settings.pointsbalance));
    	tapjoyLayer.setVisible(false);
		tapjoyLayer2.setVisible(true);
		if(Settings.currentscene==Settings.reachscene&&Settings.currentlevel+1>Settings.reachlevel){
			Settings.reachlevel++;
			if(Settings.reachlevel>=20){
				Settings.reachscene++;
				Settings.reachlevel=0;
			}
		}
		Settings.save();
	}
	@Override
	public void getSpendPointsResponseFailed(String error) {
		// Only the label changes; the points panel stays open so the player can try again.
		tapjoyBalanceLabel.setText("Spend Points failed, please retry");
	}
	
}
