package com.galdeza.goldenline.ui.widget.selectionview.view;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Vertical centre line through the seat grid, below the stage; solid or dashed.
 */
public class MidLineImpl {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * @param width     line width in pixels
     * @param color     line colour
     * @param dashed    true for a dashed line
     * @param intervals dash and gap lengths in pixels, as for DashPathEffect
     */
    public MidLineImpl(float width, int color, boolean dashed, float[] intervals) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        if (dashed) {
            paint.setPathEffect(new DashPathEffect(intervals, 0));
        }
    }

    void draw(Canvas canvas, float x, float top, float bottom) {
        path.reset();
        path.moveTo(x, top);
        path.lineTo(x, bottom);
        canvas.drawPath(path, paint);
    }
}
