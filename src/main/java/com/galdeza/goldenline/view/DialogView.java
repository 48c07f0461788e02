package com.galdeza.goldenline.view;

import android.content.Context;
import android.view.View;

/** The live room's share panel: a bottom dialog like ButtomDialogView. */
public class DialogView extends ButtomDialogView {

    public DialogView(Context context, View content, boolean isCancelable, boolean isBackCancelable) {
        super(context, content, isCancelable, isBackCancelable);
    }
}
