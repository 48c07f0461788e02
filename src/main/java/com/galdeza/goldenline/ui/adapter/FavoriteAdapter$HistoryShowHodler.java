/*
 * Holds the views of a favorite entry row, which FavoriteAdapter uses for types 2 and 4;
 * ButterKnife binds the annotated fields, and contentLayout is looked up by hand.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.loopj.android.image.SmartImageView;

public class FavoriteAdapter$HistoryShowHodler extends RecyclerView.ViewHolder {
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(2131624270)
    CheckBox img_check;
    @Bind(R.id.img_logo)
    SmartImageView img_logo;
    @Bind(2131624286)
    TextView tv_title;
    @Bind(R.id.img_statu)
    ImageView img_statu;
    @Bind(R.id.tv_amount_of_play)
    TextView tv_amount_of_play;
    final FavoriteAdapter adapter;
    LinearLayout contentLayout;

    public FavoriteAdapter$HistoryShowHodler(FavoriteAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
        // contentLayout has no annotation, so it is found after binding; FavoriteAdapter attaches
        // the item click listener to it for type 2 rows.
        contentLayout = (LinearLayout)view.findViewById(2131624134);
    }
}
