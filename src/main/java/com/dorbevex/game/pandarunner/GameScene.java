/*
 * Scene that holds one GamePageLayer and routes the Android back key to it, choosing what to do
 * from that layer's gameState.
 */
package com.dorbevex.game.pandarunner;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;

public class GameScene extends Scene{
	GamePageLayer gameLayer=new GamePageLayer();
	public GameScene() {
		addChild(gameLayer);
		setKeyEnabled(true);
	}
	/**
	 * Background music stops on every back press. States -1, 6, 2 or 5 go to the level list and
	 * set Settings.isAdDisplay, state 1 pauses the layer, state 8 hands the press to gameLayer,
	 * and other states do nothing more.
	 */
	protected boolean onBackButton() {
		AudioManager.stopBackgroundMusic();
		if(gameLayer.gameState==-1||gameLayer.gameState==6||gameLayer.gameState==2||gameLayer.gameState==5){
			Audio.playClick();
			 LevelScene levelscene = new LevelScene();
			 levelscene.autoRelease(true);
			 Director.getInstance().replaceScene((TransitionScene) LeftPushInTransition.make(0.3f,levelscene)
						.autoRelease());
			 
			 Settings.isAdDisplay=true;
		}
		if(gameLayer.gameState==1){
			gameLayer.pause();
		}
		if(gameLayer.gameState==8){
			gameLayer. closeTapjoy();
		}
		return true;
	}
}
