// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Multiplies a node's scale from what it is when the action starts. */
public class ScaleBy extends IntervalAction {
    private final float sx, sy;
    private float x0, y0;

    protected ScaleBy(float duration, float sx, float sy) {
        super(duration);
        this.sx = sx;
        this.sy = sy;
    }

    public static ScaleBy make(float duration, float sx, float sy) {
        return new ScaleBy(duration, sx, sy);
    }

    @Override
    public void start(Node target) {
        super.start(target);
        x0 = target.getScaleX();
        y0 = target.getScaleY();
    }

    @Override
    public void update(float t) {
        target.setScale(x0 + (x0 * sx - x0) * t, y0 + (y0 * sy - y0) * t);
    }

    @Override
    public IntervalAction reverse() {
        return make(duration, 1 / sx, 1 / sy);
    }

    @Override
    public IntervalAction copy() {
        return make(duration, sx, sy);
    }
}
