/*
 * Robolectric tests of the app's start: a launcher intent makes SplashActivity start MainActivity
 * and finish, any other intent makes it only finish, and pressing back stops the later start. The
 * tabs are checked by finding each fragment by its tag after a click. Each test builds its own
 * activities on the paused main looper and moves that looper's clock by hand, so delayed steps run
 * without real waiting.
 */
package com.galdeza.goldenline;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.SplashActivity;
import com.galdeza.goldenline.ui.fragment.FindFragment;
import com.galdeza.goldenline.ui.fragment.HomeFragment;
import com.galdeza.goldenline.ui.fragment.MineFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The server is started once for the whole class, and its URL is set as the goldenline.server
     * system property before any activity is built.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * ACTION_MAIN with CATEGORY_LAUNCHER is the intent the launcher sends; the second test shows
     * that without it the splash goes nowhere.
     */
    private static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return intent;
    }

    @Test
    public void launcherReachesMainScreenAndTabsSwitch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        // Three seconds of looper time run whatever the splash posted with a delay up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the intent the splash actually started, so any extras it
        // carries reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertTrue(home instanceof HomeFragment && home.isVisible());

        main.findViewById(R.id.main_layout_tab_finder).performClick();
        // The click only posts the fragment change; idle() runs it before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment find = main.getSupportFragmentManager().findFragmentByTag("FindFragment");
        assertTrue(find instanceof FindFragment && find.isVisible());
        // The old tab must be hidden as well as the new one shown.
        assertFalse(home.isVisible());

        main.findViewById(R.id.main_layout_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("MineFragment");
        assertTrue(mine instanceof MineFragment && mine.isVisible());
        assertFalse(find.isVisible());
    }

    @Test
    public void splashOpenedOtherwiseOnlyCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheSplashOpensNothingLater() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup();
        SplashActivity splash = controller.get();
        // Back is pressed, and the activity is destroyed before the clock moves, so the delayed
        // start must be dropped on back or on destroy.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
