// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

/** Instantly sets the node's visibility. */
public class Hide extends FiniteTimeAction {
    protected Hide() {
        super(0);
    }

    public static Hide make() {
        return new Hide();
    }

    @Override
    public void update(float t) {
        target.setVisible(false);
    }

    @Override
    public FiniteTimeAction copy() {
        return make();
    }
}
