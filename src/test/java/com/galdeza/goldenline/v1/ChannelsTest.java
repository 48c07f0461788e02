/*
 * Drives the channel editor and a channel's sub-channel list against the test server. The top grid
 * holds the channels kept, three at first, and the bottom one the others; touch events at the
 * centre of the first bottom cell move 相声 to the end of the top grid. After a pause the GreenDao
 * item c4 is read back as selected at order 3. Then SubchannelListActivity for c2 lists two
 * sub-channels; a tap on the first starts TopicListActivity for s21, and the second row's catalog
 * view is not visible.
 */
package com.galdeza.goldenline.v1;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.SubchannelListActivity;
import com.galdeza.goldenline.SubscriptionActivity;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TopicListActivity;
import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.dao.SubscriptionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C2: the channel tabs the user keeps, and a channel's sub-channels. */
@RunWith(RobolectricTestRunner.class)
// SubscriptionActivity reads Robolectric's clock, so its 150 ms tap rule does not hang on the machine's speed.
@Config(instrumentedPackages = "com.galdeza.goldenline.SubscriptionActivity")
public class ChannelsTest {

    @Test
    public void channelsAreSplitAndKeptAndSubchannelsOpenTheirTopics() {
        // Started in the test itself; the class has no BeforeClass method.
        TestServer.start();
        ActivityController<SubscriptionActivity> controller = Robolectric.buildActivity(SubscriptionActivity.class).setup();
        final SubscriptionActivity channels = controller.get();
        final GridView top = (GridView) channels.findViewById(R.id.ifeng_subscription_gridview_top);
        // The top grid's adapter is only set once the channel data has arrived.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return top.getAdapter() != null;
            }
        });
        GridView bottom = (GridView) channels.findViewById(R.id.ifeng_subscription_gridview_bottom);
        assertEquals(3, top.getAdapter().getCount());
        assertEquals("相声", bottom.getAdapter().getItem(0).toString());
        // a tap on 相声 adds it to the channels kept
        android.view.View cell = bottom.getChildAt(0);
        // Window position plus half the size gives the cell's centre: a 200 by 100 cell at (0,
        // 300) is touched at (100, 350).
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        at[0] += cell.getWidth() / 2;
        at[1] += cell.getHeight() / 2;
        // Down and up go through the activity's dispatch so its own touch handling sees the tap;
        // both events carry time 0.
        channels.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        channels.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0], at[1], 0));
        // Index 3 is right after the three channels kept at first.
        assertEquals("相声", top.getAdapter().getItem(3).toString());

        // The DAO is read only after the pause.
        controller.pause();
        SubscriptionItem kept = GreenDaoHelper.getInstance(RuntimeEnvironment.getApplication()).getSubscriptionItemDao().load("c4");
        assertTrue(kept.getSelected());
        // Order 3 matches its place in the top grid.
        assertEquals(3, (int) kept.getOrder());

        // The channel id and name come as intent extras.
        Intent intent = new Intent().putExtra("cid", "c2").putExtra("name", "戏曲");
        SubchannelListActivity sub = Robolectric.buildActivity(SubchannelListActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) sub.findViewById(R.id.sub_channel_list);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out make the RecyclerView create its row views; getChildAt would
        // otherwise return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.subchannel_title01);
        assertEquals("京剧", first.getText().toString());
        first.performClick();
        Intent opened = shadowOf(sub).getNextStartedActivity();
        assertEquals(TopicListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("s21", opened.getStringExtra("cid"));
        // The second row's catalog view must not be VISIBLE; GONE and INVISIBLE both pass.
        assertTrue(list.getChildAt(1).findViewById(R.id.catalog).getVisibility() != android.view.View.VISIBLE);
    }
}
