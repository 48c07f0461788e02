/*
 * Shows an entry line made of the message's user name followed by a fixed suffix;
 * chat.getMessage() must not be null.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import android.view.View;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.chat.RecyclerChat;
import com.galdeza.libs.util.ui.emojicon.EmojiconTextView;

/**
 * 入场消息
 */
public class HolderChatWelcome extends BaseChatViewHolder<RecyclerChat> {

    @BindView(R.id.message)
    protected EmojiconTextView message;

    public HolderChatWelcome(View itemView) {
        super(itemView);
    }

    public void showWelcome(RecyclerChat chat) {
        message.setText(chat.getMessage().getUserName() + " 入场");
    }

}
