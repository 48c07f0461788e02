package com.galdeza.goldenline.animation;

/**
 * A width and height in pixels.
 */
public class Size {
    private int width;
    private int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    /** Half the shorter side: the touch circle of an icon. */
    public int radius() {
        return Math.min(width, height) / 2;
    }

    /** Scales down, keeping the ratio, until it fits into bounds. */
    public void fitWithin(Size bounds) {
        float scale = Math.min(1f, Math.min(bounds.width / (float) width, bounds.height / (float) height));
        width = (int) (width * scale);
        height = (int) (height * scale);
    }
}
