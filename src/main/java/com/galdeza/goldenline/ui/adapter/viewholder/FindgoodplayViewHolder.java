/*
 * Shows a VideoDemandBean as a card with a title, a description, a cover image loaded by Glide and
 * a watch count. The position argument is not used.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;

public class FindgoodplayViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.liveshow_content_img)
    public ImageView img;
    @BindView(R.id.liveshow_content_tv_title)
    public TextView tv_title;
    @BindView(R.id.liveshow_content_tv_des)
    public TextView tv_des;
    @BindView(R.id.liveshow_content_tv_online)
    public TextView tv_info;

    public FindgoodplayViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void setData(Context context, VideoDemandBean bean,int position){
        // This runs before the null check, so a null bean is logged as the text null.
        Log.v("VideoDemandBean",String.valueOf(bean));
        if(context != null && bean != null){
            tv_title.setText(bean.getVdShowTitle());
            tv_des.setText(bean.getVdShowDes());
            Glide.with(context)
                .load(bean.getVdCover())
                .into(img);
            // Concatenating with an empty string turns the count into text, because passing an int
            // to setText would be read as a string resource id.
            tv_info.setText(""+bean.getVdWatchCount());
        }

    }
}
