package com.galdeza.goldenline.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the browsing tests do on screen: open the main screen, read the texts a view shows, tap a
 * row of a list. List rows are laid out one at a time, since the test window holds only a few.
 */
final class Screens {

    static MainActivity openMain() {
        TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Points the app at an address where no server answers, until serverUp. */
    static void serverDown() {
        System.setProperty("goldenline.server", "http://127.0.0.1:1");
    }

    static void serverUp() {
        TestServer.start();
    }

    /** The intent from started last, which must be for type. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /** Opens the activity that from started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Waits until root shows text (answers of the server arrive on other threads). */
    static void waitForText(final View root, final String text) {
        try {
            TestServer.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return texts(root).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in:\n" + texts(root));
        }
    }

    /** Runs the main looper for a while, with time passing (animations, posted frames). */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts of the visible text views under root, one a line, with every row of its lists. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                collect(itemView(list, i), out);
            }
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Gives view a tall area and lays it out, so that a list makes its rows. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /** The row at position of list, laid out (rows may be as tall as the list). */
    static View itemView(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of list that shows text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = itemView(list, i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row showing " + text + " in\n" + texts(list));
    }

    /** The view with id inside the row of list that shows text. */
    static View inRow(RecyclerView list, String text, int id) {
        return row(list, text).findViewById(id);
    }

    private Screens() {
    }
}
