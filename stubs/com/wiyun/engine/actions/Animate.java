// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/** Steps a sprite's texture through an animation's frames, each for the animation's delay. */
public class Animate extends IntervalAction {
    private final Animation animation;
    private Texture2D[] frames;

    protected Animate(Animation animation) {
        super(animation.getDelay() * animation.getFrames().length);
        this.animation = animation;
    }

    public static Animate make(Animation animation) {
        return new Animate(animation);
    }

    @Override
    public void start(Node target) {
        super.start(target);
        if (frames == null) {
            int[] ids = animation.getFrames();
            frames = new Texture2D[ids.length];
            for (int i = 0; i < ids.length; i++) {
                frames[i] = Texture2D.makePNG(ids[i]);
            }
        }
    }

    @Override
    public void update(float t) {
        ((Sprite) target).setTexture(frames[Math.min(frames.length - 1, (int) (t * frames.length))]);
    }

    @Override
    public IntervalAction copy() {
        return make(animation);
    }
}
