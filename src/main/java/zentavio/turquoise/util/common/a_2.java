package zentavio.turquoise.util.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helper (the name is the one the callers import).
 */
public class a_2 {

    /**
     * Decodes a drawable or mipmap resource into a new bitmap, which the caller owns.
     */
    public static Bitmap a(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }
}
