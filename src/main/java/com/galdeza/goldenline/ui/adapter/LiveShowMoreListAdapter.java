/*
 * Single-type list of program items, each inflated from layout_liveshow_more_listitem into
 * LiveShowMoreListItemViewHolder. Each holder is bound with its item and position, and is given
 * the adapter's listener on every bind.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.adapter.viewholder.LiveShowMoreListItemViewHolder;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.ui.model.IntensityProgramBean;

public class LiveShowMoreListAdapter extends BaseRecyclerAdapter<IntensityProgramBean>{

    public LiveShowMoreListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_liveshow_more_listitem, parent, false);
        return new LiveShowMoreListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveShowMoreListItemViewHolder) {
            LiveShowMoreListItemViewHolder viewHolder = (LiveShowMoreListItemViewHolder)holder;
            // The inherited listener is set again on every bind, so a recycled holder always
            // carries the adapter's current listener.
            viewHolder.setListener(listener);
            viewHolder.bindData(context, items.get(position), position);
        }
    }

}
