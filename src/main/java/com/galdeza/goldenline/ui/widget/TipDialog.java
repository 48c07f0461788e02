/*
 * Collects a layout id, the message text and a confirm callback through chained setters; create()
 * then inflates the layout into a new title-less Dialog and wires its two buttons. Nothing is
 * shown here, so the caller must show the returned Dialog.
 */
package com.galdeza.goldenline.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galdeza.goldenline.R;

/**
 * Builds a confirm dialog from a layout holding R.id.tip_content (the text given to setContent),
 * R.id.tip_confirm and R.id.tip_cancel. Confirm closes the dialog and calls the callback; cancel
 * only closes it.
 */
public class TipDialog {

    public interface TipDialogCallback {
        void onConfirm();
    }

    private final Context context;
    private int layoutId;
    private String content;
    private TipDialogCallback callback;

    public TipDialog(Context context) {
        this.context = context;
    }

    public TipDialog setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public TipDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public TipDialog setCallback(TipDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Builds a new Dialog on every call, so one TipDialog can produce several dialogs; setLayout
     * must be called before this.
     */
    public Dialog create() {
        final Dialog dialog = new Dialog(context);
        // The no-title request has to come before setContentView below, as the platform requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        ((TextView) view.findViewById(R.id.tip_content)).setText(content);
        view.findViewById(R.id.tip_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closed when onConfirm runs; the
                // callback must be non-null by now, because it is called without a check.
                dialog.dismiss();
                callback.onConfirm();
            }
        });
        view.findViewById(R.id.tip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }
}
