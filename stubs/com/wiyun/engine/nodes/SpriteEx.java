// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** A sprite; the tiles of a tile map are of this kind. */
public class SpriteEx extends Sprite {
    public SpriteEx(Texture2D texture) {
        super(texture);
    }

    public static SpriteEx make(int resId) {
        return new SpriteEx(Texture2D.makePNG(resId));
    }
}
