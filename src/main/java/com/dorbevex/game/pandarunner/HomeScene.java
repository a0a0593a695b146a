/*
 * Title scene that holds a HomePageLayer; the back key plays a click, saves settings and ends the
 * process.
 */
package com.dorbevex.game.pandarunner;

import com.wiyun.engine.nodes.Scene;

public class HomeScene extends Scene{
	public HomeScene() {
		addChild(new HomePageLayer());
        setKeyEnabled(true);
	}
	protected boolean onBackButton() {
		Audio.playClick();
		Settings.save();
		System.exit(1);
        return true;
	}
}
