/*
 * Lists message-center rows in a RecyclerView, one row per AnchorItem taken from the inherited
 * items list. onCreateViewHolder inflates the row, and MsgViewHolder looks up its views once per
 * inflated row. onBindViewHolder fills the title from the nick and the content from the address,
 * sets a fixed date label, and loads an avatar through Glide cropped to a circle.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.AnchorItem;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.ui.widget.CropCircleTransformation;

/**
 * 消息中心 adapter
 */

public class MyMsgAdapter extends BaseRecyclerAdapter<AnchorItem> {
    public MyMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and every row gets a MsgViewHolder.
        return new MsgViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_msg_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each bind re-reads the item at this position from items, so that list must still hold
        // every position RecyclerView asks for.
        if (holder instanceof MsgViewHolder) {
            ((MsgViewHolder) holder).titleText.setText(items.get(position).getNick());
            ((MsgViewHolder) holder).contentText.setText(items.get(position).getAddress());
            ((MsgViewHolder) holder).dateText.setText("刚刚");
            ((MsgViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Glide.with(context) ties the request to the context, and into() on the same
            // ImageView replaces any earlier request on that view, which matters when rows are
            // recycled.
            Glide.with(context).
                            load("http://static.example/test/list_test3.png").
                            bitmapTransform(new CropCircleTransformation(context)).
                            into(((MsgViewHolder) holder).avatarImage);

        }
    }

    /**
     * Holds the row's views, found once per inflated row so binding needs no further lookups.
     */
    class MsgViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarImage;
        private TextView dateText, contentText, titleText;
        private LinearLayout itemLayout;

        public MsgViewHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.ima_msg_head);
            dateText = (TextView) itemView.findViewById(R.id.tv_msg_date);
            contentText = (TextView) itemView.findViewById(R.id.tv_msg_content);
            titleText = (TextView) itemView.findViewById(R.id.tv_msg_title);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
}
