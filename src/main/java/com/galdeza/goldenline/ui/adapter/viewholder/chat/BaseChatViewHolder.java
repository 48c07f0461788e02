package com.galdeza.goldenline.ui.adapter.viewholder.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Row holder of a chat list showing messages of type T. The row's views are bound here.
 */
public abstract class BaseChatViewHolder<T> extends RecyclerView.ViewHolder {

    private Context context;

    public BaseChatViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public Context getContext() {
        return context;
    }
}
