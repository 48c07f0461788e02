/*
 * Logs in with a new phone number against the test server. The login screen requests an image
 * code, which the test reads from the server and types with the phone before asking for an SMS
 * code. A resend after the countdown, with the spent image code, is refused but leaves resend
 * enabled. The SMS code from the first send then logs the user in, and the stored mobile and a
 * newly made user id are checked.
 */
package com.galdeza.goldenline.okgo;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.activity.LoginActivity;
import com.galdeza.goldenline.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.GoldenLineServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D2: the OkGo version's phone login: the picture's code gets an SMS code, which logs the user in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Test
    public void logsInWithTheImageAndSmsCodes() {
        final GoldenLineServer server = TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The image code exists only after the login screen has asked the server for it.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.imageCode() != null;
            }
        });
        ((EditText) login.findViewById(R.id.et_phone)).setText("13911112222");
        ((EditText) login.findViewById(R.id.et_yzm)).setText(server.imageCode());
        login.findViewById(R.id.tv_get_yzm).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.findViewById(R.id.ll_2).getVisibility() == View.VISIBLE;
            }
        });
        // after the countdown, a resend with the used picture's code is refused; resend stays usable
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The resend reuses the image code already spent, so the server refuses it.
        login.findViewById(R.id.tv_send_yzm_again).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The loading overlay hiding marks the refused request as finished before the
                // enabled state is checked.
                return login.findViewById(R.id.fl_loading).getVisibility() == View.GONE;
            }
        });
        assertTrue("resend enabled after a refused send", login.findViewById(R.id.tv_send_yzm_again).isEnabled());
        ((EditText) login.findViewById(R.id.six_pwds)).setText(server.smsCode("13911112222"));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The screen finishes only after a successful login, so the stored mobile is read
                // after this wait.
                return login.isFinishing();
            }
        });
        assertEquals("13911112222", UserUtils.getMobile());
        // a new user, none of the seeded ones (9001, 9002)
        assertTrue(Integer.parseInt(UserUtils.getUserId()) > 9002);
    }
}
