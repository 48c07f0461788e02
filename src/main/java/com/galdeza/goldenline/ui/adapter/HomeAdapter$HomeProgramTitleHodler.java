/*
 * Holds the title and "more" TextViews of one title row in HomeAdapter; the constructor stores the
 * owning adapter and calls ButterKnife.bind, which fills both @Bind fields from the given row
 * view.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

public class HomeAdapter$HomeProgramTitleHodler extends RecyclerView.ViewHolder {

    @Bind(R.id.tv_title1)
    TextView tv_title1;
    @Bind(R.id.tv_more)
    TextView tv_more;
    final HomeAdapter adapter;

    public HomeAdapter$HomeProgramTitleHodler(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The bind must run after super(view), and these fields stay null until it does.
        ButterKnife.bind(this, view);
    }
}
