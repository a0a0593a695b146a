// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

/** The engine's view: it hands the director its size, its touches and the back key. */
public class WYGLSurfaceView extends View {
    public WYGLSurfaceView(Context context, boolean transparent) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        Director.getInstance().attachView(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Director.getInstance().surfaceChanged(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return Director.getInstance().touch(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && Director.getInstance().backPressed()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
