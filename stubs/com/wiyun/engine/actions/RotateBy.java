// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Turns a node by an angle from where it starts. */
public class RotateBy extends IntervalAction {
    protected final float angle;
    protected float from;
    /** Set by the To form, which starts from a given angle rather than the node's. */
    protected boolean fromGiven;

    protected RotateBy(float duration, float angle) {
        super(duration);
        this.angle = angle;
    }

    public static RotateBy make(float duration, float angle) {
        return new RotateBy(duration, angle);
    }

    @Override
    public void start(Node target) {
        super.start(target);
        if (!fromGiven) {
            from = target.getRotation();
        }
    }

    @Override
    public void update(float t) {
        target.setRotation(from + angle * t);
    }

    @Override
    public IntervalAction reverse() {
        return make(duration, -angle);
    }

    @Override
    public IntervalAction copy() {
        return make(duration, angle);
    }
}
