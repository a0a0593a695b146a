// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

/** An action that runs over its duration and ends exactly on its final value. */
public abstract class IntervalAction extends FiniteTimeAction {
    protected IntervalAction(float duration) {
        super(duration);
    }

    /** The action that undoes this one. */
    public IntervalAction reverse() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " has no reverse");
    }

    @Override
    public abstract IntervalAction copy();
}
