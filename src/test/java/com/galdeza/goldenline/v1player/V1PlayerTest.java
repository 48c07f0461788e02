/*
 * Starts the V1 player screens with the intents Android would deliver and runs them against the
 * test server. The tests check playback, definition switching, favourites, play history, related
 * items, the paid-content wall, the square and live lists, camera switching, sharing and ad taps.
 * Playback is observed through Robolectric's media player shadows. Setup registers media info for
 * the URLs the tests expect and keeps the newest created player shadow. waitForPlaying then waits
 * until that shadow's data source is the expected URL and the screen's video view reports that it
 * is playing. Timed behaviour is driven by advancing the paused main looper.
 */
package com.galdeza.goldenline.v1player;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdeza.goldenline.DetailInterVodActivity;
import com.galdeza.goldenline.DetailLiveActivity;
import com.galdeza.goldenline.DetailNewsConferenceActivity;
import com.galdeza.goldenline.DetailProgramActivity;
import com.galdeza.goldenline.InterLiveListActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ShockwaveApplication;
import com.galdeza.goldenline.SquaredetailsActivity;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.client.ad.AdVideoView;
import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.dao.History;
import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.galdeza.goldenline.util.FavoriteUtil;
import com.galdeza.goldenline.video.vitamio.CNMediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The V1 player's screens, started as Android starts them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class V1PlayerTest {

    @Before
    public void setUp() {
        TestServer.start();
        // Robolectric's shadow player prepares only sources it has media info for. Each URL gets a
        // 600000 ms (ten-minute) duration and no preparation delay, which is long enough for the
        // 40 s and 31 s clock jumps below.
        for (String url : new String[]{"video.example/m301_l.mp4", "video.example/m301.mp4", "video.example/m301_h.mp4",
                "video.example/m303.mp4", "video.example/s601.mp4", "live.example/l401.m3u8",
                "live.example/n501_a.m3u8", "live.example/n501_b.m3u8"}) {
            ShadowMediaPlayer.addMediaInfo(source(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
        // The create listener is static, so each setUp replaces it and points it at the current
        // test instance's slot.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            public void onCreate(android.media.MediaPlayer player, ShadowMediaPlayer shadow) {
                lastPlayer[0] = shadow;
            }
        });
    }

    /**
     * Holds the most recently created player shadow; waitForPlaying compares its data source, so
     * after a switch it waits for a player made for the new URL.
     */
    private final ShadowMediaPlayer[] lastPlayer = new ShadowMediaPlayer[1];

    private static DataSource source(String url) {
        return DataSource.toDataSource("http://" + url);
    }

    /**
     * Starts the programme page with its id, mediaId and title extras.
     */
    private static DetailProgramActivity openProgramme(String docId, String mediaId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailProgramActivity.class)
                .putExtra("id", docId).putExtra("mediaId", mediaId).putExtra("title", title);
        return Robolectric.buildActivity(DetailProgramActivity.class, intent).setup().get();
    }

    /**
     * The page's player view; the tests read its videoView to see whether playback is running.
     */
    private static CNMediaPlayer player(android.app.Activity activity) {
        return (CNMediaPlayer) activity.findViewById(R.id.media_player);
    }

    /** 茶馆 第一幕, opened as its page is, with its detail loaded. */
    private static DetailProgramActivity openTeahouse() {
        // A filled description means the detail request has come back.
        DetailProgramActivity activity = openProgramme("d301", "m301", "茶馆");
        waitForText((TextView) activity.findViewById(R.id.desc));
        return activity;
    }

    @Test
    public void unknownProgrammeEndsInThePlayersFailureMessage() {
        // The server knows no programme d399; the test passes once the player's load-failure toast
        // appears.
        openProgramme("d399", "m399", "无此节目");
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "视频加载失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void programmePlaysItsDefaultDefinitionAndSwitchesFromWhereItWas() {
        DetailProgramActivity activity = openTeahouse();
        CNMediaPlayer player = player(activity);
        // The shown title comes from the loaded detail, not from the title extra 茶馆.
        assertEquals("茶馆 第一幕", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // definitions 流畅, 清晰, 标清; 清晰 is the default
        activity.findViewById(R.id.definition).performClick();
        ListView definitions = (ListView) activity.findViewById(R.id.definition_list);
        // Three definitions are offered, and the label shows the default one.
        assertEquals(3, definitions.getAdapter().getCount());
        assertEquals("清晰", ((TextView) activity.findViewById(R.id.definition)).getText().toString());
        // The default definition plays the URL with no suffix.
        waitForPlaying(player, "video.example/m301.mp4");
        // 流畅 at 40 s goes on from 40 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        // Row 0 is the definition whose URL ends in _l.
        definitions.performItemClick(null, 0, 0);
        waitForPlaying(player, "video.example/m301_l.mp4");
        // The new source starts from the old position, at 40000 ms or more, not from zero.
        assertTrue(player.videoView.getCurrentPosition() >= 40000);
    }

    @Test
    public void favouriteButtonKeepsTheProgramme() {
        DetailProgramActivity activity = openTeahouse();
        // Built with the same doc id, media id and title as the open page, so it can be used to
        // query the favourite store.
        Program program = new Program("d301", "m301", "茶馆 第一幕", "program");
        assertFalse(FavoriteUtil.isFavorite(activity, program));
        activity.findViewById(R.id.media_favorite).performClick();
        assertTrue(FavoriteUtil.isFavorite(activity, program));
    }

    @Test
    public void openedProgrammeIsInThePlayHistory() {
        DetailProgramActivity activity = openTeahouse();
        boolean found = false;
        // Any history row with the media id counts; the order and the other rows do not matter.
        for (History h : GreenDaoHelper.getInstance(activity).getHistoryDao().queryBuilder().list()) {
            found |= "m301".equals(h.getMediaId());
        }
        assertTrue(found);
    }

    @Test
    public void relatedProgrammePlaysInItsPlace() {
        // The programme page and the interactive page share the related-items steps below.
        playFirstRelated(openTeahouse());
    }

    @Test
    public void interactiveProgrammePlaysARelatedItemInItsPlace() {
        // The interactive page is given the same programme extras as the plain programme page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailInterVodActivity.class)
                .putExtra("id", "d301").putExtra("mediaId", "m301").putExtra("title", "茶馆");
        DetailInterVodActivity inter = Robolectric.buildActivity(DetailInterVodActivity.class, intent).setup().get();
        waitForText((TextView) inter.findViewById(R.id.desc));
        playFirstRelated(inter);
    }

    /** Taps the first of the related items (the other programmes): 茶馆 第二幕 takes the page. */
    private static void playFirstRelated(final android.app.Activity activity) {
        final PopupWindow[] popup = new PopupWindow[1];
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The button is tapped again on every check until a popup is showing, so a tap
                // made too early is retried.
                activity.findViewById(R.id.btn_relevant).performClick();
                popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup[0] != null && popup[0].isShowing();
            }
        });
        ((ListView) popup[0].getContentView().findViewById(android.R.id.list)).performItemClick(null, 0, 0);
        // Success is the page's own title changing to the second act.
        final TextView title = (TextView) activity.findViewById(R.id.title);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "茶馆 第二幕".equals(title.getText().toString());
            }
        });
    }

    @Test
    public void paidProgrammeStaysLockedAfterTheFreePartUntilTheUserWhoBoughtItSignsIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailProgramActivity.class)
                .putExtra("id", "d303").putExtra("mediaId", "m303").putExtra("title", "雷雨");
        ActivityController<DetailProgramActivity> controller = Robolectric.buildActivity(DetailProgramActivity.class, intent).setup();
        DetailProgramActivity activity = controller.get();
        final CNMediaPlayer player = player(activity);
        // The free part plays first.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return player.videoView.isPlaying();
            }
        });
        final View hint = activity.findViewById(R.id.pay_order);
        // The pay hint appears while the free part is still playing.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hint.getVisibility() == View.VISIBLE;
            }
        });
        // After 31 s more, the pay panel covers the player and playback has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.media_pay_order).getVisibility());
        assertFalse(player.videoView.isPlaying());
        // neither a resume nor a buffering end plays on past the wall
        controller.pause().resume();
        assertFalse(player.videoView.isPlaying());
        // 702 is MediaPlayer's buffering-end info code. It is fed in by hand and followed by 5 s
        // of looper time, and playback still must not restart.
        player.onInfo(null, 702, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(player.videoView.isPlaying());
        // 立即购买 tapped early holds it too
        final CNMediaPlayer early = player(openProgramme("d303", "m303", "雷雨"));
        waitForPlaying(early, "video.example/m303.mp4");
        // The buy button on the timer hint, tapped before the wall is reached.
        early.findViewById(R.id.pay_order_timer).performClick();
        // Even an explicit resume keeps playback held.
        early.resumePlayback();
        assertFalse(early.videoView.isPlaying());
        // the user who bought it signs in over the wall, and it plays on
        TestServer.start().v1Buy("9001", "m303");
        activity.findViewById(R.id.pay_order_login).performClick();
        // Runs queued main-thread work so the login form is in place before its fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.username)).setText("laowang");
        ((EditText) activity.findViewById(R.id.password)).setText("wang123");
        activity.findViewById(R.id.login).performClick();
        // Playback resuming on the first page is the sign that the test passed.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return player.videoView.isPlaying();
            }
        });
    }

    @Test
    public void squareListOpensASquareDetail() {
        // The list id, its title and the type ivod reach the list screen as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterLiveListActivity.class)
                .putExtra("id", "sq").putExtra("title", "广场").putExtra("type", "ivod");
        final InterLiveListActivity activity = Robolectric.buildActivity(InterLiveListActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter may not exist until the reply arrives, so it is checked for null
                // first.
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A square item opens the square detail screen.
        assertEquals(SquaredetailsActivity.class.getName(), next.getComponent().getClassName());
        final SquaredetailsActivity square = Robolectric.buildActivity(SquaredetailsActivity.class, next).setup().get();
        final TextView desc = (TextView) square.findViewById(R.id.desc);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return desc.getText().length() > 0;
            }
        });
        // The description and the title both come from the square item's detail reply.
        assertEquals("一段《锁麟囊》。", desc.getText().toString());
        assertEquals("票友唱段", ((TextView) square.findViewById(R.id.title)).getText().toString());
    }

    /**
     * Screens fill this view when their detail reply arrives, so non-empty text is used throughout
     * as the sign of loaded data.
     */
    private static void waitForText(final TextView view) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return view.getText().length() > 0;
            }
        });
    }

    @Test
    public void liveDetailPlaysTheLiveStream() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailLiveActivity.class)
                .putExtra("id", "l401").putExtra("mediaId", "ml401").putExtra("title", "雷雨").putExtra("roomId", "r401");
        DetailLiveActivity activity = Robolectric.buildActivity(DetailLiveActivity.class, intent).setup().get();
        waitForText((TextView) activity.findViewById(R.id.desc));
        assertEquals("今晚直播：雷雨", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The live page plays the m3u8 stream for its live id.
        waitForPlaying(player(activity), "live.example/l401.m3u8");
        // share over the live page: the ShareSDK stand-in has no client installed
        activity.findViewById(R.id.mini_fullscreen).performClick();
        activity.findViewById(R.id.media_share).performClick();
        // The share panel is found as the newest popup.
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        ((ViewGroup) ((ViewGroup) panel.getContentView()).getChildAt(0)).getChildAt(0).performClick();
        // Runs queued main-thread work so the share result's toast gets posted.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the panel's first target ends in the share-failed toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pressConferenceSwitchesCamera() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailNewsConferenceActivity.class)
                .putExtra("id", "n501").putExtra("mediaId", "mn501").putExtra("title", "发布会");
        DetailNewsConferenceActivity activity = Robolectric.buildActivity(DetailNewsConferenceActivity.class, intent)
                .setup().get();
        waitForText((TextView) activity.findViewById(R.id.desc));
        final RecyclerView cameras = (RecyclerView) activity.findViewById(R.id.camera_list);
        // The camera items come from the server, and two are expected.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return cameras.getAdapter().getItemCount() == 2;
            }
        });
        // A RecyclerView creates child views only during layout, so it is measured and laid out by
        // hand; without this, getChildAt could not return the second camera.
        cameras.measure(1000, 200);
        cameras.layout(0, 0, 1000, 200);
        final CNMediaPlayer player = player(activity);
        // The first camera's stream plays by default.
        waitForPlaying(player, "live.example/n501_a.m3u8");
        // Tapping the second camera switches the stream to its URL.
        cameras.getChildAt(1).performClick();
        waitForPlaying(player, "live.example/n501_b.m3u8");
        // The tapped camera's title is marked selected.
        assertTrue(((TextView) cameras.getChildAt(1).findViewById(R.id.title)).isSelected());
    }

    private void waitForPlaying(final CNMediaPlayer player, final String url) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both the newest player's source and the view's playing state must match, so an
                // older player still playing its old URL does not count.
                return lastPlayer[0] != null && source(url).equals(lastPlayer[0].getDataSource())
                        && player.videoView.isPlaying();
            }
        });
    }

    @Test
    public void channelListOpensALiveOnNow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterLiveListActivity.class)
                .putExtra("id", "c701").putExtra("title", "互动直播").putExtra("type", "ilive");
        InterLiveListActivity activity = Robolectric.buildActivity(InterLiveListActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        // The second item starts no activity when tapped; only the first one opens a live page.
        list.performItemClick(null, 1, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailLiveActivity.class.getName(), next.getComponent().getClassName());
        DetailLiveActivity live = Robolectric.buildActivity(DetailLiveActivity.class, next).setup().get();
        waitForText((TextView) live.findViewById(R.id.desc));
        // The live page shows the description of the item that was tapped.
        assertEquals("剧场实况。", ((TextView) live.findViewById(R.id.desc)).getText().toString());
    }

    @Test
    public void tappingThePlayingAdOpensItsPage() {
        // The ad config holds one ad in the pre slot, with a video URL and a forward URL.
        ShockwaveApplication.getInstance().setAdsJson("{\"pre\":{\"ads\":[{\"id\":\"ad1\",\"videoURL\":"
                + "\"http://media.example/ad/ad1.mp4\",\"forwardURL\":\"http://app.example/ad/1.html\"}]}}");
        // A plain activity hosts the ad view, so no player screen is needed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdVideoView ad = new AdVideoView(host);
        host.setContentView(ad);
        ad.showAd("pre", null);
        // Tapping the ad's video starts the web page for its forwardURL.
        ad.getVideoView().performClick();
        // detached, the view ends its countdown thread
        ((ViewGroup) ad.getParent()).removeView(ad);
        // The started intent is still queued after the view is removed, and it carries the address
        // in a bundle under the key "url".
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://app.example/ad/1.html", page.getBundleExtra("url").getString("url"));
    }
}
