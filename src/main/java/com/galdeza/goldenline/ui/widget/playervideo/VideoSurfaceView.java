/*
 * Measures like a plain SurfaceView, then shrinks one side so the size matches the width-to-height
 * ratio set by setVideoWidthHeightRatio; a ratio of 0 keeps the measured size.
 */
package com.galdeza.goldenline.ui.widget.playervideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoSurfaceView extends SurfaceView {
    private float aspectRatio;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (aspectRatio != 0) {
            // Within 1 percent nothing changes. Example: 1080 x 1920 measured with 16:9 wanted
            // gives about 2.16, so height becomes 1080 / 1.778 = 607; a space that is too wide
            // trims width instead.
            float ratio = aspectRatio / ((float) width / height) - 1;
            if (ratio > 0.01f) {
                height = (int) (width / aspectRatio);
            } else if (ratio < -0.01f) {
                width = (int) (height * aspectRatio);
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setVideoWidthHeightRatio(float ratio) {
        // Layout is requested only when the ratio actually changes.
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }

    }
}
