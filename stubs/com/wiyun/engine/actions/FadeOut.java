// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Fades a node's opacity to 0; its reverse fades it back to full. */
public class FadeOut extends IntervalAction {
    private final int to;
    private int from;

    protected FadeOut(float duration, int to) {
        super(duration);
        this.to = to;
    }

    public static FadeOut make(float duration) {
        return new FadeOut(duration, 0);
    }

    @Override
    public void start(Node target) {
        super.start(target);
        from = target.getOpacity();
    }

    @Override
    public void update(float t) {
        target.setOpacity(Math.round(from + (to - from) * t));
    }

    @Override
    public IntervalAction reverse() {
        return new FadeOut(duration, 255 - to);
    }

    @Override
    public IntervalAction copy() {
        return new FadeOut(duration, to);
    }
}
