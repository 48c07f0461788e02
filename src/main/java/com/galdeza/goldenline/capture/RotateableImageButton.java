/*
 * ImageButton that draws its content turned by 0, 90, 180 or 270 degrees; its bounds and touch
 * area stay unrotated. setAngle picks the turn and requests a redraw.
 */
package com.galdeza.goldenline.capture;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class RotateableImageButton extends ImageButton {
	private int angle = 0;
	private final static int top = 0;
	private final static int right = 90;
	private final static int bottom = 180;
	private final static int left = 270;
	public RotateableImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	public RotateableImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RotateableImageButton(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each case translates first, so that after rotating about the origin the drawing lands
		// back inside the view. For 90, a point (x, y) ends at (height − y, x). Any other angle
		// draws unrotated.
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
}
