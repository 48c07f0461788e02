/*
 * Exercises the free-show page against the server. Two helpers read server state directly,
 * bypassing the page: the comment service's list for a show, and the favourite flag through the
 * API service. Each helper waits on a callback before returning. Favouring first fails with a
 * login toast while logged out, then succeeds after login, and the server is asked to confirm it.
 * The second test waits for the theatre, an existing comment and a recommendation to appear in the
 * list, and opens the description popup. It then posts a comment and praises another, and checks
 * both on the server.
 */
package com.galdeza.goldenline.order;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;
import com.galdeza.goldenline.ui.model.CollectRequest;
import com.galdeza.goldenline.ui.model.IsFavorite;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.libs.util.comment.CommentUtil;
import com.galdeza.libs.util.comment.base.CommentListCallback;
import com.galdeza.libs.util.model.CommentItem;
import com.galdeza.libs.util.model.CommentPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page of a free show, its theatre, recommendations, description and comments; favouring it. */
@RunWith(RobolectricTestRunner.class)
public class FreeShowPageTest extends Steps {

    /** The comments the comment service holds for a show, newest first. */
    static CommentPage comments(String showId) {
        // The callback runs later and an anonymous class can only capture effectively final
        // variables, so a one-element array carries the result out.
        final CommentPage[] page = new CommentPage[1];
        new CommentUtil().readAllComment(showId, 1, 20, new CommentListCallback() {
            public void onResponse(CommentPage result) {
                page[0] = result;
            }
        });
        Steps.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page[0] != null;
            }
        });
        // Reached only once the callback has stored a page, so a null is never returned by
        // reaching this line.
        return page[0];
    }

    /** Whether the server has the show's preview among the user's favourites, as the page asks it. */
    static boolean isFavorite(String prevueId, String uid) {
        // Holds either the response's data or the RetrofitError, so the wait below ends on success
        // and on failure alike.
        final Object[] result = new Object[1];
        ServiceFactory.create(ApiService.class).isFavorite(new CollectRequest(prevueId, uid), new Callback<IsFavorite>() {
            public void success(IsFavorite answer, Response response) {
                result[0] = answer.getData();
            }

            public void failure(RetrofitError error) {
                result[0] = error;
            }
        });
        Steps.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
        // True only when the stored value equals the Integer 1. An error, or any other data value,
        // yields false. Comparing from the constant side also avoids unboxing the stored value.
        return Integer.valueOf(1).equals(result[0]);
    }

    @Test
    public void favouringNeedsALoginAndIsKeptByTheServer() {
        MainActivity main = Steps.main();
        LiveShowBean show = Steps.show(1, "雷雨");
        SubscribeShowActivity.start(main, show);
        SubscribeShowActivity page = Steps.next(main, SubscribeShowActivity.class);
        // Nobody is logged in yet, so the tap must be refused with the login toast. The page is
        // then finished before a fresh one is opened for the logged-in user.
        page.findViewById(R.id.favorite).performClick();
        Steps.waitForToast("请先登录");
        page.finish();

        User user = TestUsers.loginNewUser();
        SubscribeShowActivity.start(main, show);
        page = Steps.next(main, SubscribeShowActivity.class);
        page.findViewById(R.id.favorite).performClick();
        Steps.waitForToast("收藏成功");
        // The toast alone does not prove the favourite was kept, so the server is asked directly
        // with the show's preview id and the user's uid.
        assertTrue(isFavorite(show.getLiveShowPrevueId(), user.getUid()));
    }

    @Test
    public void pageShowsTheatreRecommendationsAndCommentsAndTakesACommentAndAPraise() {
        User user = TestUsers.loginNewUser();
        MainActivity main = Steps.main();
        SubscribeShowActivity.start(main, Steps.show(1, "雷雨"));
        SubscribeShowActivity page = Steps.next(main, SubscribeShowActivity.class);
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.list);
        Steps.waitForText(list, "城南剧社");
        Steps.waitForText(list, "期待下一场。");
        Steps.waitForText(list, "茶馆");
        page.findViewById(R.id.subscribeshowinfo_img_more).performClick();
        // The 'more' button opens the description in a popup, which is read as the application's
        // latest popup window, not from the page itself.
        assertNotNull(Steps.findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "三幕话剧。"));

        page.findViewById(R.id.comment_title_layout_comment).performClick();
        // The comment input is also a popup, fetched right after the tap so it is the one just
        // shown.
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) input.getContentView().findViewById(R.id.chat_content)).setText("好戏，下次还来");
        input.getContentView().findViewById(R.id.tv_send_comment).performClick();
        Steps.waitForText(list, "好戏，下次还来");

        Steps.row(list, "期待下一场。").findViewById(R.id.comment_item_layout_praise).performClick();
        Steps.waitForToast("点赞成功");
        // The toast can come before the row is redrawn, so the test polls until the praised row's
        // count reads 1.
        Steps.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(((TextView) Steps.row(list, "期待下一场。").findViewById(R.id.comment_item_tv_praisenum)).getText().toString());
            }
        });

        // Comments come newest first, so the first item must be the one just sent, under the
        // user's nickname.
        CommentItem newest = comments("101").getData().getComments().get(0);
        assertEquals("好戏，下次还来", newest.getContent());
        assertEquals(user.getNickname(), newest.getNick());
        // Every comment carrying the praised text must show a praise count of 1 on the server.
        for (CommentItem c : comments("101").getData().getComments()) {
            if (c.getContent().equals("期待下一场。")) {
                assertEquals("1", c.getPraise());
            }
        }
    }
}
