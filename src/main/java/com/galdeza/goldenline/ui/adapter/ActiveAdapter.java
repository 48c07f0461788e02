/*
 * Binds FindActBean.DataListBean rows into a list where each row shows a title, a background image
 * loaded from a URL string, and a status badge chosen from the row's type string. Tapping a row
 * opens WebViewActivity with that row's URL. Rows come from the base adapter's items list, which
 * onBindViewHolder indexes by adapter position.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.FindActBean;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

public class ActiveAdapter extends BaseRecyclerAdapter<FindActBean.DataListBean> {
    public ActiveAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without a parent view, using the adapter's stored context
        // rather than the parent's.
        return new ActiveViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_active_item,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ActiveViewHolder){
            ((ActiveViewHolder) holder).titleText.setText(items.get(position).getActivityHtmlName());
            ((ActiveViewHolder) holder).backgroundImage.setImageURI(Uri.parse(items.get(position).getActivityHtmlImg()));
            // The type string picks the badge: "1" shows active_no_start, "2" active_in_active and
            // "3" active_end. Null or any other value sets nothing, so the ImageView keeps
            // whatever it showed before.
            String s = items.get(position).getActivityHtmlType();
            if ("1".equals(s)){

                ((ActiveViewHolder) holder).statusImage.setImageResource(R.mipmap.active_no_start);
            }else if ("2".equals(s)){

                ((ActiveViewHolder) holder).statusImage.setImageResource(R.mipmap.active_in_active);
            }else if ("3".equals(s)){

                ((ActiveViewHolder) holder).statusImage.setImageResource(R.mipmap.active_end);
            }
            ((ActiveViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads items when it happens, using the position captured when this
                    // row was bound.
                    Intent intent=new Intent();
                    Bundle data=new Bundle();
                    // The URL goes into a Bundle under "url", and that Bundle is itself the "url"
                    // extra, so the receiver must read the Bundle extra first and then its "url"
                    // string.
                    data.putString("url",items.get(position).getActivityHtmlUrl());
                    intent.putExtra("url",data);
                    intent.setClass(context, WebViewActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holds the four child views, found once by id, so binding does not repeat findViewById.
     */
    class ActiveViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView backgroundImage;
        private ImageView statusImage;
        private TextView titleText;
        private LinearLayout itemLayout;


        public ActiveViewHolder(View itemView) {
            super(itemView);
            backgroundImage= (SimpleDraweeView) itemView.findViewById(R.id.active_background);
            statusImage= (ImageView) itemView.findViewById(R.id.ima_isactvie);
            titleText= (TextView) itemView.findViewById(R.id.tv_active_title);
            itemLayout= (LinearLayout) itemView.findViewById(R.id.ll_active_item);
        }
    }
}
