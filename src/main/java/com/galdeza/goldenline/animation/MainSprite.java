/*
 * A bitmap moved by its own velocity, pulled down by constant gravity and turned by a random spin
 * each frame. start launches it from the bottom edge. attachTo lets another sprite take over this
 * one's position, velocity and angle while keeping its own spin.
 */
package com.galdeza.goldenline.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * The icon to cut: thrown up from the bottom, spinning, and falling back under gravity. Its
 * halves, once cut, fly on from where it was.
 */
public class MainSprite extends Sprite {
    private static final float GRAVITY = 0.6f;
    private final Bitmap bitmap;
    private final Size iconSize;
    private final Size screenSize;
    private float vx;
    private float vy;
    private float spin;
    private float angle;

    public MainSprite(Bitmap bitmap, Size iconSize, Size screenSize) {
        this.bitmap = bitmap;
        this.iconSize = iconSize;
        this.screenSize = screenSize;
        this.spin = (float) SpriteUtil.randomDouble(2, 6);
    }

    /** From a random place along the bottom, high enough to reach the upper third. */
    public void start() {
        // The upper bound is kept at least 1 so randomInt gets a positive range even when the icon
        // is as wide as the screen.
        x = SpriteUtil.randomInt(0, Math.max(1, screenSize.width() - iconSize.width()));
        y = screenSize.height();
        vx = (float) SpriteUtil.randomDouble(-4, 4);
        // Comes from v² = 2·g·d, with d two thirds of the screen height: a 1920-high screen gives
        // sqrt(1536), about 39.2 pixels per frame upward.
        vy = -(float) Math.sqrt(2 * GRAVITY * screenSize.height() * 2 / 3f);
    }

    public void attachTo(MainSprite other) {
        x = other.x;
        y = other.y;
        vx = other.vx;
        vy = other.vy;
        angle = other.angle;
    }

    public float getVx() {
        return vx;
    }

    public void setVx(float vx) {
        this.vx = vx;
    }

    public float getVy() {
        return vy;
    }

    public void setVy(float vy) {
        this.vy = vy;
    }

    public float getSpin() {
        return spin;
    }

    public void setSpin(float spin) {
        this.spin = spin;
    }

    @Override
    public void update() {
        x += vx;
        y += vy;
        vy += GRAVITY;
        angle += spin;
        // Requiring vy > 0 means only a falling sprite below the bottom edge dies; one still
        // rising from there stays alive.
        if (vy > 0 && y > screenSize.height()) {
            active = false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(iconSize.width() / (float) bitmap.getWidth(), iconSize.height() / (float) bitmap.getHeight());
        // The icon rotates about its scaled centre before the move, so x and y stay the top-left
        // of its unrotated box.
        matrix.postRotate(angle, iconSize.width() / 2f, iconSize.height() / 2f);
        matrix.postTranslate(x, y);
        canvas.drawBitmap(bitmap, matrix, null);
    }
}
