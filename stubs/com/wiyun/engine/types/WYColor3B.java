// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.types;

public class WYColor3B {
    public int r, g, b;

    public static WYColor3B make(int r, int g, int b) {
        WYColor3B c = new WYColor3B();
        c.r = r;
        c.g = g;
        c.b = b;
        return c;
    }
}
