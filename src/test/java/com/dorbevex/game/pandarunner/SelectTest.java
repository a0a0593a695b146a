/*
 * Checks the scene and level select screens: which page each opens on, swiping between pages, and
 * which levels show as unlocked, locked or scored. It also checks where the back key and the
 * corner button lead. Pages are found by type and read through their children by reflection.
 */
package com.dorbevex.game.pandarunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.PageControl;

import org.junit.Test;

import java.util.List;

public class SelectTest extends GameTestBase {
    /**
     * Returns the first PageControl among the layer's children, and fails the test if there is
     * none.
     */
    static PageControl pages(Node layer) {
        for (Node child : children(layer)) {
            if (child instanceof PageControl) {
                return (PageControl) child;
            }
        }
        throw new AssertionError("no pages");
    }

    /** The index of the page in the middle of the window. */
    static int shown(PageControl pages) {
        // A page counts as shown when its x is exactly 400, the middle of the 800-wide window; -1
        // means no page is centred.
        List<Node> list = children(pages);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPositionX() == 400) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void sceneSelectOpensOnTheSceneReachedAndPicksAScene() {
        // With scene 2 reached, scene select opens on page 2 of 5.
        Settings.reachscene = 2;
        tap(560, 216);
        assertEquals(5, children(pages(layer())).size());
        assertEquals(2, shown(pages(layer())));
        tap(400, 110);
        assertTrue(scene() instanceof LevelScene);
        assertEquals(2, Settings.currentscene);

        back();
        assertTrue(scene() instanceof SceneScene);
        // A swipe from 500 to 300 moves one page on. At page 4, the last, further swipes stay
        // there.
        swipe(500, 300, 110);
        assertEquals(3, shown(pages(layer())));
        swipe(500, 300, 110);
        swipe(500, 300, 110);
        assertEquals(4, shown(pages(layer())));
        tap(400, 110);
        assertEquals(4, Settings.currentscene);

        back();
        // The button near the bottom-left corner leads back one screen, here to home; the back key
        // from scene select does the same.
        tap(50, 25);
        assertTrue(scene() instanceof HomeScene);
        tap(560, 216);
        back();
        assertTrue(scene() instanceof HomeScene);
    }

    @Test
    public void levelSelectShowsUnlockedAndLockedLevels() {
        Settings.reachscene = 1;
        Settings.reachlevel = 3;
        Settings.levelstar[1][1] = 2;
        Settings.levelscore[1][1] = 420;
        tap(560, 216);
        tap(400, 110);
        PageControl pages = pages(layer());
        // Level select has 20 pages and opens on level 3, the furthest reached.
        assertEquals(20, children(pages).size());
        assertEquals(3, shown(pages));

        List<Node> level2 = children(children(pages).get(1));
        // A played level's page has four children, among them its star count and its score padded
        // to five digits. The unlocked level 3 also has four, while the locked level 4 has only
        // one.
        assertEquals(4, level2.size());
        assertEquals("2", get(level2.get(2), "text"));
        assertEquals("00420", get(level2.get(3), "text"));
        assertEquals(4, children(children(pages).get(3)).size());
        assertEquals(1, children(children(pages).get(4)).size());

        // A tap on locked level 4 stays on level select; swiping back to level 3 and tapping opens
        // the game.
        swipe(500, 300, 158);
        tap(400, 158);
        assertTrue(scene() instanceof LevelScene);
        swipe(300, 500, 158);
        tap(400, 158);
        assertTrue(scene() instanceof GameScene);
        assertEquals(3, Settings.currentlevel);

        back();
        assertTrue(scene() instanceof LevelScene);
        tap(50, 25);
        assertTrue(scene() instanceof SceneScene);
        // Back in scene select, scene 0 comes before the scene reached, and its level select opens
        // on page 0.
        swipe(300, 500, 110);
        tap(400, 110);
        assertEquals(0, shown(pages(layer())));
        back();
        assertTrue(scene() instanceof SceneScene);
    }
}
