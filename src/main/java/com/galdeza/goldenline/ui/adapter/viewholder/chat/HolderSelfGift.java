/*
 * A chat list view holder for a gift row. It binds the same name, icon and gift text as
 * HolderOtherGift, with a differently spaced fixed prefix. It leaves the message text colour as
 * the layout sets it.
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

public class HolderSelfGift extends BaseChatViewHolder<RecyclerChat> {
    @BindView(R.id.icon)
    protected SimpleDraweeView vIcon;
    @BindView(R.id.name)
    protected TextView vName;
    @BindView(R.id.message)
    protected EmojiconTextView message;

    public HolderSelfGift(View v) {
        super(v);
    }

    public void bindData(RecyclerChat message) {
        String userIcon = message.getMessage().getUserIcon();
        vName.setText(message.getMessage().getUserName());
        this.message.setText("送了一个 "+message.getMessage().getMessage());
        // A null or empty icon is mapped to an empty string before Uri.parse, which throws on
        // null.
        Uri uri = Uri.parse(TextUtils.isEmpty(userIcon) ? "" : userIcon);
        vIcon.setImageURI(uri);
    }
}
