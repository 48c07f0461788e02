/*
 * Holds the views of the row that FavoriteAdapter uses for view type 1, where only tv_seven gets
 * text, a fixed seven-day label; ButterKnife binds them in the constructor.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

public class FavoriteAdapter$HistorySevenDayHodler extends RecyclerView.ViewHolder {
    @Bind(R.id.day)
    LinearLayout day;
    @Bind(R.id.tv_seven)
    TextView tv_seven;
    final FavoriteAdapter adapter;

    public FavoriteAdapter$HistorySevenDayHodler(FavoriteAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
