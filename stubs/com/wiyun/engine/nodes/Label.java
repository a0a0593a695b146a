// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;

/** A line of text in a font size and colour. */
public class Label extends Node {
    String text;
    WYColor3B color;

    protected Label(String text, float size) {
        setAnchorPercent(0.5f, 0.5f);
        this.text = text;
    }

    public static Label make(String text, float size) {
        return new Label(text, size);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setColor(WYColor3B color) {
        this.color = color;
    }
}
