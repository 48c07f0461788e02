package com.galdeza.goldenline.vod;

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
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.ui.adapter.PlayerDetailAdapter;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.libs.video.video.VideoView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.galdeza.goldenline.vod.VodPlayTest.feedVideo;
import static com.galdeza.goldenline.vod.VodPlayTest.hasRow;
import static com.galdeza.goldenline.vod.VodPlayTest.isFavourite;
import static com.galdeza.goldenline.vod.VodPlayTest.open;
import static com.galdeza.goldenline.vod.VodPlayTest.settle;
import static com.galdeza.goldenline.vod.VodPlayTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules under the VOD player: play errors, the login gate, comments and praise, favourites. */
@RunWith(RobolectricTestRunner.class)
public class VodRulesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** The view of the first list row of the given type, scrolled into view. */
    static View row(DianBoPlayerActivity player, int type) {
        PlayerDetailAdapter adapter = (PlayerDetailAdapter) player.recyclerView.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getDataType() == type) {
                player.recyclerView.scrollToPosition(i);
                settle();
                RecyclerView.ViewHolder holder = player.recyclerView.findViewHolderForAdapterPosition(i);
                return holder.itemView;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    static void waitForRow(final DianBoPlayerActivity player, final int type) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hasRow(player, type);
            }
        });
    }

    /** A tap as a user makes it: the comment rows drop taps that follow another within 500 ms. */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
    }

    @After
    public void close() {
        VodPlayTest.closeAll();
    }

    @Test
    public void videoUnknownToTheServerShowsThePlayError() {
        VideoDemandBean video = feedVideo(0);
        video.setVdUUID("vd-withdrawn");
        final DianBoPlayerActivity player = open(video);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return player.findViewById(R.id.errorLayout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(player.getString(R.string.player_play_error), ((TextView) player.findViewById(R.id.errorText)).getText().toString());
        assertFalse(((VideoView) player.findViewById(R.id.videoView)).isPlaying());
    }

    @Test
    public void signedOutUserIsAskedToLogInToCollectOrPraise() throws InterruptedException {
        new UserService(RuntimeEnvironment.getApplication()).clearUser();
        DianBoPlayerActivity player = open(feedVideo(0));
        waitForRow(player, 9);

        player.findViewById(R.id.favorite).performClick();
        waitForToast("请先登录");
        tap(row(player, 9).findViewById(R.id.comment_item_layout_praise));
        waitForToast("请登录");
    }

    @Test
    public void postedCommentIsShownAndCanBePraisedOnce() throws InterruptedException {
        TestUsers.loginNewUser();
        final DianBoPlayerActivity player = open(feedVideo(1));
        waitForRow(player, 10);

        tap(row(player, 10).findViewById(R.id.comment_title_layout_comment));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText input = (EditText) popup.getContentView().findViewById(R.id.chat_content);
        final String text = "唱得好 " + System.nanoTime();
        input.setText(text);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(popup.isShowing());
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
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(((TextView) row(player, 9).findViewById(R.id.comment_item_tv_praisenum)).getText().toString());
            }
        });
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

        row(player, 17).findViewById(R.id.dianbo_img_collect).performClick();
        waitForToast("收藏成功");
        waitForCollectIcon(player, R.mipmap.dianbo_icon_collected);
        assertTrue(isFavourite(user.getUid(), video.getVdUUID()));

        row(player, 17).findViewById(R.id.dianbo_img_collect).performClick();
        waitForToast("取消收藏");
        waitForCollectIcon(player, R.mipmap.dianbo_collect_icon);
        assertFalse(isFavourite(user.getUid(), video.getVdUUID()));
    }

    static void waitForCollectIcon(final DianBoPlayerActivity player, final int icon) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ImageView collect = (ImageView) row(player, 17).findViewById(R.id.dianbo_img_collect);
                return shadowOf(collect.getDrawable()).getCreatedFromResId() == icon;
            }
        });
    }

    @Test
    public void relatedVideoIsPlayedInPlace() throws InterruptedException {
        VideoDemandBean first = feedVideo(0);
        final DianBoPlayerActivity player = open(first);
        waitForRow(player, 7);
        RecyclerView strip = (RecyclerView) row(player, 7).findViewById(R.id.subs_reclive_item_nested_recyclerview);
        View related = strip.findViewHolderForAdapterPosition(1).itemView;
        String title = ((TextView) related.findViewById(R.id.relative_videodemand_tv)).getText().toString();
        related.performClick();
        settle();
        System.out.println("XXX destroyed=" + player.isDestroyed() + " finishing=" + player.isFinishing() + " changing=" + player.isChangingConfigurations());
        VideoDemandBean now = player.getIntent().getParcelableExtra("data");
        assertEquals(title, now.getVdShowTitle());
        assertTrue(!first.getVdId().equals(now.getVdId()));
    }
}
