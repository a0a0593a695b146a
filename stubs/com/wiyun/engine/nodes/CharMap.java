// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

import java.util.HashMap;

/** Where each character's glyph lies in an atlas texture. */
public class CharMap {
    final HashMap<Character, WYRect> rects = new HashMap<Character, WYRect>();

    public static CharMap make() {
        return new CharMap();
    }

    public CharMap autoRelease() {
        return this;
    }

    public void mapChar(WYRect rect, char c) {
        rects.put(c, rect);
    }
}
