/*
 * Keeps the views of one comment row so the adapter can fill them without repeated lookups; the
 * constructor stores the owning adapter and then binds the annotated fields.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.facebook.drawee.view.SimpleDraweeView;

class PlayCommentAdapter$CommetnHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.play_user_photo)
    SimpleDraweeView img;

    @Bind(R.id.play_comment_name)
    TextView play_comment_name;

    @Bind(R.id.play_comment_info)
    TextView play_comment_info;

    @Bind(R.id.play_comment_time)
    TextView play_comment_time;

    final PlayCommentAdapter adapter;

    public PlayCommentAdapter$CommetnHolder(PlayCommentAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Binding needs itemView to be inflated already, and after this call all four annotated
        // fields point into it.
        ButterKnife.bind(this, itemView);
    }
}
