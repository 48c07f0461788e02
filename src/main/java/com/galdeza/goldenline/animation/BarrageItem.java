package com.galdeza.goldenline.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.galdeza.goldenline.openfire.MessageInfo;

/**
 * One message running right to left along a lane of the barrage. The user's own messages
 * (ninePatch) are drawn on a framed background.
 */
public class BarrageItem {
    int x;
    int y;
    int itemWidth;
    int lane;
    double speed;
    private final String text;
    private final boolean framed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String source;

    public BarrageItem(MessageInfo message, Boolean ninePatch, int textSize) {
        text = message.getMsg() == null ? "" : message.getMsg();
        framed = ninePatch != null && ninePatch;
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        itemWidth = (int) paint.measureText(text);
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Starts at startX on the given lane; lanes are laneGap * 2 high. A lane already running keeps
     * its speed so items do not catch up; a free lane gets 3 to 6 px a tick.
     */
    public void init(int width, int laneGap, Context context, int startX, int lane, double laneSpeed) {
        this.x = startX;
        this.lane = lane;
        this.y = laneGap * (2 * lane + 1) + (int) paint.getTextSize() / 2;
        this.speed = laneSpeed > 0 ? laneSpeed : 3 + Math.random() * 3;
    }

    public boolean isAlive() {
        return x + itemWidth > 0;
    }

    public void move() {
        x -= speed;
    }

    public void draw(Canvas canvas) {
        if (framed) {
            Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
            frame.setColor(0x80FFA000);
            float pad = paint.getTextSize() / 4;
            canvas.drawRect(x - pad, y - paint.getTextSize() - pad / 2, x + itemWidth + pad, y + pad, frame);
        }
        canvas.drawText(text, x, y, paint);
    }
}
