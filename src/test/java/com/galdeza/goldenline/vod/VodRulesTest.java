package com.galdeza.goldenline.vod;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.pay.model.EventPayment;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.libs.video.video.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import server.GoldenLineServer;

import static com.galdeza.goldenline.vod.VodScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules under the VOD player: play errors, the login gate, comments and praise, favourites. */
@RunWith(RobolectricTestRunner.class)
public class VodRulesTest extends VodScreens {

    @Test
    public void videoUnknownToTheServerShowsThePlayError() {
        // Only the UUID of a real feed item is changed, so the rest of the bean stays as the feed
        // sent it.
        VideoDemandBean video = feedVideo(0);
        video.setVdUUID("vd-withdrawn");
        final DianBoPlayerActivity player = open(video);
        // The error layout is shown only after an asynchronous answer, so the test polls instead
        // of checking straight after open.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return player.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(player.getString(R.string.player_play_error), ((TextView) player.findViewById(R.id.errorText)).getText().toString());
        assertFalse(((VideoView) player.findViewById(R.id.videoView)).isPlaying());
    }

    @Test
    public void signedOutUserIsAskedToLogInToCollectPraiseOrSendDanmaku() throws InterruptedException {
        // The saved user is cleared before the player opens, so the player starts signed out.
        new UserService(RuntimeEnvironment.getApplication()).clearUser();
        DianBoPlayerActivity player = open(feedVideo(0));
        waitForRow(player, 9);

        // The praise tap gets a different toast text from the other two taps, so the final wait
        // cannot pass on the first tap's toast: waitForToast only looks at the latest toast.
        click(player.findViewById(R.id.favorite));
        waitForToast("请先登录");
        tap(row(player, 9).findViewById(R.id.comment_item_layout_praise));
        waitForToast("请登录");
        click(player.findViewById(R.id.edit));
        waitForToast("请先登录");
    }

