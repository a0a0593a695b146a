// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

import com.wiyun.engine.utils.TargetSelector;

/** Instantly calls a public method with no arguments, named without parentheses. */
public class CallFunc extends FiniteTimeAction {
    private final Object owner;
    private final String method;

    protected CallFunc(Object owner, String method) {
        super(0);
        this.owner = owner;
        this.method = method;
    }

    public static CallFunc make(Object owner, String method) {
        return new CallFunc(owner, method);
    }

    @Override
    public void update(float t) {
        new TargetSelector(owner, method + "()", null).invoke();
    }

    @Override
    public FiniteTimeAction copy() {
        return make(owner, method);
    }
}
