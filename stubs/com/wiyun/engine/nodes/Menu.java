// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

/** Holds menu items; a touch that begins and ends on the same visible item calls its selector. */
public class Menu extends Node {
    private MenuItemSprite pressed;

    protected Menu(MenuItemSprite... items) {
        touchEnabled = true;
        for (MenuItemSprite item : items) {
            addChild(item);
        }
    }

    public static Menu make(MenuItemSprite... items) {
        return new Menu(items);
    }

    private MenuItemSprite itemAt(MotionEvent event) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Node child = children.get(i);
            if (child.visible && child.contains(event)) {
                return (MenuItemSprite) child;
            }
        }
        return null;
    }

    @Override
    public boolean wyTouchesBegan(MotionEvent event) {
        pressed = itemAt(event);
        return pressed != null;
    }

    @Override
    public boolean wyTouchesEnded(MotionEvent event) {
        MenuItemSprite item = pressed;
        pressed = null;
        if (item != null && item == itemAt(event)) {
            item.selector.invoke();
        }
        return true;
    }

    @Override
    public boolean wyTouchesCancelled(MotionEvent event) {
        pressed = null;
        return true;
    }
}
