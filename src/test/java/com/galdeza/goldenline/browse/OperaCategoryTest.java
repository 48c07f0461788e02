/*
 * Opens the opera category list from the header of the Find page and checks it. It checks the
 * three category tabs and that the first is selected. It checks that the first tab's page lists
 * only that category's videos, and that tapping a video's head image starts the theatre page with
 * its id.
 */
package com.galdeza.goldenline.browse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.OperasListActivity;
import com.galdeza.goldenline.ui.activity.TheatreInfoActivity;
import com.galdeza.goldenline.ui.fragment.OperasListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Videos by opera category, from the Find tab. */
@RunWith(RobolectricTestRunner.class)
public class OperaCategoryTest {

    @Test
    public void categoryTabsListTheirVideosAndOpenTheTheatre() {
        MainActivity main = Screens.openMain();
        View find = FindTabTest.openFind(main);
        RecyclerView findList = (RecyclerView) find.findViewById(R.id.list);
        // The button in the Find list's header row opens the category list.
        Screens.itemView(findList, 0).findViewById(R.id.tv_btn_content).performClick();
        final OperasListActivity operas = Screens.next(main, OperasListActivity.class);

        // The tabs are built from a server answer, so this polls until all three exist.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return operas.tabLayout.getTabCount() == 3;
            }
        });
        assertEquals("京剧", operas.tabLayout.getTabAt(0).getText());
        assertEquals("越剧", operas.tabLayout.getTabAt(1).getText());
        assertEquals("黄梅戏", operas.tabLayout.getTabAt(2).getText());
        assertEquals(0, operas.viewPager.getCurrentItem());

        // Keeps the last fragment titled with the first category. If none matches, page stays null
        // and waitForText fails on it.
        View page = null;
        for (Fragment f : operas.getSupportFragmentManager().getFragments()) {
            if (f instanceof OperasListFragment && "京剧".equals(f.getArguments().getString("title"))) {
                page = f.getView();
            }
        }
        Screens.waitForText(page, "贵妃醉酒");
        RecyclerView list = (RecyclerView) page.findViewById(R.id.list);
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("空城计"));
        // Videos of the other categories must not show on this page.
        assertFalse(shown, shown.contains("梁祝") || shown.contains("天仙配"));

        Screens.inRow(list, "空城计", R.id.ima_find_head).performClick();
        Intent theatre = Screens.started(operas, TheatreInfoActivity.class);
        // A missing id reads as 0 and fails here.
        assertEquals(38, theatre.getIntExtra("id", 0));
    }
}
