/*
 * Tests the free live room: each test orders a seat for show 101 so that the list marks it as
 * ordered, opens the room the way the app does, and waits for the chat server to echo the user's
 * entrance before it acts. Messages typed in one room are awaited in another user's room, which
 * shows they passed through the chat relay. open and openRoom are also used by LiveRoomRulesTest,
 * and openRoom keeps the controller so a test can rotate the device.
 */
package com.galdeza.goldenline.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.LiveShowActivity;
import com.galdeza.goldenline.util.LiveShowUtil;
import com.galdeza.goldenline.util.UserService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The free live room: watching an ordered show with its chat room, and chatting, in portrait and
 * in landscape.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShowTest {

    @BeforeClass
    public static void startServers() {
        LiveRooms.start();
    }

    /** Opens the show the way the app does for a show picked from a list. */
    static LiveShowActivity open(LiveShowBean show) {
        // Builds the room through openRoom and returns only the activity.
        return openRoom(show).get();
    }

    /** The same, keeping the room's controller (to turn the device). */
    static ActivityController<LiveShowActivity> openRoom(LiveShowBean show) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // LiveShowUtil.startLiveShow picks the room type from the show, and the assertion below
        // checks that the free room was picked.
        LiveShowUtil.startLiveShow(list, show);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveShowActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the activity through its lifecycle up to resumed and visible, so the room
        // starts loading before the test waits on it.
        return Robolectric.buildActivity(LiveShowActivity.class, intent).setup();
    }

    @Test
    public void orderedShowPlaysLiveWithChatRoom() {
        User user = TestUsers.loginNewUser();
        LiveRooms.order(user, "101", "37", "A", 2, 5);
        // Registers the live stream so the shadow player can prepare it; an ordered show is
        // expected to play this live URL instead of a preview.
        LiveRooms.streams("rtmp://live.example/app/live101");
        final LiveShowActivity activity = open(LiveRooms.onAir("101", user));

        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "rtmp://live.example/app/live101".equals(activity.videoView.getDataSource());
            }
        });
        // the chat room is joined: the user's own entrance comes back from the chat server
        RoomViews.waitShown(activity, user.getNickname() + " 入场");
        // An ordered show has the chat tabs, which a show that is not ordered lacks.
        assertTrue(activity.findViewById(R.id.tab_radio_group).isShown());
    }

    @Test
    public void chatMessageReachesTheOtherViewer() {
        User first = TestUsers.loginNewUser();
        LiveRooms.order(first, "101", "37", "B", 1, 1);
        LiveShowActivity firstRoom = open(LiveRooms.onAir("101", first));
        RoomViews.waitShown(firstRoom, first.getNickname() + " 入场");

        User second = TestUsers.loginNewUser();
        LiveRooms.order(second, "101", "37", "B", 1, 2);
        LiveShowActivity secondRoom = open(LiveRooms.onAir("101", second));
        RoomViews.waitShown(secondRoom, second.getNickname() + " 入场");

        // The chat button opens the input popup that RoomViews.type writes into, since type takes
        // the latest popup.
        secondRoom.findViewById(R.id.fr_chatroom_img_chat).performClick();
        RoomViews.type("这一幕真好");

        RoomViews.waitShown(firstRoom, "这一幕真好");
        // The relayed message is shown together with the sender's nickname.
        assertTrue(RoomViews.shows(firstRoom, second.getNickname()));

        // a danmaku from the player's input reaches the room too
        secondRoom.findViewById(R.id.edit).performClick();
        RoomViews.type("好戏开场");
        RoomViews.waitShown(firstRoom, "好戏开场");
    }

    @Test
    public void privateChatWithASeatNeighbour() {
        User first = TestUsers.loginNewUser();
        LiveRooms.order(first, "101", "37", "A", 3, 1);
        User second = TestUsers.loginNewUser();
        LiveRooms.order(second, "101", "37", "A", 3, 2);

        // openPrivateChat saves each user as the app's current user before opening, so the two
        // rooms run as different viewers; the first user's room opens last and sends.
        LiveShowActivity secondRoom = openPrivateChat(second, first);
        LiveShowActivity firstRoom = openPrivateChat(first, second);
        firstRoom.getSupportFragmentManager().findFragmentByTag("DetailChatPrivateFragment").getView()
                .findViewById(R.id.fr_chatroom_img_chat).performClick();
        RoomViews.type("散场后门口见");

        RoomViews.waitShown(secondRoom, "散场后门口见");
        // private: the room's public chat does not carry it
        ((RadioGroup) secondRoom.findViewById(R.id.tab_radio_group)).check(R.id.chatroom_tv_chatroom);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RoomViews.shows(secondRoom, "散场后门口见"));
    }

    @Test
    public void giftInTheChatRoomRanksTheGiver() {
        User user = TestUsers.login("13800000001");
        LiveShowBean show = LiveRooms.onAir("101", user);
        // The seeded user's order can persist from earlier tests, so the seat is ordered only when
        // the show is not yet ordered, and the show is fetched again after ordering.
        if (show.getIsOrdered() != 1) {
            LiveRooms.order(user, "101", "37", "D", 1, 1);
            show = LiveRooms.onAir("101", user);
        }
        LiveShowActivity room = open(show);
        RoomViews.waitShown(room, "小金 入场");
        int before = LiveRooms.balance("u1001");

        room.findViewById(R.id.fr_chatroom_img_gift).performClick();
        Dialog gifts = ShadowDialog.getLatestDialog();
        RoomViews.waitShown(gifts, "掌声");
        RoomViews.click(gifts, "掌声");
        gifts.findViewById(R.id.btn_send_gift).performClick();

        RoomViews.waitShown(room, "送了 一个掌声");
        // The asserted balance drop puts the cost of this gift at 5 coins.
        assertEquals(before - 5, LiveRooms.balance("u1001"));
        ((RadioGroup) room.findViewById(R.id.tab_radio_group)).check(R.id.chatroom_tv_contribute);
        shadowOf(Looper.getMainLooper()).idle();
        RoomViews.waitShown(room, "金币");
        assertTrue(RoomViews.shows(room, "小金"));
    }

    /** user's room with the private chat tab open on the seat of neighbour. */
    private static LiveShowActivity openPrivateChat(User user, User neighbour) {
        // Saving the user first makes the room open and chat as this user.
        new UserService(RuntimeEnvironment.getApplication()).saveUser(user, "");
        LiveShowActivity room = open(LiveRooms.onAir("101", user));
        RoomViews.waitShown(room, user.getNickname() + " 入场");
        ((RadioGroup) room.findViewById(R.id.tab_radio_group)).check(R.id.chatroom_tv_privatechat);
        // Idling the main looper lets the tab change add the private chat fragment, so
        // findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        final View privateChat = room.getSupportFragmentManager().findFragmentByTag("DetailChatPrivateFragment").getView();
        // connected to the chat server: the loading view goes
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !privateChat.findViewById(android.R.id.empty).isShown();
            }
        });
        RoomViews.waitShown(room, "E");
        // tapSeatOf scans the seat map until the neighbour's card shows, then the join button
        // starts the private chat, which shows its greeting.
        RoomViews.tapSeatOf(room, neighbour.getNickname());
        room.findViewById(R.id.chat_join_btn).performClick();
        RoomViews.waitShown(room, "Hello !");
        return room;
    }
}
