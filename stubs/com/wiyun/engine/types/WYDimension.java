// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.types;

/** A tile's column (x) and row (y). */
public class WYDimension {
    public int x, y;

    public WYDimension(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
