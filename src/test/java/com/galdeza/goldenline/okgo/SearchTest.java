/*
 * Drives the search screen against the test server. It types a query into the search field and
 * taps the search button. It then waits until the result list's adapter holds exactly one row and
 * checks that the no-data panel is hidden.
 */
package com.galdeza.goldenline.okgo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** D5: searching the videos by a part of their name lists the matching ones only. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void findsTheVideosByName() {
        TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("茶");
        search.findViewById(R.id.tv_search).performClick();
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.rv);
        // The results arrive asynchronously, so the test polls the adapter's count. A count of 0
        // or 2 keeps it waiting, which means the wait also checks that only one video matches.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals(View.GONE, search.findViewById(R.id.ll_no_data).getVisibility());
    }
}
