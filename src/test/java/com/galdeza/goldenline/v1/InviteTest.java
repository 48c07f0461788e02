/*
 * Signs in through V1Steps, opens InviteFriendsActivity and waits until the share text ends with
 * the user's code GL9001, then checks that it starts with the string_invite text. A tap on the QQ
 * share ends in a failure toast, since sharing needs that platform's client.
 */
package com.galdeza.goldenline.v1;

import android.widget.TextView;

import com.galdeza.goldenline.InviteFriendsActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.galdeza.goldenline.v1.V1Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C6: the invite text carries the user's invite code; sharing needs the platform's client. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void theInviteTextCarriesTheCode() {
        TestServer.start();
        // The invite code comes from this user's account, so the screen is opened after sign-in.
        V1Steps.signIn("laowang", "wang123");
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        final TextView text = (TextView) invite.findViewById(R.id.share_content);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.getText().toString().endsWith("GL9001");
            }
        });
        // The text is the invite string followed by the code.
        assertTrue(text.getText().toString().startsWith(invite.getString(R.string.string_invite)));
        click(invite, R.id.share_qq);
        // Idling the main looper runs the posted share result, so the toast exists before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
