/*
 * Drives the daily card screen, opened from the calendar on the home tab. One test checks that
 * today's card loads with its date as the title and an image in its pager, and that sharing opens
 * a popup whose WeChat option ends in a failure toast. The other test makes the first load fail
 * and checks that tapping the retry view loads the card. openCards cuts off the server only after
 * the tap and before the activity is built, then turns it back on in finally.
 */
package com.galdeza.goldenline.browse;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.activity.CheckDayActivity;
import com.galdeza.goldenline.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily card (日签) calendar, from the calendar of the home tab, and sharing a card. */
@RunWith(RobolectricTestRunner.class)
public class DailyCardTest {

    /**
     * The click only records the start intent, and the card load begins when Screens.next builds
     * and sets up the activity. So calling serverDown between the two makes just that first load
     * fail, and finally restores the server even if next throws.
     */
    private CheckDayActivity openCards(boolean serverDown) {
        MainActivity main = Screens.openMain();
        main.findViewById(R.id.fr_home_tv_calendar).performClick();
        if (serverDown) {
            Screens.serverDown();
        }
        try {
            return Screens.next(main, CheckDayActivity.class);
        } finally {
            Screens.serverUp();
        }
    }

    /**
     * Gives the date as the card title shows it: a four-digit year, then month and day, joined by
     * hyphens. It uses the Chinese locale to match the title.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    @Test
    public void showsTodaysCardAndSharesIt() {
        CheckDayActivity cards = openCards(false);
        View card = cards.findViewById(R.id.myView);
        // The card arrives on another thread, so this waits for the date. The next line then
        // checks that the title is exactly the date, not just contains it.
        Screens.waitForText(card, today());
        assertEquals(today(), ((TextView) card.findViewById(R.id.title)).getText().toString());
        ViewPager pager = (ViewPager) card.findViewById(R.id.viewpager);
        assertTrue(pager.getChildAt(0) instanceof SimpleDraweeView);

        card.findViewById(R.id.imgBtn_share).performClick();
        // Robolectric keeps the latest popup shown in the application, and here that is the share
        // panel.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        text(panel.getContentView(), "微信好友").performClick();
        // Lets posted work on the main looper run so that the share result can show its toast.
        Screens.idle(100);
        // the share service answers that WeChat is not installed here
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoadShowsATapToRetryThatLoads() {
        CheckDayActivity cards = openCards(true);
        View empty = cards.findViewById(R.id.empty);
        View card = cards.findViewById(R.id.myView);
        // The retry text is read under the checkDay view, but the tap goes to the empty view.
        Screens.waitForText(cards.findViewById(R.id.checkDay), "点击重试");
        empty.performClick();
        Screens.waitForText(card, today());
        assertEquals(View.GONE, empty.getVisibility());
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, visible or not. It
     * returns null when nothing matches, so a caller that clicks the result fails with a
     * NullPointerException.
     */
    private static View text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
