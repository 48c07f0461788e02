/*
 * A banner bitmap that eases from its start point to the centre of the screen, reports through its
 * Callback once when it arrives, then waits and ends by itself. The caller must set state 1 to
 * start it, because update does nothing in state 0.
 */
package com.galdeza.goldenline.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * The ad banner that comes out of the cut icon: state 1 moves it to the middle, 2 waits for a
 * tap (about three seconds), 3 after a tap or the wait lets it fade out.
 */
public class CutSprite extends Sprite {

    public interface Callback {
        void onShown();
    }

    private static final int WAIT_FRAMES = 75;
    private final Bitmap bitmap;
    private final Size bannerSize;
    private final float targetX;
    private final float targetY;
    private int frames;
    private Callback callback;

    public CutSprite(Bitmap bitmap, Size bannerSize, float x, float y, Size screenSize) {
        this.bitmap = bitmap;
        this.bannerSize = bannerSize;
        this.x = x;
        this.y = y;
        // The banner is centred: a 1080-wide screen and a 600-wide banner give targetX 240.
        this.targetX = (screenSize.width() - bannerSize.width()) / 2f;
        this.targetY = (screenSize.height() - bannerSize.height()) / 2f;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void update() {
        if (state == 1) {
            // Each frame covers a quarter of the remaining distance, so going from 0 towards 240,
            // x runs 60, 105, 138.75 and so on. It takes several frames to get within 2 pixels.
            x += (targetX - x) / 4;
            y += (targetY - y) / 4;
            if (Math.abs(targetX - x) < 2 && Math.abs(targetY - y) < 2) {
                state = 2;
                frames = 0;
                if (callback != null) {
                    callback.onShown();
                }
            }
        } else if (state == 2) {
            // The pre-increment keeps the sprite in state 2 for 76 updates. State 3 then lasts 11
            // updates before the sprite is marked dead.
            if (++frames > WAIT_FRAMES) {
                state = 3;
                frames = 0;
            }
        } else if (state == 3) {
            if (++frames > 10) {
                active = false;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new RectF(x, y, x + bannerSize.width(), y + bannerSize.height()), null);
        }
    }
}
