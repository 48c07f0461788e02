/*
 * Robolectric tests open the help page from the mine tab, tap its share icon, and check the popup
 * panel that appears. labels walks the panel's view tree depth first and collects every TextView,
 * so the order of labels follows the layout; label picks one of them by its text. With no platform
 * client installed, choosing a platform closes the panel and ends in the failure toast, while
 * cancel closes it with no toast at all.
 */
package com.galdeza.goldenline.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.ui.activity.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sharing to WeChat friends, Moments, QQ and Weibo (no platform client is on the device here). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** The share panel the page's share icon opens. */
    private static PopupWindow sharePanel() {
        WebViewActivity help = Screens.open(WebViewActivity.class, Screens.tap(Screens.mineTab(), R.id.tv_button_minehelp));
        help.findViewById(R.id.toolbar_right_img).performClick();
        // The panel is taken as the latest popup window the application has shown, so it must be
        // read right after the icon is tapped.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static List<TextView> labels(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(labels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static TextView label(PopupWindow panel, String text) {
        for (TextView label : labels(panel.getContentView())) {
            if (label.getText().toString().equals(text)) {
                return label;
            }
        }
        // Fails the test and names the missing label.
        throw new AssertionError("no " + text);
    }

    @Test
    public void pageIsSharedToTheChosenPlatform() {
        PopupWindow panel = sharePanel();
        List<String> shown = new ArrayList<>();
        for (TextView label : labels(panel.getContentView())) {
            shown.add(label.getText().toString());
        }
        assertEquals(Arrays.asList("微信好友", "朋友圈", "QQ", "微博", "取消"), shown);

        label(panel, "微博").performClick();
        assertFalse(panel.isShowing());
        // The failure toast comes after the panel has closed, so the test waits for any toast
        // before checking its text.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelClosesThePanelWithoutSharing() {
        PopupWindow panel = sharePanel();
        label(panel, "取消").performClick();
        assertFalse(panel.isShowing());
        // Waits 300 ms past the tap so that a late toast would have had time to appear; a null
        // toast afterwards means nothing was shared.
        long later = System.currentTimeMillis() + 300;
        TestServer.waitFor(() -> System.currentTimeMillis() > later);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
