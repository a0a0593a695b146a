/*
 * Plays levels frame by frame and checks what the player sees: the countdown, running, jumping and
 * shooting, and the gap, block, dart, ceiling ring and cloak met along the map of scene 0, level
 * 0. It also checks how speed, jump times and map follow scene and level. The distances at which
 * the tests jump put the panda over or into particular obstacles of that map, so a change to the
 * map or the speed moves them.
 */
package com.dorbevex.game.pandarunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteEx;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

public class LevelTest extends GameTestBase {
    @Test
    public void aTapCountsDownThenThePandaRunsJumpsAndShoots() {
        // Home start, scene page, level page: the same taps a player makes reach the game layer in
        // GAME_LOAD_COMPLETE.
        tap(560, 216);
        tap(400, 110);
        tap(400, 158);
        GamePageLayer game = layer();
        assertEquals(GamePageLayer.GAME_LOAD_COMPLETE, game.gameState);
        ShadowLog.clear();
        tap(400, 240);
        assertEquals(GamePageLayer.GAME_READY, game.gameState);
        assertFalse(Settings.isAdDisplay);
        // At 3.1 s the countdown is still on and the panda hidden; by 3.3 s the run has begun. By
        // then the log holds three count1 beeps and one count2.
        run(3.1);
        assertFalse(game.pandaS.isVisible());
        run(0.2);
        assertEquals(GamePageLayer.GAME_RUNNING, game.gameState);
        assertTrue(game.pandaS.isVisible());
        assertEquals(3, Collections.frequency(sounds(), effect(R.raw.count1)));
        assertEquals(1, Collections.frequency(sounds(), effect(R.raw.count2)));
        assertTrue(sounds().contains("music " + R.raw.bgm2));

        // The panda first runs in from the left while the map stays at x 0. Once it reaches
        // PANDA_POSITION_X it stays put and the map moves left by the distance, so at 400 the map
        // x is PANDA_POSITION_X - 400, within 5.
        run(0.5);
        assertTrue(game.pandaS.getPositionX() > 90);
        assertEquals(0, game.mMap.getPositionX(), 0);
        assertTrue(game.headS.getPositionX() > 0);
        runTo(game, 400);
        assertEquals(game.PANDA_POSITION_X, game.pandaS.getPositionX(), 5);
        assertEquals(game.PANDA_POSITION_X - game.distance, game.mMap.getPositionX(), 5);
        assertTrue(game.score > 0);

        // A tap at x 100 jumps. At this level JUMP_TIME is 480*0.35*0.9/211.2 ≈ 0.716 s, so after
        // 0.3 s the panda is high and after 0.9 s it has landed and runs again.
        jump();
        assertEquals(PandaSprite.STATUS_JUMP, game.pandaS.status);
        run(0.3);
        assertTrue(game.pandaS.getPositionY() > game.PANDA_POSITION_Y + 50);
        run(0.6);
        assertEquals(game.PANDA_POSITION_Y, game.pandaS.getPositionY(), 0);
        assertEquals(PandaSprite.STATUS_RUNNING, game.pandaS.status);

        // A tap at x 600 shoots the ring the panda carries; the ring rises above y 100 within 0.2
        // s.
        tap(600, 240);
        assertTrue(game.pandaS.ringS.hasRunningAction());
        run(0.2);
        assertTrue(game.pandaS.ringS.getPositionY() > 100);
        assertTrue(sounds().contains(effect(R.raw.shoot)));
    }

