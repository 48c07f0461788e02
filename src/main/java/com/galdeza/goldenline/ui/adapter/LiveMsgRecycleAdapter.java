/*
 * Live chat message list whose view type is each message's cmd value. The type selects a
 * normal-message layout bound through showMessage or a gift layout bound through showGift. Binding
 * recomputes the same type from the position, so each cast matches the holder class created for
 * that type.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.adapter.viewholder.chat.BaseChatViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.chat.HolderChatGiftNew;
import com.galdeza.goldenline.ui.adapter.viewholder.chat.HolderChatMsgNew;
import com.galdeza.goldenline.ui.base.CNBaseRecyclerAdapter;
import com.galdeza.goldenline.ui.model.SocMsg;

public class LiveMsgRecycleAdapter extends CNBaseRecyclerAdapter<SocMsg> {

    /**
     * Created from the constructor context and used to inflate both message layouts.
     */
    private LayoutInflater inflater;

    public LiveMsgRecycleAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemViewType(int position) {

        SocMsg msg = getItem(position);
        // cmd 1004 and 1006 are normal messages and 1005 a gift. These are the only types given a
        // holder.
        return msg.cmd;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any cmd other than 1004, 1005 or 1006 leaves the holder null.
        BaseChatViewHolder<SocMsg> holder = null;
        switch (viewType) {
            case 1004:
            case 1006:
                // 普通消息
                View normalView = inflater.inflate(R.layout.item_live_msg, parent, false);
                holder = new HolderChatMsgNew(normalView);
                break;
            case 1005: // 礼物消息
                View view = inflater.inflate(R.layout.item_live_msg_gift, parent, false);
                holder = new HolderChatGiftNew(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SocMsg msg = getItem(position);
        // Switches on the same type used at creation so each cast matches its holder; other cmd
        // values bind nothing.
        switch (getItemViewType(position)) {
            case 1004:
            case 1006:
                ((HolderChatMsgNew)holder).showMessage(msg);
                break;
            case 1005:
                ((HolderChatGiftNew)holder).showGift(msg);
                break;
        }
    }

}
