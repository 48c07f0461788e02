package com.galdeza.goldenline.v1;

import android.widget.ListView;

import com.galdeza.goldenline.NotificationActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TopicDetailActivity;
import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.dao.NotificationMessage;
import com.galdeza.goldenline.dao.NotificationMessageDao;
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
        NotificationUtils.showNotification(RuntimeEnvironment.getApplication(),
                new NotificationMessage(null, "t1", "", "京剧名段", "新专题上线", "topic", "", "", null, false));
        Thread.sleep(5);
        NotificationUtils.showNotification(RuntimeEnvironment.getApplication(),
                new NotificationMessage(null, "t3", "", "曹禺剧作", "新专题上线", "topic", "", "", null, false));

        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ListView list = (ListView) inbox.findViewById(R.id.slide_cut_listview);
        assertEquals(4, list.getCount());
        list.performItemClick(null, 1, 1);
        assertEquals(TopicDetailActivity.class.getName(), shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
        NotificationMessageDao dao = GreenDaoHelper.getInstance(inbox).getNotificationMessageDao();
        assertTrue(dao.queryBuilder().where(NotificationMessageDao.Properties.DocId.eq("t3")).unique().getIsVisited());

        click(inbox, R.id.actionbar_right);
        assertEquals(0, dao.count());
    }
}
