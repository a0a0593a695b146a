/*
 * Checks the home screen as a player meets it after launch: the cloud and headband animations, the
 * sound toggle, the info and start buttons, the back key, and which sound calls each screen makes.
 * Every test starts from the home layer that GameTestBase launches. Sound calls are read from the
 * AudioManager log tag.
 */
package com.dorbevex.game.pandarunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorbevex.game.NoExit;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;


public class HomeTest extends GameTestBase {
    @Test
    public void cloudsDriftAndComeBackWhileTheHeadbandsMove() {
        HomePageLayer home = layer();
        // The fourth child of the home layer holds the headband as its first child. A scale other
        // than 1 shows that its action is running.
        Node headband = children(children(home).get(3)).get(0);
        float x = home.cloudS1.getPositionX();
        run(0.45);
        assertTrue(home.cloudS1.getPositionX() < x);
        assertNotEquals(1, headband.getScaleX(), 0.001);
        // 0.45 + 5.55 makes six seconds in all. In that time the cloud moves left and is put back
        // beyond the right edge at x 800.
        run(5.55);
        assertTrue(home.cloudS1.getPositionX() > 800);
        // A single action left on the cloud means the first move was removed before the next one
        // began, rather than piling up.
        assertEquals("the first move was stopped", 1, ((List<?>) get(home.cloudS1, "actions")).size());
    }

    @Test
    public void soundButtonFlipsTheSettingAndTheMusic() {
        HomePageLayer home = layer();
        assertTrue(AudioManager.isBackgroundPlaying());
        tap(home.soundButtonItem1, 0.5f, 0.5f);
        assertFalse(Settings.isSoundOn);
        assertFalse(home.soundButtonItem1.isVisible());
        assertTrue(home.soundButtonItem2.isVisible());
        assertFalse(AudioManager.isBackgroundPlaying());

        // Clearing the log first makes the music call at index 0 the one caused by the second tap.
        ShadowLog.clear();
        tap(home.soundButtonItem2, 0.5f, 0.5f);
        assertTrue(Settings.isSoundOn);
        assertTrue(home.soundButtonItem1.isVisible());
        assertEquals("music " + R.raw.bgm1, sounds().get(0));
    }

    @Test
    public void infoOpensTheMarketSearch() {
        // 96 * 2.5 = 240, so this taps x 560, y 80, where the test expects the info button.
        tap(800 - 96 * 2.5f, 80);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=com.dorbevex", intent.getDataString());
    }

    @Test
    public void startOpensSceneSelect() {
        Settings.isNeedGuide = true;
        tap(560, 216);
        assertTrue(scene() instanceof SceneScene);
        assertFalse(Settings.isNeedGuide);
    }

    @Test
    @SuppressWarnings("removal")
    public void backSavesAndExits() {
        Settings.reachscene = 3;
        // Keeps the current security manager so the finally block can put it back. With NoExit
        // left in place, every later System.exit in the run would throw.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            back();
            fail("the game did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The reached scene is written to stored data before the exit, so it survives.
        assertEquals(3, Settings.data.getInt("REACHSCENE", 0));
    }

    @Test
    public void effectsPlayOnlyWhileSoundIsOnAndEachScreenHasItsMusic() {
        assertTrue(sounds().contains("music " + R.raw.bgm1));
        tap(560, 216);
        assertTrue(sounds().contains(effect(R.raw.click)));

        Settings.isSoundOn = false;
        AudioManager.stopBackgroundMusic();
        ShadowLog.clear();
        // These are the scene, level and countdown taps with sound off. Four seconds covers the
        // countdown and the start of the run, and the log must show neither effects nor music.
        tap(400, 110);
        tap(400, 158);
        tap(400, 240);
        run(4);
        assertFalse(sounds().stream().anyMatch(s -> s.startsWith("effect") || s.startsWith("music")));

        Settings.isSoundOn = true;
        ShadowLog.clear();
        // play replaces the running game scene with a fresh one, so the countdown sounds come
        // again, now with sound on.
        play(0, 0);
        assertTrue(sounds().contains(effect(R.raw.count1)));
        assertTrue(sounds().contains("music " + R.raw.bgm2));
    }
}
