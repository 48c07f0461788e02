/*
 * Checks the rules around subscribing: the login gate, the default theatre that can't be dropped,
 * a request to an unreachable server, and the find tab with no user. The theatre tests use
 * TheatreTest's helpers theatre, visit, fans and showsSubscribed. Each one acts on a page, waits
 * for the toast, closes the page, then opens a fresh page with the same intent, so the state
 * checked is what the server kept and not what the tapped page shows.
 */
package com.galdeza.goldenline.theatre;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.ui.activity.TheatreInfoActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.galdeza.goldenline.theatre.Screens.close;
import static com.galdeza.goldenline.theatre.Screens.waitForToast;
import static com.galdeza.goldenline.theatre.TheatreTest.fans;
import static com.galdeza.goldenline.theatre.TheatreTest.showsSubscribed;
import static com.galdeza.goldenline.theatre.TheatreTest.theatre;
import static com.galdeza.goldenline.theatre.TheatreTest.visit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules under subscribing: the login gate, the default theatre, a failed request, logged-out lists. */
@RunWith(RobolectricTestRunner.class)
public class TheatreRulesTest {

    /**
     * Runs once before the class's tests; the unreachable-server test calls it again to undo its
     * redirect.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void loggedOutSubscribeOnlyAsksToLogIn() {
        // The intent is built by the app's own start method from the main screen, so the page
        // opens as the app would open it.
        Intent intent = theatre(39);
        TheatreInfoActivity page = visit(intent, "童话剧团");
        // Count taken before the tap, to compare with the count on a fresh page afterwards.
        int fans = fans(page);
        // No login step comes before this tap, so the page only shows the login toast.
        page.findViewById(R.id.button_subscription).performClick();
        waitForToast("请先登录");
        close(page);
        // An equal count on a new page shows the tap sent nothing that reached the server.
        assertEquals(fans, fans(visit(intent, "童话剧团")));
    }

    @Test
    public void defaultTheatreStaysSubscribed() {
        TestUsers.loginNewUser();
        Intent intent = theatre(36);
        TheatreInfoActivity page = visit(intent, "金线小剧场");
        // A new user starts subscribed to theatre 36.
        assertTrue(showsSubscribed(page));
        page.findViewById(R.id.button_isaddsub).performClick();
        // The toast says the default subscription can't be cancelled.
        waitForToast("这是默认订阅号，不能取消订阅哦");
        close(page);
        assertTrue(showsSubscribed(visit(intent, "金线小剧场")));
    }

    @Test
    public void subscribeWithServerUnreachableFailsAndChangesNothing() {
        TestUsers.loginNewUser();
        Intent intent = theatre(37);
        TheatreInfoActivity page = visit(intent, "城南剧社");
        // Port 1 on the local host is pointed at so the subscribe request cannot connect and takes
        // its failure path.
        System.setProperty("goldenline.server", "http://127.0.0.1:1");
        try {
            page.findViewById(R.id.button_isaddsub).performClick();
            waitForToast("订阅失败，请重试");
        } finally {
            // In finally, so the server is restarted even if the toast never comes, and later
            // steps and tests are not left pointing at port 1.
            TestServer.start();
        }
        close(page);
        // A fresh page from the restarted server still shows theatre 37 not subscribed.
        assertFalse(showsSubscribed(visit(intent, "城南剧社")));
    }

    @Test
    public void loggedOutFindTabShowsOnlyTheDefaultSubscription() {
        // No user is logged in here, so only the default theatre should be listed.
        View page = SubscriptionTest.subscriptionPage();
        final TextView all = (TextView) page.findViewById(R.id.tv_alls_num);
        TestServer.waitFor(() -> "全部(1)".equals(all.getText().toString()));
        assertEquals(Collections.singletonList("金线小剧场"),
                SubscriptionTest.names((ViewGroup) page.findViewById(R.id.linear_addview), R.id.text_name));
        final RecyclerView grid = (RecyclerView) page.findViewById(R.id.list);
        // the header and the default theatre's 2 videos
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 1 + 2);
    }
}
