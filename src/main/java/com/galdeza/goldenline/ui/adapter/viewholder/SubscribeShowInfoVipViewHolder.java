/*
 * Declares the same eight views, under the same layout ids, as SubscribeShowInfoViewHolder and
 * binds them with ButterKnife when constructed. No method here fills them, so any content has to
 * be written through the package-visible fields.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.galdeza.goldenline.R;

public class SubscribeShowInfoVipViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.subscribeshowinfo_tv_title)
    TextView tv_title;
    @BindView(R.id.subscribeshowinfo_tv_tag)
    TextView tv_tag;
    @BindView(R.id.subscribeshowinfo_timer)
    CountdownView timer;
    @BindView(R.id.subscribeshowinfo_tv_time)
    TextView tv_time;
    @BindView(R.id.subscribeshowinfo_tv_price)
    TextView tv_price;
    @BindView(R.id.subscribeshowinfo_tv_des)
    TextView tv_des;
    @BindView(R.id.subscribeshowinfo_img_more)
    ImageView img_more;
    @BindView(R.id.subscribeshowinfo_img_share)
    ImageView img_share;

    public SubscribeShowInfoVipViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor means the fields are non-null as soon as the holder exists.
        ButterKnife.bind(this, itemView);
    }
}
