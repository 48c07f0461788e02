package com.galdeza.goldenline.order;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;
import com.galdeza.libs.util.comment.CommentUtil;
import com.galdeza.libs.util.comment.base.CommentListCallback;
import com.galdeza.libs.util.model.CommentItem;
import com.galdeza.libs.util.model.CommentPage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** M7: the page of a free show, its theatre, recommendations and comments. */
@RunWith(RobolectricTestRunner.class)
public class FreeShowPageTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    /** The comments the comment service holds for a show, newest first. */
    static CommentPage comments(String showId) {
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
        return page[0];
    }

    @Test
    public void pageShowsTheatreRecommendationsAndCommentsAndTakesACommentAndAPraise() {
        User user = TestUsers.loginNewUser();
        MainActivity main = Steps.main();
        SubscribeShowActivity.start(main, Steps.show(1, "雷雨"));
        SubscribeShowActivity page = Steps.next(main, SubscribeShowActivity.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.list);
        Steps.waitForText(list, "城南剧社");
        Steps.waitForText(list, "期待下一场。");
        assertNotNull(Steps.findText(list, "茶馆"));

        page.findViewById(R.id.comment_title_layout_comment).performClick();
        PopupWindow input = ShadowApplication.getInstance().getLatestPopupWindow();
        ((EditText) input.getContentView().findViewById(R.id.chat_content)).setText("好戏，下次还来");
        input.getContentView().findViewById(R.id.tv_send_comment).performClick();
        Steps.waitForText(list, "好戏，下次还来");

        Steps.row(list, "期待下一场。").findViewById(R.id.comment_item_layout_praise).performClick();
        Steps.waitForToast("点赞成功");
        assertEquals("1", ((TextView) Steps.row(list, "期待下一场。").findViewById(R.id.comment_item_tv_praisenum)).getText().toString());

        CommentItem newest = comments("101").getData().getComments().get(0);
        assertEquals("好戏，下次还来", newest.getContent());
        assertEquals(user.getNickname(), newest.getNick());
        for (CommentItem c : comments("101").getData().getComments()) {
            if (c.getContent().equals("期待下一场。")) {
                assertEquals("1", c.getPraise());
            }
        }
    }
}
