// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.Node;

/** Runs an action fast at first and slowing: time t goes as t to the power 1/rate. */
public class EaseOut extends IntervalAction {
    private final IntervalAction action;
    private final float rate;

    protected EaseOut(IntervalAction action, float rate) {
        super(action.getDuration());
        this.action = action;
        this.rate = rate;
    }

    public static EaseOut make(IntervalAction action, float rate) {
        return new EaseOut(action, rate);
    }

    @Override
    public void start(Node target) {
        super.start(target);
        action.start(target);
    }

    @Override
    public void update(float t) {
        action.update((float) Math.pow(t, 1 / rate));
    }

    @Override
    public IntervalAction copy() {
        return make(action.copy(), rate);
    }
}
