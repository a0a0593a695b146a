package com.dorbevex.game.pandarunner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts PandaRunner in an 800x480 landscape window and drives it as a player would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public abstract class GameTestBase {
    ActivityController<PandaRunner> controller;
    PandaRunner activity;

    @Before
    public void launch() {
        Settings.isAdDisplay = true;
        Settings.pointsbalance = 0;
        AudioManager.stopBackgroundMusic();
        ShadowLog.clear();
        controller = Robolectric.buildActivity(PandaRunner.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Lets the main looper, and so the game's frames, run for that many seconds. */
    void run(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    /** A tap at (x, y) in the engine's space: y up from the bottom of the window. */
    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A horizontal swipe at height y. */
    void swipe(float fromX, float toX, float y) {
        touch(MotionEvent.ACTION_DOWN, fromX, y);
        touch(MotionEvent.ACTION_MOVE, toX, y);
        touch(MotionEvent.ACTION_UP, toX, y);
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, activity.mGLSurfaceView.getHeight() - y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static Scene scene() {
        return (Scene) get(Director.getInstance(), "running");
    }

    /** The running scene's layer. */
    @SuppressWarnings("unchecked")
    static <T> T layer() {
        return (T) children(scene()).get(0);
    }

    @SuppressWarnings("unchecked")
    static List<Node> children(Node node) {
        return (List<Node>) get(node, "children");
    }

    /** What the sound stand-in was asked for since the last clear: "effect id", "music id", "stop". */
    static List<String> sounds() {
        List<String> out = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AudioManager")) {
            out.add(item.msg);
        }
        return out;
    }

    static String effect(int id) {
        return "effect " + id;
    }

    /** Opens a level the way level select does. */
    GamePageLayer open(int scene, int level) {
        Settings.currentscene = scene;
        Settings.currentlevel = level;
        Director.getInstance().replaceScene(new GameScene());
        return layer();
    }

    /** Opens a level and taps through the countdown. */
    GamePageLayer play(int scene, int level) {
        GamePageLayer game = open(scene, level);
        tap(400, 240);
        run(3.3);
        return game;
    }

    /** Runs frame by frame until the panda has come that far, or the run is over. */
    void runTo(GamePageLayer game, float distance) {
        while (game.distance < distance && (game.gameState == GamePageLayer.GAME_RUNNING
                || game.gameState == GamePageLayer.GAME_FINISH)) {
            run(0.016);
        }
    }

    /** Runs frame by frame while the game is in that state. */
    void runWhile(GamePageLayer game, int state) {
        while (game.gameState == state) {
            run(0.016);
        }
    }

    /** Puts the panda past the right edge with that score: the next frame wins. */
    void win(GamePageLayer game, int score) {
        game.score = score;
        game.pandaS.setPosition(1000, game.PANDA_POSITION_Y);
        run(0.016);
    }

    /** Drops the panda below the screen and waits for the failed panel. */
    void fall(GamePageLayer game) {
        game.pandaS.setPosition(game.pandaS.getPositionX(), -100);
        run(1.1);
    }

    /** A tap at a point of a panel given as fractions of its width and height. */
    void tap(Node panel, float fx, float fy) {
        tap(panel.getPositionX() + (fx - 0.5f) * panel.getWidth(), panel.getPositionY() + (fy - 0.5f) * panel.getHeight());
    }

    void jump() {
        tap(100, 240);
    }

    static Object get(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }
}
