// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** A node showing a texture; it is as large as the texture and anchored at its centre. */
public class Sprite extends Node {
    protected Sprite(Texture2D texture) {
        setAnchorPercent(0.5f, 0.5f);
        setTexture(texture);
    }

    public static Sprite make(int resId) {
        return new Sprite(Texture2D.makePNG(resId));
    }

    public static Sprite make(Texture2D texture) {
        return new Sprite(texture);
    }

    public void setTexture(Texture2D texture) {
        setContentSize(texture.getWidth(), texture.getHeight());
    }

    /** True while any action, running or paused, is on this node. */
    public boolean hasRunningAction() {
        return !actions.isEmpty();
    }

    /** Whether the two nodes' boxes in the window overlap. */
    public boolean isCollidedWith(Node other) {
        float[] a = box(), b = other.box();
        return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
    }
}
