package com.galdeza.goldenline.okgo;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.activity.MainActivity;
import com.galdeza.goldenline.activity.VideoDetailsActivity;
import com.galdeza.goldenline.fragment.main_left.MainRightFragment;
import com.galdeza.goldenline.utils.SpUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * D3: a signed-in viewer opens a free live that is on from the home list: the room's chat joins
 * the relay at the wssUrl that /live/get hands out, a message typed on the screen reaches another
 * viewer in the room and the other viewer's message shows on the screen; the gift ranking lists the
 * givers, biggest first. A gift's H5 payment and the paid live's stay unpaid, and the paid live
 * stays shut.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailTest {

    @Test
    public void chatsWithTheRoomAndRanksTheGivers() throws Exception {
        TestServer.start();
        SpUtils.putBoolean("SW_STATE", true);
        MainActivity main = Screens.main();
        RecyclerView lives = Screens.waitForRows(main, MainRightFragment.class, 4);
        // the viewer signs in with the list open (a signed-in list counts down to its appointments)
        UserUtils.setInfo("{\"id\":\"9001\",\"mobile\":\"13800000001\",\"user_title\":\"戏迷小王\"}");
        ActivityController<VideoDetailsActivity> room = Robolectric.buildActivity(VideoDetailsActivity.class, Screens.tap(main, lives, 1)).setup();
        final VideoDetailsActivity live = room.get();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return live.rightFragment != null && live.rightFragment.rankingList.size() == 2
                        && live.leftFragment.socketClient != null && live.leftFragment.socketClient.isOpen();
            }
        });
        assertEquals("票友老李", live.rightFragment.rankingList.get(0).userName);

        final List<String> heard = new CopyOnWriteArrayList<>();
        WebSocket other = new WebSocketFactory().createSocket(live.liveInfo.data.wssUrl).addListener(new WebSocketAdapter() {
            @Override
            public void onTextMessage(WebSocket socket, String text) {
                heard.add(text);
            }
        }).connect();
        other.sendText("42[\"join\",{\"cmd\":1001,\"roomID\":301,\"user_id\":\"9002\",\"nickName\":\"票友老李\",\"imgUrl\":\"\"}]");
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the room counts both viewers once the app's own join is in
                return heard.toString().contains("加入房间") && heard.toString().contains("\"total_views\":2");
            }
        });

        ((EditText) live.findViewById(R.id.et_msg)).setText("好戏开场");
        live.findViewById(R.id.tv_send).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return heard.toString().contains("好戏开场") && live.leftFragment.comments.size() == 1;
            }
        });
        other.sendText("42[\"msg\",{\"cmd\":1004,\"msg\":\"弹幕\",\"nickName\":\"票友老李\",\"imgUrl\":\"\",\"user_id\":\"9002\",\"data\":{\"msgbody\":\"叫好\"}}]");
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return live.leftFragment.comments.size() == 2;
            }
        });
        assertEquals("叫好", live.leftFragment.comments.get(1).sys.data.msgbody);
        other.disconnect();

        // a gift's payment is never made here
        live.buyGift("1");
        payAndComeBack(room);

        // the paid live (l3) stays shut, before and after its payment
        ActivityController<VideoDetailsActivity> paidRoom = Robolectric.buildActivity(VideoDetailsActivity.class, Screens.tap(main, lives, 2)).setup();
        final VideoDetailsActivity paid = paidRoom.get();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return paid.controlPanel != null;
            }
        });
        assertEquals(View.GONE, paid.controlPanel.findViewById(R.id.start).getVisibility());
        // nor do the replay controls, which wait in the layouts shown when playback completes, or the play boxes and full-screen button in the bottom bars
        assertFalse(paid.controlPanel.findViewById(R.id.start2).isShown());
        assertFalse(paid.controlPanel.findViewById(R.id.start2_f).isShown());
        assertFalse(paid.controlPanel.findViewById(R.id.cbBottomPlay).isShown());
        assertFalse(paid.controlPanel.findViewById(R.id.cbBottomPlay_full).isShown());
        assertFalse(paid.controlPanel.findViewById(R.id.ivRight).isShown());
        paid.findViewById(R.id.tv_appoint).performClick();
        payAndComeBack(paidRoom);
        assertEquals(View.GONE, paid.controlPanel.findViewById(R.id.start).getVisibility());
    }

    /** Waits for the H5 order to be handed to WeChat, comes back to the room and reads its word. */
    private static void payAndComeBack(ActivityController<VideoDetailsActivity> room) {
        final VideoDetailsActivity live = room.get();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(live).getNextStartedActivity();
                return next != null && "weixin".equals(next.getScheme());
            }
        });
        final int toasts = ShadowToast.shownToastCount();
        room.pause().resume();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > toasts;
            }
        });
        assertEquals("支付失败，请重新支付", ShadowToast.getTextOfLatestToast());
    }
}