    @Test
    public void postedCommentIsShownAndCanBePraisedOnce() throws InterruptedException {
        TestUsers.loginNewUser();
        final DianBoPlayerActivity player = open(feedVideo(1));
        waitForRow(player, 10);
        // the page's first comment page is in (the page logs its count alone) before a comment is posted
        waitForPageLog("\\d+");

        tap(row(player, 10).findViewById(R.id.comment_title_layout_comment));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText input = (EditText) popup.getContentView().findViewById(R.id.chat_content);
        // The nanoTime suffix makes the text unique, so the wait below matches only this posting
        // and not a comment left earlier on the same server.
        final String text = "唱得好 " + System.nanoTime();
        input.setText(text);
        // Enter in the popup's field sends the comment, and the popup must already be closed when
        // the key event returns.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(popup.isShowing());
        // row returns the first row of type 9, so this passes only once the new comment is the
        // first such row.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hasRow(player, 9)
                        && text.equals(((TextView) row(player, 9).findViewById(R.id.comment_item_tv_content)).getText().toString());
            }
        });

        View comment = row(player, 9);
        assertEquals("0", ((TextView) comment.findViewById(R.id.comment_item_tv_praisenum)).getText().toString());
        tap(comment.findViewById(R.id.comment_item_layout_praise));
        waitForToast("点赞成功");
        // The row is looked up again on each poll because the list may rebind its views after the
        // praise answer.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(((TextView) row(player, 9).findViewById(R.id.comment_item_tv_praisenum)).getText().toString());
            }
        });
        // tap sleeps 600 ms first, so this second praise is not dropped by the 500 ms guard and
        // reaches the already-praised check.
        tap(row(player, 9).findViewById(R.id.comment_item_layout_praise));
        waitForToast("已赞");
    }

    @Test
    public void favouriteShowsTheServersStateAndASecondTapRemovesIt() {
        User user = TestUsers.loginNewUser();
        VideoDemandBean video = feedVideo(2);
        final DianBoPlayerActivity player = open(video);
        // the row starts out as collected until the server says this user has not collected it
        waitForCollectIcon(player, R.mipmap.dianbo_collect_icon);
        // the server's answer on this video is in (the page logs it) before the first tap
        waitForPageLog(".* : " + Pattern.quote(video.getVdUUID()));

        // The first tap comes only after the server's answer is logged; otherwise that answer
        // could reset the icon after the tap.
        click(row(player, 17).findViewById(R.id.dianbo_img_collect));
        waitForToast("收藏成功");
        waitForCollectIcon(player, R.mipmap.dianbo_icon_collected);
        // The server is asked directly, so the check covers the stored favourite and not just the
        // icon.
        assertTrue(isFavourite(user.getUid(), video.getVdUUID()));

        click(row(player, 17).findViewById(R.id.dianbo_img_collect));
        waitForToast("取消收藏");
        waitForCollectIcon(player, R.mipmap.dianbo_collect_icon);
        assertFalse(isFavourite(user.getUid(), video.getVdUUID()));
    }

    static void waitForCollectIcon(final DianBoPlayerActivity player, final int icon) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ImageView collect = (ImageView) row(player, 17).findViewById(R.id.dianbo_img_collect);
                // Robolectric's drawable shadow gives the resource id the drawable was created
                // from, which is compared with the expected mipmap.
                return shadowOf(collect.getDrawable()).getCreatedFromResId() == icon;
            }
        });
    }

    @Test
    public void relatedVideoIsPlayedInPlace() {
        // Every feed video's sd.m3u8 address is registered with Robolectric's media player, so
        // whichever related video is chosen can be prepared.
        for (VideoDemandBean video : feed()) {
            playable("http://vod.example/" + video.getVdUUID() + "/sd.m3u8");
        }
        VideoDemandBean first = feedVideo(0);
        DianBoPlayerActivity player = open(first);
        waitForRow(player, 7);
        RecyclerView strip = (RecyclerView) row(player, 7).findViewById(R.id.subs_reclive_item_nested_recyclerview);
        // Position 1 of the nested strip is tapped; the assertion below requires it to be a
        // different video from the one opened.
        View related = strip.findViewHolderForAdapterPosition(1).itemView;
        String title = ((TextView) related.findViewById(R.id.relative_videodemand_tv)).getText().toString();
        click(related);
        settle();

        // the page is rebuilt for the chosen video, which then plays
        assertTrue(player.isDestroyed());
        // current returns the activity of the last controller in the opened list, which is the new
        // player after the rebuild.
        final DianBoPlayerActivity now = (DianBoPlayerActivity) current();
        VideoDemandBean chosen = now.getIntent().getParcelableExtra("data");
        assertEquals(title, chosen.getVdShowTitle());
        assertFalse(first.getVdId().equals(chosen.getVdId()));
        final VideoView videoView = (VideoView) now.findViewById(R.id.videoView);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return videoView.isPlaying();
            }
        });
        // The address played is built from the chosen video's UUID, the same form that was
        // registered above.
        assertEquals("http://vod.example/" + chosen.getVdUUID() + "/sd.m3u8", videoView.getDataSource());
    }

    /** Tops the user up with 30 coins from the Mine tab's wallet; the payment cloud confirms the payment. */
    static void topUp30(final String uid) {
        final WalletActivity wallet = (WalletActivity) fromMine(R.id.tv_button_wallet);
        click(wallet.findViewById(R.id.tv_button_30));
        click(wallet.findViewById(R.id.button_pay));
        // The class has already started the server, so this call is used here to get its handle.
        final GoldenLineServer server = TestServer.start();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Paying must wait until the order exists and the wallet has finished its pay
                // flow.
                return server.lastWalletOrder(uid) != null && !WalletActivity.payInProgress;
            }
        });
        // The order is marked paid on the server by its out_trade_no before the app is told that
        // the payment succeeded.
        assertTrue(server.payWalletOrder(server.lastWalletOrder(uid).get("out_trade_no").getAsString()));
        EventBus.getDefault().post(new EventPayment("200"));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "30".equals(((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().toString());
            }
        });
        leave(wallet);
    }

    @Test
    public void landscapeRewardClosesWhenTheScreenTurnsBackToPortrait() {
        TestUsers.loginNewUser();
        DianBoPlayerActivity player = open(feedVideo(0));
        // A portrait accelerometer reading is sent first, so the player starts in portrait before
        // full screen is requested.
        holdUpright();
        click(player.findViewById(R.id.fullScreen));
        turnAsRequested(player);
        click(player.findViewById(R.id.reward));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());

        // Back from full screen asks for portrait; the reward dialog must close once that turn is
        // applied.
        player.onBackPressed();
        turnAsRequested(player);
        assertFalse(reward.isShowing());
    }
}
