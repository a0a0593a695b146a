// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.opengl;

import com.wiyun.engine.nodes.Director;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** An image's size; no pixels are loaded. */
public class Texture2D {
    private final float width, height;

    public Texture2D(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Reads the width and height from the PNG resource's header. */
    public static Texture2D makePNG(int resId) {
        InputStream in = Director.getInstance().getContext().getResources().openRawResource(resId);
        try {
            DataInputStream data = new DataInputStream(in);
            data.skipBytes(16);
            int width = data.readInt();
            int height = data.readInt();
            in.close();
            return new Texture2D(width, height);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
