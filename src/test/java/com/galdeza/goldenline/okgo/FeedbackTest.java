/*
 * Opens the suggestion screen for a signed-in user and taps submit twice. The first tap, with
 * empty fields, must show no dialog. The second, with a suggestion and a contact email, passes
 * once a dialog is up and showing after the server's answer.
 */
package com.galdeza.goldenline.okgo;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.activity.SuggestActivity;
import com.galdeza.goldenline.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNull;

/** D5: a signed-in user's suggestion with a contact reaches the server, which confirms it in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void sendsTheSuggestion() {
        TestServer.start();
        UserUtils.setInfo("{\"id\":\"9001\",\"mobile\":\"13800000001\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestActivity.class);
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class, intent).setup().get();
        suggest.findViewById(R.id.tv_submit).performClick();
        // No dialog means the empty form was not sent.
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) suggest.findViewById(R.id.et_suggest)).setText("  希望多些昆曲  ");
        ((EditText) suggest.findViewById(R.id.et_email)).setText("fan@example.com");
        suggest.findViewById(R.id.tv_submit).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The latest dialog is null until one has been shown, so both null and not yet
                // showing keep the wait going.
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing();
            }
        });
    }
}
