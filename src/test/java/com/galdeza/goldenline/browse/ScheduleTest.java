/*
 * Opens the coming-week schedule from the home tab's "即将上演" row. It checks that the schedule lists
 * coming shows but not ended ones, offers seven day cells starting from today, and opens a show's
 * booking page. With no server, it shows a reload button that fills the list and, tapped twice,
 * still lists each show once. Its category filter popup highlights the chosen category when it is
 * opened again. openSchedule cuts the server only while the activity is built and restores it in
 * finally.
 */
package com.galdeza.goldenline.browse;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.IntensityListActivity;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 7-day schedule of coming shows, from the "即将上演" section of the home tab. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /**
     * Set by openSchedule each time it runs.
     */
    private MainActivity main;

    /** Opens the schedule from the home tab, with no server answering it when serverDown. */
    private IntensityListActivity openSchedule(boolean serverDown) {
        main = Screens.openMain();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.list);
        Screens.waitForText(home, "即将上演");
        // Taps the arrow of the row that shows "即将上演", which records the start intent of the
        // schedule.
        Screens.inRow(home, "即将上演", R.id.guidance_img_arrow).performClick();
        // The schedule loads when Screens.next sets the activity up, so cutting the server here
        // fails only that load.
        if (serverDown) {
            Screens.serverDown();
        }
        try {
            return Screens.next(main, IntensityListActivity.class);
        } finally {
            Screens.serverUp();
        }
    }

    @Test
    public void scheduleListsTheComingWeekAndOpensAShow() {
        IntensityListActivity schedule = openSchedule(false);
        RecyclerView list = (RecyclerView) schedule.findViewById(R.id.list);
        Screens.waitForText(list, "小红帽");
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("茶馆") && shown.contains("夏夜演唱会"));
        // A show that has already ended is left out.
        assertFalse(shown, shown.contains("昨夜的戏"));
        // seven days from today
        GridView days = (GridView) schedule.findViewById(R.id.intensitylist_grid);
        assertEquals(7, days.getAdapter().getCount());
        // The grid makes no child views until it is measured and laid out, so without this
        // getChildAt(0) would be null.
        Screens.layOut(days);
        // The first cell is today and holds the day of the month as two digits.
        assertTrue(Screens.texts(days.getChildAt(0)).contains(new SimpleDateFormat("dd", Locale.CHINA).format(new Date())));

        Screens.row(list, "夏夜演唱会").performClick();
        Intent show = Screens.started(schedule, SubscribeShowVipActivity.class);
        assertEquals("夏夜演唱会", ((LiveShowBean) show.getParcelableExtra("data")).getLiveShowtitle());
    }

    @Test
    public void failedLoadOffersAReloadThatLoads() {
        IntensityListActivity schedule = openSchedule(true);
        Button reload = (Button) schedule.findViewById(R.id.empty_button);
        // The failed load shows the reload text in the empty view.
        Screens.waitForText(schedule.findViewById(R.id.empty), "点击重新加载");
        reload.performClick();
        RecyclerView list = (RecyclerView) schedule.findViewById(R.id.list);
        Screens.waitForText(list, "小红帽");
        // Once the list is filled, the empty view is hidden.
        assertEquals(View.GONE, schedule.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void reloadTappedTwiceListsEachShowOnce() throws InterruptedException {
        IntensityListActivity schedule = openSchedule(true);
        Button reload = (Button) schedule.findViewById(R.id.empty_button);
        Screens.waitForText(schedule.findViewById(R.id.empty), "点击重新加载");
        // Two taps send two loads before either answer arrives.
        reload.performClick();
        reload.performClick();
        RecyclerView list = (RecyclerView) schedule.findViewById(R.id.list);
        Screens.waitForText(list, "小红帽");
        // The wait lets the second answer come in off the main thread, and idle then runs what it
        // posted on the main looper.
        Thread.sleep(500); // the second answer
        Screens.idle(100);
        String shown = Screens.texts(list);
        // waitForText has made sure the title shows, so equal first and last positions mean it
        // shows exactly once.
        assertEquals(shown, shown.indexOf("小红帽"), shown.lastIndexOf("小红帽"));
    }

    @Test
    public void filterOffersTheCategoriesAndKeepsTheChoice() {
        IntensityListActivity schedule = openSchedule(false);
        schedule.findViewById(R.id.menu_edit).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(filter.isShowing());
        // texts ends each item with a newline, so this checks both the categories and their order.
        assertEquals("舞台剧\n演唱会\n相声\n儿童剧\n更多\n", Screens.texts(filter.getContentView()));
        item(filter, "相声").performClick();
        // Picking a category closes the popup.
        assertFalse(filter.isShowing());

        schedule.findViewById(R.id.menu_edit).performClick();
        // Tapping the menu again shows a new popup, so it is read again.
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The chosen category is drawn in the highlight color and the others in the plain color.
        assertEquals(Color.parseColor("#f8b551"), item(again, "相声").getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), item(again, "舞台剧").getCurrentTextColor());
    }

    /**
     * Reads the items from the first child of the popup's content view, casting each one to
     * TextView. It throws an AssertionError naming the category when none matches.
     */
    private static TextView item(PopupWindow popup, String name) {
        ViewGroup items = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(name)) {
                return (TextView) items.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }
}
