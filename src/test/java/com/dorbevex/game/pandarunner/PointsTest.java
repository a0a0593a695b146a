/*
 * Checks the points dialog that NEXT on the failed panel opens. The dialog fetches the balance and
 * refuses too few points; with enough points it spends them to unlock the next level. Points come
 * from the TapjoyConnect instance, whose test award sets the balance, and each answer arrives
 * after a short run of the looper.
 */
package com.dorbevex.game.pandarunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tapjoy.TapjoyConnect;

import org.junit.Test;

public class PointsTest extends GameTestBase {
    GamePageLayer game;

    /** Fails a level of scene 1 and opens the points dialog with NEXT. */
    void openDialog() {
        // Scene 1 costs (1+1)*30 = 60 points, the amount the later tests award.
        game = play(1, 4);
        fall(game);
        tap(game.failedLayer, 0.5f, 0.3f);
        // The label shows the waiting text until the balance answer arrives within 0.1 s.
        assertEquals("Getting Points balance, please wait", get(game.tapjoyBalanceLabel, "text"));
        run(0.1);
    }

    @Test
    public void theDialogShowsTheBalanceAndTooFewPointsSaySo() {
        openDialog();
        assertEquals(GamePageLayer.GAME_TAPJOY, game.gameState);
        assertEquals("Your Points balance is 0", get(game.tapjoyBalanceLabel, "text"));

        // Spending with a zero balance swaps the dialog for the too-few-points panel. That panel's
        // button returns to the failed panel in GAME_OVER.
        tap(game.tapjoyLayer, 0.3f, 0.23f);
        run(0.1);
        assertFalse(game.tapjoyLayer.isVisible());
        assertTrue(game.tapjoyLayer3.isVisible());
        tap(game.tapjoyLayer3, 0.7f, 0.3f);
        assertTrue(game.failedLayer.isVisible());
        assertEquals(GamePageLayer.GAME_OVER, game.gameState);

        tap(game.failedLayer, 0.5f, 0.3f);
        // The back key closes the dialog and leaves the failed panel showing.
        back();
        assertTrue(game.failedLayer.isVisible());
        assertFalse(game.tapjoyLayer.isVisible());

        tap(game.failedLayer, 0.5f, 0.3f);
        // The button at 0.3, 0.55 also returns to the failed panel, and reachlevel stays at 0.
        tap(game.tapjoyLayer, 0.3f, 0.55f);
        assertTrue(game.failedLayer.isVisible());
        assertEquals(0, Settings.reachlevel);
    }

    @Test
    public void enoughPointsUnlockTheNextLevel() {
        // Level 4 of scene 1 is the furthest reached, so paying here opens level 5.
        Settings.reachscene = 1;
        Settings.reachlevel = 4;
        openDialog();
        TapjoyConnect.getTapjoyConnectInstance().awardPointsForTests(60);
        // The button at 0.7, 0.55 asks for the balance again.
        tap(game.tapjoyLayer, 0.7f, 0.55f);
        assertEquals("Getting Points balance, please wait", get(game.tapjoyBalanceLabel, "text"));
        run(0.1);
        assertEquals("Your Points balance is 60", get(game.tapjoyBalanceLabel, "text"));

        tap(game.tapjoyLayer, 0.3f, 0.23f);
        // The unlock waits for the spend answer: reachlevel is still 4 right after the tap, and 5,
        // saved, after 0.1 s.
        assertEquals(4, Settings.reachlevel);
        run(0.1);
        assertTrue(game.tapjoyLayer2.isVisible());
        assertEquals(0, Settings.pointsbalance);
        assertEquals(5, Settings.reachlevel);
        assertEquals(5, Settings.data.getInt("REACHLEVEL", 0));

        tap(game.tapjoyLayer2, 0.3f, 0.3f);
        assertTrue(game.failedLayer.isVisible());
    }

    @Test
    public void aRefusedSpendSaysSo() {
        openDialog();
        TapjoyConnect.getTapjoyConnectInstance().awardPointsForTests(60);
        tap(game.tapjoyLayer, 0.7f, 0.55f);
        run(0.1);
        // 60 points pay for one spend only. The second tap spends again and is refused, so the
        // label reports the failure and the balance stays 0.
        tap(game.tapjoyLayer, 0.3f, 0.23f);
        tap(game.tapjoyLayer, 0.3f, 0.23f);
        run(0.1);
        assertEquals("Spend Points failed, please retry", get(game.tapjoyBalanceLabel, "text"));
        assertEquals(0, Settings.pointsbalance);
    }
}
