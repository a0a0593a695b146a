// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** A public method of a target, named as "name(Type,...)", with the arguments to call it with. */
public class TargetSelector {
    private final Object target;
    private final Method method;
    private final Object[] args;

    public TargetSelector(Object target, String selector, Object[] args) {
        this.target = target;
        this.args = args == null ? new Object[0] : args;
        int open = selector.indexOf('(');
        String name = open < 0 ? selector : selector.substring(0, open);
        String params = open < 0 ? "" : selector.substring(open + 1, selector.indexOf(')')).trim();
        int count = params.isEmpty() ? 0 : params.split(",").length;
        Method found = null;
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == count) {
                found = m;
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("No method " + selector + " in " + target.getClass());
        }
        // The targets may be public methods of package-private classes.
        found.setAccessible(true);
        method = found;
    }

    /** Calls the method with the given arguments, or with the selector's own when none are given. */
    public void invoke(Object... with) {
        try {
            method.invoke(target, with.length > 0 ? with : args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
