/*
 * Shows chat-room messages in a RecyclerView with four row kinds: received, sent, system and
 * landscape. getItemViewType maps each ChatBean's string type to a number from 0 to 3, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder resolves the type
 * again, so its cast matches the holder built for that position. Received, sent and landscape rows
 * show the sender's avatar from a parsed URI. System rows show only a join notice built from the
 * user name.
 */
package com.galdeza.goldenline.ui.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.ChatBean;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 聊天室信息适配器
 */
public class PrivateChatAdapter extends BaseRecyclerAdapter<ChatBean> {
    /**
     * This keeps the last resolved type. A message whose type is not "0" to "3" resolves to 0.
     */
    private int currentType;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The four cases cover every value this class's getItemViewType returns.
        switch (viewType) {
            case 0://接收
                holder = new ChatViewReceiverHolder(LayoutInflater.from(context).inflate(R.layout.lv_chat_item_receive,parent, false));
                break;
            case 1://发送
                holder = new ChatViewSendHolder(LayoutInflater.from(context).inflate(R.layout.lv_chat_item_send,parent, false));
                break;
            case 2: //系统
                holder = new ChatViewSystemHolder(LayoutInflater.from(context).inflate(R.layout.lv_chat_item_system,parent,false));
                break;
            case 3://横向
                holder = new ChatViewLandscapeHolder(LayoutInflater.from(context).inflate(R.layout.lv_chat_item_landscape,parent,false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatBean chatBean = items.get(position);
        // The type is resolved again rather than read from the holder; the same mapping chose the
        // holder, so each cast below matches it.
        switch (getItemViewType(position)) {
            case 0://接收
                ChatViewReceiverHolder chatViewReceiverHolder = (ChatViewReceiverHolder) holder;
                chatViewReceiverHolder.chat_header.setImageURI(Uri.parse(chatBean.getData().getUserInfo().getHeadUrl()));
                // A null user name shows nothing; otherwise " : " is appended to the name, so a
                // user abc is shown as "abc : ".
                chatViewReceiverHolder.tv_chatName.setText(chatBean.getData().getUserInfo().getUserName() == null ?
                        "" : chatBean.getData().getUserInfo().getUserName() + " : ");
                chatViewReceiverHolder.tv_chatContent.setText(chatBean.getData().getContent() == null ? "" : chatBean.getData().getContent());
                break;
            case 1://发送
                ChatViewSendHolder chatViewSendHolder = (ChatViewSendHolder) holder;
                chatViewSendHolder.chat_header.setImageURI(Uri.parse(chatBean.getData().getUserInfo().getHeadUrl()));
                chatViewSendHolder.tv_chatName.setText(chatBean.getData().getUserInfo().getUserName() == null ?
                        "" : chatBean.getData().getUserInfo().getUserName() + " : ");
                chatViewSendHolder.tv_chatContent.setText(chatBean.getData().getContent() == null ? "" : chatBean.getData().getContent());
                break;
            case 2://系统
                ChatViewSystemHolder chatViewSystemHolder = (ChatViewSystemHolder) holder;
                // The parentheses make the null check apply before the concatenation, so a null
                // name gives an empty string followed by the fixed notice text.
                chatViewSystemHolder.chat_system.setText((chatBean.getData().getUserInfo().getUserName() == null ?
                        "" : chatBean.getData().getUserInfo().getUserName()) + "成功加入聊天大厅");
                break;
            case 3://横向
                // Landscape rows show the avatar and content but no name.
                ChatViewLandscapeHolder chatViewLandscapeHolder = (ChatViewLandscapeHolder) holder;
                chatViewLandscapeHolder.chat_header.setImageURI(Uri.parse(chatBean.getData().getUserInfo().getHeadUrl()));
                chatViewLandscapeHolder.tv_chatContent.setText(chatBean.getData().getContent() == null ? "" : chatBean.getData().getContent());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        ChatBean chatBean = getItem(position);
        String status = chatBean.getType();
        // Resetting first keeps a value from an earlier position from carrying over into this one;
        // "0".equals(status) is also false for a null status, so null falls through to 0 as well.
        this.currentType = 0;
        if ("0".equals(status)) {
            this.currentType = 0;
        } else if ("1".equals(status)) {
            this.currentType = 1;
        } else if ("2".equals(status)) {
            this.currentType = 2;
        } else if ("3".equals(status)) {
            this.currentType = 3;
        }
        return currentType;
    }

    @Override
    public int getItemCount() {
        // A null item list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Holder for received messages: avatar, name and content views, bound by ButterKnife from the
     * annotated ids when the holder is constructed.
     */
    public class ChatViewReceiverHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_header)
        SimpleDraweeView chat_header;
        @BindView(R.id.tv_chatName)
        TextView tv_chatName;
        @BindView(R.id.tv_chatContent)
        TextView tv_chatContent;

        public ChatViewReceiverHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sent messages use the same three views as received ones, inflated from their own layout.
     */
    public class ChatViewSendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_header)
        SimpleDraweeView chat_header;
        @BindView(R.id.tv_chatName)
        TextView tv_chatName;
        @BindView(R.id.tv_chatContent)
        TextView tv_chatContent;

        public ChatViewSendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * System rows hold a single text view for the join notice.
     */
    public class ChatViewSystemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_system)
        TextView chat_system;

        public ChatViewSystemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Landscape rows have avatar and content views but no name view.
     */
    public class ChatViewLandscapeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_header)
        SimpleDraweeView chat_header;
        @BindView(R.id.tv_chatContent)
        TextView tv_chatContent;

        public ChatViewLandscapeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The only constructor is protected and passes a null context to the base class, so instances
     * can be created only from this package or a subclass.
     */
    protected PrivateChatAdapter() {
        super(null);
    }
}
