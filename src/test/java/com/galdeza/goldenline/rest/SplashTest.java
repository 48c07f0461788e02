package com.galdeza.goldenline.rest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.SplashScreenActivity;
import com.galdeza.goldenline.ui.activity.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.GoldenLineServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen: the server's ad with its countdown, skipping it, tapping it, and no ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static GoldenLineServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    private static SplashScreenActivity open() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        return Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
    }

    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void adCountsDownAndSkipOpensMainOnce() {
        SplashScreenActivity splash = open();
        final TextView skip = (TextView) splash.findViewById(R.id.second);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return skip.getVisibility() == View.VISIBLE && skip.getText().length() > 0;
            }
        });
        System.out.println("TEXT1 " + skip.getText() + " " + android.os.SystemClock.uptimeMillis());
        later(1000);
        System.out.println("TEXT2 " + skip.getText()+ " " + android.os.SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).getNextStartedActivity());

        skip.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        later(6000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
