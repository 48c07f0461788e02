/*
 * Shows LiveInfo items, with an optional caller-supplied header view at position 0.
 * getItemViewType returns 1000 for the header and 1001 otherwise. onCreateViewHolder wraps the
 * header view itself or inflates layout_act_item, and onBindViewHolder hands item rows to
 * ActivityHolder.bindData along with the screen width.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.LiveInfo;
import com.galdeza.goldenline.ui.adapter.viewholder.ActivityHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.HeaderViewHolder;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.util.ScreenUtil;

public class ActivityRecyclerAdapter extends BaseRecyclerAdapter<LiveInfo>{

    private View headerView;
    private int itemWidth;

    public ActivityRecyclerAdapter(Context context) {
        super(context);
        // The screen width is read once here and passed unchanged to every bindData call.
        itemWidth= ScreenUtil.getScreenWidth(context);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public int getItemCount() {
        // The header is not counted: the total equals items.size() whether or not a header is set.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1000: header view, 1001: activity item
        if (headerView!=null&&position==0){
            return 1000;
        }
        return 1001;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        if (viewType==1000){
            holder=new HeaderViewHolder(headerView);
        }else{
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_act_item,parent,false);
            holder=new ActivityHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof HeaderViewHolder)){
            // The position indexes items directly, with no offset for a header.
            LiveInfo live=items.get(position);
            if (holder instanceof ActivityHolder)
                ((ActivityHolder)holder).bindData(live,position,itemWidth);
        }
    }

}
