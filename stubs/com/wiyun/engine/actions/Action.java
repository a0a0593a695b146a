// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Something a node does over time; the director steps it every frame until it is done. */
public abstract class Action {
    protected Node target;

    public Action autoRelease() {
        return this;
    }

    /** Binds the action to its node and takes the node's starting values. */
    public void start(Node target) {
        this.target = target;
    }

    /** Advances the action by delta seconds. */
    public abstract void step(float delta);

    public abstract boolean isDone();
}
