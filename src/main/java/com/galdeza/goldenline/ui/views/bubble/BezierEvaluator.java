/*
 * Lets a property animator move a point along a curve: each frame passes the fraction t with the
 * animation's start and end points and gets back a new PointF.
 */
package com.galdeza.goldenline.ui.views.bubble;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 三阶贝塞尔曲线估值器：起点、终点由动画给出，两个控制点由构造函数给出。
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private final PointF control1;
    private final PointF control2;

    public BezierEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        PointF point = new PointF();
        // The four Bernstein weights sum to 1. At t = 0.5 they are 0.125, 0.375, 0.375 and 0.125,
        // so the midpoint leans equally on both control points.
        point.x = u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x;
        point.y = u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y;
        return point;
    }
}
