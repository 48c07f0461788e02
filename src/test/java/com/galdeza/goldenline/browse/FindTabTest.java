/*
 * Opens the Find tab and checks its find page. It checks the order of editor picks and videos and
 * the row count. It checks the header's banner pager with one dot per banner, and that a refresh
 * rebuilds the pager in the same single panel. It checks that tapping a pick starts the theatre
 * page. OperaCategoryTest reuses openFind.
 */
package com.galdeza.goldenline.browse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.TheatreInfoActivity;
import com.galdeza.goldenline.ui.fragment.FindNestedFindFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Find tab's banners, editor picks and video feed. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {

    /** Switches the main screen to the Find tab and returns the view of its find page once loaded. */
    static View openFind(MainActivity main) {
        main.findViewById(R.id.main_layout_tab_finder).performClick();
        // Lets the tab switch and its fragment commit run before the page's view is read.
        Screens.idle(100);
        View page = findPage(main).getView();
        // The page is taken as loaded once this video title shows.
        Screens.waitForText(page, "三只小猪");
        return page;
    }

    /**
     * The page is a child of the fragment tagged "FindFragment", not of the activity. The tab is
     * looked up by that tag, and an AssertionError is thrown if no child is a find page.
     */
    private static FindNestedFindFragment findPage(MainActivity main) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("FindFragment");
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof FindNestedFindFragment) {
                return (FindNestedFindFragment) f;
            }
        }
        throw new AssertionError("no find page");
    }

    @Test
    public void findPageShowsBannersPicksAndVideosAndOpensAPick() {
        MainActivity main = Screens.openMain();
        View find = openFind(main);
        Screens.waitForText(find, "北街戏院");
        Screens.waitForText(find, "三只小猪");
        // texts gives one line per text, so (?s) lets each .* span lines and the match checks only
        // the order.
        String shown = Screens.texts(find);
        // the editor picks, then every video, newest first
        assertTrue(shown, shown.matches("(?s).*金线小剧场.*城南剧社.*北街戏院.*空城计.*贵妃醉酒.*梁祝.*三只小猪.*"));
        RecyclerView list = (RecyclerView) find.findViewById(R.id.list);
        // Counts a header row at position 0 plus seven more rows.
        assertEquals(1 + 7, list.getAdapter().getItemCount());

        // the two banners of the Find tab, one dot each
        final View header = Screens.itemView(list, 0);
        // The banner pager is added to the header after its own answer arrives, so this polls
        // until it exists.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return header.findViewById(R.id.viewPager) != null;
            }
        });
        final ViewPager banners = (ViewPager) header.findViewById(R.id.viewPager);
        assertTrue(banners.getChildCount() > 0);
        // viewGroup holds the dots, and two children means two banners.
        assertEquals(2, ((ViewGroup) header.findViewById(R.id.viewGroup)).getChildCount());

        // pulling down loads the banners again into the same one panel
        findPage(main).onRefresh(null);
        final ViewGroup panels = (ViewGroup) header.findViewById(R.id.linear_addvp);
        // Waits until the last panel holds a pager other than the one kept before the refresh. The
        // count check after it shows the old panel was replaced rather than stacked.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return panels.getChildAt(panels.getChildCount() - 1).findViewById(R.id.viewPager) != banners;
            }
        });
        assertEquals(1, panels.getChildCount());

        header.findViewById(R.id.ima_head1).performClick();
        Intent theatre = Screens.started(main, TheatreInfoActivity.class);
        // getIntExtra falls back to 0, so a missing id fails here instead of passing.
        assertEquals(36, theatre.getIntExtra("id", 0));
    }
}
