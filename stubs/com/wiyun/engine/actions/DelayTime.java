// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

/** Waits. */
public class DelayTime extends IntervalAction {
    protected DelayTime(float duration) {
        super(duration);
    }

    public static DelayTime make(float duration) {
        return new DelayTime(duration);
    }

    @Override
    public void update(float t) {
    }

    @Override
    public IntervalAction copy() {
        return make(duration);
    }
}
