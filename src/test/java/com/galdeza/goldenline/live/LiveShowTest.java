package com.galdeza.goldenline.live;

import android.app.Activity;
import android.content.Intent;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.LiveShowActivity;
import com.galdeza.goldenline.util.LiveShowUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The free live room: watching an ordered show with its chat room (M10), and chatting (M13).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShowTest {

    @BeforeClass
    public static void startServers() {
        LiveRooms.start();
    }

    /** Opens the show the way the app does for a show picked from a list. */
    static LiveShowActivity open(LiveShowBean show) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        LiveShowUtil.startLiveShow(list, show);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveShowActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
    }

    @Test
    public void orderedShowPlaysLiveWithChatRoom() {
        User user = TestUsers.loginNewUser();
        LiveRooms.order(user, "101", "37", "A", 2, 5);
        LiveRooms.streams("rtmp://live.example/app/live101");
        final LiveShowActivity activity = open(LiveRooms.onAir("101", user));

        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "rtmp://live.example/app/live101".equals(activity.videoView.getDataSource());
            }
        });
        // the chat room is joined: the user's own entrance comes back from the chat server
        RoomViews.waitShown(activity, user.getNickname() + " 入场");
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

        secondRoom.findViewById(R.id.fr_chatroom_img_chat).performClick();
        RoomViews.type("这一幕真好");

        RoomViews.waitShown(firstRoom, "这一幕真好");
        assertTrue(RoomViews.shows(firstRoom, second.getNickname()));
    }
}
