/*
 * Scene wrapping one LevelLayer; the constructor enables key handling so the back button reaches
 * onBackButton, which swaps in a new SceneScene with a 0.3-second push from the left.
 */
package com.dorbevex.game.pandarunner;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;

public class LevelScene extends Scene{
	public LevelScene()
	{
		LevelLayer layer=new LevelLayer();	
		addChild(layer);
		setKeyEnabled(true);
	}
	
	
	@Override
	protected boolean onBackButton() {
		Audio.playClick();
		SceneScene scene = new SceneScene();
		 scene.autoRelease(true);
		 Director.getInstance().replaceScene(
		  (TransitionScene) LeftPushInTransition.make(0.3f,scene)
		    .autoRelease());
		// Returning true marks the back press as handled.
		return true;
	}
}
