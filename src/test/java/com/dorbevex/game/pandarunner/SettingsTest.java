/*
 * Checks that game settings survive a restart: the first activity saves them when destroyed, and a
 * fresh one loads them back at start.
 */
package com.dorbevex.game.pandarunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends GameTestBase {
    @Test
    public void settingsAreSavedOnDestroyAndLoadedAtStart() {
        Settings.isSoundOn = false;
        Settings.isNeedGuide = false;
        Settings.reachscene = 2;
        Settings.reachlevel = 11;
        Settings.currentscene = 1;
        Settings.currentlevel = 7;
        Settings.levelstar[4][19] = 3;
        Settings.levelscore[4][19] = 2345;
        controller.pause().stop().destroy();

        // Changing some values and replacing levelscore with an empty array means the later checks
        // can only pass if the new activity loads the saved values.
        Settings.isSoundOn = true;
        Settings.reachscene = 0;
        Settings.levelscore = new int[5][20];
        controller = Robolectric.buildActivity(PandaRunner.class).setup();
        activity = controller.get();
        assertFalse(Settings.isSoundOn);
        assertFalse(Settings.isNeedGuide);
        assertEquals(2, Settings.reachscene);
        assertEquals(11, Settings.reachlevel);
        assertEquals(1, Settings.currentscene);
        assertEquals(7, Settings.currentlevel);
        assertEquals(3, Settings.levelstar[4][19]);
        assertEquals(2345, Settings.levelscore[4][19]);
        // The home screen hides the sound-on button because the loaded setting has sound off.
        assertFalse(((HomePageLayer) layer()).soundButtonItem1.isVisible());
    }
}
