package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.goldenline.ui.listener.ItemClickListener;

/**
 * Row holder for one item of type T. The row's views are bound here, so subclasses need not call
 * ButterKnife themselves. Subclasses fill the row in bindData, setData or bind; bind and setData
 * fall back to bindData.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected ItemClickListener listener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void bindData(Context context, T t, int position) {
    }

    public void setData(Context context, T t, int position) {
        bindData(context, t, position);
    }

    public void bind(Context context, T t, int position) {
        bindData(context, t, position);
    }
}
