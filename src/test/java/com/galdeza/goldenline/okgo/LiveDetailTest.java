package com.galdeza.goldenline.okgo;

import android.content.Intent;
import android.widget.EditText;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.activity.VideoDetailsActivity;
import com.galdeza.goldenline.utils.SpUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

/**
 * D3: a signed-in viewer opens a free live that is on: the room's chat joins the relay at the
 * wssUrl that /live/get hands out, a message typed on the screen reaches another viewer in the
 * room and the other viewer's message shows on the screen; the gift ranking lists the givers,
 * biggest first.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailTest {

    @Test
    public void chatsWithTheRoomAndRanksTheGivers() throws Exception {
        TestServer.start();
        UserUtils.setInfo("{\"id\":\"9001\",\"mobile\":\"13800000001\",\"user_title\":\"戏迷小王\"}");
        SpUtils.putBoolean("SW_STATE", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class);
        intent.putExtra("id", "l1");
        final VideoDetailsActivity live = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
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
    }
}
