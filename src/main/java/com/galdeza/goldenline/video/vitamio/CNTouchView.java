package com.galdeza.goldenline.video.vitamio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The gestures over the video: a tap, an up or down slide on the left half (brightness) or the
 * right half (volume), and a sideways slide (seek, one second per 10 px).
 */
public class CNTouchView extends View {

    public interface TouchListener {
        int onBrightnessSlide(int percent);

        int onVolumeSlide(int percent);

        String onProgressSlide(int delta, boolean deltaOrPosition);

        void onSingleTap();
    }

    private TouchListener listener;
    private final GestureDetector detector;

    public CNTouchView(Context context) {
        this(context, null);
    }

    public CNTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (listener == null || e1 == null) {
                    return false;
                }
                if (Math.abs(dx) > Math.abs(dy)) {
                    listener.onProgressSlide((int) (-dx / 10), true);
                } else {
                    int percent = (int) (dy * 100 / Math.max(getHeight(), 1));
                    if (e1.getX() < getWidth() / 2) {
                        listener.onBrightnessSlide(percent);
                    } else {
                        listener.onVolumeSlide(percent);
                    }
                }
                return true;
            }
        });
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
