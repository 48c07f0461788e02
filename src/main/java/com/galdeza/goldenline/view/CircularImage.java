package com.galdeza.goldenline.view;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/** A round image (avatars): the mask clears everything outside the inscribed circle. */
public class CircularImage extends MaskedImage {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void generateMaskPath(int width, int height) {
        mMaskPath = new Path();
        mMaskPath.addRect(0, 0, width, height, Path.Direction.CW);
        mMaskPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CCW);
        mMaskPath.setFillType(Path.FillType.WINDING);
    }
}
