// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

/** Turns a node from one angle to another. */
public class RotateTo extends RotateBy {
    protected RotateTo(float duration, float from, float to) {
        super(duration, to - from);
        this.from = from;
        fromGiven = true;
    }

    public static RotateTo make(float duration, float from, float to) {
        return new RotateTo(duration, from, to);
    }

    @Override
    public IntervalAction copy() {
        return make(duration, from, from + angle);
    }
}
