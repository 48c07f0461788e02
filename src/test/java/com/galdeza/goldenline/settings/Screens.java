package com.galdeza.goldenline.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Moves through the app's screens the way a user does. */
final class Screens {

    /** The main screen with the mine tab chosen. */
    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_layout_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the view with this id and returns the screen the tap starts. */
    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    /** The screen that start(caller) opens from another screen of the app. */
    static Intent startedBy(Consumer<Activity> start) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    /** Opens the screen the intent names. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The server's answer code for the page at url, as a web view would load it. */
    static int served(String url) throws IOException {
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    private Screens() {
    }
}
