/*
 * Holds the title row's two TextViews for HomeExceptAdapter; the constructor keeps a reference to
 * the adapter and lets ButterKnife.bind populate both @Bind fields from the inflated row before
 * the holder is used.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

public class HomeExceptAdapter$HomeProgramTitleHodler extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_title1)
    TextView tv_title1;
    @Bind(R.id.tv_more)
    TextView tv_more;
    final HomeExceptAdapter adapter;

    public HomeExceptAdapter$HomeProgramTitleHodler(HomeExceptAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Both TextView fields are null until this call returns.
        ButterKnife.bind(this, view);
    }
}
