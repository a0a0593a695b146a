// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

/**
 * Runs one scene at a time: a frame every 1/60 s on the main looper while resumed, touches and
 * the back key from the engine's view.
 */
public class Director {
    public interface IDirectorLifecycleListener {
        void onDirectorEnded();

        void onDirectorPaused();

        void onDirectorResumed();

        void onDirectorScreenCaptured(String path);

        void onSurfaceChanged(int width, int height);

        void onSurfaceCreated();

        void onSurfaceDestroyed();
    }

    private static Director instance;

    final ArrayList<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
    float width, height;
    private View view;
    private Scene running;
    private Node touched;
    private Handler handler;
    private long lastFrame;

    private final Runnable frame = new Runnable() {
        public void run() {
            long now = SystemClock.uptimeMillis();
            float delta = (now - lastFrame) / 1000f;
            lastFrame = now;
            handler.postDelayed(this, 1000 / 60);
            if (running != null) {
                tick(running, delta);
            }
        }
    };

    public static Director getInstance() {
        if (instance == null) {
            instance = new Director();
        }
        return instance;
    }

    public void setDisplayFPS(boolean show) {
    }

    public void addLifecycleListener(IDirectorLifecycleListener listener) {
        listeners.add(listener);
    }

    public WYSize getWindowSize() {
        return new WYSize(width, height);
    }

    public Context getContext() {
        return view.getContext();
    }

    public void runWithScene(Scene scene) {
        running = scene.inScene();
        touched = null;
    }

    /** A transition stands for its target scene, which is shown at once. */
    public void replaceScene(Scene scene) {
        runWithScene(scene);
    }

    public void pause() {
        if (handler != null) {
            handler.removeCallbacks(frame);
        }
    }

    /** Starts the frames again; the time spent paused is not counted. */
    public void resume() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(frame);
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, 1000 / 60);
    }

    /** Stops the frames and forgets the scene and listeners; the next activity starts afresh. */
    public void end() {
        pause();
        instance = null;
    }

    /** Called by the engine's view when it is made. */
    public void attachView(View view) {
        this.view = view;
    }

    /** Called by the engine's view when it gets its size. */
    public void surfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
        for (IDirectorLifecycleListener listener : new ArrayList<IDirectorLifecycleListener>(listeners)) {
            listener.onSurfaceCreated();
            listener.onSurfaceChanged(width, height);
        }
    }

    /** The back key from the engine's view: true when the running scene handled it. */
    public boolean backPressed() {
        return running != null && running.keyEnabled && running.onBackButton();
    }

    /**
     * A touch from the engine's view. A new gesture goes to the touch-enabled nodes front to back;
     * the first that takes it gets the rest of the gesture.
     */
    public boolean touch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touched = null;
            ArrayList<Node> order = new ArrayList<Node>();
            if (running != null) {
                collectTouchable(running, order);
            }
            for (Node node : order) {
                if (node.wyTouchesBegan(event)) {
                    touched = node;
                    break;
                }
            }
            return true;
        }
        Node node = touched;
        if (node == null) {
            return true;
        }
        switch (action) {
        case MotionEvent.ACTION_POINTER_DOWN:
            node.wyTouchesPointerBegan(event);
            break;
        case MotionEvent.ACTION_POINTER_UP:
            node.wyTouchesPointerEnded(event);
            break;
        case MotionEvent.ACTION_MOVE:
            node.wyTouchesMoved(event);
            break;
        case MotionEvent.ACTION_UP:
            touched = null;
            node.wyTouchesEnded(event);
            break;
        case MotionEvent.ACTION_CANCEL:
            touched = null;
            node.wyTouchesCancelled(event);
            break;
        }
        return true;
    }

    /** Visible subtrees only; later and higher children before earlier ones, children before parents. */
    private static void collectTouchable(Node node, ArrayList<Node> order) {
        if (!node.visible) {
            return;
        }
        for (int i = node.children.size() - 1; i >= 0; i--) {
            collectTouchable(node.children.get(i), order);
        }
        if (node.touchEnabled) {
            order.add(node);
        }
    }

    private static void collect(Node node, ArrayList<Node> all) {
        all.add(node);
        for (Node child : node.children) {
            collect(child, all);
        }
    }

    /** One frame: each node of the scene advances its unpaused actions and calls its schedules. */
    private void tick(Scene scene, float delta) {
        ArrayList<Node> all = new ArrayList<Node>();
        collect(scene, all);
        for (Node node : all) {
            if (!node.actionsPaused) {
                for (Action action : new ArrayList<Action>(node.actions)) {
                    if (running != scene || !node.isUnder(scene)) {
                        break;
                    }
                    if (node.actions.contains(action)) {
                        action.step(delta);
                        if (action.isDone()) {
                            node.actions.remove(action);
                        }
                    }
                }
            }
            for (TargetSelector selector : new ArrayList<TargetSelector>(node.schedules)) {
                if (running != scene || !node.isUnder(scene)) {
                    break;
                }
                if (node.schedules.contains(selector)) {
                    selector.invoke(delta);
                }
            }
        }
    }
}
