package com.galdeza.goldenline.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/** A popup window with a transparent background that closes on a tap outside it. */
public class StyleAlphaPopWindow extends PopupWindow {

    public StyleAlphaPopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
