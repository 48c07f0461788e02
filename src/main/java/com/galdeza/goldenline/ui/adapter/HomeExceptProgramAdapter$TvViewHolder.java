/*
 * Holds the poster tile views for HomeExceptProgramAdapter: the layout, the poster and badge
 * images, the subtitle, the count text and the name. The constructor stores the owning adapter and
 * calls ButterKnife.bind to fill all six @Bind fields from the tile view.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.facebook.drawee.view.SimpleDraweeView;

class HomeExceptProgramAdapter$TvViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.item_layout)
    RelativeLayout itemLayout;
    @Bind(R.id.poster)
    SimpleDraweeView poster;
    @Bind(R.id.mark)
    SimpleDraweeView mark;
    @Bind(R.id.tv_home_sub)
    TextView tv_home_sub;
    @Bind(R.id.sub_uv)
    TextView sub_uv;
    @Bind(R.id.tv_home_name)
    TextView tv_home_name;
    final HomeExceptProgramAdapter adapter;

    public HomeExceptProgramAdapter$TvViewHolder(HomeExceptProgramAdapter adapter,View view) {
        super(view);
        this.adapter=adapter;
        // The bound fields are null until this call, so it must run before any bind uses them.
        ButterKnife.bind(this, view);
    }
}
