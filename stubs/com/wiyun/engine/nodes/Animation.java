// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.nodes;

/** Frames (drawable ids) each shown for the same delay; Animate plays them. */
public class Animation {
    public interface IAnimationCallback {
        void onAnimationEnded(int id);

        void onAnimationFrameChanged(int id, int frame);
    }

    private final float delay;
    private final int[] frames;

    public Animation(int id, float delay, int[] frames) {
        this.delay = delay;
        this.frames = frames;
    }

    public Animation autoRelease() {
        return this;
    }

    public float getDelay() {
        return delay;
    }

    public int[] getFrames() {
        return frames;
    }
}