    @Test
    public void mapAndSpeedFollowSceneAndLevel() {
        // Each row is a scene, a level and the map the loader should log. Scenes 3 and 4 reuse
        // maps of earlier scenes, as listed.
        int[][] cases = { { 0, 0, R.raw.level1 }, { 0, 19, R.raw.level20 }, { 1, 5, R.raw.level26 },
                { 1, 19, R.raw.level40 }, { 2, 0, R.raw.level41 }, { 2, 19, R.raw.level60 },
                { 3, 18, R.raw.level59 }, { 3, 19, R.raw.level60 }, { 4, 1, R.raw.level22 },
                { 4, 19, R.raw.level1 } };
        for (int[] c : cases) {
            ShadowLog.clear();
            GamePageLayer game = open(c[0], c[1]);
            assertEquals("load " + c[2], ShadowLog.getLogsForTag("TMXTileMap").get(0).msg);
            // Worked for scene 1, level 5: 480*0.44 = 211.2, and times 1 + 0.05 + 0.01 that gives
            // 223.87. JUMP_TIME is then 151.2/223.87 ≈ 0.675, HIGHJUMP_TIME is 388.8/223.87 ≈
            // 1.737, and the points price is (1+1)*30 = 60.
            float speed = 480 * 0.44f * (1 + c[0] * 0.05f + c[1] * 0.002f);
            assertEquals(speed, game.speed, 0.01);
            assertEquals(480 * 0.45f * 1.8f / speed, game.HIGHJUMP_TIME, 0.001);
            assertEquals(480 * 0.35f * 0.9f / speed, game.JUMP_TIME, 0.001);
            assertEquals(game.JUMP_TIME * 1.2f, game.SHOOT_TIME, 0.001);
            assertEquals((c[0] + 1) * 30, Settings.spendpoint);
        }
    }

    @Test
    public void scoreRollsUpAndSpeedsUpAtExactly1000() {
        GamePageLayer game = open(0, 0);
        // With the score set to 130, the shown score gains 10 a frame for three frames (10, then
        // 30 after two more), then 1 to reach 31. The label text follows it.
        game.score = 130;
        run(0.016);
        assertEquals(10, game.scoreDisplay);
        run(0.032);
        assertEquals(30, game.scoreDisplay);
        run(0.016);
        assertEquals(31, game.scoreDisplay);
        assertEquals("31", get(game.scoreL, "text"));

        game = play(0, 0);
        float speed = game.speed;
        // From 995 the speed must stay the same by distance 300, while from 990 it rises 1.2
        // times. The test relies on the speed-up keying on the score meeting 1000 exactly.
        game.score = 995;
        runTo(game, 300);
        assertEquals(speed, game.speed, 0);

        game = play(0, 0);
        game.score = 990;
        runTo(game, 300);
        // 211.2 * 1.2 = 253.44, so JUMP_TIME becomes 151.2/253.44 ≈ 0.597.
        assertEquals(speed * 1.2f, game.speed, 0.01);
        assertEquals(480 * 0.35f * 0.9f / game.speed, game.JUMP_TIME, 0.001);
        assertTrue(game.speedupS.hasRunningAction());
        assertTrue(sounds().contains(effect(R.raw.speedup)));
    }

    @Test
    public void aGapDropsThePandaBelowTheScreen() {
        GamePageLayer game = play(0, 0);
        // Without a jump the panda reaches the first gap by distance 1300 and starts to drop. The
        // run ends only once it is at least its own height below the screen.
        runTo(game, 1300);
        assertEquals(PandaSprite.STATUS_DOWN, game.pandaS.status);
        runWhile(game, GamePageLayer.GAME_RUNNING);
        assertEquals(GamePageLayer.GAME_OVER, game.gameState);
        assertTrue(game.pandaS.getPositionY() <= -game.pandaS.getHeight());
        assertTrue(sounds().contains(effect(R.raw.lose)));
    }

    @Test
    public void aBlockTurnsToFireAndKnocksThePandaDown() {
        GamePageLayer game = play(0, 0);
        // A jump at 1240 clears the gap. Then tile (60, 11) of the block layer is hidden, and a
        // sprite at its x with a running action takes its place.
        runTo(game, 1240);
        jump();
        runTo(game, 1300);
        SpriteEx block = game.mMap.getTMXLayer("block").tileAt(60, 11);
        assertFalse(block.isVisible());
        Sprite fire = null;
        for (Node n : children(game.mMap)) {
            if (n instanceof Sprite && n.getPositionX() == block.getPositionX()) {
                fire = (Sprite) n;
            }
        }
        assertTrue(fire.hasRunningAction());
        // The block stops the panda before distance 1952 and knocks it down; GAME_OVER follows
        // within 0.2 s.
        runTo(game, 1960);
        assertEquals(PandaSprite.STATUS_FALL_DOWN, game.pandaS.status);
        assertTrue(game.distance < 1952);
        run(0.2);
        assertEquals(GamePageLayer.GAME_OVER, game.gameState);
    }

