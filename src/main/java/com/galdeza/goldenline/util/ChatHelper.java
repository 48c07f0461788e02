package com.galdeza.goldenline.util;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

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
        inputPopup = TextInputPopup.show(activity, anchor, new TextInputPopup.OnText() {
            @Override
            public void onText(String text) {
                send(text);
            }
        });
    }

    /** Hands text to the listener as a chat line, as Enter in the input does. */
    public void send(String text) {
        listener.sendMessage(gson.toJson(new ChatModel(text, String.valueOf(System.currentTimeMillis() / 1000L), "2")));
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
