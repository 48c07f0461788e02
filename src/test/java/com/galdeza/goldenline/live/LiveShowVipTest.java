/*
 * Tests the paid live room for show 102 with the seeded user. ticketHolder orders a seat only when
 * the list does not already mark the show as ordered, then registers the show's play URL with the
 * shadow player. open starts the room through LiveShowUtil.startLiveShow and checks that the paid
 * room was chosen. LiveRoomRulesTest also uses both helpers.
 */
package com.galdeza.goldenline.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.LiveShowVipActivity;
import com.galdeza.goldenline.util.LiveShowUtil;
import com.galdeza.goldenline.util.UserService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The paid live room: watching in the room, sending a gift, and a danmaku to the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShowVipTest {

    @BeforeClass
    public static void startServers() {
        LiveRooms.start();
    }

    /** Seed user 小金 (100 coins) with a ticket for the paid show 102, which is on air. */
    static LiveShowBean ticketHolder() {
        User user = TestUsers.login("13800000001");
        LiveShowBean show = LiveRooms.onAir("102", user);
        // Orders persist on the server across tests, so the seat is ordered only once and the show
        // is fetched again to pick up the order.
        if (show.getIsOrdered() != 1) {
            LiveRooms.order(user, "102", "36", "C", 1, 1);
            show = LiveRooms.onAir("102", user);
        }
        // The play URL comes from the server's show, so whatever URL it holds becomes preparable
        // by the shadow player.
        LiveRooms.streams(show.getPlayUrl());
        return show;
    }

    static LiveShowVipActivity open(LiveShowBean show) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        LiveShowUtil.startLiveShow(list, show);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveShowVipActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LiveShowVipActivity.class, intent).setup().get();
    }

    @Test
    public void paidShowPlaysInItsRoom() {
        final LiveShowVipActivity activity = open(ticketHolder());
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The player starts only after the URL is prepared, so the test polls isPlaying
                // before checking the source.
                return activity.videoView.isPlaying();
            }
        });
        assertEquals("rtmp://live.example/app/live102", activity.videoView.getDataSource());
        // joined: the room server's count of the audience is shown
        RoomViews.waitAudienceShown(activity, "102");

        activity.findViewById(R.id.v_rank_holder).performClick();
        // The expected total comes from the same ranking API that the room's dialog uses, so both
        // read the server's current figure.
        RoomViews.waitShown(ShadowDialog.getLatestDialog(), "本场共贡献" + LiveRooms.given("102") + "金币");
        final Dialog rank = ShadowDialog.getLatestDialog();
        rank.dismiss();
        // the anchor's head opens the theatre once the theatre's answer is in
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                activity.findViewById(R.id.iv_anchor_head).performClick();
                return ShadowDialog.getLatestDialog() != rank;
            }
        });
        RoomViews.waitShown(ShadowDialog.getLatestDialog(), "金线小剧场");
    }

    @Test
    public void giftIsPaidFromTheBalanceAndShownInTheRoom() {
        final LiveShowVipActivity activity = open(ticketHolder());
        RoomViews.waitShown(activity, "人在线");
        // The balance is read after the room has joined, right before the gift, so only this gift
        // accounts for the drop.
        final int before = LiveRooms.balance("u1001");

        activity.findViewById(R.id.ibtn_gift).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        RoomViews.waitShown(dialog, "鲜花");
        RoomViews.click(dialog, "鲜花");
        dialog.findViewById(R.id.btn_send_gift).performClick();

        // The gift dialog closes once the gift has gone through.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
        // The gift costs one coin on the server, and the cached user in UserService holds the same
        // new balance.
        assertEquals(before - 1, LiveRooms.balance("u1001"));
        assertEquals(String.valueOf(before - 1), new UserService(activity).getUser().getGoldBalance());
        // the room server relays the gift back to the room's chat
        RoomViews.waitShown(activity, "小金 送了");
    }

    @Test
    public void danmakuGoesToTheRoom() {
        LiveShowVipActivity activity = open(ticketHolder());
        RoomViews.waitShown(activity, "人在线");

        // The danmaku input opens the popup that RoomViews.type writes into.
        activity.findViewById(R.id.edit).performClick();
        RoomViews.type("演员辛苦了");

        // shown once the room server has relayed it to the room
        RoomViews.waitShown(activity, "演员辛苦了");
    }
}
