package com.galdeza.goldenline.view;

import android.content.Context;
import android.view.View;

/** The player's comment input: a bottom dialog like ButtomDialogView. */
public class ButtomDialogViewNew extends ButtomDialogView {

    public ButtomDialogViewNew(Context context, View content, boolean isCancelable, boolean isBackCancelable) {
        super(context, content, isCancelable, isBackCancelable);
    }
}
