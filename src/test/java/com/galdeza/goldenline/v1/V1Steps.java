/*
 * Shared helpers for the V1 tests. A sign-in calls the login request directly and saves the
 * account with the reply. Tap and type shortcuts act on an activity's views by id.
 */
package com.galdeza.goldenline.v1;

import android.app.Activity;
import android.widget.EditText;

import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.model.UserProfile;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.Analytics;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** What the V1 tests do the same way: sign in as a seeded user, tap, type. */
final class V1Steps {

    /** Signs in through the V1 server as the login screen does. */
    static UserProfile signIn(final String username, final String password) {
        // A one-element array carries the callback's result out, because the anonymous class can
        // only capture final locals.
        final UserProfile[] answer = new UserProfile[1];
        Analytics.login(RuntimeEnvironment.getApplication(), new ResultCallback<UserProfile>() {
            @Override
            public void onResult(UserProfile result) {
                answer[0] = result;
            }
        }, username, password);
        // The method goes on only once the callback has filled the slot.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return answer[0] != null;
            }
        });
        // Saving the account together with the server's reply is what leaves later screens with a
        // signed-in user.
        AuthManager.getInstance(RuntimeEnvironment.getApplication()).saveAccount(username, password, answer[0]);
        return answer[0];
    }

    static void click(Activity activity, int id) {
        // Throws a NullPointerException if the id is not in the current layout.
        activity.findViewById(id).performClick();
    }

    /**
     * Replaces the field's whole text; the view must be an EditText.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Not instantiable; the class only holds static steps.
     */
    private V1Steps() {
    }
}
