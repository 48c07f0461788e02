package com.galdeza.goldenline.util;

import android.app.Activity;

import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.LiveShowActivity;

/**
 * Starts a new live show screen for the show, e.g. after it has been bought, so that the new
 * screen reads the updated bean (ordered, with its seat) from the start.
 */
public class LiveShowLauncher {

    public static void launch(Activity activity, LiveShowBean liveShow) {
        LiveShowActivity.start(activity, liveShow);
    }
}
