/*
 * Robolectric tests check the rules under voting on the page of campaign 1, reusing CampaignTest's
 * campaign, row and votes helpers. vote taps a row's vote button, prompt waits for the
 * PromptDialog, and result reads the outcome text from it. A second vote from the same user must
 * get a toast and leave the count unchanged. A logged-out vote only asks the user to log in, and
 * an unreachable server shows failure in the prompt. An unknown campaign id leaves an empty view
 * with a reload button. Screens.closeAll runs after each test.
 */
package com.galdeza.goldenline.theatre;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.ui.activity.act.ActActivity;
import com.galdeza.goldenline.ui.widget.PromptDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.galdeza.goldenline.theatre.CampaignTest.campaign;
import static com.galdeza.goldenline.theatre.CampaignTest.row;
import static com.galdeza.goldenline.theatre.CampaignTest.votes;
import static com.galdeza.goldenline.theatre.Screens.close;
import static com.galdeza.goldenline.theatre.Screens.host;
import static com.galdeza.goldenline.theatre.Screens.next;
import static com.galdeza.goldenline.theatre.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules under voting: one vote a user, the login gate, failures, an unknown campaign. */
@RunWith(RobolectricTestRunner.class)
public class CampaignRulesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Positions count from 1 for shows, since row 0 is the list's header.
     */
    static void vote(ActActivity page, int position) {
        row((RecyclerView) page.findViewById(R.id.list), position).findViewById(R.id.btn_vote).performClick();
    }

    static Dialog prompt() {
        // Waits specifically for a PromptDialog, since the latest dialog may be another dialog or
        // none until the vote's answer arrives.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        return ShadowDialog.getLatestDialog();
    }

    static String result(Dialog prompt) {
        return ((TextView) prompt.findViewById(R.id.act_vote_result)).getText().toString();
    }

    @Test
    public void aUserVoteCountsOnce() {
        TestUsers.loginNewUser();
        ActActivity page = campaign();
        // row 2 is the campaign's second show, 茶馆
        vote(page, 2);
        assertEquals("投票成功", result(prompt()));
        // prompt() returns the same latest dialog again, which is dismissed before the page
        // closes.
        prompt().dismiss();
        close(page);
        ActActivity reloaded = campaign();
        // The count is read after reloading, so it already includes this user's first vote; the
        // second vote must leave it unchanged.
        String counted = votes(reloaded, 2);

        vote(reloaded, 2);
        waitForToast("已经投过票了");
        close(reloaded);
        assertEquals(counted, votes(campaign(), 2));
    }

    @Test
    public void loggedOutVoteOnlyAsksToLogIn() {
        ActActivity page = campaign();
        String before = votes(page, 1);
        vote(page, 1);
        waitForToast("请先登录");
        // A logged-out vote shows only the toast and opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        close(page);
        // A fresh page load shows the same count, so the refused vote reached nothing.
        assertEquals(before, votes(campaign(), 1));
    }

    @Test
    public void voteWithServerUnreachableShowsFailure() {
        TestUsers.loginNewUser();
        ActActivity page = campaign();
        // Port 1 on the local host, where the vote request is expected to fail. TestServer.start
        // runs again in finally even if the assertion fails.
        System.setProperty("goldenline.server", "http://127.0.0.1:1");
        try {
            vote(page, 1);
            assertEquals("投票失败", result(prompt()));
        } finally {
            TestServer.start();
        }
    }

    @Test
    public void unknownCampaignOffersReload() {
        Activity host = host();
        // Asks for a campaign id that the test server does not serve.
        ActActivity.start(host, "999");
        ActActivity page = next(host, ActActivity.class);
        final View empty = page.findViewById(R.id.empty);
        TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        waitForToast("活动不存在");
        // with no campaign loaded, the title bar's share button leaves the page as it is
        page.findViewById(R.id.btn_share).performClick();
        // The empty view's button offers a reload of the page.
        Button reload = (Button) page.findViewById(R.id.empty_button);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals("点击重新加载", reload.getText().toString());
    }
}
