/*
 * Random values in a range, drawn from one shared generator, and a bitmap rotation for the
 * sprites.
 */
package com.galdeza.goldenline.animation;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.Random;

/**
 * Random numbers and bitmap turns for the sprites.
 */
public final class SpriteUtil {
    private static final Random RANDOM = new Random();

    public static double randomDouble(double min, double max) {
        return min + RANDOM.nextDouble() * (max - min);
    }

    /** In [min, max). */
    public static int randomInt(int min, int max) {
        // max must be greater than min, because nextInt throws on a bound of zero or less.
        return min + RANDOM.nextInt(max - min);
    }

    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The result is sized to the rotated bounds and filtered, since the last argument is true.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private SpriteUtil() {
    }
}
