package com.galdeza.goldenline.animation;

import android.os.Handler;
import android.os.Looper;

/**
 * The cut-ad view's main-thread handler.
 */
class UiHandler extends Handler {
    UiHandler(CutAdView view) {
        super(Looper.getMainLooper());
    }
}
