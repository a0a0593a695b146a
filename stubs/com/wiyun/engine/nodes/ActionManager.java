// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.nodes;

/** Stops, pauses and resumes the actions of nodes. */
public class ActionManager {
    private static final ActionManager instance = new ActionManager();

    public static ActionManager getInstance() {
        return instance;
    }

    public void removeAllActions(Node node) {
        node.actions.clear();
    }

    public void pauseAllActions(Node node, boolean includeChildren) {
        setPaused(node, true, includeChildren);
    }

    public void resumeAllActions(Node node, boolean includeChildren) {
        setPaused(node, false, includeChildren);
    }

    private static void setPaused(Node node, boolean paused, boolean includeChildren) {
        node.actionsPaused = paused;
        if (includeChildren) {
            for (Node child : node.children) {
                setPaused(child, paused, true);
            }
        }
    }
}
