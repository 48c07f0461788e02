/*
 * Launches the app as the launcher would and prints, for each screen, every visible text and the
 * item count of every list with an adapter. Views are walked recursively from the window's decor
 * view. Between steps the main looper is run with real sleeps, because the server's answers arrive
 * on other threads.
 */
package com.galdeza.goldenline;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here (README: "Start the app"): runs the launcher in Robolectric against the
 * server stand-in and prints what each screen it reaches shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // start() also sets the goldenline.server property, so it must run before any activity is
        // built.
        System.out.println("server stand-in: " + TestServer.start().getUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        print("SplashActivity", splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        print("MainActivity, home tab", main);
        main.findViewById(R.id.main_layout_tab_finder).performClick();
        settle();
        print("MainActivity, find tab", main);
        main.findViewById(R.id.main_layout_tab_mine).performClick();
        settle();
        print("MainActivity, mine tab", main);
    }

    /** Lets the answers of the server reach the screen. */
    private static void settle() throws InterruptedException {
        // 30 rounds of 50 ms give about 1.5 seconds of real time, and each round runs what has
        // reached the main looper; answers slower than that are not printed.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void print(String title, Activity activity) {
        System.out.println();
        System.out.println("== " + title);
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = null;
        // Buttons and other TextView subclasses print their text too; a view that prints nothing
        // is still searched for children.
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            line = "\"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            line = "list of " + ((RecyclerView) view).getAdapter().getItemCount();
        }
        if (line != null) {
            System.out.println(indent + line + name(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the parent's indent, so the output is a flat list in drawing
                // order.
                print(group.getChildAt(i), indent);
            }
        }
    }

    private static String name(View view) {
        try {
            // Views without an id print no name, and an id with no resource entry throws
            // NotFoundException, which also gives "".
            return view.getId() == View.NO_ID ? "" : "  (" + view.getResources().getResourceEntryName(view.getId()) + ")";
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
