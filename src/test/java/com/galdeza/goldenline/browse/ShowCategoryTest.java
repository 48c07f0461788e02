/*
 * Opens a category from the home tab's category tabs and checks the selected page of
 * VideoTypeListActivity. One test checks that a category lists its on-air and coming shows and its
 * theatres' videos, but not ended shows or other categories, and that the order button opens the
 * paid booking page. Another checks that an empty category shows a reload with no rows. A third
 * checks that a free show opens the free booking page. openCategory sets the types field that the
 * checks read.
 */
package com.galdeza.goldenline.browse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowVipActivity;
import com.galdeza.goldenline.ui.activity.VideoTypeListActivity;
import com.galdeza.goldenline.ui.fragment.VideoTypeListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Browsing shows by category, from the category tabs of the home tab. */
@RunWith(RobolectricTestRunner.class)
public class ShowCategoryTest {

    /**
     * Set by openCategory, and the tests read the started intents from it.
     */
    private VideoTypeListActivity types;

    /** Taps the category on the home tab; returns the list of that category's page once loaded. */
    private RecyclerView openCategory(String category, String loaded) {
        MainActivity main = Screens.openMain();
        // Taps the home row that shows the category name.
        Screens.row((RecyclerView) main.findViewById(R.id.list), category).performClick();
        types = Screens.next(main, VideoTypeListActivity.class);
        // The selected tab must be the category that was tapped.
        assertEquals(category, types.tabLayout.getTabAt(types.viewPager.getCurrentItem()).getText());
        for (Fragment f : types.getSupportFragmentManager().getFragments()) {
            // Each page carries its category in the "title" argument. This waits on the first
            // matching page until loaded shows, then returns its list.
            if (f instanceof VideoTypeListFragment && category.equals(f.getArguments().getString("title"))) {
                Screens.waitForText(f.getView(), loaded);
                return (RecyclerView) f.getView().findViewById(R.id.list);
            }
        }
        // Reached when no page has this category's title.
        throw new AssertionError("no page for " + category);
    }

    @Test
    public void categoryPageListsItsShowsAndVideosAndOpensAShow() {
        RecyclerView list = openCategory("舞台剧", "雷雨排练");
        String shown = Screens.texts(list);
        // on air, coming, and the videos of its theatres; not the show that has ended, nor others
        assertTrue(shown, shown.contains("雷雨\n") && shown.contains("茶馆") && shown.contains("推荐"));
        assertFalse(shown, shown.contains("昨夜的戏") || shown.contains("相声专场") || shown.contains("小红帽"));

        // Tapping the order button of a paid show opens the paid booking page.
        Screens.inRow(list, "茶馆", R.id.liveshow_content_img_order).performClick();
        Intent show = Screens.started(types, SubscribeShowVipActivity.class);
        assertEquals("茶馆", ((LiveShowBean) show.getParcelableExtra("data")).getLiveShowtitle());
    }

    @Test
    public void categoryWithNothingOffersAReload() {
        // no show nor video of the store is in "更多"
        RecyclerView list = openCategory("更多", "重新加载");
        // The reload text shows while the list adapter holds no rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void freeShowOpensTheFreeShowPage() {
        RecyclerView list = openCategory("儿童剧", "小红帽");
        // For a free show, the same button opens SubscribeShowActivity instead of the paid booking
        // page.
        Screens.inRow(list, "小红帽", R.id.liveshow_content_img_order).performClick();
        Intent show = Screens.started(types, SubscribeShowActivity.class);
        assertEquals("小红帽", ((LiveShowBean) show.getParcelableExtra("data")).getLiveShowtitle());
    }
}
