package com.galdeza.goldenline.theatre;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening and leaving the app's screens in these tests. A screen left running would go on taking
 * the app's EventBus events in later tests, so every test stops what it opened. Screens are
 * stopped, not destroyed, as when the user goes on to another screen: answers still on their way
 * then land on a live screen.
 */
final class Screens {

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** The main screen: a screen of the app's to start others from. */
    static MainActivity host() {
        return open(MainActivity.class, null);
    }

    /** Opens the activity the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Leaves the screen as the user does going on elsewhere. */
    static void close(Activity activity) {
        for (ActivityController<?> controller : OPEN) {
            if (controller.get() == activity) {
                OPEN.remove(controller);
                controller.pause().stop();
                return;
            }
        }
    }

    static void closeAll() {
        while (!OPEN.isEmpty()) {
            close(OPEN.get(OPEN.size() - 1).get());
        }
    }

    static void waitForText(final Activity a, final int id, final String text) {
        TestServer.waitFor(() -> {
            TextView view = (TextView) a.findViewById(id);
            return view != null && text.equals(view.getText().toString());
        });
    }

    static void waitForToast(final String text) {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private Screens() {
    }
}
