package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.Tabbean;

import org.greenrobot.eventbus.EventBus;

/**
 * Stands in for the home banner until banner data arrives. It shows the tab's image ("click to
 * refresh"), and a tap posts event type 602, which reloads the home page.
 */
public class DefaultBannerViewHolder extends RecyclerView.ViewHolder {

    private ImageView image;

    public DefaultBannerViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.default_banner_img);
    }

    public void bindData(Context context, Tabbean tab, int position) {
        if (context == null || tab == null) return;
        image.setImageResource(tab.getTabImgRes());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventType(602));
            }
        });
    }
}
