/*
 * Inflates layout_chat_input into a popup that fills the window, wires the click_view tap and the
 * Enter key of chat_content, shows the popup at the bottom of the anchor's window, then focuses
 * the field and asks for the soft keyboard. The returned popup lets the caller dismiss it early;
 * each call builds a fresh popup.
 */
package com.galdeza.goldenline.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galdeza.goldenline.R;

/**
 * The text field that the live rooms' pen and danmaku buttons open over the screen
 * (layout_chat_input). Enter hands on the text unless it is blank, then clears and closes the
 * field; a tap outside the field closes it and discards the text.
 */
class TextInputPopup {

    /**
     * Receives the text exactly as typed, untrimmed; it is called only when the trimmed text is
     * not empty.
     */
    interface OnText {
        void onText(String text);
    }

    static PopupWindow show(final Activity activity, View anchor, final OnText onText) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_chat_input, new LinearLayout(activity), false);
        final EditText input = (EditText) contentView.findViewById(R.id.chat_content);
        // Filling the window both ways lets click_view take taps around the field, and those taps
        // dismiss the popup without sending.
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.findViewById(R.id.click_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Enter is handled, so one press sends once rather than
                // again on ACTION_UP; other keys return false so the EditText still types them.
                if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                String text = input.getText().toString();
                // For example, "   " trims to "", so a toast is shown and true is returned; the
                // popup stays open and keeps the text.
                if (TextUtils.isEmpty(text.trim())) {
                    ToastUtil.show("不能发送空消息呦~");
                    return true;
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                onText.onText(text);
                input.setText("");
                popup.dismiss();
                return true;
            }
        });
        popup.setOutsideTouchable(true);
        // A transparent background goes with outside-touchable, since PopupWindow needs a
        // background to dismiss on outside touches on older platform versions.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setFocusable(true);
        // ADJUST_RESIZE shrinks the popup when the keyboard opens, so the bottom-anchored field
        // stays above it.
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Focus and the keyboard request come after showAtLocation, because the field must already
        // be in a shown window.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        return popup;
    }
}
