// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/** A node that fills the window, can take touches and have selectors called every frame. */
public class Layer extends Node {
    public Layer() {
        Director director = Director.getInstance();
        setContentSize(director.width, director.height);
    }

    /** The selector is called every frame with the seconds since the last one. */
    public void schedule(TargetSelector selector) {
        schedules.add(selector);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void removeAllChildren(boolean cleanup) {
        for (Node child : children) {
            child.parent = null;
            if (cleanup) {
                child.cleanup();
            }
        }
        children.clear();
    }
}
