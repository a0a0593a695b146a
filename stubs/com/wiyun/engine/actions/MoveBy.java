// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Moves a node by (dx, dy) from where it is when the action starts. */
public class MoveBy extends IntervalAction {
    protected final float dx, dy;
    protected float x0, y0;
    /** Set by the To form, which starts from given values rather than the node's. */
    protected boolean fromGiven;

    protected MoveBy(float duration, float dx, float dy) {
        super(duration);
        this.dx = dx;
        this.dy = dy;
    }

    public static MoveBy make(float duration, float dx, float dy) {
        return new MoveBy(duration, dx, dy);
    }

    @Override
    public void start(Node target) {
        super.start(target);
        if (!fromGiven) {
            x0 = target.getPositionX();
            y0 = target.getPositionY();
        }
    }

    @Override
    public void update(float t) {
        target.setPosition(x0 + dx * t, y0 + dy * t);
    }

    @Override
    public IntervalAction reverse() {
        return make(duration, -dx, -dy);
    }

    @Override
    public IntervalAction copy() {
        return make(duration, dx, dy);
    }
}
