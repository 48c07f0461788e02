/*
 * Fills one playback row from a PlayBackBean with title, online count, type icon and cover image.
 * Taps on the row are posted on the default EventBus rather than sent to a listener, so
 * subscribers get a RecyclerViewNormalBean holding the bean and the fixed value 6.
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
import com.galdeza.goldenline.ui.model.PlayBackBean;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.VideoTypeUtils;

import org.greenrobot.eventbus.EventBus;

public class PlayBackViewHolder extends RecyclerView.ViewHolder {

    //直播列表标记
    @BindView(R.id.playback_content_img_tag)
    public ImageView img_tag;
    //节目类型
    @BindView(R.id.playback_content_img_type)
    public ImageView img_type;
    //节目名称
    @BindView(R.id.playback_content_tv_title)
    public TextView tv_title;
    //预告信息
    @BindView(R.id.playback_content_tv_online)
    public TextView tv_online;
    @BindView(R.id.playback_content_img)
    public ImageView img;
    //改内容布局
    @BindView(R.id.playback_content_root)
    public LinearLayout root;

    public PlayBackViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(Context context, final PlayBackBean t) {
        // With no context or bean nothing changes, so a reused row keeps its previous content.
        if (context == null || t == null) {
            return;
        }
        LogUtil.debug("PlayBackViewHolder show --- t = " + t);
        tv_title.setText(t.getTitle());
        // The %d pattern needs an integer count; an online value of 25 shows as 25人在线.
        tv_online.setText(String.format("%d人在线", t.getOnline()));
        // The old background is cleared before the one that VideoTypeUtils picks for the video
        // type is applied.
        img_type.setBackgroundResource(0);
        img_type.setBackgroundResource(VideoTypeUtils.getVideoTypeResource(t.getVideoType()));
        Glide.with(context).load(t.getUrl()).into(img);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通过EventBus发出点击事件
                EventBus.getDefault().post(new RecyclerViewNormalBean<Object>(t, 6));
            }
        });
    }

    @Override
    public String toString() {
        // Adds only the class name in front of the standard ViewHolder text.
        return "PlayBackViewHolder{} " + super.toString();
    }
}
