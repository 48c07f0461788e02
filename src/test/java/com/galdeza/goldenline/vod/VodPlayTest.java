package com.galdeza.goldenline.vod;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.request.DianBoListRequest;
import com.galdeza.goldenline.model.response.DianBoListResponse;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.adapter.PlayerDetailAdapter;
import com.galdeza.goldenline.ui.model.CollectRequest;
import com.galdeza.goldenline.ui.model.IsFavorite;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.libs.video.video.VideoView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M14: playing a video on demand, with its definitions, related videos, comments and favourite. */
@RunWith(RobolectricTestRunner.class)
public class VodPlayTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** Lets the platform player (Robolectric's) prepare the given address. */
    static void playable(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    /** The first video of the Find tab's feed, as the server sends it. */
    static VideoDemandBean feedVideo(int index) {
        final DianBoListResponse[] result = new DianBoListResponse[1];
        ServiceFactory.create(ApiService.class).getDianBoList(new DianBoListRequest(1, 1, 0, ""), new Callback<DianBoListResponse>() {
            public void success(DianBoListResponse r, Response response) {
                result[0] = r;
            }

            public void failure(RetrofitError error) {
                throw error;
            }
        });
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
        return result[0].getRecordList().get(index);
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the player the way the app's screens do, through DianBoPlayerActivity.start. */
    static DianBoPlayerActivity open(VideoDemandBean video) {
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(host);
        DianBoPlayerActivity.start(host.get(), video);
        return next(host.get(), DianBoPlayerActivity.class);
    }

    /** Opens the activity the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Closes every screen a test opened, as leaving them would: the players stop listening to the EventBus. */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /** Lets the screens lay out what changed. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @After
    public void close() {
        closeAll();
    }

    static boolean hasRow(DianBoPlayerActivity player, int type) {
        PlayerDetailAdapter adapter = (PlayerDetailAdapter) player.recyclerView.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerViewNormalBean bean = adapter.getItem(i);
            if (bean.getDataType() == type) {
                return true;
            }
        }
        return false;
    }

    static boolean isFavourite(String uid, String vdUUID) {
        final IsFavorite[] result = new IsFavorite[1];
        ServiceFactory.create(ApiService.class).checkFavorite(new CollectRequest(vdUUID, uid), new Callback<IsFavorite>() {
            public void success(IsFavorite r, Response response) {
                result[0] = r;
            }

            public void failure(RetrofitError error) {
                throw error;
            }
        });
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
        return result[0].getData() == 1;
    }

    static void waitForToast(final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void playsVideoSwitchesDefinitionAndCollectsIt() {
        User user = TestUsers.loginNewUser();
        VideoDemandBean video = feedVideo(0);
        String sd = "http://vod.example/" + video.getVdUUID() + "/sd.m3u8";
        String hd = "http://vod.example/" + video.getVdUUID() + "/hd.m3u8";
        playable(sd);
        playable(hd);

        final DianBoPlayerActivity player = open(video);
        final VideoView videoView = (VideoView) player.findViewById(R.id.videoView);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return videoView.isPlaying();
            }
        });
        assertEquals(sd, videoView.getDataSource());

        // related videos and the comments of the video come under the player
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hasRow(player, 7) && hasRow(player, 9);
            }
        });

        // the definition switch plays the HD address
        player.findViewById(R.id.rateH).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return videoView.isPlaying() && videoView.getDataSource().endsWith("/hd.m3u8");
            }
        });
        assertEquals(hd, videoView.getDataSource());

        // the controller's favourite button collects the video on the server
        player.findViewById(R.id.favorite).performClick();
        waitForToast("收藏成功");
        assertTrue(isFavourite(user.getUid(), video.getVdUUID()));
    }
}
