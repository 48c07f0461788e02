/*
 * Opens the about screen under Robolectric and compares its version label with the versionName
 * that the package manager reports for the app itself. It then checks that the back button
 * finishes the screen.
 */
package com.galdeza.goldenline.rest;

import android.content.Intent;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The about page tells the version of the installed app and closes with its back button. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void showsTheInstalledVersion() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        // Reading the version from the package manager instead of a fixed string keeps the test
        // valid when the app's version changes; the label must be exactly this value after 版本：V.
        String installed = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals("版本：V" + installed, ((TextView) about.findViewById(R.id.app_version)).getText().toString());

        about.findViewById(R.id.button_left).performClick();
        assertTrue(about.isFinishing());
    }
}
