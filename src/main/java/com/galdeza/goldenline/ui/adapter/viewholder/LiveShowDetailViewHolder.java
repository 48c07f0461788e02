/*
 * Finds the four text views of a show's detail row once in the constructor and fills them from the
 * row's data on each bind.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;

import java.util.Locale;

/**
 * The detail row of a show not booked yet (layout_liveshow_detailinfo): title, start time, price
 * and description of the LiveShowBean the row carries.
 */
public class LiveShowDetailViewHolder extends RecyclerView.ViewHolder {

    /**
     * Looked up once per holder, so a recycled row only reruns bind.
     */
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_price;
    private TextView tv_des;

    public LiveShowDetailViewHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.liveshow_detail_tv_title);
        tv_time = (TextView) itemView.findViewById(R.id.liveshow_detail_tv_time);
        tv_price = (TextView) itemView.findViewById(R.id.liveshow_detail_tv_price);
        tv_des = (TextView) itemView.findViewById(R.id.liveshow_detail_tv_des);
    }

    public void bind(Context context, RecyclerViewNormalBean bean, int position) {
        // bean must carry a LiveShowBean as its payload; any other payload fails this cast, and a
        // null bean fails before it.
        LiveShowBean liveShow = (LiveShowBean) bean.getT();
        tv_title.setText(liveShow.getLiveShowtitle());
        tv_time.setText(liveShow.getLiveShowStartTime());
        // The price gets exactly two decimals with a dot, so 12.5 shows as 12.50 and a price of
        // 3.0 as 3.00.
        tv_price.setText(String.format(Locale.CHINA, "%.2f", liveShow.getLiveShowPrice()));
        tv_des.setText(liveShow.getLiveShowDes());
    }
}
