// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

/** Scales a node from one size to another. */
public class ScaleTo extends IntervalAction {
    private final float from, to;

    protected ScaleTo(float duration, float from, float to) {
        super(duration);
        this.from = from;
        this.to = to;
    }

    public static ScaleTo make(float duration, float from, float to) {
        return new ScaleTo(duration, from, to);
    }

    @Override
    public void update(float t) {
        target.setScale(from + (to - from) * t);
    }

    @Override
    public IntervalAction copy() {
        return make(duration, from, to);
    }
}
