package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdeza.goldenline.model.TodayLiveItemData;
import com.galdeza.goldenline.ui.base.BaseListAdapter;

/**
 * Adapter for today's live list. Every row uses the same layout, so there is no view type switch.
 */
public class TodayLiveAdapter extends BaseListAdapter<TodayLiveItemData> {


    private LastItemCallback2 lastItemCallback;

    public TodayLiveAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached, since
        // RecyclerView attaches it itself.
        return new TodayLiveAdapter$TodayLiveHolder(this, LayoutInflater.from(mContext).inflate(2130968669, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TodayLiveItemData item = items.get(position);
        TodayLiveAdapter$TodayLiveHolder holder = (TodayLiveAdapter$TodayLiveHolder) viewHolder;
        // Empty fields skip setText, so on a recycled holder the view keeps whatever an earlier
        // bind or the layout put there.
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.tvtitle.setText(item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getTime())) {
            holder.tv_date.setText(item.getTime());
        }
        if (!TextUtils.isEmpty(item.getUv())) {
            holder.tv_uv.setText(item.getUv());
        }
        // type "0" and any other type show different tag images
        if (!TextUtils.isEmpty(item.getType())) {
            if (item.getType().equals("0")) {
                holder.sImage_tag.setImageResource(2130837742);
            } else {
                holder.sImage_tag.setImageResource(2130837741);
            }
        }
        if (!TextUtils.isEmpty(item.getImg())) {
            holder.sImage_live.setImageURI(Uri.parse(item.getImg()));
            // The click listener is only attached when an image URL is present.
            holder.sImage_live.setOnClickListener(new ItemClickListener(this, item));
        }
        if (position == getItemCount()) {
            Log.i("my_log", "最后一个了");
            lastItemCallback.onLastItem();
        }


    }


}
