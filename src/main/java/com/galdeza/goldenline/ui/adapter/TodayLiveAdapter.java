/*
 * Shows a list of TodayLiveItemData as rows. onCreateViewHolder inflates the same layout for every
 * row into a TodayLiveHolder. onBindViewHolder copies the item at that position into the holder's
 * views and clears any text or image whose source field is empty. Binding the final position also
 * fires an optional last-item callback.
 */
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

public class TodayLiveAdapter extends BaseListAdapter<TodayLiveItemData> {


    /**
     * Optional listener that is told when the last row is bound; while it is null, nothing is
     * notified.
     */
    private LastItemCallback2 lastItemCallback;

    public TodayLiveAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout's params resolve.
        return new TodayLiveAdapter$TodayLiveHolder(this, LayoutInflater.from(mContext).inflate(2130968669, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TodayLiveItemData item = items.get(position);
        TodayLiveAdapter$TodayLiveHolder holder = (TodayLiveAdapter$TodayLiveHolder) viewHolder;
        // Empty fields clear the view, so a recycled holder does not keep an earlier bind's text.
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.tvtitle.setText(item.getTitle());
        } else {
            holder.tvtitle.setText("");
        }
        if (!TextUtils.isEmpty(item.getTime())) {
            holder.tv_date.setText(item.getTime());
        } else {
            holder.tv_date.setText("");
        }
        if (!TextUtils.isEmpty(item.getUv())) {
            holder.tv_uv.setText(item.getUv());
        } else {
            holder.tv_uv.setText("");
        }
        // type "0" and any other type show different tag images
        if (!TextUtils.isEmpty(item.getType())) {
            if (item.getType().equals("0")) {
                holder.sImage_tag.setImageResource(2130837742);
            } else {
                holder.sImage_tag.setImageResource(2130837741);
            }
        }
        // The image and the click handling go together. A row with an image URL gets a listener
        // built from this adapter and the item, and a row without one has both cleared.
        if (!TextUtils.isEmpty(item.getImg())) {
            holder.sImage_live.setImageURI(Uri.parse(item.getImg()));
            holder.sImage_live.setOnClickListener(new ItemClickListener(this, item));
        } else {
            holder.sImage_live.setImageURI((Uri) null);
            holder.sImage_live.setOnClickListener(null);
        }
        // With 10 items, only binding position 9 calls onLastItem, and it fires again each time
        // that row is rebound.
        if (position == getItemCount() - 1 && lastItemCallback != null) {
            Log.i("my_log", "最后一个了");
            lastItemCallback.onLastItem();
        }


    }


}
