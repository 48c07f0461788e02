/*
 * Renders a SocMsg gift message with the sender avatar, a line that starts with the nickname, and
 * the gift image. Messages whose data.id is -39 use one phrase, and show an x-prefixed count when
 * it is at least 1. Every other message uses another phrase and hides the count. When data is
 * missing, it also clears the image, so a recycled row drops the previous gift.
 */
package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.model.SocMsg;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.ImageLoader2;

/**
 * 用户赠送礼物
 */

public class HolderChatGiftNew extends BaseChatViewHolder<SocMsg> {
    @BindView(R.id.iv_head)
    protected ImageView iv_head;  //头像
    @BindView(R.id.tv_content)
    protected TextView tv_content;  //文本
    @BindView(R.id.iv_gift_img)
    protected ImageView iv_gift_img; //礼物图片
    @BindView(R.id.tv_gift_num)
    protected TextView tv_gift_num; // 礼物数量

    /**
     * Rebuilt on every showGift call, so it keeps only the latest row text.
     */
    StringBuilder contentBuilder;

    public HolderChatGiftNew(View itemView) {
        super(itemView);
    }


    public void showGift(SocMsg chat){
        // Concatenating with an empty string turns a null sender_head into the text null.
        ImageLoader2.loadHeadImage(getContext(), chat.sender_head+"" , iv_head);
        contentBuilder = new StringBuilder();
        if (chat.data != null && chat.data.id == -39) {//入场礼物
            contentBuilder.append(chat.nickName+" ").append("入场送");
            if (chat.data != null && chat.data.giftNum >= 1) {
                // For example, giftNum 3 shows as x3, while 0 or less hides the count view.
                tv_gift_num.setText("x" + chat.data.giftNum);
                tv_gift_num.setVisibility(View.VISIBLE);
            } else {
                tv_gift_num.setVisibility(View.GONE);
            }
            // When data is present, the gift image loads into a 38dp by 38dp size.
            ImageLoader2.loadImage(getContext(), chat.data.giftImg, DensityUtil.dp2px(38), DensityUtil.dp2px(38), iv_gift_img);
        } else {
            contentBuilder.append(chat.nickName+" ").append("送了");
            tv_gift_num.setVisibility(View.GONE);
            if (chat.data != null) {
                ImageLoader2.loadImage(getContext(), chat.data.giftImg, DensityUtil.dp2px(38), DensityUtil.dp2px(38), iv_gift_img);
            } else {
                iv_gift_img.setImageDrawable(null);
            }
        }
        tv_content.setText(contentBuilder.toString());
    }
}
