// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** An action of a set duration; an instant one has none. */
public abstract class FiniteTimeAction extends Action {
    protected final float duration;
    protected float elapsed;

    protected FiniteTimeAction(float duration) {
        this.duration = duration;
    }

    @Override
    public void start(Node target) {
        super.start(target);
        elapsed = 0;
    }

    @Override
    public void step(float delta) {
        elapsed += delta;
        update(fraction(elapsed));
    }

    /** How far along the action is after that many seconds, from 0 to 1; an instant one is done. */
    float fraction(float time) {
        return duration <= 0 ? 1 : Math.min(1, time / duration);
    }

    @Override
    public boolean isDone() {
        return elapsed >= duration;
    }

    public float getDuration() {
        return duration;
    }

    /** Sets the node to the action's state at time t, from 0 (start) to 1 (end). */
    public abstract void update(float t);

    /** A fresh action with the same settings. */
    public abstract FiniteTimeAction copy();
}
