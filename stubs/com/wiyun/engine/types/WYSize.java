// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.types;

public class WYSize {
    public float width, height;

    public WYSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
