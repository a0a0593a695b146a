/*
 * Checks launch and the activity life cycle. At launch it checks the fullscreen window holding the
 * GL view and the ad banner, and what is set up before the home scene runs. It then checks how the
 * banner follows Settings.isAdDisplay, and how pause, resume and destroy act on the wake lock, the
 * frames and the saved data.
 */
package com.dorbevex.game.pandarunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.tapjoy.TapjoyConnect;
import com.wiyun.engine.nodes.Director;

import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;

public class StartTest extends GameTestBase {
    /** The start command: PandaRunner opens on the home screen. */
    @Test
    public void startsOnTheHomeScene() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        RelativeLayout layout = (RelativeLayout) activity.mGLSurfaceView.getParent();
        assertSame(layout, PandaRunner.adView.getParent());
        assertEquals(800, activity.mGLSurfaceView.getWidth());
        assertNotNull(Settings.data);
        // Eleven sound preloads are logged at start.
        assertEquals(11, sounds().stream().filter(s -> s.startsWith("preload")).count());
        assertNotNull(TapjoyConnect.getTapjoyConnectInstance());
        assertTrue(scene() instanceof HomeScene);
        assertSame(activity.mScene, scene());

        // A new layout size keeps the running scene rather than building another.
        activity.mGLSurfaceView.layout(0, 0, 640, 480);
        assertSame(activity.mScene, scene());
    }

    @Test
    public void bannerFollowsTheSettingWhileResumed() {
        // While the activity is resumed, the banner picks up isAdDisplay within 0.2 s.
        Settings.isAdDisplay = false;
        run(0.2);
        assertEquals(View.GONE, PandaRunner.adView.getVisibility());
        Settings.isAdDisplay = true;
        run(0.2);
        assertEquals(View.VISIBLE, PandaRunner.adView.getVisibility());

        // While paused, the setting is not applied even after a second; resume applies it.
        controller.pause();
        Settings.isAdDisplay = false;
        run(1);
        assertEquals(View.VISIBLE, PandaRunner.adView.getVisibility());
        controller.resume();
        run(0.2);
        assertEquals(View.GONE, PandaRunner.adView.getVisibility());
    }

    @Test
    public void pauseResumeAndDestroy() {
        HomePageLayer home = layer();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Pause releases the wake lock and stops the frames, so the cloud stays put for a second.
        // Resume takes the lock again, and the cloud then moves by more than 1.
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        float x = home.cloudS1.getPositionX();
        run(1);
        assertEquals(x, home.cloudS1.getPositionX(), 0);

        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        run(1);
        assertNotEquals(x, home.cloudS1.getPositionX(), 1);

        Settings.reachlevel = 7;
        // Destroy saves reachlevel and leaves no running scene.
        controller.pause().stop().destroy();
        assertEquals(7, Settings.data.getInt("REACHLEVEL", 0));
        assertNull(scene());
    }
}
