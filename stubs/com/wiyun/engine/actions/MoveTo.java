// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

/** Moves a node from one point to another. */
public class MoveTo extends MoveBy {
    protected MoveTo(float duration, float x0, float y0, float x1, float y1) {
        super(duration, x1 - x0, y1 - y0);
        this.x0 = x0;
        this.y0 = y0;
        fromGiven = true;
    }

    public static MoveTo make(float duration, float x0, float y0, float x1, float y1) {
        return new MoveTo(duration, x0, y0, x1, y1);
    }

    @Override
    public IntervalAction copy() {
        return make(duration, x0, y0, x0 + dx, y0 + dy);
    }
}
