package com.galdeza.goldenline.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.galdeza.goldenline.R;

/** A dialog that shows the given view along the bottom of the screen, full width. */
public class ButtomDialogView extends Dialog {

    private final boolean backCancelable;

    public ButtomDialogView(Context context, View content, boolean isCancelable, boolean isBackCancelable) {
        super(context, R.style.share);
        setContentView(content);
        backCancelable = isBackCancelable;
        setCancelable(isBackCancelable);
        setCanceledOnTouchOutside(isCancelable);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBackPressed() {
        if (backCancelable) {
            super.onBackPressed();
        }
    }
}
