/*
 * Single-type list of live show items. Each row is inflated from layout_liveshow_content into
 * LiveShowViewHolder2, the same layout and holder HomeRecyclerAdapter uses for type 4, and bound
 * to the item at the same position.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.adapter.viewholder.LiveShowViewHolder2;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;

public class LiveShowListAdapter extends BaseRecyclerAdapter<LiveShowBean> {

    public LiveShowListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view3= inflater.inflate(R.layout.layout_liveshow_content,parent,false);
        return new LiveShowViewHolder2(view3);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast is unconditional; it holds because onCreateViewHolder only ever returns
        // LiveShowViewHolder2.
        LiveShowViewHolder2 viewHolder2= (LiveShowViewHolder2) holder;
        viewHolder2.bindData(context,items.get(position));
    }
}
