package com.galdeza.goldenline.okgo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** The OkGo version's main screen and its lists, as a user reaches them. */
final class Screens {

    static MainActivity main() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Waits until the list of the main screen's page holds rows rows, and returns it. */
    static RecyclerView waitForRows(final MainActivity main, final Class<? extends Fragment> page, final int rows) {
        final RecyclerView[] list = new RecyclerView[1];
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                list[0] = find(main.getSupportFragmentManager().getFragments(), page);
                return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == rows;
            }
        });
        return list[0];
    }

    /** The row at position of a list, scrolled into view. */
    static View row(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at position of a list on screen and returns the screen it opens. */
    static Intent tap(Activity screen, RecyclerView list, int position) {
        row(list, position).findViewById(R.id.ll_all).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static RecyclerView find(List<Fragment> fragments, Class<? extends Fragment> page) {
        for (Fragment f : fragments) {
            if (page.isInstance(f) && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.rv);
            }
            RecyclerView inner = find(f.getChildFragmentManager().getFragments(), page);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private Screens() {
    }
}
