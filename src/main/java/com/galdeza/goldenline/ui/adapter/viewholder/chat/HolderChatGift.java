/*
 * Declares the views of a gift chat row as ButterKnife fields: an emoji-capable message, a name,
 * an avatar and a message icon. It has no display method, and its only constructor is protected
 * and takes no arguments.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.chat.RecyclerChat;
import com.galdeza.libs.util.ui.emojicon.EmojiconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class HolderChatGift extends BaseChatViewHolder<RecyclerChat> {


    @BindView(R.id.message)
    protected EmojiconTextView message;


    @BindView(R.id.name)
    protected TextView vName;

    @BindView(R.id.icon)
    protected SimpleDraweeView vIcon;
    @BindView(R.id.message_icon)
    protected SimpleDraweeView mMessageIcon;

    protected HolderChatGift() {
        super(null);
    }
}
