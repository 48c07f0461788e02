/*
 * Holds the text and layout of the row that FavoriteAdapter uses for view type 3, whose text it
 * sets to a fixed month label; ButterKnife binds the views in the constructor.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

public class FavoriteAdapter$HistoryElevenDayHodler extends RecyclerView.ViewHolder {
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    @Bind(R.id.tv_month)
    TextView tv_month;
    final FavoriteAdapter adapter;

    public FavoriteAdapter$HistoryElevenDayHodler(FavoriteAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
