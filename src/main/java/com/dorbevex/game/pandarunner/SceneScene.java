/*
 * Hosts a SceneLayer and enables key input so the device back key reaches onBackButton. That
 * handler repeats the on-screen back button: a click sound, then a 0.3-second push to a new
 * HomeScene. Returning true marks the key as handled.
 */
package com.dorbevex.game.pandarunner;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;

public class SceneScene extends Scene {
    public SceneScene() {
        this.addChild(new SceneLayer());
        this.setKeyEnabled(true);
    }

    @Override
    protected boolean onBackButton() {
        Audio.playClick();
        HomeScene nextScene = new HomeScene();
        nextScene.autoRelease(true);

        TransitionScene transitionScene = (TransitionScene) LeftPushInTransition.make(0.3f, nextScene).autoRelease();
        Director.getInstance().replaceScene(transitionScene);
        return true;
    }
}
