package com.galdeza.goldenline.utils;

import android.graphics.Bitmap;

/** A quick blur: the picture scaled down by the given factor and back up. */
public class FastBlurUtil {
    public static Bitmap toBlur(Bitmap source, int scale) {
        int w = Math.max(1, source.getWidth() / (scale * 8));
        int h = Math.max(1, source.getHeight() / (scale * 8));
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}
