/*
 * Lists LiveNodeDetail entries, one row each from item_livedetail_list. On bind, each row shows
 * the node name. The item's isSel flag picks the row's style: a selected item gets the play_sel
 * icon and the theme_blue colour, and any other gets the play icon and white. A click listener is
 * added per row.
 */
package com.galdeza.goldenline.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.LiveNodeDetail;
import com.galdeza.goldenline.ui.base.BaseListAdapter;

public class LiveNodeDetailsListAdapter extends BaseListAdapter<LiveNodeDetail> {

    LiveNodeSelectListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_livedetail_list, viewGroup, false);
        return new LiveNodeDetailsListAdapter$LiveProgramViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LiveNodeDetailsListAdapter$LiveProgramViewHolder lvh = (LiveNodeDetailsListAdapter$LiveProgramViewHolder) viewHolder;
        final LiveNodeDetail liveNode = getItem(i);
        lvh.tvLiveTitle.setText(liveNode.getName());

        // Both branches set the icon, padding and colour, so a recycled row never keeps the
        // previous item's selected style.
        if (!liveNode.isSel()) {
            lvh.tvLiveTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.play, 0);
            // The padding value is in pixels, so the gap between text and icon varies with screen
            // density.
            lvh.tvLiveTitle.setCompoundDrawablePadding(7);
            lvh.tvLiveTitle.setTextColor(Color.WHITE);
        } else {
            lvh.tvLiveTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.play_sel, 0);
            lvh.tvLiveTitle.setCompoundDrawablePadding(7);
            lvh.tvLiveTitle.setTextColor(context.getResources().getColor(R.color.theme_blue));
        }

        // The listener receives the bind-time position i rather than the item, and it is replaced
        // on each bind.
        lvh.liveProgramRow.setOnClickListener(new LiveNodeClickListener(this,i));

    }

    /**
     * The base class receives null; this constructor is protected, so only subclasses and
     * same-package code can use it.
     */
    protected LiveNodeDetailsListAdapter() {
        super(null);
    }
}
