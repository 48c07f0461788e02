package com.galdeza.goldenline.browse;

import android.support.v7.widget.RecyclerView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.PlayBackListActivity;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The play-back list as its code has it: no server call, four made-up entries a page (the home
 * tab opens it for a guidance entry of type 6, which the home feed does not hold).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayBackListTest {

    @Test
    public void showsFourEntriesAPageAndAppendsOnPullUp() {
        MainActivity main = Screens.openMain();
        PlayBackListActivity.start(main);
        PlayBackListActivity playBacks = Screens.next(main, PlayBackListActivity.class);
        RecyclerView list = (RecyclerView) playBacks.findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(Screens.texts(list), Screens.texts(list).contains("回放标题"));

        playBacks.onLoadMore((PullToRefreshLayout) playBacks.findViewById(R.id.pull_to_refresh));
        assertEquals(8, list.getAdapter().getItemCount());
        // pulling down starts again from one page
        playBacks.onRefresh((PullToRefreshLayout) playBacks.findViewById(R.id.pull_to_refresh));
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
