// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RightSlideInTransition extends TransitionScene {
    protected RightSlideInTransition(Scene target) {
        super(target);
    }

    public static RightSlideInTransition make(float duration, Scene target) {
        return new RightSlideInTransition(target);
    }
}
