/*
 * Draws a row of pageCount evenly spaced dots centred in the padded area, plus one selected circle
 * whose horizontal offset PageChangeListener moves as a ViewPager scrolls. Sizes start as dp
 * defaults converted to pixels, and CircleIndicator style attributes can override them.
 * onSizeChanged works out the first dot's centre and onDraw paints from it. Attach and detach
 * remove the listener from the pager and add it back.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.galdeza.goldenline.R;

public class CirclePoint extends View {
    private float dotRadius = 3.0f;
    private float selectedRadius = 4.0f;
    /**
     * Horizontal distance in pixels from the first dot's centre to the selected circle; set by
     * PageChangeListener.
     */
    private float selectedOffset;
    private float centerX;
    private float centerY;
    private Paint ringPaint;
    private Paint centerPaint;
    private int dotColor = 0xdd333333;
    private int selectedColor = 0xaaff0000;
    private float spacing = 10.0f;
    private int pageCount;


    private PageChangeListener pageListener;
    private ViewPager viewPager;
    private boolean detached;
    private boolean stroke = true;
    private float strokeWidth = 1.0f;
    private boolean snap = false;
    public CirclePoint(Context context) {
        this(context, null);
    }

    public CirclePoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePoint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Defaults are converted from dp to pixels first, so they act as pixel fallbacks when an
        // attribute is absent.
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dotRadius,
                getResources().getDisplayMetrics());
        selectedRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, selectedRadius,
                getResources().getDisplayMetrics());
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing,
                getResources().getDisplayMetrics());
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth,
                getResources().getDisplayMetrics());
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        // Attributes are read by position (0 radius, 1 colour, 2 selected radius, 3 selected
        // colour, 4 spacing, 5 stroke, 6 stroke width, 7 snap), so these indices must match the
        // declared order of the CircleIndicator array.
        dotRadius = typedArray.getDimension(
                0, dotRadius);
        selectedRadius = typedArray.getDimension(
                2, selectedRadius);
        dotColor = typedArray.getColor(
                1, dotColor);
        selectedColor = typedArray.getColor(
                3, selectedColor);
        spacing = typedArray.getDimension(
                4, spacing);
        stroke = typedArray.getBoolean(
                5, stroke);
        strokeWidth = typedArray.getDimension(
                6, strokeWidth);
        snap = typedArray.getBoolean(
                7, snap);
        typedArray.recycle();
        // This must run after the attributes are read, because the paints take the colours and
        // stroke width at this point.
        initPaints();
    }


    private void initPaints() {
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(dotColor);
        ringPaint.setStrokeWidth(strokeWidth);
        // Stroke draws the page dots as rings and fill draws them as solid dots; the selected
        // circle's paint keeps Paint's default fill style.
        if(stroke) {
            ringPaint.setStyle(Paint.Style.STROKE);
        } else {
            ringPaint.setStyle(Paint.Style.FILL);
        }
        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(selectedColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The content is as wide as one largest circle plus the gaps between centres. For example,
        // width 100, no padding, radius 8, spacing 20 and 3 pages give contentW = 16 + 40 = 56, dx
        // = 22 and centerX = 30, so the dots sit at 30, 50 and 70.
        float radius = Math.max(dotRadius, selectedRadius);
        float paddingW = w - getPaddingLeft() - getPaddingRight();
        float paddingH = h - getPaddingTop() - getPaddingBottom();
        float contentW = radius * 2 + (pageCount - 1) * spacing;
        if(pageCount == 1) {
            contentW = radius * 2;
        }
        float contentH = radius * 2;

        // With no pages, dx is half the padded width.
        float dx = (paddingW - (pageCount <= 0 ? 0 : contentW)) / 2.0f;
        float dy = (paddingH - contentH) / 2.0f;

        // This is the first dot's centre. It is recomputed only on a size change, so it reflects
        // pageCount at that moment.
        this.centerX = radius + dx + getPaddingLeft();
        this.centerY = radius + dy + getPaddingTop();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(pageCount <= 0) {
            return;
        }

        // The selected circle is drawn after the ring dots, so it sits on top of them.
        for(int i = 0; i < pageCount; i ++) {
            canvas.drawCircle(this.centerX + i * spacing, this.centerY, dotRadius, ringPaint);
        }
        canvas.drawCircle(this.centerX + selectedOffset, this.centerY, selectedRadius, centerPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adds the listener back only after an earlier detach, so the first attach never registers
        // a second copy.
        if(detached && viewPager != null && pageListener != null) {
            viewPager.addOnPageChangeListener(pageListener);
            detached = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(viewPager != null && pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        detached = true;
    }

    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if(pageCount <= 0) {
                return;
            }

            // In snap mode the offset changes only when a scroll settles on a page (offset 0), so
            // the circle jumps instead of sliding.
            if(snap) {
                if (positionOffset == 0) {
                    selectedOffset = position * spacing;
                }
            } else {
                // Scrolling past the last page slides the circle back toward the first dot; for
                // example, 4 pages, spacing 20 and offset 0.25 give 3 * 20 * 0.75 = 45.
                if(position == pageCount - 1 && positionOffset > 0) {// reach end
                    selectedOffset = (pageCount - 1) * spacing * (1.0f - positionOffset);
                }else {
                    // Otherwise it follows the scroll; for example, position 1, offset 0.5 and
                    // spacing 20 give 30.
                    selectedOffset = (position + positionOffset) * spacing;
                }
            }
            // Requests a redraw so onDraw uses the new offset.
            invalidate();
        }
    }
}
