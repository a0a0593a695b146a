// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.nodes;

/** The root of a screen; it fills the window and may take the back key. */
public class Scene extends Node {
    boolean keyEnabled;

    public Scene() {
        Director director = Director.getInstance();
        setContentSize(director.width, director.height);
    }

    public void setKeyEnabled(boolean enabled) {
        keyEnabled = enabled;
    }

    /** Called on the back key when key input is enabled; true when the scene handled it. */
    protected boolean onBackButton() {
        return false;
    }

    public void autoRelease(boolean release) {
    }

    public Scene autoRelease() {
        return this;
    }

    /** The scene that the director shows for this one; a transition answers its target. */
    protected Scene inScene() {
        return this;
    }
}
