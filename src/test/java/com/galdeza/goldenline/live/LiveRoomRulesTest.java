/*
 * Robolectric tests that drive the free and paid live rooms against the test server and the chat
 * and room relays, checking the rules a viewer runs into before and during a show. Each room is
 * built from the intent that a plain host activity records when the app starts it, so the room
 * gets the same extras as in the app. Server answers arrive asynchronously, so TestServer.waitFor
 * polls until the expected view or count appears. The relays and the seeded user's orders outlive
 * each test, so counts such as the audience are read before acting and compared afterwards.
 */
package com.galdeza.goldenline.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.LiveShowActivity;
import com.galdeza.goldenline.ui.activity.LiveShowVipActivity;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.util.NetWorkStateReceiver;
import com.galdeza.goldenline.util.UserService;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the live rooms rest on: the ticket gate, the login gate, the coin check, the chat
 * server being down, the end of a paid show, and the network state the players pause on.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomRulesTest {

    @BeforeClass
    public static void startServers() {
        // LiveRooms.start creates the relays only when none exist yet, so later classes reuse them
        // and only point the app's system properties at them again.
        LiveRooms.start();
    }

    @Test
    public void showNotOrderedPlaysThePreviewBehindTheTicketPanel() {
        // A fresh user holds no order, so the list marks the show as not ordered.
        User user = TestUsers.loginNewUser();
        LiveShowBean show = LiveRooms.onAir("101", user);
        assertEquals(0, show.getIsOrdered());
        // Registers the preview URL with the shadow media player so it can be prepared; the room
        // is expected to play this URL for a show that is not ordered.
        LiveRooms.streams("http://vod.example/pv101/sd.m3u8");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveShowActivity.start(host, show);
        // getNextStartedActivity takes the intent that LiveShowActivity.start recorded on the
        // host, so the room is built with the real extras.
        final LiveShowActivity room = Robolectric.buildActivity(LiveShowActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        // The data source is set asynchronously after the room opens, so the test polls instead of
        // asserting at once.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "http://vod.example/pv101/sd.m3u8".equals(room.videoView.getDataSource());
            }
        });
        // A show that is not ordered has no chat tabs in its layout, so the view lookup returns
        // null.
        assertNull(room.findViewById(R.id.tab_radio_group));
        TextView buy = (TextView) room.findViewById(R.id.liveshowinfo_btn_buyticket);
        assertEquals("0.00金币 购票入场", buy.getText().toString());

        buy.performClick();
        // The buy button first opens a tip dialog that carries the show's start time; confirming
        // it moves on to the hall picker.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(RoomViews.find(tip.getWindow().getDecorView(), show.getLiveShowStartTime()) != null);
        tip.findViewById(R.id.tip_confirm).performClick();
        // the halls of the show come up to pick a seat in
        final PopupWindow[] halls = new PopupWindow[1];
        // The hall popup shows up asynchronously, so the poll keeps fetching the latest popup
        // until one is showing.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                halls[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return halls[0] != null && halls[0].isShowing();
            }
        });
        assertTrue(RoomViews.find(halls[0].getContentView(), "选择场区") != null);
        // an area of the hall opens its seats
        RoomViews.click(halls[0].getContentView(), "A区");
        PopupWindow seats = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The seat popup is a different popup from the hall list, and it carries the chosen area's
        // label.
        assertTrue(seats != halls[0] && seats.isShowing());
        assertTrue(RoomViews.find(seats.getContentView(), "A区") != null);
    }

    @Test
    public void orderedRoomsCloseWhenLoggedOut() {
        // Logs in as the seeded user so that ticketHolder and onAir read that user's orders; the
        // user is cleared afterwards to test the logged-out case.
        User user = TestUsers.login("13800000001");
        LiveShowBean paid = LiveShowVipTest.ticketHolder();
        LiveShowBean free = LiveRooms.onAir("101", user);
        // Marks the free show as ordered locally so the room takes the ordered path, where the
        // login check applies.
        free.setIsOrdered(1);
        new UserService(RuntimeEnvironment.getApplication()).clearUser();
        // The paid show's audience is read before any room opens, so an unchanged count shows the
        // closed paid room never joined the room relay.
        int audience = LiveRooms.room.audience("102");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveShowActivity.start(host, free);
        LiveShowActivity freeRoom = Robolectric.buildActivity(LiveShowActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        LiveShowVipActivity.start(host, paid);
        LiveShowVipActivity paidRoom = Robolectric.buildActivity(LiveShowVipActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        // Both rooms finish during setup because no user is saved.
        assertTrue(freeRoom.isFinishing());
        assertTrue(paidRoom.isFinishing());
        assertEquals(audience, LiveRooms.room.audience("102"));
    }

    @Test
    public void giftWithTooFewCoinsOpensTheWallet() {
        User user = TestUsers.loginNewUser();
        // A seat is ordered so the room opens with its chat; the user starts with zero coins,
        // which the balance check below relies on.
        LiveRooms.order(user, "101", "37", "E", 9, 9);
        LiveShowActivity room = LiveShowTest.open(LiveRooms.onAir("101", user));
        // Waiting for the user's own entrance confirms the chat is joined before the gift is sent.
        RoomViews.waitShown(room, user.getNickname() + " 入场");

        room.findViewById(R.id.fr_chatroom_img_gift).performClick();
        Dialog gifts = ShadowDialog.getLatestDialog();
        RoomViews.waitShown(gifts, "鲜花");
        RoomViews.click(gifts, "鲜花");
        gifts.findViewById(R.id.btn_send_gift).performClick();

        final Activity giftHost = room;
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // peekNextStartedActivity reads the next intent without taking it, so each poll
                // sees it again until the wallet intent is there.
                Intent next = shadowOf(giftHost).peekNextStartedActivity();
                return next != null && WalletActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
        // The balance is still zero and no gift line appears, so the failed gift took no coins and
        // was not broadcast.
        assertEquals(0, LiveRooms.balance(user.getUid()));
        assertFalse(RoomViews.shows(room, "送了 一个鲜花"));
    }

    @Test
    public void landscapePrivatePenWithNoNeighbourChosenAsksForOne() {
        User user = TestUsers.loginNewUser();
        // This test books a different seat from the other tests in this class, so their orders for
        // show 101 do not collide.
        LiveRooms.order(user, "101", "37", "E", 9, 7);
        ActivityController<LiveShowActivity> controller = LiveShowTest.openRoom(LiveRooms.onAir("101", user));
        LiveShowActivity room = controller.get();
        RoomViews.waitShown(room, user.getNickname() + " 入场");
        // The test expands the player and then delivers the landscape configuration through the
        // controller; afterwards it keeps using the same room instance.
        room.img_expand.performClick();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();

        // 公聊 off: the private list and its pen take the public ones' place
        room.findViewById(R.id.player_chat).performClick();
        assertTrue(room.findViewById(R.id.landscape_list_private).isShown());
        // No chat user has been picked on the seat map, so sending from the private pen only
        // raises the toast.
        room.findViewById(R.id.player_img_pen_private).performClick();
        RoomViews.type("有人在吗");
        assertEquals("还没有选择聊天用户哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatServerDownOffersRetry() throws IOException {
        // Binding port 0 gets a free port, and closing it leaves nothing listening, so the chat
        // connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("goldenline.chat", "127.0.0.1:" + closed.getLocalPort());
        User user = TestUsers.loginNewUser();
        LiveRooms.order(user, "101", "37", "E", 9, 8);
        LiveShowActivity room;
        try {
            room = LiveShowTest.open(LiveRooms.onAir("101", user));
            RoomViews.waitShown(room, "点击重试");
        } finally {
            // The finally block points the chat property back at the running relay even when the
            // wait fails, so later tests can connect; the retry below also reaches the relay
            // through this address.
            LiveRooms.start();
        }
        // The retry reconnects to the restored relay, so the user's entrance then comes through.
        RoomViews.find(room.getWindow().getDecorView(), "点击重试").performClick();
        RoomViews.waitShown(room, user.getNickname() + " 入场");
    }

    @Test
    public void endOfThePaidShowShowsTheSummaryAndLeavesTheRoom() {
        LiveShowVipActivity room = LiveShowVipTest.open(LiveShowVipTest.ticketHolder());
        RoomViews.waitAudienceShown(room, "102");
        // The count is read after the room shows it, so it already includes this viewer.
        final int audience = LiveRooms.room.audience("102");

        JsonObject end = new JsonObject();
        end.addProperty("contentType", 3);
        end.addProperty("goldAmount", "128");
        // A system message with contentType 3 and a goldAmount, pushed through the room relay,
        // drives the end-of-show summary.
        LiveRooms.room.system("102", end);

        RoomViews.waitShown(room, "直播已结束");
        // The summary copies goldAmount as sent and shows the audience count the relay held before
        // the room left.
        assertEquals("128", ((TextView) room.findViewById(R.id.tv_total_contri_num)).getText().toString());
        assertEquals(String.valueOf(audience), ((TextView) room.findViewById(R.id.tv_total_audience_num)).getText().toString());
        assertEquals(View.GONE, room.findViewById(R.id.rl_bottom_navi).getVisibility());
        // After the summary the room leaves the relay, so the audience drops by exactly this
        // viewer.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return LiveRooms.room.audience("102") == audience - 1;
            }
        });
    }

    @Test
    public void aNetworkDownAfterTheConnectedWifiLeavesWifiAsTheState() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager networks = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        networks.clearAllNetworks();
        // Wifi is connected and mobile is disconnected, so the state the receiver reports has to
        // follow the connected wifi network.
        networks.addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        networks.addNetwork(ShadowNetwork.newInstance(2), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        final int[] state = new int[1];
        // The listener is called during onReceive, because the assertion runs straight after it
        // with no looper idle in between.
        new NetWorkStateReceiver(new NetWorkStateReceiver.NetworkStateListener() {
            public void onNetworkStateChanged(int networkState) {
                state[0] = networkState;
            }
        }).onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // 16386: wifi
        assertEquals(16386, state[0]);
    }
}
