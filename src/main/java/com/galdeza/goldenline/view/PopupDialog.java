package com.galdeza.goldenline.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A panel shown at the bottom of the screen over the parent view as soon as it is made; a touch
 * outside closes it.
 */
public class PopupDialog extends PopupWindow {

    public PopupDialog(View parent, Context context, View content) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
