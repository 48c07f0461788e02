/*
 * Posts two pushed messages through the notification helper, then checks that the inbox screen
 * lists them. It opens the web message and records it as read, and replays a tapped status-bar
 * notification through the message service to reach its topic. Finally it empties the store with
 * the action bar button. The helper writes the messages to the DAO store, and the inbox and the
 * assertions read them back from that store.
 */
package com.galdeza.goldenline.v1;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.galdeza.goldenline.NotificationActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TopicDetailActivity;
import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.dao.NotificationMessage;
import com.galdeza.goldenline.dao.NotificationMessageDao;
import com.galdeza.goldenline.service.MsgService;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.galdeza.goldenline.util.NotificationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.galdeza.goldenline.v1.V1Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C5: the inbox of pushed messages: newest first, opened and marked read, cleared. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void messagesAreOpenedMarkedReadAndCleared() throws InterruptedException {
        // The message is built with a null id, but the test later finds its notification by
        // getId(), so it relies on showNotification giving the message an id when it is stored.
        NotificationMessage topic = new NotificationMessage(null, "t1", "", "京剧名段", "新专题上线", "topic", "", "", null, false);
        NotificationUtils.showNotification(RuntimeEnvironment.getApplication(), topic);
        // The short pause keeps the two messages from sharing a time, so their newest-first order
        // is fixed.
        Thread.sleep(5);
        NotificationUtils.showNotification(RuntimeEnvironment.getApplication(),
                new NotificationMessage(null, "w1", "", "戏曲节", "活动上线", "url", "http://app.example/fest.html", "", null, false));

        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ListView list = (ListView) inbox.findViewById(R.id.slide_cut_listview);
        // The count is of list rows as the adapter reports them, and here it is four for the two
        // stored messages.
        assertEquals(4, list.getCount());
        // Tapping row 1 starts the web page, with the address held in a bundle under the key
        // "url".
        list.performItemClick(null, 1, 1);
        Intent web = shadowOf(inbox).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example/fest.html", web.getBundleExtra("url").getString("url"));
        NotificationMessageDao dao = GreenDaoHelper.getInstance(inbox).getNotificationMessageDao();
        // Opening the message sets its stored isVisited flag; the row is found by its doc id "w1".
        assertTrue(dao.queryBuilder().where(NotificationMessageDao.Properties.DocId.eq("w1")).unique().getIsVisited());

        // the status bar notification of the one message then unread opens its topic (and home after it)
        NotificationManager manager = (NotificationManager) inbox.getSystemService(Context.NOTIFICATION_SERVICE);
        // The message id doubles as the notification id. The saved intent inside the
        // notification's pending intent is handed straight to the service, in place of a real tap.
        Intent tapped = shadowOf(shadowOf(manager).getNotification(topic.getId().intValue()).contentIntent).getSavedIntent();
        Robolectric.buildIntentService(MsgService.class, tapped).handleIntent();
        // The first activity the service starts is discarded; the topic screen is the one checked
        // after it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("t1", opened.getStringExtra("id"));

        // The action bar's right button deletes the stored messages, which leaves the DAO count at
        // zero.
        click(inbox, R.id.actionbar_right);
        assertEquals(0, dao.count());
    }
}
