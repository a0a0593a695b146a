// Stand-in for the native 2D engine (com.wiyun.engine): plain Java, nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/** A menu button as large as its normal image; its selector is called when it is tapped. */
public class MenuItemSprite extends Node {
    final TargetSelector selector;

    protected MenuItemSprite(Sprite normal, Sprite selected, Sprite disabled, TargetSelector selector) {
        setAnchorPercent(0.5f, 0.5f);
        setContentSize(normal.width, normal.height);
        this.selector = selector;
    }

    public static MenuItemSprite make(Sprite normal, Sprite selected, Sprite disabled, TargetSelector selector) {
        return new MenuItemSprite(normal, selected, disabled, selector);
    }
}
