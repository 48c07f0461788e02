package com.galdeza.goldenline.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.galdeza.goldenline.model.ChatModel;
import com.galdeza.goldenline.ui.dialog.LiveGiftDialog;
import com.galdeza.goldenline.ui.model.MsgBean;
import com.google.gson.Gson;

/**
 * The gift button of a live room. show() opens the LiveGiftDialog of the video; a gift sent there
 * (posted on the MessageBus as cmd 1005) is passed to the listener as a ChatModel JSON of type
 * "3" whose message is the gift name, so the chat shows "送了一个<name>".
 */
public class GiftHelper {

    private final Activity activity;
    private final String videoId;
    private final ChatListener listener;
    private final Gson gson = new Gson();
    private LiveGiftDialog dialog;

    /**
     * Listens only while this helper's dialog is open, so a gift is announced once.
     */
    private final MessageBus.Receiver giftReceiver = new MessageBus.Receiver() {
        @Override
        public void onMessage(int cmd, MsgBean msg) {
            if (cmd == 1005) {
                listener.sendMessage(gson.toJson(new ChatModel(msg.giftName, String.valueOf(System.currentTimeMillis() / 1000L), "3")));
            }
        }
    };

    public GiftHelper(Activity activity, String videoId, ChatListener listener) {
        this.activity = activity;
        this.videoId = videoId;
        this.listener = listener;
    }

    public void show(View anchor) {
        release();
        dialog = new LiveGiftDialog(activity, videoId);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                MessageBus.getInstance().unregister(giftReceiver);
            }
        });
        MessageBus.getInstance().register(giftReceiver);
        dialog.show();
    }

    /**
     * Closes the dialog if it is open.
     */
    public void release() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        MessageBus.getInstance().unregister(giftReceiver);
    }
}
