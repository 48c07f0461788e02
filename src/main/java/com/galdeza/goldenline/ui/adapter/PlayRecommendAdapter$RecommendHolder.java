/*
 * Keeps the image, title and subtitle views of one recommendation tile along with the owning
 * adapter, binding the annotated fields to views within itemView in its constructor.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.facebook.drawee.view.SimpleDraweeView;

class PlayRecommendAdapter$RecommendHolder extends RecyclerView.ViewHolder {


    @Bind(R.id.img)
    SimpleDraweeView img;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_subtitle)
    TextView tv_subtitle;

    final PlayRecommendAdapter adapter;
    public PlayRecommendAdapter$RecommendHolder(PlayRecommendAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        // After this call the three view fields are set.
        ButterKnife.bind(this, itemView);
    }

}
