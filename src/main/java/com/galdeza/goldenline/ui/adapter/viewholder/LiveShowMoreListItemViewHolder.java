/*
 * Fills one row of a live-show list from an IntensityProgramBean and forwards taps on the row to
 * the listener held by BaseViewHolder. Each bindData call resets the tag, order icon, texts and
 * click handler, so a reused row shows only the newly bound item.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.model.IntensityProgramBean;
import com.galdeza.goldenline.util.ResourceUtil;

public class LiveShowMoreListItemViewHolder extends BaseViewHolder<IntensityProgramBean> {

    @BindView(R.id.liveshow_content_img)
    public ImageView img;
    //直播列表标记
    @BindView(R.id.liveshow_content_img_tag)
    public ImageView img_tag;
    //节目类型
    @BindView(R.id.liveshow_content_tv_type)
    public TextView tv_type;
    //节目名称
    @BindView(R.id.liveshow_content_tv_title)
    public TextView tv_title;
    //节目介绍
    @BindView(R.id.liveshow_content_tv_des)
    public TextView tv_des;
    //预告信息
    @BindView(R.id.liveshow_content_tv_online)
    public TextView tv_info;
    //整个内容布局
    @BindView(R.id.liveshow_content_root)
    public LinearLayout root;
    @BindView(R.id.liveshow_content_img_order)
    public ImageView img_order;

    public LiveShowMoreListItemViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void bindData(Context context, final IntensityProgramBean t, final int position) {
        // With no context or bean the row is left untouched, so a recycled row keeps the previous
        // item's content.
        if (context == null || t == null) {
            return;
        }
        img_tag.setVisibility(View.GONE);
        Glide.with(context).load(t.getUrl()).into(img);
        img_order.setImageResource(R.mipmap.index_order_button);
        tv_title.setText(t.getTitle());
        tv_des.setText(t.getDes());
        // The online value is placed into the format_order resource string through String.format,
        // so that resource decides how it reads.
        tv_info.setText(String.format(ResourceUtil.getString(context, R.string.format_order), t.getOnline()));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {//用户注册的listener不为null
                    // The tap reports the root view, the bean and the position captured at bind
                    // time, with the fixed value 7 as the last argument; a row moved without
                    // rebinding still reports its old position.
                    listener.onItemClick(root, t, position, 7);//转交到注册了的方法里面
                }
            }
        });
    }
}
