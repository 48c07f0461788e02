/*
 * Image view that cuts a subclass-defined shape out of its image. Subclasses build mMaskPath in
 * generateMaskPath, which runs whenever the view size changes. onDraw draws the image into an
 * offscreen layer and then paints the path with a CLEAR paint, making those pixels transparent.
 */
package com.galdeza.goldenline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public abstract class MaskedImage extends AppCompatImageView {

    protected Path mMaskPath;
    protected Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskedImage(Context context) {
        super(context);
        init();
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init () {
        // CLEAR erases whatever the path covers instead of painting over it.
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The path is rebuilt only when the width or height actually changed.
        if (w != oldw || h != oldh)
            generateMaskPath(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 4: layer with alpha channel
        canvas.saveLayerAlpha(0, 0, canvas.getWidth(), canvas.getHeight(), 0xFF, 4);
        super.onDraw(canvas);

        // Until the first size change sets the path, the image is drawn unmasked.
        if (mMaskPath != null)
            canvas.drawPath(mMaskPath, mMaskPaint);
    }

    /**
     * Implementations must assign mMaskPath for the given size in pixels; the drawn path marks the
     * area to erase.
     */
    public abstract void generateMaskPath(int width, int height);
}
