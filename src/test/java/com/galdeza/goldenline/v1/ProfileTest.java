/*
 * Signs in a seeded user and reads the profile rows from the personal screen's adapter. It follows
 * the nickname row into the edit screen and saves a new nickname through the server. It then
 * checks that both the session profile and the list show the new name once the list screen
 * resumes.
 */
package com.galdeza.goldenline.v1;

import android.content.Intent;
import android.widget.ListView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.UserPersonalActivity;
import com.galdeza.goldenline.UserPersonalEditActivity;
import com.galdeza.goldenline.adapter.PersonalAdapter;
import com.galdeza.goldenline.auth.AuthManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.galdeza.goldenline.v1.V1Steps.click;
import static com.galdeza.goldenline.v1.V1Steps.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** C6: the profile shows the user; a new nickname is saved on the server and shown on return. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void theNicknameIsChangedAndShown() {
        TestServer.start();
        // Signing in first stores the account that the profile screen shows.
        V1Steps.signIn("laowang", "wang123");
        ActivityController<UserPersonalActivity> controller = Robolectric.buildActivity(UserPersonalActivity.class).setup();
        UserPersonalActivity profile = controller.get();
        ListView rows = (ListView) profile.findViewById(R.id.lv_personal);
        // The list has header or footer views, so its adapter is a HeaderViewListAdapter, and the
        // PersonalAdapter has to be unwrapped to read the row values.
        PersonalAdapter adapter = (PersonalAdapter) ((android.widget.HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        // Adapter item 1 holds the nickname and item 2 the gender.
        assertEquals("老王", adapter.getItem(1).getValue());
        assertEquals("男", adapter.getItem(2).getValue());

        rows.performItemClick(null, 1, 1);
        Intent edit = shadowOf(profile).getNextStartedActivity();
        // Flag 1 is the value the nickname row sends to the editor.
        assertEquals(1, edit.getIntExtra("flag", 0));
        // The captured intent is passed to the new activity so that it gets the same extras.
        final UserPersonalEditActivity editor = Robolectric.buildActivity(UserPersonalEditActivity.class, edit).setup().get();
        type(editor, R.id.input_name, "王老师");
        click(editor, R.id.actionbar_submit);
        // The editor finishing marks that the server accepted the new nickname.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return editor.isFinishing();
            }
        });
        assertEquals("王老师", AuthManager.getInstance(editor).getUserProfile().getNickname());
        // Pausing and resuming runs the list screen's resume path, and that is where the adapter
        // picks up the changed nickname.
        controller.pause().resume();
        assertEquals("王老师", adapter.getItem(1).getValue());
    }
}
