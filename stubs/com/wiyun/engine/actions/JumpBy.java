// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

/** Moves a node by (dx, dy) from where it starts, in jumps on parabolas of the given height. */
public class JumpBy extends MoveBy {
    protected final float height;
    protected final int jumps;

    protected JumpBy(float duration, float dx, float dy, float height, int jumps) {
        super(duration, dx, dy);
        this.height = height;
        this.jumps = jumps;
    }

    public static JumpBy make(float duration, float dx, float dy, float height, int jumps) {
        return new JumpBy(duration, dx, dy, height, jumps);
    }

    @Override
    public void update(float t) {
        float frac = t * jumps % 1;
        target.setPosition(x0 + dx * t, y0 + dy * t + height * 4 * frac * (1 - frac));
    }

    @Override
    public IntervalAction reverse() {
        return make(duration, -dx, -dy, height, jumps);
    }

    @Override
    public IntervalAction copy() {
        return make(duration, dx, dy, height, jumps);
    }
}
