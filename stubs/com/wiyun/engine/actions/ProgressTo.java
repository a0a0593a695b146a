// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.ProgressTimer;

/** Runs a progress timer's percentage from one value to another. */
public class ProgressTo extends IntervalAction {
    private final float from, to;

    protected ProgressTo(float duration, float from, float to) {
        super(duration);
        this.from = from;
        this.to = to;
    }

    public static ProgressTo make(float duration, float from, float to) {
        return new ProgressTo(duration, from, to);
    }

    @Override
    public void update(float t) {
        ((ProgressTimer) target).setPercentage(from + (to - from) * t);
    }

    @Override
    public IntervalAction copy() {
        return make(duration, from, to);
    }
}
