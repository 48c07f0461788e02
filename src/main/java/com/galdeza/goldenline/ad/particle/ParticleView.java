/*
 * Sets up a SurfaceView with a translucent pixel format drawn above its window, registers itself
 * as its holder's callback, and stores an end listener supplied by the caller; its three surface
 * callbacks have empty bodies.
 */
package com.galdeza.goldenline.ad.particle;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class ParticleView extends SurfaceView implements
        SurfaceHolder.Callback {
    private EndListener endListener;

    public ParticleView(Context context) {
        this(context, null);
    }

    public ParticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParticleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Reached from every constructor through the delegation chain; the translucent format together
     * with top z-order lets content beneath show through wherever the surface is left undrawn.
     */
    private void init() {
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        getHolder().addCallback(this);
        setFocusable(true);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void setEndListener(EndListener listener) {
        this.endListener = listener;

    }

    public interface EndListener {
    }
}
