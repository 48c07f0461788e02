package com.galdeza.goldenline.animation;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Keeps the two icons of a cut ad as they load; each counts one towards the two the animation
 * waits for.
 */
class CutImageListener extends SimpleImageLoadingListener {
    private final CutAdView view;

    CutImageListener(CutAdView view) {
        this.view = view;
    }

    @Override
    public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
        if (imageUri.equals(view.largeIconUrl)) {
            view.largeIcon = loadedImage;
        } else {
            view.cutBitmap = loadedImage;
        }
        view.clickCount++;
    }
}
