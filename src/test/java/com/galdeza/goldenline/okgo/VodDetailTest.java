package com.galdeza.goldenline.okgo;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.activity.VideoTypeDetailsActivity;
import com.galdeza.goldenline.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * D4: a signed-in viewer opens a video: its details and comments load, a new comment is listed
 * after it is sent, and the video becomes a favourite, which it still is when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class VodDetailTest {

    @Test
    public void commentsAndKeepsTheVideo() {
        TestServer.start();
        UserUtils.setInfo("{\"id\":\"9001\",\"mobile\":\"13800000001\",\"user_title\":\"戏迷小王\"}");
        final VideoTypeDetailsActivity vod = open();
        final TextView count = (TextView) vod.findViewById(R.id.tv_comments_count);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return vod.videoInfo != null && "1".equals(count.getText().toString());
            }
        });
        assertEquals("牡丹亭·游园", vod.videoInfo.data.vodName);

        ((EditText) vod.findViewById(R.id.tv_comment)).setText("身段真美");
        vod.findViewById(R.id.tv_send).performClick();
        vod.onCollectClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "2".equals(count.getText().toString()) && vod.isFavorite;
            }
        });

        final VideoTypeDetailsActivity again = open();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return again.videoInfo != null && again.isFavorite;
            }
        });
    }

    private static VideoTypeDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTypeDetailsActivity.class);
        intent.putExtra("id", "v1");
        return Robolectric.buildActivity(VideoTypeDetailsActivity.class, intent).setup().get();
    }
}
