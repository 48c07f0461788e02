/*
 * Shows text and, on a long press, copies it as plain text to the clipboard and shows a
 * confirmation toast.
 */
package com.galdeza.goldenline.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A text that a long press copies to the clipboard.
 */
public class TextCopy extends TextView {

    public TextCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever text is shown at press time; "invite" is only the clip's label.
                clipboard.setPrimaryClip(ClipData.newPlainText("invite", getText()));
                Toast.makeText(getContext(), "已复制", Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so no other long-click handling follows.
                return true;
            }
        });
    }

    public void setText(String text) {
        super.setText(text);
    }
}
