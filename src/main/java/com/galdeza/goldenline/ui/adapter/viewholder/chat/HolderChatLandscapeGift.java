/*
 * Shows a landscape gift line beside the avatar: the user name, a fixed gift phrase and the
 * message, drawn in the color_tab_text_sel_ff6633 color. chat.getMessage() must not be null.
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

/**
 * 横屏聊天消息赠送礼物
 */
public class HolderChatLandscapeGift extends BaseChatViewHolder<RecyclerChat> {
    @BindView(R.id.chat_header)
    protected SimpleDraweeView vIcon;

    @BindView(R.id.tv_chatContent)
    protected EmojiconTextView message;

    public HolderChatLandscapeGift(View itemView) {
        super(itemView);
    }

    public void showGiftChat(RecyclerChat chat) {
        String icon = chat.getMessage().getUserIcon();
        message.setText(chat.getMessage().getUserName() + ": 送了一个" + chat.getMessage().getMessage());
        // The color is set on every bind, so each row of this type gets it, whatever the recycled
        // view held before.
        message.setTextColor(getContext().getResources().getColor(R.color.color_tab_text_sel_ff6633));
        vIcon.setImageURI(Uri.parse(TextUtils.isEmpty(icon) ? "" : icon));
    }
}
