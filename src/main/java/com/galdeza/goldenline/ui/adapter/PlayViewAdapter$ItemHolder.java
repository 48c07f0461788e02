/*
 * Row holder for the play-info item. On construction it keeps its adapter and has ButterKnife fill
 * the five text fields from the row view.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

/**
 * 播放列表信息ItemHolder
 */
public class PlayViewAdapter$ItemHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_play_title)
    TextView tv_play_title;
    @Bind(R.id.tv_play_seeNum)
    TextView tv_play_seeNum;
    @Bind(R.id.tv_play_performer)
    TextView tv_play_performer;
    @Bind(R.id.tv_play_type)
    TextView tv_play_type;
    @Bind(R.id.tv_play_host1)
    TextView tv_play_host1;
    final PlayViewAdapter adapter;

    public PlayViewAdapter$ItemHolder(PlayViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // This runs after super so itemView is already set. The fields stay non-private so the
        // binder in this package can assign them.
        ButterKnife.bind(this, itemView);
    }
}
