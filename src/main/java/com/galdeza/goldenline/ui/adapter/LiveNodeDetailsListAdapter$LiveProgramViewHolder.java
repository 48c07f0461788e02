/*
 * Holds the title text and the clickable row of one live node entry; the constructor stores the
 * adapter and calls ButterKnife.bind to fill both @Bind fields from the row view.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

public class LiveNodeDetailsListAdapter$LiveProgramViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_live_title)
    TextView tvLiveTitle;
    @Bind(R.id.live_program_row)
    View liveProgramRow;

    final LiveNodeDetailsListAdapter adapter;


    public LiveNodeDetailsListAdapter$LiveProgramViewHolder(LiveNodeDetailsListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Both fields are null until this call returns.
        ButterKnife.bind(this, view);
    }
}
