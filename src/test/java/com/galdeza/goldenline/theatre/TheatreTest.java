/*
 * Tests a theatre page and provides the helpers the other theatre tests import. theatre builds the
 * intent through TheatreInfoActivity.start from the main screen, visit opens it and waits for the
 * title, fans parses the header count, and showsSubscribed reads which drawable the subscribe
 * button was created from. The main test subscribes to and unsubscribes from theatre 38, each time
 * waiting for the toast and the header count on the same page, then closes it and opens a new one
 * to check the server kept the change. It ends on the share popup and the intro screen.
 */
package com.galdeza.goldenline.theatre;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.ui.activity.TheatreDetailActivity;
import com.galdeza.goldenline.ui.activity.TheatreInfoActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.galdeza.goldenline.theatre.Screens.close;
import static com.galdeza.goldenline.theatre.Screens.host;
import static com.galdeza.goldenline.theatre.Screens.next;
import static com.galdeza.goldenline.theatre.Screens.open;
import static com.galdeza.goldenline.theatre.Screens.waitForText;
import static com.galdeza.goldenline.theatre.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A theatre page, its videos, intro and share, and subscribing to it. */
@RunWith(RobolectricTestRunner.class)
public class TheatreTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The intent the app builds to open theatre id. */
    static Intent theatre(int id) {
        // start is called on a real host so the shadow records the intent; it is returned instead
        // of being opened.
        Activity host = host();
        TheatreInfoActivity.start(host, id);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The theatre page opened with intent, once its header shows the theatre's name. */
    static TheatreInfoActivity visit(Intent intent, String name) {
        TheatreInfoActivity page = open(TheatreInfoActivity.class, intent);
        // Waiting for the title means the theatre's data has loaded before callers read the count
        // or the button.
        waitForText(page, R.id.tv_info_title, name);
        return page;
    }

    /** The fan count in the page header ("410人关注|3个视频"). */
    static int fans(Activity page) {
        // Takes the first run of digits before 人关注: for "410人关注|3个视频" the group is "410", so 410
        // is returned. Without a match the assertion fails rather than parseInt.
        Matcher m = Pattern.compile("(\\d+)人关注").matcher(((TextView) page.findViewById(R.id.tv_info_num)).getText());
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    /**
     * True only when the button's background was created from the subscription_button_yes mipmap;
     * any other background, or one not made from a resource, gives false.
     */
    static boolean showsSubscribed(Activity page) {
        return shadowOf(page.findViewById(R.id.button_isaddsub).getBackground()).getCreatedFromResId()
                == R.mipmap.subscription_button_yes;
    }

    @Test
    public void theatrePageShowsVideosIntroAndKeepsSubscription() {
        TestUsers.loginNewUser();
        Intent intent = theatre(38);
        TheatreInfoActivity page = visit(intent, "北街戏院");
        final RecyclerView grid = (RecyclerView) page.findViewById(R.id.list);
        // the header and the theatre's 3 videos
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 1 + 3);
        // Baseline for the plus-one and back-to-baseline checks below.
        final int fans = fans(page);
        assertFalse(showsSubscribed(page));

        page.findViewById(R.id.button_isaddsub).performClick();
        waitForToast("订阅成功");
        // A final copy of page, since the lambda cannot capture page, which is reassigned below.
        final TheatreInfoActivity subscribed = page;
        TestServer.waitFor(() -> fans(subscribed) == fans + 1);
        close(page);
        // A new page reads the count and button state from the server, so this checks the
        // subscription was kept.
        page = visit(intent, "北街戏院");
        assertEquals(fans + 1, fans(page));
        assertTrue(showsSubscribed(page));

        page.findViewById(R.id.button_isaddsub).performClick();
        waitForToast("取消订阅成功");
        final TheatreInfoActivity unsubscribed = page;
        // Unsubscribing on the page brings the count back to the baseline.
        TestServer.waitFor(() -> fans(unsubscribed) == fans);
        close(page);
        page = visit(intent, "北街戏院");
        assertEquals(fans, fans(page));
        assertFalse(showsSubscribed(page));

        page.findViewById(R.id.button_share).performClick();
        // The share button shows a popup window, read from the application's shadow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        page.findViewById(R.id.tv_info_introduction).performClick();
        // next asserts the tap started TheatreDetailActivity and opens that intent.
        TheatreDetailActivity intro = next(page, TheatreDetailActivity.class);
        assertEquals("北街戏院", ((TextView) intro.findViewById(R.id.tv_theatdetails_title)).getText().toString());
        assertEquals("唱京剧、越剧的老戏院。", ((TextView) intro.findViewById(R.id.tv_theatdetails_content)).getText().toString());
    }
}
