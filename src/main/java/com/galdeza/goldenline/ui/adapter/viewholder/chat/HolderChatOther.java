/*
 * Shows a chat message with its user name, text and avatar. All of them are read from
 * chat.getMessage(), which must not be null.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.chat.RecyclerChat;
import com.galdeza.libs.util.ui.emojicon.EmojiconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class HolderChatOther extends BaseChatViewHolder<RecyclerChat> {

    @BindView(R.id.message)
    protected EmojiconTextView message;


    @BindView(R.id.name)
    protected TextView vName;

    @BindView(R.id.icon)
    protected SimpleDraweeView vIcon;

    public HolderChatOther(View itemView) {
        super(itemView);
    }

    public void showMessage(RecyclerChat chat) {
        String icon = chat.getMessage().getUserIcon();
        vName.setText(chat.getMessage().getUserName());
        message.setText(chat.getMessage().getMessage());
        // A null or empty icon is swapped for an empty string, so Uri.parse is never given null.
        vIcon.setImageURI(Uri.parse(TextUtils.isEmpty(icon) ? "" : icon));

    }
}
