// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Runs two actions together; it lasts as long as the longer. */
public class Spawn extends IntervalAction {
    private final IntervalAction one, two;

    protected Spawn(IntervalAction one, IntervalAction two) {
        super(Math.max(one.duration, two.duration));
        this.one = one;
        this.two = two;
    }

    public static Spawn make(IntervalAction one, IntervalAction two) {
        return new Spawn(one, two);
    }

    @Override
    public void start(Node target) {
        super.start(target);
        one.start(target);
        two.start(target);
    }

    @Override
    public void update(float t) {
        one.update(one.fraction(t * duration));
        two.update(two.fraction(t * duration));
    }

    @Override
    public IntervalAction copy() {
        return make(one.copy(), two.copy());
    }
}
