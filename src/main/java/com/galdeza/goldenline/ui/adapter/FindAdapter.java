/*
 * Extends VideoTypeListAdapter with a header row. View type 20 is served by a HeaderViewHolder
 * that wraps the view given to setHeaderView. Every other type is created by the parent class.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.ui.adapter.viewholder.HeaderViewHolder;

public class FindAdapter extends VideoTypeListAdapter {

    private View headerView;

    public FindAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // The stored header view is wrapped as it is, so setHeaderView must be called before a
            // holder of type 20 is created.
            case 20:
                viewHolder = new HeaderViewHolder(headerView);
                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }
}
