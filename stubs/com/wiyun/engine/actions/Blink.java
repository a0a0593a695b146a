// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Hides and shows a node the given number of times, then leaves it as it was. */
public class Blink extends IntervalAction {
    private final int times;
    private boolean wasVisible;

    protected Blink(float duration, int times) {
        super(duration);
        this.times = times;
    }

    public static Blink make(float duration, int times) {
        return new Blink(duration, times);
    }

    @Override
    public void start(Node target) {
        super.start(target);
        wasVisible = target.isVisible();
    }

    @Override
    public void update(float t) {
        float slice = 1f / times;
        target.setVisible(t >= 1 ? wasVisible : t % slice > slice / 2);
    }

    @Override
    public IntervalAction copy() {
        return make(duration, times);
    }
}
