/*
 * Simulates tapped JPush notifications by broadcasting the opened action with an extra whose
 * msgbody holds a pushType and a pushMessage, then checks which screen the app starts. The types
 * used here are 101 wallet, 102 tickets, 201 live show, 202 video, 203 activity and 205 web page.
 * Without a logged-in user, 101 and 102 lead to the register screen instead. Pushes can also enter
 * through SplashActivity.start2, which hands them to MainActivity within three seconds of looper
 * time; MainActivity then starts the pushed screen.
 */
package com.galdeza.goldenline.settings;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.MyTicketActivity;
import com.galdeza.goldenline.ui.activity.RegisterActivity;
import com.galdeza.goldenline.ui.activity.SplashActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.galdeza.goldenline.ui.activity.act.ActActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A tapped push notification opens the screen its type names; the entry through the splash. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The application receives the broadcasts and records every activity the app starts; opened
     * reads from that record.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** What JPush broadcasts when the user taps a notification whose extra carries this push. */
    private void notificationOpened(int pushType, String pushMessage) {
        // The push is nested JSON: its body is serialised to a string and stored under msgbody,
        // and that outer object is serialised again to form the extra.
        JsonObject body = new JsonObject();
        body.addProperty("pushType", pushType);
        body.addProperty("pushMessage", pushMessage);
        JsonObject extra = new JsonObject();
        extra.addProperty("msgbody", body.toString());
        sendNotificationOpened(extra.toString());
    }

    private void sendNotificationOpened(String extra) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        intent.addCategory(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast before the method returns, so synchronous
        // starts can be read at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app starts, waiting for the server where the push needs it. */
    private Intent opened() {
        final Intent[] next = new Intent[1];
        // Polled because live and video pushes first fetch their data from the server; each read
        // consumes the started intent, so the result is kept in next.
        TestServer.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void livePushOpensTheShowFromTheServer() {
        // Type 201 with show id 101: the started screen receives the show's bean as the server
        // lists it, whose title is 雷雨.
        notificationOpened(201, "101");
        Intent show = opened();
        assertEquals(SubscribeShowActivity.class.getName(), screen(show));
        LiveShowBean bean = show.getParcelableExtra("data");
        assertEquals("101", bean.getLiveShowId());
        assertEquals("雷雨", bean.getLiveShowtitle());
    }

    @Test
    public void pushThroughTheSplashReachesItsPage() {
        String url = "http://app.example/html/act/1.html";
        SplashActivity.start2(app, "205", url);
        SplashActivity splash = Screens.open(SplashActivity.class, shadowOf(app).getNextStartedActivity());
        // Three seconds of looper time lets the splash reach its start of main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), screen(main));

        MainActivity mainActivity = Screens.open(MainActivity.class, main);
        Intent page = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), screen(page));
        // The page gets its url inside a Bundle stored under "url", with actvity_key 3, the same
        // values as a direct 205 push.
        assertEquals(url, page.getBundleExtra("url").getString("url"));
        assertEquals(3, page.getBundleExtra("url").getInt("actvity_key"));
    }

    @Test
    public void walletAndTicketPushesNeedLogin() {
        // Before any login, a wallet push leads to the register screen.
        notificationOpened(101, "");
        assertEquals(RegisterActivity.class.getName(), screen(opened()));
        SplashActivity.start2(app, "102", "");
        SplashActivity splash = Screens.open(SplashActivity.class, shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = Screens.open(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), screen(login));

        // after the login, the login screen closes to the main screen, which opens the pushed tickets
        TestUsers.loginNewUser();
        // Finishing the register screen after the login starts main again, which now opens the
        // pushed tickets; the wallet push that follows opens the wallet directly.
        RegisterActivity register = Screens.open(RegisterActivity.class, login);
        register.finish();
        MainActivity again = Screens.open(MainActivity.class, shadowOf(register).getNextStartedActivity());
        assertEquals(MyTicketActivity.class.getName(), screen(shadowOf(again).getNextStartedActivity()));
        notificationOpened(101, "");
        assertEquals(WalletActivity.class.getName(), screen(opened()));
    }

    @Test
    public void videoPushOpensTheVideoFromTheServer() {
        // Type 202 with id 203 opens the player with a video whose title on the server is 梁祝.
        notificationOpened(202, "203");
        Intent video = opened();
        assertEquals(DianBoPlayerActivity.class.getName(), screen(video));
        assertEquals("梁祝", ((VideoDemandBean) video.getParcelableExtra("data")).getVdShowTitle());
    }

    @Test
    public void activityAndWebPushesOpenWithoutLogin() {
        notificationOpened(203, "1");
        Intent act = opened();
        assertEquals(ActActivity.class.getName(), screen(act));
        assertEquals("1", act.getStringExtra("actionId"));

        notificationOpened(205, "http://app.example/html/help/problem/index.html");
        Intent page = opened();
        assertEquals(WebViewActivity.class.getName(), screen(page));
        Bundle args = page.getBundleExtra("url");
        assertEquals("http://app.example/html/help/problem/index.html", args.getString("url"));
        assertEquals(3, args.getInt("actvity_key"));
    }

    @Test
    public void unknownOrBrokenPushesOpenNothing() {
        // Four failing pushes: an unknown type, an extra that is not JSON, an empty extra, and a
        // live push for a show id the server does not know.
        notificationOpened(999, "101");
        sendNotificationOpened("not json");
        sendNotificationOpened("");
        notificationOpened(201, "9999");
        // Waiting a second of real time gives a late server answer the chance to start a screen
        // before the test checks that none was started.
        long answered = System.currentTimeMillis() + 1000;
        TestServer.waitFor(() -> System.currentTimeMillis() > answered);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
