/*
 * Holds a divider row: the constructor binds the root frame and the divider view from the item
 * view, and the class has no data to bind.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

public class OverstrikingDividerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.divider_root)
    public FrameLayout root;
    @BindView(R.id.divider)
    public View divider;

    public OverstrikingDividerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
