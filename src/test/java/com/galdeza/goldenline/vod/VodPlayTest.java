/*
 * Drives DianBoPlayerActivity against the test server. Stream addresses built from the video's
 * UUID are passed to playable before the player is opened, and the player must start on the SD
 * one. The tests poll VideoView until it plays, then click the controller's buttons to switch
 * definition, collect the video, go full screen and reward. Each change of the requested
 * orientation is followed by turnAsRequested before the layout and window flags are asserted.
 */
package com.galdeza.goldenline.vod;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.util.DialogUtil;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.goldenline.wallet.RewardTest;
import com.galdeza.libs.video.video.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.galdeza.goldenline.vod.VodScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Playing a video on demand, with its definitions, related videos, comments and favourite, in
 * portrait and full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VodPlayTest extends VodScreens {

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
        // Playback starts asynchronously, so the test polls isPlaying.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return videoView.isPlaying();
            }
        });
        assertEquals(sd, videoView.getDataSource());

        // under the player: its theatre, related videos and the video's comments
        waitForRow(player, 18);
        assertEquals(video.getVdTheatreName(), ((TextView) row(player, 18).findViewById(R.id.theatre_tv_title)).getText().toString());
        waitForRow(player, 7);
        waitForRow(player, 9);

        // the definition switch plays the HD address
        click(player.findViewById(R.id.rate));
        click(player.findViewById(R.id.rateH));
        // The switch restarts playback, so the test polls until the video plays and its source
        // ends with the HD file name.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return videoView.isPlaying() && videoView.getDataSource().endsWith("/hd.m3u8");
            }
        });
        assertEquals(hd, videoView.getDataSource());

        // the controller's favourite button collects the video on the server
        click(player.findViewById(R.id.favorite));
        // The toast confirms the collect; the server's favourite state is checked next.
        waitForToast("收藏成功");
        assertTrue(isFavourite(user.getUid(), video.getVdUUID()));
    }

    @Test
    public void fullScreenButtonTurnsThePlayerToLandscapeAndBackTurnsItBack() {
        VideoDemandBean video = feedVideo(1);
        String sd = "http://vod.example/" + video.getVdUUID() + "/sd.m3u8";
        playable(sd);
        DianBoPlayerActivity player = open(video);
        final VideoView videoView = (VideoView) player.findViewById(R.id.videoView);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return videoView.isPlaying();
            }
        });
        holdUpright();
        // Before the full-screen click the player asks for portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());

        click(player.findViewById(R.id.fullScreen));
        // The click changes only the requested orientation; turnAsRequested then applies it so the
        // layout checks see landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        turnAsRequested(player);
        // the player fills the screen without the status bar; the list under it goes; the video plays on
        assertFalse(player.findViewById(R.id.portrait_layout_content).isShown());
        // layout_player is read as a field of the activity; in full screen its height must be
        // MATCH_PARENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.layout_player.getLayoutParams().height);
        // The mask isolates the FLAG_FULLSCREEN bit of the window flags, which must be set.
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(videoView.isPlaying());
        // The same SD source keeps playing, so going full screen does not reload the stream.
        assertEquals(sd, videoView.getDataSource());

        // back leaves fullscreen, not the player
        player.onBackPressed();
        // Back only requests portrait again; the activity stays open.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertFalse(player.isFinishing());
        turnAsRequested(player);
        assertTrue(player.findViewById(R.id.portrait_layout_content).isShown());
        // Back in portrait the fullscreen bit must be cleared.
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0);
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void rewardFromTheFullScreenControllerTakesCoinsFromBalance() {
        User user = TestUsers.loginNewUser();
        // The user starts with 30 coins; after a reward of 10 the balance must be 30 − 10 = 20.
        VodRulesTest.topUp30(user.getUid());
        DianBoPlayerActivity player = open(feedVideo(2));
        holdUpright();
        click(player.findViewById(R.id.fullScreen));
        turnAsRequested(player);

        // the landscape controller's reward button opens the reward at the right edge over the player
        click(player.findViewById(R.id.reward));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shown must be the landscape reward dialog kept in DialogUtil, anchored at the
        // right edge by Gravity.END.
        assertSame(DialogUtil.landscapeRewardDialog, dialog);
        assertEquals(Gravity.END, dialog.getWindow().getAttributes().gravity);
        RewardTest.reward(dialog, "10");
        waitForToast("打赏成功");
        assertFalse(dialog.isShowing());
        // TestServer.start() is called here only to reach the server and read the balance it
        // holds.
        assertEquals(20, TestServer.start().goldBalance(user.getUid()));
        // The user record kept on the phone must show the same balance as a string.
        assertEquals("20", new UserService(player).getUser().getGoldBalance());
    }
}
