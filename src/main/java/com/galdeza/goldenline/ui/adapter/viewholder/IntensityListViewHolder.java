/*
 * Renders one program row: a short start time, title, description, reservation count and a Glide
 * image. A cut view is shown only for tag 0. Tapping the row posts an IntensityListEvent carrying
 * the row's position on the default EventBus.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.home.IntensityListEvent;
import com.galdeza.goldenline.ui.model.IntensityProgramBean;
import com.galdeza.goldenline.util.DateUtil;

import org.greenrobot.eventbus.EventBus;

public class IntensityListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.intensitylist_item_img)
    ImageView img;
    @BindView(R.id.intensitylist_item_tv_time)
    TextView tv_time;
    @BindView(R.id.intensitylist_item_tv_title)
    TextView tv_title;
    @BindView(R.id.intensitylist_item_tv_des)
    TextView tv_des;
    @BindView(R.id.intensitylist_item_tv_length)
    TextView tv_length;
    @BindView(R.id.intensitylist_item_tv_online)
    TextView tv_online;
    @BindView(R.id.intensitylist_item_cut)
    FrameLayout cut;
    @BindView(R.id.intensitylist_item_img_order)
    ImageView img_order;
    @BindView(R.id.intensitylist_item_img_type)
    ImageView img_type;
    @BindView(R.id.root)
    LinearLayout root;
    public IntensityListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * Nothing changes for a null context or bean, so a recycled row keeps its earlier content and
     * click target.
     */
    public void setData(Context context, final IntensityProgramBean bean, final int position){
        if(context != null && bean != null){
            tv_time.setText(formatTime(bean.getTime()));
            tv_title.setText(bean.getTitle());
            tv_des.setText(bean.getDes());
            tv_online.setText(String.format("%d人预约", bean.getOnline()));
            // Tag 0 shows the cut view; any other tag removes it with GONE.
            cut.setVisibility(bean.getTag() == 0 ? View.VISIBLE : View.GONE);
            Glide.with(context)
                    .load(bean.getUrl())
                    .into(img);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value passed at bind time and captured by the listener; it
                    // is not looked up again on click.
                    EventBus.getDefault().post(new IntensityListEvent(position));
                }
            });
        }

    }

    /**
     * Reduces a full date-time to hour and minute, then drops one leading zero, so 08:05 becomes
     * 8:05 while 10:05 is unchanged.
     */
    private String formatTime(String time){
        String t = DateUtil.getInstance().convertFormat(time, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        return t.startsWith("0")?t.substring(1):t;
    }
}
