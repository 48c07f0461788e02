package com.galdeza.goldenline.ui.widget.selectionview.view;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Seat images by seat type and state. The pool owns the bitmaps given to it; destroy() recycles
 * them.
 */
public class SeatImagePoolImpl {

    private final Map<String, Bitmap> images = new HashMap<>();

    public void setImage(SeatType type, String state, Bitmap image) {
        images.put(key(type, state), image);
    }

    /**
     * @return the image of that state; for a state like "UNAVAILABLE_42" with no image of its own,
     * the image of "UNAVAILABLE"; null when there is neither
     */
    public Bitmap getImage(SeatType type, String state) {
        Bitmap image = images.get(key(type, state));
        if (image == null && state != null && state.indexOf('_') > 0) {
            image = images.get(key(type, state.substring(0, state.indexOf('_'))));
        }
        return image;
    }

    /**
     * Recycles all images and empties the pool.
     */
    public void destroy() {
        for (Bitmap image : images.values()) {
            if (!image.isRecycled()) {
                image.recycle();
            }
        }
        images.clear();
    }

    private static String key(SeatType type, String state) {
        return type.name() + "/" + state;
    }
}
