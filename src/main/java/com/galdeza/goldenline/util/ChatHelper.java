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
import com.galdeza.goldenline.model.ChatModel;
import com.google.gson.Gson;

/**
 * The chat input of a live room (the pen buttons). show() opens a text field over the screen;
 * Enter sends the text to the listener as a ChatModel JSON of type "2" stamped with the time in
 * seconds, and closes the field.
 */
public class ChatHelper {

    private final Activity activity;
    private final ChatListener listener;
    private final Gson gson = new Gson();
    private PopupWindow inputPopup;

    public ChatHelper(Activity activity, ChatListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show(View anchor) {
        release();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_chat_input, new LinearLayout(activity), false);
        final EditText input = (EditText) contentView.findViewById(R.id.chat_content);
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.findViewById(R.id.click_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside the field discards the text.
                popup.dismiss();
            }
        });
        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text.trim())) {
                    ToastUtil.show("不能发送空消息呦~");
                    return true;
                }
                hideKeyboard(view);
                listener.sendMessage(gson.toJson(new ChatModel(text, String.valueOf(System.currentTimeMillis() / 1000L), "2")));
                input.setText("");
                popup.dismiss();
                return true;
            }
        });
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        inputPopup = popup;
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Closes the input if it is open.
     */
    public void release() {
        if (inputPopup != null) {
            inputPopup.dismiss();
            inputPopup = null;
        }
    }
}
