/*
 * The constructor converts the bitmap once into one grey byte per pixel, in row-major order.
 * getRow and getMatrix then read from that array.
 */
package com.galdeza.goldenline.ui.zxing.image;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The grey levels of a bitmap, for decoding a QR code in a picture.
 */
public class BitmapLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int[] pixels = new int[getWidth() * getHeight()];
        bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        luminances = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // The grey level is (3·R + 6·G + B) / 10. White (255, 255, 255) gives 2550 / 10 = 255,
            // which is stored as the signed byte −1.
            luminances[i] = (byte) ((((p >> 16) & 0xff) * 3 + ((p >> 8) & 0xff) * 6 + (p & 0xff)) / 10);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // A row buffer that is missing or too short is replaced by a new one of exactly the width.
        if (row == null || row.length < getWidth()) {
            row = new byte[getWidth()];
        }
        System.arraycopy(luminances, y * getWidth(), row, 0, getWidth());
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the stored array itself, width × height bytes in row-major order.
        return luminances;
    }
}
