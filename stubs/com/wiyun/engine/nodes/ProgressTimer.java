// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** A bar image shown to a percentage of its length. */
public class ProgressTimer extends Node {
    private float percentage;
    int style;

    protected ProgressTimer(Texture2D texture) {
        setAnchorPercent(0.5f, 0.5f);
        setContentSize(texture.getWidth(), texture.getHeight());
    }

    public static ProgressTimer make(int resId) {
        return new ProgressTimer(Texture2D.makePNG(resId));
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public float getPercentage() {
        return percentage;
    }
}
