/*
 * Looks up the card's views once in the constructor and fills them on every bindData call, so a
 * recycled holder only rebinds data. The fields are protected so LiveShowViewHolder2 can add its
 * click handling and show the order icon after the base binding.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;

/**
 * Card of one live show (layout_liveshow_content): thumbnail, category, title, description and
 * the number of people online. The live tag shows only while the show is live (state 1). Taps are
 * left to the adapter.
 */
public class LiveShowViewHolder extends RecyclerView.ViewHolder {

    protected LinearLayout root;
    protected ImageView img;
    protected ImageView img_tag;
    protected ImageView img_order;
    protected TextView tv_type;
    protected TextView tv_title;
    protected TextView tv_des;
    protected TextView tv_online;

    /**
     * findViewById gives null for a missing id, so a layout without one of these views fails only
     * later, when bindData touches it.
     */
    public LiveShowViewHolder(View itemView) {
        super(itemView);
        root = (LinearLayout) itemView.findViewById(R.id.liveshow_content_root);
        img = (ImageView) itemView.findViewById(R.id.liveshow_content_img);
        img_tag = (ImageView) itemView.findViewById(R.id.liveshow_content_img_tag);
        img_order = (ImageView) itemView.findViewById(R.id.liveshow_content_img_order);
        tv_type = (TextView) itemView.findViewById(R.id.liveshow_content_tv_type);
        tv_title = (TextView) itemView.findViewById(R.id.liveshow_content_tv_title);
        tv_des = (TextView) itemView.findViewById(R.id.liveshow_content_tv_des);
        tv_online = (TextView) itemView.findViewById(R.id.liveshow_content_tv_online);
    }

    public void bindData(Context context, LiveShowBean bean) {
        // With a null context or bean nothing is rebound, and the views keep whatever the holder
        // showed before.
        if (context == null || bean == null) return;
        // Glide shows the square placeholder until the thumbnail arrives and loads into img
        // asynchronously.
        Glide.with(context)
                .load(bean.getLiveShowthumbnailImg())
                .placeholder(R.mipmap.square_placeholder)
                .into(img);
        // Any state other than 1 hides the tag with GONE, so it takes no space.
        img_tag.setVisibility(bean.getLiveState() == 1 ? View.VISIBLE : View.GONE);
        // The type label's background and colour are set again on every bind.
        tv_type.setBackgroundResource(R.drawable.rectangle_f8b551);
        tv_type.setTextColor(Color.parseColor("#f8b551"));
        tv_type.setText(bean.getLiveShowCategory());
        tv_title.setText(bean.getLiveShowtitle());
        tv_des.setText(bean.getLiveShowDes());
        // For example, 25 shows "25人在线".
        tv_online.setText(String.format("%d人在线", bean.getLiveShowOnLinePeople()));
    }
}
