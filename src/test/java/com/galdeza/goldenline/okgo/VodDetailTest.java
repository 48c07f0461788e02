package com.galdeza.goldenline.okgo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * D4: a signed-in viewer opens a video: its details and comments load, a new comment is listed
 * after it is sent, and the player's own button makes the video a favourite, leaving the player
 * on the page; it still is one when opened again. A similar video opens in its place and lists
 * the first one as similar. A user the server doesn't know keeps no favourite.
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
        View player = vod.findViewById(R.id.salientVideoView);
        player.findViewById(R.id.share).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "2".equals(count.getText().toString()) && vod.isFavorite;
            }
        });
        assertSame(player, vod.findViewById(R.id.salientVideoView));

        final VideoTypeDetailsActivity again = open();
        waitForSimilar(again, "牡丹亭·游园", "霸王别姬");
        assertTrue(again.isFavorite);
        again.findViewById(R.id.ll_commend).findViewById(R.id.ll_all).performClick();
        waitForSimilar(again, "霸王别姬", "牡丹亭·游园");

        UserUtils.setInfo("{\"id\":\"9100\",\"mobile\":\"13800000009\"}");
        final VideoTypeDetailsActivity stranger = open();
        waitForSimilar(stranger, "牡丹亭·游园", "霸王别姬");
        // a user who never watched it starts at the beginning
        assertEquals(0, stranger.videoInfo.data.watchs, 0);
        final int toasts = ShadowToast.shownToastCount();
        stranger.onCollectClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > toasts;
            }
        });
        assertFalse(stranger.isFavorite);
    }

    /** Waits until the page shows the video named name and the one video similar to it. */
    private static void waitForSimilar(final VideoTypeDetailsActivity vod, final String name, final String similarName) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ViewGroup similar = (ViewGroup) vod.findViewById(R.id.ll_commend);
                return vod.videoInfo != null && name.equals(vod.videoInfo.data.vodName) && similar != null
                        && similar.getChildCount() == 1
                        && similarName.equals(((TextView) similar.findViewById(R.id.tv_title)).getText().toString());
            }
        });
    }

    private static VideoTypeDetailsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTypeDetailsActivity.class);
        intent.putExtra("id", "v1");
        return Robolectric.buildActivity(VideoTypeDetailsActivity.class, intent).setup().get();
    }
}
