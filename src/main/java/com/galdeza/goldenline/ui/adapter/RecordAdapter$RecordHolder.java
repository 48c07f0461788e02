/*
 * Row holder for a send or receive record. It has a clickable row layout, a selection check box,
 * an image, and title, time, price and count texts, all filled by ButterKnife when the holder is
 * constructed.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 收发记录
 */
public class RecordAdapter$RecordHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.rela_item)
    RelativeLayout rela_item;

    @Bind(R.id.checkBox)
    CheckBox checkBox;
    @Bind(R.id.img)
    SimpleDraweeView img;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_num)
    TextView tv_num;
    final RecordAdapter adapter;

    public RecordAdapter$RecordHolder(RecordAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The fields are left non-private because the binder assigns them directly.
        ButterKnife.bind(this, itemView);
    }

}
