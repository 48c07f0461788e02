package com.galdeza.goldenline.animation;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * An award text rising from where it was won for a number of frames. Type 0 is the cut icon's,
 * type 1 the banner's.
 */
public class TextSprite extends Sprite {
    private final int type;
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int duration = 20;

    public TextSprite(int type, String text, int color, int textSize) {
        this.type = type;
        this.text = text;
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(type == 1);
    }

    public void setDuration(int frames) {
        duration = frames;
    }

    @Override
    public void update() {
        y -= 3;
        if (--duration <= 0) {
            active = false;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(text, x, y, paint);
    }
}
