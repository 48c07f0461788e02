/*
 * Chat list adapter whose view type is the item's own code from RecyclerChat.getType.
 * onCreateViewHolder maps codes 31 to 37 to seven BaseChatViewHolder subclasses. onBindViewHolder
 * repeats the same switch to cast the holder and call that holder's own display method. The two
 * switches must stay in step, because a code created as one holder class but cast to another in
 * binding throws ClassCastException.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.chat.RecyclerChat;
import com.galdeza.goldenline.ui.adapter.viewholder.chat.BaseChatViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.chat.HolderChatLandscape;
import com.galdeza.goldenline.ui.adapter.viewholder.chat.HolderChatLandscapeGift;
import com.galdeza.goldenline.ui.adapter.viewholder.chat.HolderChatOther;
import com.galdeza.goldenline.ui.adapter.viewholder.chat.HolderChatSelf;
import com.galdeza.goldenline.ui.adapter.viewholder.chat.HolderChatWelcome;
import com.galdeza.goldenline.ui.adapter.viewholder.chat.HolderOtherGift;
import com.galdeza.goldenline.ui.adapter.viewholder.chat.HolderSelfGift;
import com.galdeza.goldenline.ui.base.CNBaseRecyclerAdapter;

/**
 * 聊天Adapter
 */
public class ChatAdapter extends CNBaseRecyclerAdapter<RecyclerChat> {

    /**
     * The inflater is created once from the constructor's context and reused for every holder.
     */
    private LayoutInflater inflater;

    public ChatAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Codes are returned unchanged, so RecyclerView pools and recycles holders separately for
        // each code.
        return getItem(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseChatViewHolder<RecyclerChat> mBaseChatViewHolder = null;
        // Codes 31 and 33 share the self layout, 32 and 34 share the others layout, and 36 and 37
        // share the landscape layout; the holder class decides how each is filled. Any code
        // outside 31 to 37 leaves the holder null, and null is returned.
        switch (viewType) {
            case 31:
                mBaseChatViewHolder = new HolderChatSelf(inflater.inflate(R.layout.recycler_item_chat_self, parent, false));
                break;
            case 32:
                mBaseChatViewHolder = new HolderChatOther(inflater.inflate(R.layout.recycler_item_chat_others, parent, false));
                break;
            case 33:
                mBaseChatViewHolder = new HolderSelfGift(inflater.inflate(R.layout.recycler_item_chat_self, parent, false));
                break;
            case 34:
                mBaseChatViewHolder = new HolderOtherGift(inflater.inflate(R.layout.recycler_item_chat_others, parent, false));
                break;
            case 35:
                mBaseChatViewHolder = new HolderChatWelcome(inflater.inflate(R.layout.recycler_item_chat_welcome, parent, false));
                break;
            case 36:
                mBaseChatViewHolder = new HolderChatLandscape(inflater.inflate(R.layout.lv_chat_item_landscape, parent, false));
                break;
            case 37:
                mBaseChatViewHolder = new HolderChatLandscapeGift(inflater.inflate(R.layout.lv_chat_item_landscape, parent, false));
                break;
        }
        return mBaseChatViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerChat mRecyclerChat = getItem(position);
        // The type is looked up again from the item rather than read from the holder. For code 35,
        // for example, the holder must be a HolderChatWelcome and showWelcome fills it. Codes
        // outside 31 to 37 bind nothing.
        switch (getItemViewType(position)) {
            case 31:
                ((HolderChatSelf) holder).showMessage(mRecyclerChat);
                break;
            case 32:
                ((HolderChatOther) holder).showMessage(mRecyclerChat);
                break;
            case 33:
                ((HolderSelfGift) holder).bindData(mRecyclerChat);
                break;
            case 34:
                ((HolderOtherGift) holder).bindData(mRecyclerChat);
                break;
            case 35:
                ((HolderChatWelcome) holder).showWelcome(mRecyclerChat);
                break;
            case 36:
                ((HolderChatLandscape) holder).showChat(mRecyclerChat);
                break;
            case 37:
                ((HolderChatLandscapeGift) holder).showGiftChat(mRecyclerChat);
                break;
        }
    }
}
