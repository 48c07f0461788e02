/*
 * Shows a SocMsg comment as the sender avatar next to a line made of the nickname, a full-width
 * colon and the message body.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.model.SocMsg;
import com.galdeza.goldenline.util.ImageLoader2;
import com.galdeza.libs.util.ui.emojicon.EmojiconTextView;

/**
 * 用户评论消息
 */

public class HolderChatMsgNew extends BaseChatViewHolder<SocMsg> {
    @BindView(R.id.iv_head)
    protected ImageView iv_head;  //头像
    @BindView(R.id.tv_content)
    protected EmojiconTextView tv_content;  //文本

    StringBuilder contentBuilder;

    public HolderChatMsgNew(View itemView) {
        super(itemView);
    }


    public void showMessage(SocMsg msg) {
        // A null sender_head becomes the text null through the string concatenation.
        ImageLoader2.loadHeadImage(getContext(), msg.sender_head + "", iv_head);
        contentBuilder = new StringBuilder();
        // Missing data or an empty body clears the text, so a recycled row shows nothing instead
        // of an earlier comment. The avatar still loads.
        if (msg.data == null || TextUtils.isEmpty(msg.data.msgbody)){
            tv_content.setText("");
        }else {
            contentBuilder.append(msg.nickName + "：").append(msg.data.msgbody);
            tv_content.setText(contentBuilder.toString());
        }
    }
}
