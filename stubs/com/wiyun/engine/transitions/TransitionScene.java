// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

/** A scene change; the stand-in shows its target scene at once. */
public class TransitionScene extends Scene {
    private final Scene target;

    protected TransitionScene(Scene target) {
        this.target = target;
    }

    @Override
    protected Scene inScene() {
        return target;
    }
}
