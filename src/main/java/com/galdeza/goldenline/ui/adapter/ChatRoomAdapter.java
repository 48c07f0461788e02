/*
 * Shows ChatBean messages in four layouts chosen from each bean's type string. "0" is a message
 * with avatar, sender name and text, "1" and "2" are system-layout notices built from the sender
 * name plus fixed text, and "3" is a landscape message with avatar and text. getItemViewType turns
 * the string into 0 to 3, and onCreateViewHolder inflates the matching layout into a Butter Knife
 * holder. onBindViewHolder then fills the holder from the bean's data and user info, where message
 * text is stored as JSON whose "message" field is displayed.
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

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomAdapter extends BaseRecyclerAdapter<ChatBean> {
    /**
     * This field is overwritten on every getItemViewType call and returned from it, so it holds
     * only the most recently computed type; nothing else in this class reads it.
     */
    private int viewType;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // Types 1 and 2 inflate the same system layout into different holder classes. The
            // codes here must match the 0 to 3 values that getItemViewType produces.
            case 0:
                holder = new ChatViewCommonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_chat_item_receive, parent, false));
                break;
            case 1:
                holder = new ChatViewSystemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_chat_item_system, parent, false));
                break;
            case 2:
                holder = new ChatViewGiftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_chat_item_system, parent, false));
                break;
            case 3:
                holder = new ChatViewLandscapeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_chat_item_landscape, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatBean chatBean = items.get(position);
        switch (getItemViewType(position)) {
            case 0:
                ChatViewCommonHolder chatViewCommonHolder = (ChatViewCommonHolder) holder;
                chatViewCommonHolder.chat_header.setImageURI(Uri.parse(chatBean.getData().getUserInfo().getHeadUrl()));
                // A null user name gives an empty label; otherwise a separator follows, so a name
                // "ab" shows as "ab : ".
                chatViewCommonHolder.tv_chatName.setText(chatBean.getData().getUserInfo().getUserName() == null ? "" : chatBean.getData().getUserInfo().getUserName() + " : ");
                // Content is a JSON string whose "message" field is shown. On JSONException the
                // text is cleared. A non-string "message" throws ClassCastException,
                // which is not caught here.
                try {
                    chatViewCommonHolder.tv_chatContent.setText(chatBean.getData().getContent() == null ? "" : (String) new JSONObject(chatBean.getData().getContent()).get("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    chatViewCommonHolder.tv_chatContent.setText("");
                }
                break;
            case 1:
                ChatViewSystemHolder chatViewSystemHolder = (ChatViewSystemHolder) holder;
                // The notice is the user name, or nothing when it is null, followed by a fixed
                // suffix, so a null name leaves only the suffix.
                chatViewSystemHolder.chat_system.setText((chatBean.getData().getUserInfo().getUserName() == null ?
                        "" : chatBean.getData().getUserInfo().getUserName()) + "成功加入聊天大厅");
                break;
            case 2:
                ChatViewGiftHolder chatViewGiftHolder = (ChatViewGiftHolder) holder;
                chatViewGiftHolder.chat_system.setText((chatBean.getData().getUserInfo().getUserName() == null ?
                        "" : chatBean.getData().getUserInfo().getUserName()) + "赠送礼物");
                break;
            case 3:
                ChatViewLandscapeHolder chatViewLandscapeHolder = (ChatViewLandscapeHolder) holder;
                chatViewLandscapeHolder.chat_header.setImageURI(Uri.parse(chatBean.getData().getUserInfo().getHeadUrl()));
                try {
                    // The JSON is parsed as in case 0, but a JSONException here leaves the
                    // previous text in the view instead of clearing it.
                    chatViewLandscapeHolder.tv_chatContent.setText(chatBean.getData().getContent() == null ? "" : (String) new JSONObject(chatBean.getData().getContent()).get("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact strings "0" to "3" select their own layout. Null or any other string, for
        // example "7", falls back to 0, the ordinary message layout.
        String type = getItem(position).getType();
        viewType = 0;
        if ("0".equals(type)) {
            viewType = 0;
        } else if ("1".equals(type)) {
            viewType = 1;
        } else if ("2".equals(type)){
            viewType = 2;
        } else if ("3".equals(type)){
            viewType = 3;
        }
        return viewType;
    }

    /**
     * Passes null as the context to the base adapter. Being protected, it can be called only from
     * this package or from a subclass.
     */
    protected ChatRoomAdapter() {
        super(null);
    }

    @Override
    public int getItemCount() {
        // A null items list counts as empty.
        return items == null ? 0 : items.size();
    }

    public class ChatViewCommonHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_header)
        SimpleDraweeView chat_header;
        @BindView(R.id.tv_chatName)
        TextView tv_chatName;
        @BindView(R.id.tv_chatContent)
        TextView tv_chatContent;

        public ChatViewCommonHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds only chat_system, the same id the gift holder binds, since both are created from
     * lv_chat_item_system.
     */
    public class ChatViewSystemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_system)
        TextView chat_system;

        public ChatViewSystemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ChatViewGiftHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_system)
        TextView chat_system;

        public ChatViewGiftHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ChatViewLandscapeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chat_header)
        SimpleDraweeView chat_header;
        @BindView(R.id.tv_chatContent)
        TextView tv_chatContent;

        public ChatViewLandscapeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
