/*
 * Signs in, then waits for the quiz-record list on the pager's first page to fill from the server.
 * It opens the second record and checks that the detail screen shows the question and answer
 * loaded for that record.
 */
package com.galdeza.goldenline.v1;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.UserQuizRecordDetailActivity;
import com.galdeza.goldenline.UserQuizRecordMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** C6: the user's quiz records and one record's detail. */
@RunWith(RobolectricTestRunner.class)
public class QuizRecordsTest {

    @Test
    public void recordsAreListedAndARecordShowsItsDetail() {
        TestServer.start();
        // A signed-in session is set up before the records screen is built.
        V1Steps.signIn("laowang", "wang123");
        UserQuizRecordMainActivity records = Robolectric.buildActivity(UserQuizRecordMainActivity.class).setup().get();
        ViewPager pager = (ViewPager) records.findViewById(R.id.viewpager);
        // The list lives in the pager's first child page, not in the activity layout, so it is
        // looked up from that page.
        final ListView all = (ListView) pager.getChildAt(0).findViewById(R.id.list);
        // The list fills only after a server reply; waiting for a non-zero count keeps the
        // assertion off an empty list.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return all.getCount() > 0;
            }
        });
        assertEquals(2, all.getCount());
        // Position 1 is the second record, and its id q2 is passed on as the qzid extra.
        all.performItemClick(null, 1, 1);
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals("q2", detail.getStringExtra("qzid"));

        UserQuizRecordDetailActivity screen = Robolectric.buildActivity(UserQuizRecordDetailActivity.class, detail).setup().get();
        final TextView answer = (TextView) screen.findViewById(R.id.tv_quiz_answer);
        // The detail also loads asynchronously; the answer text becoming non-empty marks that it
        // has arrived.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return answer.getText().length() > 0;
            }
        });
        assertEquals("四", answer.getText().toString());
        assertEquals("《雷雨》第几幕最长？", ((TextView) screen.findViewById(R.id.tv_quiz_qz)).getText().toString());
    }
}
