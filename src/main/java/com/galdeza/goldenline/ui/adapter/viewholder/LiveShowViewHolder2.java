package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Live show card of the "on air" lists, which enters the show on a tap. The tap goes to the
 * listener with data type 4 before the row's position; without a listener the show is posted on
 * the EventBus with data type 4.
 */
public class LiveShowViewHolder2 extends LiveShowViewHolder {

    private ItemClickListener listener;

    public LiveShowViewHolder2(View itemView) {
        super(itemView);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(Context context, final LiveShowBean bean) {
        if (context == null || bean == null) return;
        super.bindData(context, bean);
        View.OnClickListener enter = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(root, bean, 4, getAdapterPosition());
                } else {
                    EventBus.getDefault().post(new RecyclerViewNormalBean<LiveShowBean>(bean, 4));
                }
            }
        };
        img_order.setVisibility(View.VISIBLE);
        img_order.setOnClickListener(enter);
        root.setOnClickListener(enter);
    }

    public void setData(Context context, LiveShowBean bean) {
        bindData(context, bean);
    }
}
