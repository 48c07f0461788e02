/*
 * Binds a LiveShowBean into an appointment row: title, description, a thumbnail with a
 * placeholder, the creation time with a clock icon, a category tag, the order button, the count of
 * people who booked, and a grid of their images. A click on the root goes to listener when it is
 * set. Otherwise it posts a RecyclerViewNormalBean of type 5 on the default EventBus. The click
 * handler captures the bean, so each bind rewires the root to the newly shown item.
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

public class AppointmentHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.intensity_content_root)
    public LinearLayout root;
    @BindView(R.id.liveshow_content_img_tag)
    public ImageView img_tag;
    @BindView(R.id.liveshow_content_img)
    public ImageView img;
    @BindView(R.id.liveshow_content_tv_title)
    public TextView tv_title;
    @BindView(R.id.liveshow_content_tv_des)
    public TextView tv_des;
    @BindView(R.id.liveshow_content_tv_online)
    public TextView tv_info;
    @BindView(R.id.liveshow_content_tv_type)
    public TextView tv_type;
    @BindView(R.id.liveshow_content_img_order)
    public ImageView img_order;
    @BindView(R.id.intensity_order_gridview)
    public GridViewForRecyclerView gridView;
    @BindView(R.id.intdensity_content_tv_ordercount)
    public TextView tv_ordercount;
    private ItemClickListener listener;

    public AppointmentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final Context context,final LiveShowBean bean){
        // A null context or bean leaves the row as it was, including any content from a recycled
        // item.
        if (context == null || bean == null) return;
        img_tag.setVisibility(View.GONE);
        tv_title.setText(bean.getLiveShowtitle());
        tv_des.setText(bean.getLiveShowDes());
        Glide.with(context)
                .load(bean.getLiveShowthumbnailImg())
                .placeholder(R.mipmap.square_placeholder)
                .into(img);
        String time = bean.getCreateTime();
        // An empty creation time falls back to the current time in the same pattern. This way
        // convertFormat always receives text in the "yyyy-MM-dd HH:mm:ss" pattern it parses, and
        // shows it as two-digit year and minutes.
        time = StringUtil.isEmpty(time) ? DateUtil.getInstance().getCurrentTime("yyyy-MM-dd HH:mm:ss") : time;
        tv_info.setText(DateUtil.getInstance().convertFormat(time,"yyyy-MM-dd HH:mm:ss","yy/MM/dd HH:mm"));
        Drawable drawable = ResourceUtil.getDrawable(context, R.mipmap.index_time_icon);
        // setCompoundDrawables draws using the drawable's own bounds. Without setBounds the icon
        // would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_info.setCompoundDrawables(drawable,null,null,null);
        //设置类型
        tv_type.setBackgroundResource(R.drawable.rectangle_f8b551);
        tv_type.setTextColor(Color.parseColor("#f8b551"));
        tv_type.setText(bean.getLiveShowCategory());
        img_order.setBackgroundResource(R.mipmap.index_order_button);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null) {
                    // The listener gets position 0 and the same type 5 that the EventBus fallback
                    // uses.
                    listener.onItemClick(root, bean, 0, 5);
                }else {
                    EventBus.getDefault().post(new RecyclerViewNormalBean<>(bean, 5));
                }
            }
        });
        tv_ordercount.setText(String.format("%d人预约",bean.getOrderedNumber()));
        List<String> orderImages = bean.getOrderImages();
        // A null image list hides the grid. Otherwise the column count equals the list size, so
        // all images sit in one row. A new adapter is built on each bind with the two size
        // arguments 19 and 19.
        if (orderImages != null) {
            SingleImageAdapter adapter = new SingleImageAdapter(context, 19, 19);
            gridView.setVisibility(View.VISIBLE);
            gridView.setNumColumns(orderImages.size());
            gridView.setAdapter(adapter);
            adapter.setData(orderImages);
        }else {
            gridView.setVisibility(View.GONE);
        }
    }
}
