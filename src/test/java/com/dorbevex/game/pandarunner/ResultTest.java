/*
 * Checks how a level ends: a win with stars, best score and unlocking, a fall with the failed
 * panel, and the pause panel. It also checks where each panel's buttons and the back key lead.
 * Buttons are tapped at fractions of their panel: 0.2 across restarts the level, 0.8 goes to level
 * select, and 0.5 goes on to the next level, the points dialog or the resumed run. win and fall
 * end a run in one step instead of playing it out.
 */
package com.dorbevex.game.pandarunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ResultTest extends GameTestBase {
    @Test
    public void reachingTheEndWinsAndThePanelGoesOn() {
        GamePageLayer game = play(0, 0);
        // Jumps at 1240 and 1900 carry the panda to the end, and the run passes through
        // GAME_FINISH before GAME_WIN.
        runTo(game, 1240);
        jump();
        runTo(game, 1900);
        jump();
        runWhile(game, GamePageLayer.GAME_RUNNING);
        assertEquals(GamePageLayer.GAME_FINISH, game.gameState);
        runWhile(game, GamePageLayer.GAME_FINISH);
        assertEquals(GamePageLayer.GAME_WIN, game.gameState);
        int score = game.score;
        // A full run scores at least 2000, enough for three stars. The score is stored under
        // LEVELSCORE_0_0 and REACHLEVEL becomes 1.
        assertTrue(score >= 2000);
        assertEquals(3, Settings.levelstar[0][0]);
        assertEquals(score, Settings.data.getInt("LEVELSCORE_0_0", 0));
        assertEquals(1, Settings.data.getInt("REACHLEVEL", 0));
        assertTrue(Settings.isAdDisplay);
        // The score label pads to five digits, so a four-digit score gets one leading zero.
        assertEquals("0" + score, get(game.levelscore, "text"));
        // The win panel appears between 0.4 and 0.6 s after the win.
        run(0.4);
        assertFalse(game.winLayer.isVisible());
        run(0.2);
        assertTrue(game.winLayer.isVisible());

        // Restart reloads the same level with the distance reset to 0.
        tap(game.winLayer, 0.2f, 0.25f);
        assertEquals(GamePageLayer.GAME_LOAD_COMPLETE, game.gameState);
        assertEquals(0, Settings.currentlevel);
        assertEquals(0, game.distance, 0);
        game = play(0, 0);
        win(game, 100);
        run(0.5);
        tap(game.winLayer, 0.5f, 0.25f);
        assertEquals(1, Settings.currentlevel);
        assertEquals(GamePageLayer.GAME_LOAD_COMPLETE, game.gameState);
        // Next has loaded level 1 of scene 0; the tap and the 3.3 s wait start it as play would.
        tap(400, 240);
        run(3.3);
        win(game, 100);
        run(0.5);
        tap(game.winLayer, 0.8f, 0.25f);
        assertTrue(scene() instanceof LevelScene);
        game = play(0, 0);
        win(game, 100);
        // Back on a won level goes to level select, as the panel's third button does.
        back();
        assertTrue(scene() instanceof LevelScene);
    }

    @Test
    public void onlyTheFurthestLevelUnlocksTheNextAndTheTwentiethTheNextScene() {
        // Only a win on the furthest level moves reachlevel: level 5 gives 6, and level 2 leaves
        // it at 6. Winning level 19, the last of 20, opens scene 1 at level 0, and winning it
        // again changes nothing.
        Settings.reachlevel = 5;
        win(play(0, 5), 100);
        assertEquals(6, Settings.reachlevel);
        win(play(0, 2), 100);
        assertEquals(6, Settings.reachlevel);
        Settings.reachlevel = 19;
        win(play(0, 19), 100);
        assertEquals(1, Settings.reachscene);
        assertEquals(0, Settings.reachlevel);
        win(play(0, 19), 100);
        assertEquals(1, Settings.reachscene);
        assertEquals(0, Settings.reachlevel);
    }

    @Test
    public void starsFollowTheScoreAndTheBestScoreStays() {
        // Each row is a score, the expected stars and the expected best score; 1600, 1800 and 2000
        // are the thresholds for one, two and three stars. The rows run in order on the same
        // level, so the last one's 1700 keeps three stars and the best of 2000.
        int[][] cases = { { 1599, 0, 1599 }, { 1600, 1, 1600 }, { 1800, 2, 1800 }, { 2000, 3, 2000 }, { 1700, 3, 2000 } };
        for (int[] c : cases) {
            GamePageLayer game = play(0, 3);
            win(game, c[0]);
            assertEquals(c[1], Settings.levelstar[0][3]);
            assertEquals(c[2], Settings.levelscore[0][3]);
            assertEquals("0" + c[0], get(game.levelscore, "text"));
        }
    }

    @Test
    public void nextWrapsToTheNextSceneAndFromTheLastToTheFirst() {
        GamePageLayer game = play(0, 19);
        win(game, 100);
        run(0.6);
        ShadowLog.clear();
        // Next after level 19 of scene 0 goes to level 0 of scene 1 and loads its first map. After
        // level 19 of scene 4, the last scene, it wraps to scene 0.
        tap(game.winLayer, 0.5f, 0.25f);
        assertEquals(1, Settings.currentscene);
        assertEquals(0, Settings.currentlevel);
        assertEquals("load " + R.raw.level21, ShadowLog.getLogsForTag("TMXTileMap").get(0).msg);

        game = play(4, 19);
        win(game, 100);
        run(0.6);
        tap(game.winLayer, 0.5f, 0.25f);
        assertEquals(0, Settings.currentscene);
        assertEquals(0, Settings.currentlevel);
    }

    @Test
    public void fallingShowsTheFailedPanelAfterASecond() {
        GamePageLayer game = play(0, 0);
        // By 1290, without a jump, the panda is in the gap. When the run ends, the ad shows and
        // the music stops.
        runTo(game, 1290);
        runWhile(game, GamePageLayer.GAME_RUNNING);
        assertTrue(Settings.isAdDisplay);
        assertFalse(AudioManager.isBackgroundPlaying());
        // The failed panel waits about a second: it is hidden at 0.9 s and shown at 1.1 s.
        run(0.9);
        assertFalse(game.failedLayer.isVisible());
        run(0.2);
        assertTrue(game.failedLayer.isVisible());

        tap(game.failedLayer, 0.2f, 0.3f);
        assertEquals(GamePageLayer.GAME_LOAD_COMPLETE, game.gameState);
        assertFalse(game.failedLayer.isVisible());
        tap(400, 240);
        run(3.3);
        fall(game);
        tap(game.failedLayer, 0.5f, 0.3f);
        assertEquals(GamePageLayer.GAME_TAPJOY, game.gameState);
        assertTrue(game.tapjoyLayer.isVisible());

        game = play(0, 0);
        fall(game);
        tap(game.failedLayer, 0.8f, 0.3f);
        assertTrue(scene() instanceof LevelScene);
        game = play(0, 0);
        fall(game);
        back();
        assertTrue(scene() instanceof LevelScene);
    }

    @Test
    public void pauseStopsTheRunAndResumeGoesOn() {
        GamePageLayer game = play(0, 0);
        runTo(game, 400);
        jump();
        run(0.1);
        // The pause button sits near the top-right corner. Pausing mid-jump must freeze both
        // height and distance for the whole second.
        tap(780, 460);
        assertEquals(GamePageLayer.GAME_PAUSED, game.gameState);
        assertTrue(game.pauseLayer.isVisible());
        assertTrue(Settings.isAdDisplay);
        assertFalse(AudioManager.isBackgroundPlaying());
        float y = game.pandaS.getPositionY(), distance = game.distance;
        run(1);
        assertEquals(y, game.pandaS.getPositionY(), 0);
        assertEquals(distance, game.distance, 0);

        // Resume hides the panel, hides the ad again and restarts the music and the motion.
        tap(game.pauseLayer, 0.5f, 0.3f);
        assertEquals(GamePageLayer.GAME_RUNNING, game.gameState);
        assertFalse(game.pauseLayer.isVisible());
        assertFalse(Settings.isAdDisplay);
        assertTrue(AudioManager.isBackgroundPlaying());
        run(0.1);
        assertTrue(game.pandaS.getPositionY() != y);
        assertTrue(game.distance > distance);

        // Back while running pauses, and restart from the pause panel reloads the level.
        back();
        assertEquals(GamePageLayer.GAME_PAUSED, game.gameState);
        tap(game.pauseLayer, 0.2f, 0.3f);
        assertEquals(GamePageLayer.GAME_LOAD_COMPLETE, game.gameState);
        tap(400, 240);
        run(3.3);
        runTo(game, 200);
        back();
        tap(game.pauseLayer, 0.8f, 0.3f);
        assertTrue(scene() instanceof LevelScene);
        game = play(0, 0);
        // The first back pauses and the second leaves for level select.
        back();
        back();
        assertTrue(scene() instanceof LevelScene);
    }
}
