package com.galdeza.goldenline.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.LiveShowListActivity;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowVipActivity;
import com.galdeza.goldenline.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import server.GoldenLineServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shows now on air, from the "正在上演" section of the home tab. */
@RunWith(RobolectricTestRunner.class)
public class OnAirListTest {

    /** Waits until list holds an item of the home tab's data type. */
    private static void waitForType(final RecyclerView list, final int type) {
        TestServer.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (list.getAdapter().getItemViewType(i) == type) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void listsTheShowsOnAirAndOpensOne() throws IOException {
        TestServer.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.list);
        Screens.waitForText(home, "正在上演");

        // the activity entry (type 14) shows whichever of the tab's two answers comes last: on the
        // refresh after a subscription, the banner answer (its service is made anew on each call,
        // the feed's once) is held back at a second server until the feed is in
        waitForType(home, 14);
        GoldenLineServer late = GoldenLineServer.start(0);
        System.setProperty("goldenline.server", late.getUrl());
        PrefUtil.put(main, "isSubscribeSuccess", true);
        synchronized (late) {
            controller.pause().resume();
            // the feed is in and the banner not: the "click refresh" entry (type 22) is back
            waitForType(home, 22);
        }
        waitForType(home, 14);
        late.stop();
        TestServer.start();
        Screens.inRow(home, "正在上演", R.id.guidance_img_arrow).performClick();
        LiveShowListActivity onAir = Screens.next(main, LiveShowListActivity.class);

        RecyclerView list = (RecyclerView) onAir.findViewById(R.id.list);
        Screens.waitForText(list, "相声专场");
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("雷雨"));
        // neither coming nor ended shows
        assertFalse(shown, shown.contains("茶馆") || shown.contains("昨夜的戏"));

        // a paid show not ordered yet opens its booking page
        Screens.inRow(list, "相声专场", R.id.liveshow_content_img_order).performClick();
        Intent show = Screens.started(main, SubscribeShowVipActivity.class);
        assertEquals("相声专场", ((LiveShowBean) show.getParcelableExtra("data")).getLiveShowtitle());

        // once every show has ended, a refresh empties the list
        HttpServer ended = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ended.createContext("/", exchange -> {
            byte[] none = "{\"code\":0,\"onlineLiveList\":[]}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, none.length);
            exchange.getResponseBody().write(none);
            exchange.close();
        });
        ended.start();
        System.setProperty("goldenline.server", "http://127.0.0.1:" + ended.getAddress().getPort());
        onAir.onRefresh(null);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 0);
        ended.stop(0);
        TestServer.start();
    }
}
