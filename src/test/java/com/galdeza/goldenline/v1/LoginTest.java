/*
 * Drives the login screen through one refused and one accepted sign-in against the test server,
 * then checks the field error, the toast and the stored session.
 */
package com.galdeza.goldenline.v1;

import android.widget.EditText;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ShockwaveApplication;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.UserLoginActivity;
import com.galdeza.goldenline.auth.AuthManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.galdeza.goldenline.v1.V1Steps.click;
import static com.galdeza.goldenline.v1.V1Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** C6: signing in with name and password; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        // Started first so the login requests below have a server to answer them.
        TestServer.start();
        final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        click(login, R.id.btn_login);
        // The empty-name error is read right after the click, with no wait, so this check is made
        // on the device before any request.
        assertEquals("用户名不能为空", ((EditText) login.findViewById(R.id.input_username)).getError().toString());

        type(login, R.id.input_username, "laowang");
        type(login, R.id.input_password, "wrong");
        click(login, R.id.btn_login);
        // The reply comes back asynchronously, so the test waits until a toast exists before it
        // reads the toast's text.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused password must leave no session behind.
        assertFalse(AuthManager.getInstance(login).isLoggedIn());

        // The name field still holds the earlier text, so only the password is typed again.
        type(login, R.id.input_password, "wang123");
        click(login, R.id.btn_login);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The screen finishing is the sign that the login was accepted.
                return login.isFinishing();
            }
        });
        assertTrue(AuthManager.getInstance(login).isLoggedIn());
        assertEquals("老王", AuthManager.getInstance(login).getUserProfile().getNickname());
        // The signed-in user's id is also published as a static field on the application class.
        assertEquals(9001, ShockwaveApplication.userId);
    }
}
