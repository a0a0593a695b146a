// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Moves a node by (dx, dy) from where it starts, in jumps on parabolas of the given height. */
public class JumpBy extends IntervalAction {
    protected final float dx, dy, height;
    protected final int jumps;
    protected float x0, y0;
    /** Set by the To form, which starts from given values rather than the node's. */
    protected boolean fromGiven;

    protected JumpBy(float duration, float dx, float dy, float height, int jumps) {
        super(duration);
        this.dx = dx;
        this.dy = dy;
        this.height = height;
        this.jumps = jumps;
    }

    public static JumpBy make(float duration, float dx, float dy, float height, int jumps) {
        return new JumpBy(duration, dx, dy, height, jumps);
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
        float frac = t * jumps % 1;
        target.setPosition(x0 + dx * t, y0 + dy * t + height * 4 * frac * (1 - frac));
    }

    @Override
    public IntervalAction copy() {
        return make(duration, dx, dy, height, jumps);
    }
}
