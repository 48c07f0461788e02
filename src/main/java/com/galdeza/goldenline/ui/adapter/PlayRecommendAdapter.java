/*
 * Shows recommended items as tiles: onCreateViewHolder inflates each tile with side margins and a
 * height tied to screen width, and onBindViewHolder writes the title, image and subtitle of the
 * item at a position and sets a click listener on the image.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dn;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.PlayViewRecommendEntity;
import com.galdeza.goldenline.ui.base.BaseListAdapter;
import com.galdeza.goldenline.util.ScreenUtil;

public class PlayRecommendAdapter extends BaseListAdapter<PlayViewRecommendEntity> {


    public PlayRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.play_live_recommend_item, parent, false);
        // The cast fails with a ClassCastException if the parent gives the row layout params of
        // another type.
        dn layoutParams = (dn) rootView.getLayoutParams();
        // Margins are in pixels: five on the left and right, none on top or bottom.
        layoutParams.setMargins(5, 0, 5, 0);
        // The height is 0.8 of half the screen width; a width of 1080 gives 540 and then 432.
        layoutParams.height = (int) (ScreenUtil.getWidth(context) / 2 * 0.8);
        return new PlayRecommendAdapter$RecommendHolder(this, rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayRecommendAdapter$RecommendHolder recommendHolder = (PlayRecommendAdapter$RecommendHolder) holder;
        PlayViewRecommendEntity playViewRecommendEntity = getItem(position);
        if (!TextUtils.isEmpty(playViewRecommendEntity.getTitle())) {
            recommendHolder.tv_title.setText(playViewRecommendEntity.getTitle());
        } else {
            recommendHolder.tv_title.setText("");
        }
        if (!TextUtils.isEmpty(playViewRecommendEntity.getImg())) {
            Uri uri = Uri.parse(playViewRecommendEntity.getImg());
            recommendHolder.img.setImageURI(uri);
        } else {
            recommendHolder.img.setImageURI((Uri) null);
        }
        if (!TextUtils.isEmpty(playViewRecommendEntity.getSubtitle())) {
            recommendHolder.tv_subtitle.setText(playViewRecommendEntity.getSubtitle());
            // a recycled holder may have hidden the subtitle before
            recommendHolder.tv_subtitle.setVisibility(View.VISIBLE);
        } else {
            recommendHolder.tv_subtitle.setVisibility(View.GONE);
        }
        // A new listener is made on every bind so it refers to the entity now at this position,
        // not one from before recycling.
        recommendHolder.img.setOnClickListener(new RecommendClickListener(this, playViewRecommendEntity));
    }

}
