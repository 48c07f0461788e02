package com.galdeza.goldenline.control;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Touches on the player: a single tap acts as a click on the panel (showing or hiding its bars). */
public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ControlPanel panel;

    public VideoGestureListener(ControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return panel.performClick();
    }

    /** Touches the gestures leave: none of them is taken here. */
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
