// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

/**
 * A node of the scene tree. Its position is the point of its anchor in its parent's space, whose
 * origin is the parent's bottom-left corner; y grows upward.
 */
public class Node {
    float x, y, anchorX, anchorY, width, height, scaleX = 1, scaleY = 1, rotation;
    int opacity = 255, z;
    boolean visible = true, touchEnabled, actionsPaused;
    Node parent;
    final ArrayList<Node> children = new ArrayList<Node>();
    final ArrayList<Action> actions = new ArrayList<Action>();
    final ArrayList<TargetSelector> schedules = new ArrayList<TargetSelector>();

    protected void setContentSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void addChild(Node child) {
        addChild(child, 0);
    }

    /** Children are kept in drawing order: by z, and in the order added within one z. */
    public void addChild(Node child, int z) {
        child.parent = this;
        child.z = z;
        int i = children.size();
        while (i > 0 && children.get(i - 1).z > z) {
            i--;
        }
        children.add(i, child);
    }

    public void removeChild(Node child, boolean cleanup) {
        if (children.remove(child)) {
            child.parent = null;
            if (cleanup) {
                child.cleanup();
            }
        }
    }

    /** Stops the actions and schedules of this node and of all below it. */
    void cleanup() {
        actions.clear();
        schedules.clear();
        for (Node child : children) {
            child.cleanup();
        }
    }

    public void runAction(Action action) {
        action.start(this);
        actions.add(action);
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void translate(float dx, float dy) {
        setPosition(x + dx, y + dy);
    }

    public float getPositionX() {
        return x;
    }

    public float getPositionY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setAnchorPercent(float x, float y) {
        anchorX = x;
        anchorY = y;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setScale(float scale) {
        setScale(scale, scale);
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getRotation() {
        return rotation;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getOpacity() {
        return opacity;
    }

    public boolean wyTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean wyTouchesPointerBegan(MotionEvent event) {
        return false;
    }

    public boolean wyTouchesPointerEnded(MotionEvent event) {
        return false;
    }

    public boolean wyTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean wyTouchesEnded(MotionEvent event) {
        return false;
    }

    public boolean wyTouchesCancelled(MotionEvent event) {
        return false;
    }

    /** The point (x, y) of this node's own space in window space. Rotation is left out. */
    float[] toWindow(float x, float y) {
        for (Node n = this; n != null; n = n.parent) {
            x = n.x + (x - n.anchorX * n.width) * n.scaleX;
            y = n.y + (y - n.anchorY * n.height) * n.scaleY;
        }
        return new float[] { x, y };
    }

    /** This node's bounding box in window space: left, bottom, right, top. */
    float[] box() {
        float[] a = toWindow(0, 0), b = toWindow(width, height);
        return new float[] { Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]) };
    }

    /** Whether the touch lands inside this node's box; touches come in view coordinates, y downward. */
    boolean contains(MotionEvent event) {
        float[] b = box();
        float x = event.getX(), y = Director.getInstance().height - event.getY();
        return x >= b[0] && x <= b[2] && y >= b[1] && y <= b[3];
    }

    /** Whether this node is in the tree under the given root. */
    boolean isUnder(Node root) {
        Node n = this;
        while (n.parent != null) {
            n = n.parent;
        }
        return n == root;
    }
}
