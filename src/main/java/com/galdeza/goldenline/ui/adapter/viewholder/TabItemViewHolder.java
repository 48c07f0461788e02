package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.Tabbean;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;

import org.greenrobot.eventbus.EventBus;

/**
 * One programme category of the home page: icon above name. A tap posts the tab on the EventBus
 * with data type 2, which opens that category's list.
 */
public class TabItemViewHolder extends RecyclerView.ViewHolder {

    private ImageView icon;
    private TextView title;

    public TabItemViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
    }

    public void bindData(Context context, final Tabbean tab) {
        if (context == null || tab == null) return;
        icon.setImageResource(tab.getTabImgRes());
        title.setText(tab.getTabName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RecyclerViewNormalBean<Tabbean>(tab, 2));
            }
        });
    }
}
