/*
 * Checks the app's login screen against a test server. Tests reach the screen from the signed-out
 * Mine tab, type a phone number, wait for the sent-code toast, read the issued code from the
 * server and tap login. A successful login is judged by what UserService stores, the uid in the
 * myUid preferences and the activity started next. A refusal is judged by a progress dialog that
 * closes while the screen stays open and the user stays signed out.
 */
package com.galdeza.goldenline.account;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.MyCardPacWebViewActivity;
import com.galdeza.goldenline.ui.activity.RegisterActivity;
import com.galdeza.goldenline.util.PrefUtil;
import com.galdeza.goldenline.util.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.GoldenLineServer;

import static com.galdeza.goldenline.account.Steps.click;
import static com.galdeza.goldenline.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in: phone + SMS code, WeChat/Weibo/QQ, and the rules around them. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private GoldenLineServer server;
    private Application app;
    /**
     * Set only by loginScreen, so that a test can later take the login screen through pause, stop
     * and destroy.
     */
    private ActivityController<RegisterActivity> controller;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Login screen as the signed-out Mine tab opens it (its messages entry). */
    private RegisterActivity loginScreen() {
        MainActivity main = Steps.main();
        View mine = Steps.mineTab(main);
        // tap asserts that the messages entry starts RegisterActivity, and the screen is then
        // built from exactly the intent the app sent.
        Intent intent = Steps.tap(main, mine.findViewById(R.id.tv_button_msg), RegisterActivity.class);
        controller = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        return controller.get();
    }

    private void sendCode(RegisterActivity register, String mobile) {
        type(register, R.id.et_phone, mobile);
        click(register, R.id.button_sendcode);
        // The toast shows that the server accepted the request; reading smsCode before it might
        // find no code yet.
        Steps.waitForToast("验证码已发送");
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        String mobile = Steps.newMobile();
        RegisterActivity register = loginScreen();
        sendCode(register, mobile);
        type(register, R.id.et_code, server.smsCode(mobile));
        click(register, R.id.button_login);
        // Login answers asynchronously, and the screen finishing marks the end of the flow.
        TestServer.waitFor(register::isFinishing);

        UserService users = new UserService(app);
        assertTrue(users.isLogin());
        User user = users.getUser();
        assertEquals(mobile, user.getMobile());
        // A new user's nickname is 用户 plus the last four digits. For 13700000042, substring(7)
        // gives 0042, so the nickname is 用户0042.
        assertEquals("用户" + mobile.substring(7), user.getNickname());
        // The uid is also written to the separate myUid preference file, and the two values must
        // match.
        assertEquals(user.getUid(), app.getSharedPreferences("myUid", Context.MODE_PRIVATE).getString("uid", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // the closed screen's code countdown runs on without it
        controller.pause().stop().destroy();
        // Idling the main looper for three seconds lets the ticks the destroyed screen already
        // posted run inside this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        String mobile = Steps.newMobile();
        RegisterActivity register = loginScreen();
        sendCode(register, mobile);
        String code = server.smsCode(mobile);
        // Any six digits other than the issued code will do; the test types 000001 only when the
        // code is itself 000000.
        type(register, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        click(register, R.id.button_login);
        // This is taken right after the tap, so it is the progress dialog the login attempt opens;
        // its closing means the server's answer has been handled.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> !progress.isShowing());

        assertFalse(register.isFinishing());
        assertFalse(new UserService(app).isLogin());
        // The refused attempt leaves the issued code in place, so the user can still type the
        // right one.
        assertEquals(code, server.smsCode(mobile));
    }

    @Test
    public void sendingAndLoginNeedAMobileNumberAndSixDigits() {
        RegisterActivity register = loginScreen();
        View send = register.findViewById(R.id.button_sendcode);
        View login = register.findViewById(R.id.button_login);
        // An 11-digit number starting with 12 must not enable sending, while a number from
        // newMobile does.
        type(register, R.id.et_phone, "12345678901");
        assertFalse(send.isEnabled());
        type(register, R.id.et_phone, Steps.newMobile());
        assertTrue(send.isEnabled());
        type(register, R.id.et_code, "12345");
        assertFalse(login.isEnabled());
        type(register, R.id.et_code, "123456");
        assertTrue(login.isEnabled());
    }

    @Test
    public void cardPackEntryContinuesToCardPackAfterLogin() {
        MainActivity main = Steps.main();
        View mine = Steps.mineTab(main);
        // This is the same flow as loginScreen, but it goes through the card pack entry instead of
        // messages.
        Intent intent = Steps.tap(main, mine.findViewById(R.id.tv_button_card_pac), RegisterActivity.class);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        String mobile = Steps.newMobile();
        sendCode(register, mobile);
        type(register, R.id.et_code, server.smsCode(mobile));
        click(register, R.id.button_login);
        TestServer.waitFor(register::isFinishing);

        // the card pack opens, then the main screen under it as the login screen closes
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // The card pack is started by the login screen itself, not by the Mine tab that opened it.
        assertEquals(MyCardPacWebViewActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // -1 is the default passed to get, so this passes only if login_jump_to is absent or holds
        // -1 after the jump.
        assertEquals(-1, PrefUtil.get(app, "login_jump_to", -1));
    }

    @Test
    public void wechatLoginWithoutTheClientLeavesUserSignedOut() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Only a package record is added to the shadow package manager; there is no app behind it
        // to answer the login request.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        RegisterActivity register = loginScreen();
        // With that package present, the first of the three rows shows and the other two stay
        // hidden.
        assertEquals(View.VISIBLE, register.findViewById(R.id.rl1).getVisibility());
        assertEquals(View.GONE, register.findViewById(R.id.rl2).getVisibility());
        assertEquals(View.GONE, register.findViewById(R.id.rl3).getVisibility());

        click(register, R.id.imabutton_wx);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The tap opens a progress dialog at once, and the test then waits for it to close without
        // any login result.
        assertTrue(progress.isShowing());
        TestServer.waitFor(() -> !progress.isShowing());

        assertFalse(register.isFinishing());
        assertFalse(new UserService(app).isLogin());
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
