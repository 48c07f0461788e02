package com.galdeza.goldenline.v1player;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.goldenline.DetailProgramActivity;
import com.galdeza.goldenline.InterLiveListActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.SquaredetailsActivity;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.dao.History;
import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.util.FavoriteUtil;
import com.galdeza.goldenline.video.vitamio.CNMediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The V1 player's screens, started as Android starts them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class V1PlayerTest {

    @Before
    public void setUp() {
        TestServer.start();
        for (String url : new String[]{"m301_l", "m301", "m301_h", "m303", "s601"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://video.example/" + url + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
    }

    private static DetailProgramActivity openProgramme(String docId, String mediaId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailProgramActivity.class)
                .putExtra("id", docId).putExtra("mediaId", mediaId).putExtra("title", title);
        return Robolectric.buildActivity(DetailProgramActivity.class, intent).setup().get();
    }

    private static CNMediaPlayer player(android.app.Activity activity) {
        return (CNMediaPlayer) activity.findViewById(R.id.media_player);
    }

    @Test
    public void programmePlaysWithDefinitionsRelatedFavouriteAndHistory() {
        final DetailProgramActivity activity = openProgramme("d301", "m301", "茶馆");
        final TextView desc = (TextView) activity.findViewById(R.id.desc);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return desc.getText().length() > 0;
            }
        });
        CNMediaPlayer player = player(activity);
        assertEquals("茶馆 第一幕", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // definitions 流畅, 清晰, 标清; 清晰 is the default
        activity.findViewById(R.id.definition).performClick();
        ListView definitions = (ListView) activity.findViewById(R.id.definition_list);
        assertEquals(3, definitions.getAdapter().getCount());
        assertEquals("清晰", ((TextView) activity.findViewById(R.id.definition)).getText().toString());
        // related: the other programmes
        activity.findViewById(R.id.btn_relevant).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // favourite
        Program program = new Program("d301", "m301", "茶馆 第一幕", "program");
        assertFalse(FavoriteUtil.isFavorite(activity, program));
        activity.findViewById(R.id.media_favorite).performClick();
        assertTrue(FavoriteUtil.isFavorite(activity, program));
        // history
        boolean found = false;
        for (History h : GreenDaoHelper.getInstance(activity).getHistoryDao().queryBuilder().list()) {
            found |= "m301".equals(h.getMediaId());
        }
        assertTrue(found);
        assertTrue(player.videoView.isInPlaybackState());
    }

    @Test
    public void paidProgrammeStaysLockedAfterTheFreePartForAUserWhoHasNotPaid() {
        DetailProgramActivity activity = openProgramme("d303", "m303", "雷雨");
        final CNMediaPlayer player = player(activity);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return player.videoView.isPlaying();
            }
        });
        final View hint = activity.findViewById(R.id.pay_order);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hint.getVisibility() == View.VISIBLE;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.media_pay_order).getVisibility());
        assertFalse(player.videoView.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(player.videoView.isPlaying());
    }

    @Test
    public void squareListOpensASquareDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterLiveListActivity.class)
                .putExtra("id", "sq").putExtra("title", "广场").putExtra("type", "ivod");
        final InterLiveListActivity activity = Robolectric.buildActivity(InterLiveListActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SquaredetailsActivity.class.getName(), next.getComponent().getClassName());
        final SquaredetailsActivity square = Robolectric.buildActivity(SquaredetailsActivity.class, next).setup().get();
        final TextView desc = (TextView) square.findViewById(R.id.desc);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return desc.getText().length() > 0;
            }
        });
        assertEquals("一段《锁麟囊》。", desc.getText().toString());
        assertEquals("票友唱段", ((TextView) square.findViewById(R.id.title)).getText().toString());
    }
}
