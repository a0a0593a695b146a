// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;

public class ResolutionIndependent {
    /** dp in pixels: dp times the display's density. */
    public static float resolveDp(float dp) {
        return dp * Director.getInstance().getContext().getResources().getDisplayMetrics().density;
    }
}
