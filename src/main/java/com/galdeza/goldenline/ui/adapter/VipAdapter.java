/*
 * Shows a list of VipDataList entries, some of which are section titles and the rest programs.
 * getItemViewType maps each item's type string to one of two view types. onCreateViewHolder then
 * builds either an inflated title holder or a VipProgramItemView holder for that type.
 * onBindViewHolder sets the title text, or hands the whole item to the program view.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.model.VipDataList;
import com.galdeza.goldenline.ui.base.BaseListAdapter;
import com.galdeza.goldenline.ui.widget.VipProgramItemView;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ScreenUtil;
import com.galdeza.goldenline.util.ToastUtil;

public class VipAdapter extends BaseListAdapter<VipDataList> {

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_PROGRAM = 2;
    /**
     * Only itemTypes[0] is compared here; it is the type string that marks a title row.
     */
    private static final String[] itemTypes = {"title", "program"};


    private int margin;
    private int bannerWidth;
    private int itemWidth;
    private Context context;



    public VipAdapter(Context ctx) {
        super(ctx);
        this.context = ctx;
        int width = ScreenUtil.getScreenWidth(context);
        margin = ToastUtil.dip2px(context, 8.0F);
        // Two columns with four margins between and around them. With a 1080-pixel width and a
        // 24-pixel margin, (1080 - 96) / 2 = 492, and 492 times 0.7830374 truncates to 385.
        itemWidth = (int) (((int) ((width - margin * 4) / 2f)) * 0.7830374F);
        // Using the same numbers, (1080 - 96) * 0.7 = 688.8, which truncates to 688.
        bannerWidth = (int) ((width - margin * 4) * 0.7f);


    }

    @Override
    public int getItemViewType(int position) {
        LogUtil.log(" Vip itemviewtype  type=" + getItem(position).getType() + "  item=" + getItem(position));
        String type = getItem(position).getType();

        // Any type other than exactly "title", null included, becomes TYPE_PROGRAM.
        return itemTypes[0].equals(type) ? TYPE_TITLE : TYPE_PROGRAM;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only yields these two values, so any other viewType leaves the holder
        // null.
        switch (viewType) {
            case TYPE_TITLE:
                viewHolder = new VipAdapter$VipProgramTitleHodler(this, LayoutInflater.from(context).inflate(2130968672, parent, false));
                break;
            case TYPE_PROGRAM:
                // Program rows are built in code rather than inflated, so no layout params from
                // parent are applied here.
                viewHolder = new VipProgramHolder(this, new VipProgramItemView(context));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        VipDataList item = getItem(position);
        // The view type is recomputed from the item, so it matches the type that chose this holder
        // in onCreateViewHolder.
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                VipAdapter$VipProgramTitleHodler vipHoder = (VipAdapter$VipProgramTitleHodler) viewHolder;
                if (item != null && !TextUtils.isEmpty(item.getName())) {
                    vipHoder.tv_title1.setText(item.getName());
                } else {
                    vipHoder.tv_title1.setText("");
                }
                // INVISIBLE hides the "more" text but keeps its space in the layout.
                vipHoder.tv_more.setVisibility(View.INVISIBLE);
                break;
            case TYPE_PROGRAM:
                VipProgramHolder holder = (VipProgramHolder) viewHolder;
                holder.programItemView.setData(item);
                break;
        }

    }



}
