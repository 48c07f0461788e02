/*
 * Checks how a signed-in user changes the phone number, starting from the profile's phone row. A
 * code is sent to the new number and typed back with save, and the new number must then show on
 * the profile and in the stored user. A wrong code keeps the old number until the right one is
 * typed. A number that belongs to another account gets no code and no toast. Each test starts from
 * a fresh user that setUp makes with TestUsers.loginNewUser.
 */
package com.galdeza.goldenline.account;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.activity.ImprovePersonInfoActivity;
import com.galdeza.goldenline.ui.activity.UpdatePhoneActivity;
import com.galdeza.goldenline.util.UserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.GoldenLineServer;

import static com.galdeza.goldenline.account.Steps.click;
import static com.galdeza.goldenline.account.Steps.tap;
import static com.galdeza.goldenline.account.Steps.text;
import static com.galdeza.goldenline.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Changing the phone number: a code sent to the new number, then the change. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

    private GoldenLineServer server;
    private Application app;
    private User user;
    /**
     * Kept so that phoneIsChanged can pause and resume the profile screen, which then must show
     * the new number.
     */
    private ActivityController<ImprovePersonInfoActivity> controller;
    /**
     * Kept so that the phone screen can be destroyed after it finishes.
     */
    private ActivityController<UpdatePhoneActivity> phoneController;
    private UpdatePhoneActivity phone;

    /** A new user, logged in, on the phone screen the profile's phone row opens. */
    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        user = TestUsers.loginNewUser();
        controller = Robolectric.buildActivity(ImprovePersonInfoActivity.class,
                new Intent(app, ImprovePersonInfoActivity.class)).setup();
        ImprovePersonInfoActivity profile = controller.get();
        // The phone screen is built from the intent that the row's tap starts, so it gets whatever
        // the profile passed.
        Intent intent = tap(profile, profile.findViewById(R.id.relative_info_phone), UpdatePhoneActivity.class);
        phoneController = Robolectric.buildActivity(UpdatePhoneActivity.class, intent).setup();
        phone = phoneController.get();
    }

    @Test
    public void phoneIsChanged() {
        assertEquals("修改手机号", text(phone.getWindow().getDecorView(), R.id.text_middle_title));
        String mobile = Steps.newMobile();
        type(phone, R.id.et_phone, mobile);
        click(phone, R.id.button_sendcode);
        Steps.waitForToast("验证码已发送");
        type(phone, R.id.et_code, server.smsCode(mobile));
        click(phone, R.id.button_save);
        TestServer.waitFor(phone::isFinishing);
        // the closed screen's code countdown runs on without it
        phoneController.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Pausing and resuming is how the test brings the user back to the profile; the phone row
        // must then show the new number.
        controller.pause().resume();
        assertEquals(mobile, text(controller.get().getWindow().getDecorView(), R.id.tv_info_phone));
    }

    @Test
    public void wrongCodeKeepsTheOldNumberUntilCorrected() {
        String mobile = Steps.newMobile();
        type(phone, R.id.et_phone, mobile);
        click(phone, R.id.button_sendcode);
        Steps.waitForToast("验证码已发送");
        String code = server.smsCode(mobile);
        // Any six digits other than the issued code will do; the test types 000001 only when the
        // code is itself 000000.
        type(phone, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        click(phone, R.id.button_save);
        // The refusal changes nothing the test can wait on, so it waits a fixed time.
        Steps.settle();
        assertFalse(phone.isFinishing());
        assertEquals(user.getMobile(), new UserService(app).getUser().getMobile());

        type(phone, R.id.et_code, code);
        // a tap while the refusal is still out is dropped, so tap until the corrected code goes out
        TestServer.waitFor(() -> {
            click(phone, R.id.button_save);
            return phone.isFinishing();
        });
        assertEquals(mobile, new UserService(app).getUser().getMobile());
    }

    @Test
    public void numberOfAnotherAccountGetsNoCode() {
        // This number is already held by another account on the test server.
        type(phone, R.id.et_phone, "13800000002");
        click(phone, R.id.button_sendcode);
        Steps.settle();

        // The server issued no code for the number, and no sent-code toast appeared.
        assertNull(server.smsCode("13800000002"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
