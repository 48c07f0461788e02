/*
 * Shows one upcoming program from a ZhiBoDetailBean: title, category, a date-and-clock time and a
 * divider that tagged items hide. A tap is not sent to a listener but posted on the default
 * EventBus, so any subscriber to RecyclerViewNormalBean receives it.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.home.ZhiBoDetailBean;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.util.DateUtil;
import com.galdeza.goldenline.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class OnComingViewHolder extends BaseViewHolder<ZhiBoDetailBean> {
    @BindView(R.id.oncoming_tv_name)
    TextView tv_name;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.oncoming_tv_type)
    TextView tv_type;
    @BindView(R.id.cut)
    View cut;
    @BindView(R.id.oncoming_tv_time)
    TextView tv_time;


    public OnComingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Context context, final ZhiBoDetailBean bean, int position) {
        if (context == null || bean == null) {
            return;
        }
        tv_name.setText(bean.getTitle());
        // A tag of exactly 1 hides the divider; any other value, including 0, shows it.
        cut.setVisibility(bean.getTag() == 1 ? View.GONE : View.VISIBLE);
        tv_time.setText(formatTime(bean.getUpdateTime()));
        tv_type.setText(bean.getActivityCategory());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a tap the bean is wrapped with the fixed value 16 and posted on the default
                // EventBus.
                EventBus.getDefault().post(new RecyclerViewNormalBean<Object>(bean, 16));
            }
        });
    }

    // Date part followed by the "HH:mm" time of the given timestamp
    private String formatTime(String time) {
        String date = DateUtil.getInstance().getFormatDate(time, true);
        // The time is parsed as yyyy-MM-dd HH:mm:ss and only hours and minutes are kept, so
        // 14:05:30 becomes 14:05.
        String rs = DateUtil.getInstance().convertFormat(time, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        LogUtil.debug("OnComingViewHolder ");
        return date + " " + rs;
    }
}
