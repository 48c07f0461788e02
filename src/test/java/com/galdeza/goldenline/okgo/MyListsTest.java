package com.galdeza.goldenline.okgo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.activity.MyAppointmentActivity;
import com.galdeza.goldenline.activity.MyHistoryActivity;
import com.galdeza.goldenline.activity.OrderListActivity;
import com.galdeza.goldenline.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.GoldenLineServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * D5: the signed-in user's appointments, with their start and, once on air, their viewers; both
 * tabs of the orders (lives, gifts) hold the user's own only; the watch history, whose chosen rows
 * go only once the deletion is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    @Test
    public void listsTheUsersAppointmentsAndOrders() throws Exception {
        TestServer.start();
        UserUtils.setInfo("{\"id\":\"9001\",\"mobile\":\"13800000001\",\"user_title\":\"戏迷小王\"}");
        MyAppointmentActivity appointments = start(MyAppointmentActivity.class);
        // the upcoming live l2 only, two days from the server's start
        RecyclerView appointed = (RecyclerView) appointments.findViewById(R.id.rv);
        waitForRows(appointed, 1);
        String start = ((TextView) Screens.row(appointed, 0).findViewById(R.id.tv_time)).getText().toString();
        long begins = new SimpleDateFormat("yyyy/MM/dd HH:mm").parse(start.substring("开始时间：".length())).getTime();
        assertTrue(Math.abs(begins - System.currentTimeMillis() - 48 * 3600 * 1000L) < 3600 * 1000L);
        // the live screen reads whether the live keeps a replay (isrecord)
        assertEquals("0", Screens.tap(appointments, appointed, 0).getStringExtra("isrecord"));

        OrderListActivity orders = start(OrderListActivity.class);
        for (Fragment tab : orders.getSupportFragmentManager().getFragments()) {
            // one order of the user's and the footer; the other user's gift stays out
            waitForRows((RecyclerView) tab.getView().findViewById(R.id.rv), 2);
        }
        // 票友老李's appointed live is on air now: its row shows its viewers
        UserUtils.setInfo("{\"id\":\"9002\",\"mobile\":\"13800000002\",\"user_title\":\"票友老李\"}");
        RecyclerView onAir = (RecyclerView) start(MyAppointmentActivity.class).findViewById(R.id.rv);
        waitForRows(onAir, 1);
        assertEquals("120观看", ((TextView) Screens.row(onAir, 0).findViewById(R.id.tv_show_count)).getText().toString());
    }

    @Test
    public void historyRowsGoOnlyOnceTheDeletionIsConfirmed() throws Exception {
        final GoldenLineServer server = TestServer.start();
        final String watched = server.getUrl() + "/20/api/mwlive/userwatch/get_watch_his.do?user_id=9105";
        fetch(server.getUrl() + "/20/api/mwlive/userwatch/create_watch_his.do?user_id=9105&vod_id=v2&watchs=90");
        UserUtils.setInfo("{\"id\":\"9105\",\"mobile\":\"13800000015\"}");
        MyHistoryActivity history = start(MyHistoryActivity.class);
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.rv);
        waitForRows(rows, 1);
        history.findViewById(R.id.tv_delete).performClick();
        history.findViewById(R.id.iv_choose).performClick();
        history.findViewById(R.id.tv_delete_choose).performClick();
        sheet().getChildAt(1).performClick();
        // cancelled: the row stays, here and on the server
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(fetch(watched).contains("\"totalCount\":1"));

        history.findViewById(R.id.tv_delete_choose).performClick();
        ((ViewGroup) sheet().getChildAt(0)).getChildAt(0).performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_no_data).getVisibility());
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() throws IOException {
                return fetch(watched).contains("\"totalCount\":0");
            }
        });
    }

    /** The lines of the action sheet on screen: its choices, then its cancel line. */
    private static ViewGroup sheet() {
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String fetch(String url) throws IOException {
        try (Scanner body = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return body.useDelimiter("\\A").next();
        }
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static void waitForRows(final RecyclerView list, final int rows) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
            }
        });
    }
}
