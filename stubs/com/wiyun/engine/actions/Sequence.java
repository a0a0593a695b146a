// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Runs actions one after another; the same action may stand more than once. */
public class Sequence extends IntervalAction {
    private final FiniteTimeAction[] actions;
    private int current;
    private boolean started;

    protected Sequence(FiniteTimeAction... actions) {
        super(total(actions));
        this.actions = actions;
    }

    private static float total(FiniteTimeAction[] actions) {
        float sum = 0;
        for (FiniteTimeAction action : actions) {
            sum += action.duration;
        }
        return sum;
    }

    public static Sequence make(FiniteTimeAction... actions) {
        return new Sequence(actions);
    }

    @Override
    public void start(Node target) {
        super.start(target);
        current = 0;
        started = false;
    }

    @Override
    public void update(float t) {
        float time = t * duration, begin = 0;
        for (int i = 0; i < current; i++) {
            begin += actions[i].duration;
        }
        while (current < actions.length) {
            FiniteTimeAction action = actions[current];
            if (!started) {
                action.start(target);
                started = true;
            }
            float end = begin + action.duration;
            if (time < end) {
                action.update(action.fraction(time - begin));
                return;
            }
            action.update(1);
            begin = end;
            current++;
            started = false;
        }
    }

    @Override
    public IntervalAction reverse() {
        FiniteTimeAction[] reversed = new FiniteTimeAction[actions.length];
        for (int i = 0; i < actions.length; i++) {
            reversed[i] = ((IntervalAction) actions[actions.length - 1 - i]).reverse();
        }
        return make(reversed);
    }

    @Override
    public IntervalAction copy() {
        FiniteTimeAction[] copies = new FiniteTimeAction[actions.length];
        for (int i = 0; i < actions.length; i++) {
            copies[i] = actions[i].copy();
        }
        return make(copies);
    }
}
