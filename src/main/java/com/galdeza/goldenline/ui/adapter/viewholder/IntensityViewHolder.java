/*
 * Binds a live show card from a LiveShowBean. The card shows text and a thumbnail, a start time
 * with a clock icon, a category badge, and a grid of reservation images capped at eight. Clicks on
 * the order button and on the card take the same route, so the listener or EventBus subscriber
 * sees the same event whichever one is tapped. The listener is read at click time, so setListener
 * can be called before or after setData.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.adapter.SingleImageAdapter;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.ui.widget.GridViewForRecyclerView;
import com.galdeza.goldenline.util.DateUtil;
import com.galdeza.goldenline.util.ResourceUtil;
import com.galdeza.goldenline.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class IntensityViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.liveshow_content_img)
    public ImageView img;
    @BindView(R.id.liveshow_content_tv_title)
    public TextView tv_title;
    @BindView(R.id.liveshow_content_tv_des)
    public TextView tv_des;
    @BindView(R.id.liveshow_content_tv_online)
    public TextView tv_info;
    @BindView(R.id.liveshow_content_img_tag)
    public ImageView img_tag;
    @BindView(R.id.liveshow_content_img_order)
    public ImageView img_order;
    @BindView(R.id.intensity_content_root)
    public LinearLayout root;
    @BindView(R.id.intensity_order_gridview)
    public GridViewForRecyclerView gridView;
    @BindView(R.id.intdensity_content_tv_ordercount)
    public TextView tv_ordercount;
    @BindView(R.id.liveshow_content_tv_type)
    public TextView tv_type;

    /**
     * This is an optional receiver for clicks. When it is null, clicks are posted on the default
     * EventBus instead.
     */
    private ItemClickListener listener;
    public IntensityViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(Context context, final LiveShowBean bean) {
        if (context != null && bean != null) {
            // The tag image is hidden on every bind, whatever the bean holds.
            img_tag.setVisibility(View.GONE);
            tv_title.setText(bean.getLiveShowtitle());
            tv_des.setText(bean.getLiveShowDes());
            Glide.with(context)
                    .load(bean.getLiveShowthumbnailImg())
                    .placeholder(R.mipmap.square_placeholder)
                    .into(img);
            String startTime = bean.getLiveShowStartTime();
            // A missing start time falls back to the current time in the same pattern, so the
            // conversion below works on now rather than on an empty value.
            if (StringUtil.isEmpty(startTime)) {
                startTime = DateUtil.getInstance().getCurrentDate("yyyy-MM-dd HH:mm:ss");
            }
            // The year is dropped; only month, day and time of day are shown.
            tv_info.setText(DateUtil.getInstance().convertFormat(startTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm:ss"));
            Drawable drawable = ResourceUtil.getDrawable(context, R.mipmap.index_time_icon);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon has zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_info.setCompoundDrawables(drawable, null, null, null);
            // The badge background resource and the text color use the same hex value.
            tv_type.setBackgroundResource(R.drawable.rectangle_f8b551);
            tv_type.setTextColor(Color.parseColor("#f8b551"));
            tv_type.setText(bean.getLiveShowCategory());


            img_order.setBackgroundResource(R.mipmap.index_order_button);
            // The order button and the whole card report the same thing. The listener gets root,
            // the bean, code 5 and 0. Without a listener, the bean is posted on EventBus with code
            // 5.
            img_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onItemClick(root, bean, 5, 0);
                    }else{
                        EventBus.getDefault().post(new RecyclerViewNormalBean<LiveShowBean>(bean, 5));
                    }
                }
            });
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onItemClick(root, bean, 5, 0);
                    }else{
                        EventBus.getDefault().post(new RecyclerViewNormalBean<LiveShowBean>(bean, 5));
                    }
                }
            });
            tv_ordercount.setText(String.format("%d人预约", bean.getOrderedNumber()));
            // A null list hides the grid. Otherwise a fresh adapter is built on every bind.
            List<String> orderImages = bean.getOrderImages();
            if (orderImages != null) {
                SingleImageAdapter adapter = new SingleImageAdapter(context, 19, 19);
                gridView.setVisibility(View.VISIBLE);
                // The column count matches the images shown, capped at 8. With 3 images there are
                // 3 columns; with 12 images there are 8 columns and only the first 8 reach the
                // adapter.
                gridView.setNumColumns(Math.min(orderImages.size(), 8));
                gridView.setAdapter(adapter);
                if (orderImages.size() > 8) {
                    // subList is a view over the bean's list, not a copy.
                    adapter.setData(orderImages.subList(0, 8));
                } else {
                    adapter.setData(orderImages);
                }
            } else {
                gridView.setVisibility(View.GONE);
            }

        }
    }
}
