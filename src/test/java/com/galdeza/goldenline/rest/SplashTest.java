/*
 * Exercises the ad splash screen against the test server. Before each test, a splash ad with a
 * five-second countdown is placed, the screen is opened, and the main looper's clock is stepped to
 * see which screen starts and when. Helpers wait for the server's answer by polling until the skip
 * text appears, and read the next started intent, or null when none was started. The tests cover
 * skipping, tapping the ad, the path without an ad and leaving early, and each also checks that no
 * second screen follows later.
 */
package com.galdeza.goldenline.rest;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.SplashScreenActivity;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.galdeza.goldenline.util.ServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.GoldenLineServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad splash screen: the server's ad with its countdown, skipping it, tapping it, no ad, and
 * leaving it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The ad's target page; the web screen's loaded URL is compared with it after it passes
     * through ServiceFactory.resolve.
     */
    private static final String AD_PAGE = "http://app.example/html/act/9.html";

    private GoldenLineServer server;

    @Before
    public void placeAd() {
        // A fresh ad is placed before every test because one test withdraws it; the last argument
        // gives the five seconds the countdown starts from.
        server = TestServer.start();
        server.placeSplashAd("冬季戏剧节", "http://img.example/splash9.jpg", AD_PAGE, 5);
    }

    private static SplashScreenActivity open() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        return Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
    }

    /** Waits for the server's answer to start the countdown (its first tick writes the skip text). */
    private static TextView countdown(SplashScreenActivity splash) {
        final TextView skip = (TextView) splash.findViewById(R.id.second);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return skip.getText().length() > 0;
            }
        });
        return skip;
    }

    /**
     * Moves the main looper's clock forward by millis and runs whatever falls due, so countdown
     * ticks and delayed starts happen without real waiting; later(0) runs only what is already
     * due.
     */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String started(SplashScreenActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Each read consumes the intent it returns, so a later null means nothing further was
        // started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void adCountsDownAndSkipOpensMainOnce() {
        SplashScreenActivity splash = open();
        TextView skip = countdown(splash);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // five seconds to go (four and some, once the first milliseconds have passed)
        String shown = skip.getText().toString();
        // The first tick can land just after the first second began, so 4 is accepted as well as
        // 5; the number is parsed after the three characters 跳, 过 and the space.
        assertTrue(shown, shown.matches("跳过 [45]"));
        int seconds = Integer.parseInt(shown.substring(3));
        later(1000);
        assertEquals("跳过 " + (seconds - 1), skip.getText().toString());
        assertNull(started(splash));

        skip.performClick();
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
        // Six seconds outlasts the whole countdown, so a null here shows the countdown did not
        // start main a second time after the skip.
        later(6000);
        assertNull(started(splash));
    }

    @Test
    public void tappingTheAdOpensItsPageAndNotMain() {
        SplashScreenActivity splash = open();
        countdown(splash);
        splash.findViewById(R.id.start_img).performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Running past the countdown after the ad was tapped must not start main behind the web
        // page.
        later(6000);
        assertNull(started(splash));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(ServiceFactory.resolve(AD_PAGE), shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void withoutAnAdTheShortCountdownOpensMain() {
        server.withdrawSplashAd();
        SplashScreenActivity splash = open();
        TextView skip = countdown(splash);
        // Without an ad, the skip text stays hidden and tapping the image starts nothing. Main
        // follows after a wait bounded by the two steps below: more than 1000 ms, at most 2100 ms.
        assertEquals(View.GONE, skip.getVisibility());
        splash.findViewById(R.id.start_img).performClick();
        later(1000);
        assertNull(started(splash));
        later(1100);
        assertEquals(MainActivity.class.getName(), started(splash));
        later(5000);
        assertNull(started(splash));
    }

    @Test
    public void leavingTheSplashOpensNothingLater() throws InterruptedException {
        // back during the countdown
        ActivityController<SplashScreenActivity> counting = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        countdown(counting.get());
        counting.get().onBackPressed();
        counting.pause().stop().destroy();
        // back before the ad has come in: the answer arrives after the screen is gone
        ActivityController<SplashScreenActivity> waiting = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waiting.get().onBackPressed();
        waiting.pause().stop().destroy();
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            later(0);
        }
        later(6000);
        assertNull(started(counting.get()));
        assertNull(started(waiting.get()));
    }
}
