/*
 * Fills one live-show row from a LiveShowBean: title, description, category, a two-decimal price,
 * the start time reformatted and followed by a fixed suffix, and a countdown to that start. The
 * constructor runs ButterKnife first, because showLiveShow writes straight to the bound fields.
 * The two icons do no work themselves. They post numbered EventType events on the default
 * EventBus, 3 from the more icon and 2 from share, for subscribers to handle.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.util.DateUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.StringUtil;

import java.util.Locale;

public class SubscribeShowInfoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.subscribeshowinfo_tv_title)
    TextView tv_title;
    @BindView(R.id.subscribeshowinfo_tv_tag)
    TextView tv_tag;
    @BindView(R.id.subscribeshowinfo_timer)
    CountdownView timer;
    @BindView(R.id.subscribeshowinfo_tv_time)
    TextView tv_time;
    @BindView(R.id.subscribeshowinfo_tv_price)
    TextView tv_price;
    @BindView(R.id.subscribeshowinfo_tv_des)
    TextView tv_des;
    @BindView(R.id.subscribeshowinfo_img_more)
    ImageView img_more;
    @BindView(R.id.subscribeshowinfo_img_share)
    ImageView img_share;

    public SubscribeShowInfoViewHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field above from itemView; until this runs those fields are null.
        ButterKnife.bind(this, itemView);
    }

    public void showLiveShow(final Context context, LiveShowBean liveShow) {
        // Returning early leaves whatever an earlier bind put in the recycled views.
        if (context == null || liveShow == null) return;
        tv_title.setText(liveShow.getLiveShowtitle());
        tv_des.setText(liveShow.getLiveShowDes());
        tv_tag.setText(liveShow.getLiveShowCategory());
        // Formats with two decimals under Locale.CHINA, so 12.5 shows as 12.50 whatever the device
        // locale is.
        tv_price.setText(String.format(Locale.CHINA, "%.2f", liveShow.getLiveShowPrice()));

        String time = liveShow.getLiveShowStartTime();

        // A missing start time is replaced by a DateUtil string in the same pattern, so the
        // conversion and the time difference below still get input in the format they expect.
        if (StringUtil.isEmpty(time)) {
            time = DateUtil.getInstance()
                    .getDateString(2, null, "yyyy-MM-dd HH:mm:ss", 0);
        }

        tv_time.setText(
                DateUtil.getInstance().convertFormat(time, "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm:ss"));
        tv_time.append(" 同步直播");

        // remaining time until the show starts
        long endTime = DateUtil.getInstance().getTimeDiff(time, null, null) * -1;

        // The negated difference becomes the countdown length; CountdownView.start counts down
        // from that many milliseconds.
        timer.start(endTime);
        cn.iwgang.countdownview.DynamicConfig.Builder dynamicConfig = new cn.iwgang.countdownview.DynamicConfig.Builder();
        // Shows hours, minutes and seconds only, in bold text of size 11 with centered suffixes
        // and no division line in the digit backgrounds.
        dynamicConfig.setShowDay(false)
                .setShowHour(true)
                .setShowMinute(true)
                .setShowSecond(true)
                .setShowMillisecond(false)
                .setTimeTextSize(11f)
                .setTimeTextBold(true)
                .setSuffixGravity(Gravity.CENTER)
                .setBackgroundInfo(new cn.iwgang.countdownview.DynamicConfig.BackgroundInfo().setShowTimeBgDivisionLine(false));
        timer.dynamicShow(dynamicConfig.build());

        // Each bind replaces the previous listener. The posted event holds only the number 3, not
        // the bound show.
        img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventType(3));
                LogUtil.log("Sub  img_more.onClick 点击查看详情");
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventType(2));
                LogUtil.log("Sub img_share.onClick 点击分享");
            }
        });
    }
}
