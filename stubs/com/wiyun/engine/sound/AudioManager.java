// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.sound;

import android.util.Log;

/** Plays nothing: it logs each sound it is asked for and keeps whether background music plays. */
public class AudioManager {
    private static final String TAG = "AudioManager";
    private static boolean backgroundPlaying;

    public static void preloadEffect(int resId, int format) {
        Log.i(TAG, "preload " + resId);
    }

    public static void playEffect(int resId) {
        Log.i(TAG, "effect " + resId);
    }

    public static void playBackgroundMusic(int resId, int format, int loops) {
        backgroundPlaying = true;
        Log.i(TAG, "music " + resId);
    }

    public static void stopBackgroundMusic() {
        backgroundPlaying = false;
        Log.i(TAG, "stop");
    }

    public static boolean isBackgroundPlaying() {
        return backgroundPlaying;
    }
}
