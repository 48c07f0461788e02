/*
 * Row holder for the user-action strip with praise, share, download, favorite and comment
 * controls. PlayViewAdapter fills its counts and icons and hooks clicks on its images.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

/**
 * 用户操作部分：点赞、分享、下载、收藏、评论
 */
public class PlayViewAdapter$UserDo extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_play_praise)
    TextView tv_play_praise;
    @Bind(R.id.iv_play_praise)
    ImageView iv_play_praise;
    @Bind(R.id.tv_play_share)
    TextView tv_play_share;
    @Bind(R.id.iv_play_share)
    ImageView iv_play_share;
    @Bind(R.id.tv_play_down)
    TextView tv_play_down;
    @Bind(R.id.iv_play_down)
    ImageView iv_play_down;
    @Bind(R.id.tv_play_collection)
    TextView tv_play_collection;
    @Bind(R.id.iv_play_collection)
    ImageView iv_play_collection;
    @Bind(R.id.tv_play_comment)
    TextView tv_play_comment;
    @Bind(R.id.iv_play_comment)
    ImageView iv_play_comment;
    final PlayViewAdapter adapter;

    public PlayViewAdapter$UserDo(PlayViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Binding happens in the constructor, so every view field is set before the adapter first
        // binds this holder.
        ButterKnife.bind(this, itemView);
    }
}
