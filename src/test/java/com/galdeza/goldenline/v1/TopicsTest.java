/*
 * Opens the topic list for one sub-channel and checks its search button and the first topic's
 * launch intent. It then follows that topic to its programme list and on into the programme
 * player. At each step it waits for the server data to fill the view before asserting.
 */
package com.galdeza.goldenline.v1;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.goldenline.DetailProgramActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.SearchActivity;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TopicDetailActivity;
import com.galdeza.goldenline.TopicListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.galdeza.goldenline.v1.V1Steps.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** C8: a sub-channel's topics, and a topic's programmes. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    @Test
    public void aTopicOpensWithItsProgrammes() {
        TestServer.start();
        // The sub-channel is passed to the list screen as the cid and name extras.
        Intent intent = new Intent().putExtra("cid", "s21").putExtra("name", "京剧");
        TopicListActivity topics = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();
        final ListView list = (ListView) topics.findViewById(R.id.list);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() > 0;
            }
        });
        // The server returns two topics for this sub-channel.
        assertEquals(2, list.getCount());
        // The search intent is taken off the started-activity queue here, so the next read sees
        // the topic's intent.
        click(topics, R.id.search);
        assertEquals(SearchActivity.class.getName(), shadowOf(topics).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(topics).getNextStartedActivity();
        // The first row is topic t1, passed on as the id extra.
        assertEquals("t1", open.getStringExtra("id"));

        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        final ListView programmes = (ListView) detail.findViewById(R.id.list);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return programmes.getCount() > 0;
            }
        });
        // The programme list's items are Program models, and position 1 is read as one.
        assertEquals("空城计", ((com.galdeza.goldenline.model.Program) programmes.getItemAtPosition(1)).getTitle());
        // a topic's programme plays in the programme player
        programmes.performItemClick(null, 1, 1);
        // The player is built from the intent that the detail screen started, so it receives that
        // programme's extras.
        DetailProgramActivity player = Robolectric.buildActivity(DetailProgramActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        final TextView desc = (TextView) player.findViewById(R.id.desc);
        // The description arrives with the player's own detail request.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return desc.getText().length() > 0;
            }
        });
        assertEquals("诸葛亮城楼抚琴退司马懿。", desc.getText().toString());
    }
}
