// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

/** Instantly sets the node's visibility. */
public class Show extends FiniteTimeAction {
    protected Show() {
        super(0);
    }

    public static Show make() {
        return new Show();
    }

    @Override
    public void update(float t) {
        target.setVisible(true);
    }

    @Override
    public FiniteTimeAction copy() {
        return make();
    }
}
