/*
 * Tests feedback and the service contacts reached from the help page, with the app talking to one
 * test server started for the class. Screens helpers open the help page from the mine tab and open
 * the feedback form, and fill sets both fields. Each submit is judged by what the server last
 * stored, the latest toast and whether the form finished. The server keeps its last feedback
 * across tests, so checks compare against that value instead of assuming it is empty.
 */
package com.galdeza.goldenline.settings;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.ui.activity.FeedbackActivity;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import server.GoldenLineServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback to the service and the service's phone and QQ, from the help page. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static GoldenLineServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    private static WebViewActivity helpPage() {
        // The help page is the web screen started by tapping the mine tab's help button.
        return Screens.open(WebViewActivity.class, Screens.tap(Screens.mineTab(), R.id.tv_button_minehelp));
    }

    private static FeedbackActivity feedbackForm() {
        return Screens.open(FeedbackActivity.class, Screens.startedBy(FeedbackActivity::start));
    }

    private static void fill(FeedbackActivity form, String problem, String contact) {
        ((EditText) form.findViewById(R.id.problem)).setText(problem);
        ((EditText) form.findViewById(R.id.contact_style)).setText(contact);
    }

    @Test
    public void feedbackSentFromHelpPageIsStoredByService() {
        WebViewActivity help = helpPage();
        // The button bar must be showing on this page before its feedback button is tapped.
        assertEquals(View.VISIBLE, help.findViewById(R.id.ll_button).getVisibility());
        final FeedbackActivity form = Screens.open(FeedbackActivity.class, Screens.tap(help, R.id.ima_btn_feedback));
        fill(form, "直播时画面卡顿", "13800000009");
        form.findViewById(R.id.sure_submit).performClick();
        // Waiting for the form to finish gives the request time to reach the server before
        // lastFeedback is read.
        TestServer.waitFor(() -> form.isFinishing());

        JsonObject stored = server.lastFeedback();
        assertEquals("直播时画面卡顿", stored.get("content").getAsString());
        assertEquals("13800000009", stored.get("contact").getAsString());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpPageDialsServiceAndCopiesItsQq() {
        WebViewActivity help = helpPage();
        help.findViewById(R.id.ima_btn_callkf).performClick();
        // The call button opens a popup window, and both the phone entry and the QQ entry are
        // looked up in its content view.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        popup.findViewById(R.id.service_phone).performClick();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010 00000000", dial.getData().toString());

        popup.findViewById(R.id.qq_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) help.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10000000", clipboard.getText().toString());
        assertEquals("QQ号已复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsBothProblemAndContact() {
        // The server's last feedback before the submit; it must be unchanged afterwards, because
        // an empty contact keeps the request from being sent.
        JsonObject before = server.lastFeedback();
        FeedbackActivity form = feedbackForm();
        fill(form, "没有声音", "");
        form.findViewById(R.id.sure_submit).performClick();

        assertEquals("反馈意见和联系方式不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(before, server.lastFeedback());
    }

    @Test
    public void percentSignsAreDroppedAndPlusReadsAsSpace() {
        final FeedbackActivity form = feedbackForm();
        // On the server the % signs are gone and + reads as a space, so 画质100%+清晰 is stored as
        // 画质100 清晰 and QQ%10001 as QQ10001.
        fill(form, "画质100%+清晰", "QQ%10001");
        form.findViewById(R.id.sure_submit).performClick();
        TestServer.waitFor(() -> form.isFinishing());

        assertEquals("画质100 清晰", server.lastFeedback().get("content").getAsString());
        assertEquals("QQ10001", server.lastFeedback().get("contact").getAsString());
    }

    @Test
    public void unreachableServiceKeepsFormToSendAgain() throws IOException {
        final FeedbackActivity form = feedbackForm();
        fill(form, "登录不了", "13800000010");
        // Points the app at a port with no listener so the send fails; the finally block restores
        // the test server even if the wait fails, since the property is shared by all later
        // requests.
        System.setProperty("goldenline.server", "http://127.0.0.1:" + freePort());
        try {
            form.findViewById(R.id.sure_submit).performClick();
            TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("goldenline.server", server.getUrl());
        }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("RetrofitError"));
        assertFalse(form.isFinishing());
        // The last stored feedback may be null or come from an earlier test; either way it must
        // not be this one.
        assertNotEquals("登录不了", server.lastFeedback() == null ? null : server.lastFeedback().get("content").getAsString());

        // The same form, still filled, is sent again and this time reaches the server.
        form.findViewById(R.id.sure_submit).performClick();
        TestServer.waitFor(() -> form.isFinishing());
        assertEquals("登录不了", server.lastFeedback().get("content").getAsString());
    }

    /** A port nothing listens on. */
    static int freePort() throws IOException {
        // Port 0 makes the system choose an unused port, which is read and then released by
        // closing the socket.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }
}
