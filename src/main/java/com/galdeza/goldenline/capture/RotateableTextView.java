/*
 * TextView counterpart of RotateableImageButton: the same four-angle canvas turn in onDraw, plus a
 * measure step that forces a square size.
 */
package com.galdeza.goldenline.capture;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotateableTextView extends TextView {
	private int angle = 0;
	private final static int top = 0;
	private final static int right = 90;
	private final static int bottom = 180;
	private final static int left = 270;

	public RotateableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RotateableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RotateableTextView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Same translate-then-rotate as the button. For 180, a point (x, y) lands at (height − x,
		// width − y), which stays in bounds because onMeasure makes the view square.
		switch (angle) {
		case top:
			canvas.translate(0, 0);
			canvas.rotate(0);
			break;
		case right:
			canvas.translate(getHeight(), 0);
			canvas.rotate(90);
			break;
		case bottom:
			canvas.translate(getHeight(), getWidth());
			canvas.rotate(180);
			break;
		case left:
			canvas.translate(0, getWidth());
			canvas.rotate(270);
			break;
		default:break;
		}
		super.onDraw(canvas);
	}
	public void setAngle(int angle) {
		this.angle = angle;
		invalidate();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super does the normal TextView measuring first, then its result is replaced. Both sides
		// become the display height in pixels, so a 1920-pixel-high display gives 1920 × 1920,
		// whatever the parent allows.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int size = getResources().getDisplayMetrics().heightPixels;
		setMeasuredDimension(size, size);
	}
}
