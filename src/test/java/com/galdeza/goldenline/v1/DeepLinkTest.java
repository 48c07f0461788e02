/*
 * Checks that a goldenline link, limited to the app's package, resolves in the manifest to
 * WebProxyActivity, and that the activity is already finishing right after create.
 */
package com.galdeza.goldenline.v1;

import android.content.Intent;
import android.net.Uri;

import com.galdeza.goldenline.WebProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C8: a goldenline:// link reaches the router, which hands it on and closes. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void theLinkIsRoutedAndTheRouterCloses() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("goldenline://live?=m11"));
        // Setting the package keeps resolution to the app's own activities.
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WebProxyActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        // Only create is run, so finishing must be requested during onCreate.
        WebProxyActivity router = Robolectric.buildActivity(WebProxyActivity.class, link).create().get();
        assertTrue(router.isFinishing());
    }
}
