/*
 * Drives the change of a signed-in user's login phone against the test server. The test sets user
 * 9001, has the code sent to the old phone, reads it from the server and types it. It then checks
 * that the screen started next is BindPhoneActivity. `bindWithCodes` fills a bind screen's phone,
 * image code and SMS code, and `waitForStepTwo` holds each step until the `ll_2` view shows. In
 * the first test, binding 13800000002 (the seeded phone of user 9002, used by the second test)
 * leaves the mobile unchanged, and binding 13911113333 replaces it.
 */
package com.galdeza.goldenline.okgo;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.activity.BindPhoneActivity;
import com.galdeza.goldenline.activity.ChangeLoginPhoneActivity;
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

/**
 * D2: changing the login phone: the SMS code sent to the old phone opens the binding screen, where
 * a phone held by another user is refused and a free one is bound with its image and SMS codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    @Test
    public void bindsANewPhoneAfterTheOldOneIsConfirmed() {
        final GoldenLineServer server = TestServer.start();
        UserUtils.setInfo("{\"id\":\"9001\",\"mobile\":\"13800000001\",\"user_title\":\"戏迷小王\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeLoginPhoneActivity.class);
        final ChangeLoginPhoneActivity change = Robolectric.buildActivity(ChangeLoginPhoneActivity.class, intent).setup().get();
        change.findViewById(R.id.tv_get_yzm).performClick();
        // Step two showing means the send was answered, so the server's code for the phone is read
        // only after this wait.
        waitForStepTwo(change.findViewById(R.id.ll_2));
        ((EditText) change.findViewById(R.id.six_pwds)).setText(server.smsCode("13800000001"));
        // The change screen finishes once the code is accepted, and only then is its next started
        // activity read.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return change.isFinishing();
            }
        });

        Intent next = shadowOf(change).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        final BindPhoneActivity first = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
        // The number belongs to seeded user 9002, so the bind is refused: the SMS field is cleared
        // and the stored mobile stays the old one.
        bindWithCodes(server, first, "13800000002");
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((EditText) first.findViewById(R.id.six_pwds)).getText().length() == 0;
            }
        });
        assertEquals("13800000001", UserUtils.getMobile());
        // after the countdown, a resend with the used picture's code is refused; resend stays usable
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The resend reuses the image code already spent by the first send.
        first.findViewById(R.id.tv_send_yzm_again).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The loading overlay going away marks the refused request as finished, so the
                // enabled check that follows reads the settled state.
                return first.findViewById(R.id.fl_loading).getVisibility() == View.GONE;
            }
        });
        assertTrue("resend enabled after a refused send", first.findViewById(R.id.tv_send_yzm_again).isEnabled());

        // Builds a fresh bind screen from the same intent, so nothing typed on the refused screen
        // carries over.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
        bindWithCodes(server, bind, "13911113333");
        // `bind` is not final, so the anonymous Callable needs this final copy.
        final BindPhoneActivity finalBind = bind;
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return finalBind.isFinishing();
            }
        });
        // A successful bind stores the new number as the user's mobile.
        assertEquals("13911113333", UserUtils.getMobile());
    }

    @Test
    public void resendsTheCodeToTheOldPhoneAfterTheCountdown() {
        final GoldenLineServer server = TestServer.start();
        UserUtils.setInfo("{\"id\":\"9002\",\"mobile\":\"13800000002\",\"user_title\":\"票友老李\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeLoginPhoneActivity.class);
        ChangeLoginPhoneActivity change = Robolectric.buildActivity(ChangeLoginPhoneActivity.class, intent).setup().get();
        change.findViewById(R.id.tv_get_yzm).performClick();
        waitForStepTwo(change.findViewById(R.id.ll_2));
        // Keeps the code sent first, so a later change on the server shows that a new code went
        // out.
        final String sent = server.smsCode("13800000002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // `performClick` returns true only when a click listener ran, so this fails if the resend
        // view ignores the tap.
        assertTrue("resend answers a tap", change.findViewById(R.id.tv_send_yzm_again).performClick());
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !sent.equals(server.smsCode("13800000002"));
            }
        });
    }

    /**
     * Reads the image code only once the server holds one, and reads the SMS code only after step
     * two shows. Reading either earlier could return null or a stale code.
     */
    private static void bindWithCodes(final GoldenLineServer server, BindPhoneActivity bind, String phone) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.imageCode() != null;
            }
        });
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) bind.findViewById(R.id.et_yzm)).setText(server.imageCode());
        bind.findViewById(R.id.tv_get_yzm).performClick();
        waitForStepTwo(bind.findViewById(R.id.ll_2));
        ((EditText) bind.findViewById(R.id.six_pwds)).setText(server.smsCode(phone));
    }

    /**
     * `stepTwo` is final so the anonymous Callable can read it.
     */
    private static void waitForStepTwo(final View stepTwo) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return stepTwo.getVisibility() == View.VISIBLE;
            }
        });
    }
}
