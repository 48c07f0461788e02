/*
 * Walks the quick-access flow for a new mobile number. It asks for a texted code, submits a wrong
 * code and then the code the server issued, which creates the account and signs it in. It then
 * sets a password on the follow-up screen. A fresh login with the number and that password proves
 * the password was stored.
 */
package com.galdeza.goldenline.v1;

import android.content.Intent;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.UserFastAccessActivity;
import com.galdeza.goldenline.UserFastAccessPasswordActivity;
import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.GoldenLineServer;

import static com.galdeza.goldenline.v1.V1Steps.click;
import static com.galdeza.goldenline.v1.V1Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** C6: quick access by a new mobile number and its texted code, then a password for the account. */
@RunWith(RobolectricTestRunner.class)
public class QuickAccessTest {

    @Test
    public void theTextedCodeMakesAnAccountAndAPasswordIsSet() {
        // The server handle is kept so the test can read back the code it issued for a number.
        final GoldenLineServer server = TestServer.start();
        final UserFastAccessActivity access = Robolectric.buildActivity(UserFastAccessActivity.class).setup().get();
        type(access, R.id.fa_mobile, "13900001111");
        click(access, R.id.fa_get_code);
        // Waiting on the code-sent toast makes sure the code exists on the server before the test
        // reads it.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "验证码已发送".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Picks a code that is sure to be wrong: if the server issued 000000 it types 111111,
        // otherwise it types 000000.
        type(access, R.id.fa_code, "000000".equals(server.smsCode("13900001111")) ? "111111" : "000000");
        click(access, R.id.fa_submit);
        // Checked right after the click: a wrong code must keep the screen open.
        assertFalse(access.isFinishing());

        type(access, R.id.fa_code, server.smsCode("13900001111"));
        click(access, R.id.fa_submit);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return access.isFinishing();
            }
        });
        // The session profile carries the mobile number the account was made for.
        UserProfile user = AuthManager.getInstance(access).getUserProfile();
        assertEquals("13900001111", user.getMobile());
        // Success moves on to the password screen, and the same intent is used to start that
        // screen below.
        Intent next = shadowOf(access).getNextStartedActivity();
        assertEquals(UserFastAccessPasswordActivity.class.getName(), next.getComponent().getClassName());

        final UserFastAccessPasswordActivity password = Robolectric.buildActivity(UserFastAccessPasswordActivity.class, next).setup().get();
        type(password, R.id.fp_password, "secret1");
        type(password, R.id.fp_confirm, "secret1");
        click(password, R.id.fp_submit);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return password.isFinishing();
            }
        });
        // A one-element array lets the anonymous callback hand its result back to the test.
        final UserProfile[] again = new UserProfile[1];
        // This login is called directly, with no screen involved, so its result depends only on
        // the stored password.
        com.galdeza.goldenline.util.Analytics.login(access, new com.galdeza.goldenline.network.callback.ResultCallback<UserProfile>() {
            @Override
            public void onResult(UserProfile result) {
                again[0] = result;
            }
        }, "13900001111", "secret1");
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return again[0] != null;
            }
        });
        // A code of 0 in the reply marks the login as accepted.
        assertEquals(0, again[0].code);
    }
}
