/*
 * Shows one theatre entry from a search result: cover image, theatre name and a line of video and
 * subscriber counts. Views are bound in the constructor, and bindData fills them when given a
 * bean.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.home.KeywordsearchBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class PgcListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.user_face_iv)
    SimpleDraweeView user_face_iv_img;
    @BindView(R.id.recycler_item_small_top_tv)
    TextView recycler_item_small_top_tv;
    @BindView(R.id.recycler_item_small_buttom_tv)
    TextView recycler_item_small_buttom_tv;

    public PgcListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(Context context, final KeywordsearchBean.PgcListBean t, int position) {
        // A null bean leaves the views as they were; the context is not checked and goes straight
        // to Glide.
        if (t != null) {
            Glide.with(context).load(t.getTheatreCover()).into(user_face_iv_img);
            recycler_item_small_top_tv.setText(t.getTheatreName());
            // Counts of 12 videos and 300 subscribers give the text 12个视频|300人订阅.
            recycler_item_small_buttom_tv.setText(t.getTheatreVideoCount() + "个视频|" + t.getTheatreFans() + "人订阅");
        }

    }
}