    @Test
    public void aDartFliesInFromTheRightAndKnocksThePandaDown() {
        GamePageLayer game = play(0, 0);
        runTo(game, 1240);
        jump();
        // By 1610 one dart has been spawned to the right, beyond x 700.
        runTo(game, 1610);
        assertEquals(1, game.dartList.size());
        Sprite dart = game.dartList.get(0);
        assertTrue(dart.getPositionX() > 700);
        // The second jump at 1830 takes the panda past 1952, where the block stopped it before, so
        // this fall comes from the dart hitting it.
        runTo(game, 1830);
        jump();
        // Checking the state as well ends the loop if the run ends some other way.
        while (game.pandaS.status != PandaSprite.STATUS_FALL_DOWN && game.gameState == GamePageLayer.GAME_RUNNING) {
            run(0.016);
        }
        assertTrue(game.distance > 1952);
        assertTrue(dart.isCollidedWith(game.pandaS));
        run(0.2);
        assertEquals(GamePageLayer.GAME_OVER, game.gameState);
    }

    @Test
    public void aRingOnACeilingTileSticksAndThrowsThePandaHigh() {
        GamePageLayer game = play(0, 0);
        runTo(game, 1240);
        jump();
        runTo(game, 1450);
        // At 1450 the ring finds no ceiling. SHOOT_TIME here is 0.716 * 1.2 ≈ 0.859 s, and 0.75 of
        // it (about 0.64 s) passes with no stuck ring and the panda still running.
        tap(600, 240);
        run(game.SHOOT_TIME * 0.75);
        assertFalse(game.ringS2.isVisible());
        assertEquals(PandaSprite.STATUS_RUNNING, game.pandaS.status);

        game = play(0, 0);
        runTo(game, 500);
        ShadowLog.clear();
        // At 500 the ring hits a ceiling tile. It sticks at LOWEST_TOP as ringS2, the carried ring
        // hides, and the panda goes into a jump.
        tap(600, 240);
        while (!game.ringS2.isVisible()) {
            run(0.016);
        }
        assertEquals(game.LOWEST_TOP, game.ringS2.getPositionY(), 0);
        assertFalse(game.pandaS.ringS.isVisible());
        assertEquals(PandaSprite.STATUS_JUMP, game.pandaS.status);
        assertTrue(sounds().contains(effect(R.raw.touchtop)));
        float x = game.ringS2.getPositionX();
        // The stuck ring moves left with the map, and the panda turns while it rises.
        run(0.5);
        assertTrue(game.ringS2.getPositionX() < x);
        assertTrue(game.pandaS.getRotation() > 0);
        while (game.pandaS.getPositionY() < game.LOWEST_TOP) {
            run(0.016);
        }
        // One frame after the panda climbs to LOWEST_TOP, the stuck ring is gone.
        run(0.016);
        assertFalse(game.ringS2.isVisible());
    }

    @Test
    @Config(qualifiers = "w640dp-h480dp-land")
    public void aCloakGivesTenSecondsOfFlightWithItsBar() {
        // The jumps at 1240, 1815 and 1975 bring the panda to the cloak by 2570.
        GamePageLayer game = play(0, 0);
        runTo(game, 1240);
        jump();
        runTo(game, 1815);
        jump();
        runTo(game, 1975);
        jump();
        runTo(game, 2570);
        assertEquals(PandaSprite.STATUS_FLYING, game.pandaS.status);
        run(0.05);
        assertTrue(game.flyLayer.isVisible());
        float percentage = game.flyingprogressbar.getPercentage();
        assertTrue(percentage > 95);

        // Holding a touch down for 0.5 s lifts the flying panda more than 50 above its running
        // height.
        touch(android.view.MotionEvent.ACTION_DOWN, 100, 240);
        run(0.5);
        assertTrue(game.pandaS.getPositionY() > game.PANDA_POSITION_Y + 50);
        touch(android.view.MotionEvent.ACTION_UP, 100, 240);
        // About 5 s into the flight the bar is under half; after 10.15 s in all the flight is over
        // and the bar layer hides.
        run(4.5);
        assertTrue(game.flyingprogressbar.getPercentage() < 50);
        assertEquals(PandaSprite.STATUS_FLYING, game.pandaS.status);
        run(5.1);
        assertEquals(PandaSprite.STATUS_RUNNING, game.pandaS.status);
        assertFalse(game.flyLayer.isVisible());
    }
}
