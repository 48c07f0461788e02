/*
 * A touch trail of at most eight points, drawn as line segments that grow more opaque towards the
 * newest point. Each update drops the oldest point, so the trail shrinks away once no new points
 * come in.
 */
package com.galdeza.goldenline.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * The blade's trail: the last touch points, drawn as a fading line.
 */
public class FlashSprite extends Sprite {
    private static final int MAX_POINTS = 8;
    public final List<Point> points = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** scale: the surface width against 1920, for the line width. */
    public FlashSprite(float scale) {
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The width has a floor of 2 pixels: scale 0.5 gives 6, while scale 0.1 would give 1.2 and
        // is raised to 2.
        paint.setStrokeWidth(Math.max(2f, 12f * scale));
    }

    public void addPoint(Point point) {
        points.add(point);
        if (points.size() > MAX_POINTS) {
            points.remove(0);
        }
    }

    @Override
    public void update() {
        if (!points.isEmpty()) {
            points.remove(0);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 1; i < points.size(); i++) {
            Point a = points.get(i - 1);
            Point b = points.get(i);
            // This is integer math: with 8 points the oldest segment gets alpha 31 and the newest
            // 223.
            paint.setAlpha(255 * i / points.size());
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }
    }
}
