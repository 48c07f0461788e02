/*
 * Checks the Mine tab against a test server. Its header and stored user must follow profile
 * changes made at the user center. Its entries send a signed-out user to the login screen and a
 * signed-in user onward. A stored profile must survive a server that cannot be reached. A user
 * counts as signed in once TestUsers.loginNewUser has saved one.
 */
package com.galdeza.goldenline.account;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.activity.HistoryActivity;
import com.galdeza.goldenline.ui.activity.ImprovePersonInfoActivity;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.MyMessageActivity;
import com.galdeza.goldenline.ui.activity.MyTicketActivity;
import com.galdeza.goldenline.ui.activity.RegisterActivity;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.libs.user.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.GoldenLineServer;

import static com.galdeza.goldenline.account.Steps.tap;
import static com.galdeza.goldenline.account.Steps.text;
import static org.junit.Assert.assertEquals;

/** The Mine tab: its header is refreshed from the server and its entries are login-gated. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private GoldenLineServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Changes a profile field at the user center, as another device of the user would. */
    private static void changeAtUserCenter(String uid, String key, String value) {
        // The state starts at -1, so the wait ends only on a callback that reports state 0; any
        // other state keeps it waiting.
        final int[] state = {-1};
        UserUtil.modifyUserInfo(uid, key, value, (s, msg, obj) -> state[0] = s);
        TestServer.waitFor(() -> state[0] == 0);
    }

    @Test
    public void mineTabShowsTheProfileTheServerHolds() {
        User user = TestUsers.loginNewUser();
        // Adding the uid makes the nickname unique to this user.
        String name = "金线" + user.getUid();
        changeAtUserCenter(user.getUid(), "nickName", name);
        changeAtUserCenter(user.getUid(), "gender", "f");

        MainActivity main = Steps.main();
        View mine = Steps.mineTab(main);
        // The header refresh answers asynchronously, so the test waits until the new name shows
        // instead of reading it once.
        TestServer.waitFor(() -> name.equals(text(mine, R.id.tc_mine_name)));
        // The refresh also rewrites the saved user, not just the screen.
        assertEquals(name, new UserService(app).getUser().getNickname());

        Intent intent = tap(main, mine.findViewById(R.id.ima_mine_head), ImprovePersonInfoActivity.class);
        ImprovePersonInfoActivity profile = Robolectric.buildActivity(ImprovePersonInfoActivity.class, intent).setup().get();
        assertEquals(name, text(profile.getWindow().getDecorView(), R.id.tv_info_name));
        // The gender f set at the user center is shown as 女.
        assertEquals("女", text(profile.getWindow().getDecorView(), R.id.tv_info_six));
    }

    @Test
    public void signedOutUserIsSentToLogin() {
        MainActivity main = Steps.main();
        View mine = Steps.mineTab(main);
        assertEquals("请登录", text(mine, R.id.tc_mine_name));
        // Each of these six entries must start RegisterActivity, and tap asserts the class.
        for (int id : new int[]{R.id.ima_mine_head, R.id.tv_button_msg, R.id.tv_button_ticket,
                R.id.tv_button_minecollect, R.id.tv_button_coupon, R.id.tv_button_card_pac}) {
            tap(main, mine.findViewById(id), RegisterActivity.class);
        }
        // History is not gated and opens even when the user is signed out.
        tap(main, mine.findViewById(R.id.tv_button_minehistory), HistoryActivity.class);
    }

    @Test
    public void signedInUserReachesGatedEntries() {
        TestUsers.loginNewUser();
        MainActivity main = Steps.main();
        View mine = Steps.mineTab(main);
        tap(main, mine.findViewById(R.id.tv_button_msg), MyMessageActivity.class);
        tap(main, mine.findViewById(R.id.tv_button_ticket), MyTicketActivity.class);
    }

    @Test
    public void unreachableServerKeepsTheStoredProfile() {
        User user = TestUsers.loginNewUser();
        // Points the goldenline.server property, which the finally block resets to the test
        // server's URL, at a local port that this test uses as the unreachable server.
        System.setProperty("goldenline.server", "http://127.0.0.1:1");
        try {
            MainActivity main = Steps.main();
            View mine = Steps.mineTab(main);
            // A failed refresh changes nothing on screen, so there is no condition to wait on;
            // settle simply waits out the attempt.
            Steps.settle();
            assertEquals(user.getNickname(), text(mine, R.id.tc_mine_name));
        } finally {
            System.setProperty("goldenline.server", server.getUrl());
        }
    }
}
