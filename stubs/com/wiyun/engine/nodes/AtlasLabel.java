// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** Text drawn from the glyphs of a char map: as wide as its glyphs, as tall as the tallest. */
public class AtlasLabel extends Node {
    private final CharMap charMap;
    String text;

    protected AtlasLabel(String text, Texture2D texture, CharMap charMap) {
        this.charMap = charMap;
        setAnchorPercent(0.5f, 0.5f);
        setText(text);
    }

    public static AtlasLabel make(String text, Texture2D texture, CharMap charMap) {
        return new AtlasLabel(text, texture, charMap);
    }

    public void setText(String text) {
        this.text = text;
        float w = 0, h = 0;
        for (int i = 0; i < text.length(); i++) {
            WYRect rect = charMap.rects.get(text.charAt(i));
            if (rect != null) {
                w += rect.width;
                h = Math.max(h, rect.height);
            }
        }
        setContentSize(w, h);
    }
}
