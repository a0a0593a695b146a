// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Starts its action again each time it ends, for ever. */
public class RepeatForever extends Action {
    private final IntervalAction action;

    protected RepeatForever(IntervalAction action) {
        this.action = action;
    }

    public static RepeatForever make(IntervalAction action) {
        return new RepeatForever(action);
    }

    @Override
    public void start(Node target) {
        super.start(target);
        action.start(target);
    }

    @Override
    public void step(float delta) {
        action.step(delta);
        while (action.isDone() && action.duration > 0) {
            float over = action.elapsed - action.duration;
            action.start(target);
            action.step(over);
        }
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
