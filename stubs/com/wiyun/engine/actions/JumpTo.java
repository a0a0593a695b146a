// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

/** Jumps a node from one point to another on parabolas of the given height. */
public class JumpTo extends JumpBy {
    protected JumpTo(float duration, float x0, float y0, float x1, float y1, float height, int jumps) {
        super(duration, x1 - x0, y1 - y0, height, jumps);
        this.x0 = x0;
        this.y0 = y0;
        fromGiven = true;
    }

    public static JumpTo make(float duration, float x0, float y0, float x1, float y1, float height, int jumps) {
        return new JumpTo(duration, x0, y0, x1, y1, height, jumps);
    }

    @Override
    public IntervalAction copy() {
        return make(duration, x0, y0, x0 + dx, y0 + dy, height, jumps);
    }
}
