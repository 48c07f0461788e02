/*
 * Binds one recommendation card from a RecommendBean: its image, title, viewer count and comment
 * count. A tap on the card's root goes to the ItemClickListener when one was set through
 * setListener. Otherwise it posts the bean itself on the default EventBus.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.ui.model.RecommendBean;

import org.greenrobot.eventbus.EventBus;

public class RecommendViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recommend_item_img)
    public ImageView img;
    @BindView(R.id.recommend_item_tv_title)
    public TextView tv_title;
    @BindView(R.id.recommend_item_tv_online)
    public TextView tv_online;
    @BindView(R.id.recommend_item_tv_judge)
    public TextView tv_judge;
    @BindView(R.id.root)
    public LinearLayout root;
    /**
     * Null until setListener is called. It is read at click time, so a listener set after bind
     * still receives taps.
     */
    private ItemClickListener listener;

    public RecommendViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void bind(final Context context, final RecommendBean recommendBean) {
        if (recommendBean == null || context == null) {
            return;
        }
        Glide.with(context).load(recommendBean.getUrl()).into(img);
        tv_title.setText(recommendBean.getTitle());
        // The online count and the comment count are inserted as integers into fixed text labels.
        tv_online.setText(String.format("%d人观看", recommendBean.getOnline()));
        tv_judge.setText(String.format("%d人评论", recommendBean.getJudegNum()));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position passed is always 0; the bean's video type travels as the last
                    // argument.
                    listener.onItemClick(root, recommendBean, 0, recommendBean.getVideoType());
                } else {
                    EventBus.getDefault().post(recommendBean);
                }
            }
        });
    }


}
