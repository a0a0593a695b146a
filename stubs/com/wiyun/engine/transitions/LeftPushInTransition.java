// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class LeftPushInTransition extends TransitionScene {
    protected LeftPushInTransition(Scene target) {
        super(target);
    }

    public static LeftPushInTransition make(float duration, Scene target) {
        return new LeftPushInTransition(target);
    }
}
