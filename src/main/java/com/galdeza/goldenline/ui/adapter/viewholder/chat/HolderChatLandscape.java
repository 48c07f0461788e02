/*
 * Shows a landscape chat line made of the user name, a colon and the message, with the avatar
 * loaded from the user icon URI. chat.getMessage() must not be null.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.chat.RecyclerChat;
import com.galdeza.libs.util.ui.emojicon.EmojiconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class HolderChatLandscape extends BaseChatViewHolder<RecyclerChat> {

    @BindView(R.id.tv_chatContent)
    protected EmojiconTextView message;
    @BindView(R.id.chat_header)
    protected SimpleDraweeView vIcon;


    public HolderChatLandscape(View itemView) {
        super(itemView);
    }

    public void showChat(RecyclerChat chat) {
        String icon = chat.getMessage().getUserIcon();
        message.setText(chat.getMessage().getUserName() + ": " + chat.getMessage().getMessage());
        // A null or empty icon becomes an empty string first, so Uri.parse is never given null.
        vIcon.setImageURI(Uri.parse(TextUtils.isEmpty(icon) ? "" : icon));
    }
}
