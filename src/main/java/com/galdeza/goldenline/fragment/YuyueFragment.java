/*
 * Shows a scheduled live program with a countdown to its start. setupView reads the arguments set
 * by newInstance and prepares the player. When no detail is held yet, it shows loading and runs
 * handleMessage(12), which checks mediaId and requests the detail with programListener.
 * refreshDetail renders a held detail: it turns the start date into an hours:minutes:seconds
 * string via getCountdownText and formatDuration, seeds the remaining-time fields, and starts a
 * CountdownTask thread, while countDown steps those fields back one second. A preference flag
 * keyed by document ID and start date marks a program already booked.
 */
package com.galdeza.goldenline.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.dao.LiveAlertDao;
import com.galdeza.goldenline.net.callback.ResultCallback;
import com.galdeza.goldenline.model.YuyueDetail;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.util.Logger;
import com.galdeza.goldenline.util.PreferenceStore;
import com.galdeza.goldenline.util.StringUtils;
import com.galdeza.goldenline.util.ToastUtils;
import com.galdeza.goldenline.video.vitamio.CNMediaPlayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class YuyueFragment extends BaseFragment {

    View rootView;
    @InjectView(R.id.yuyue_tv_hours)
    TextView yuyue_tv_hours;
    @InjectView(R.id.yuyue_tv_minutes)
    TextView yuyue_tv_minutes;
    @InjectView(R.id.yuyue_tv_seconds)
    TextView yuyue_tv_seconds;
    @InjectView(R.id.yuyue_tv_freeTickets)
    TextView yuyue_tv_freeTickets;
    @InjectView(R.id.yuyue_tv_orderNum)
    TextView yuyue_tv_orderNum;
    @InjectView(R.id.yuyue_btn_orderNum)
    Button yuyue_btn_orderNum;
    @InjectView(R.id.yuyue_tv_subTitle)
    TextView yuyue_tv_subTitle;
    @InjectView(R.id.yuyue_tv_star)
    TextView yuyue_tv_star;
    @InjectView(R.id.yuyue_tv_time)
    TextView yuyue_tv_time;
    @InjectView(R.id.yuyue_tv_address)
    TextView yuyue_tv_address;
    @InjectView(R.id.yuyue_tv_desc)
    TextView yuyue_tv_desc;
    YuyueDetail detail;
    private String minutes;
    private String hours;
    private String seconds;
    private String programId;
    private String title;
    private String mediaId;
    private String roomId;
    private LiveAlertDao alertDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_yuyue, container, false);

        setupView(rootView);
        return rootView;
    }

    /**
     * @param id      直播单元ID
     * @param roomId    直播厅ID
     * @param mediaId 直播流ID
     * @param title   直播标题
     */
    public static YuyueFragment newInstance(String id, String mediaId, String title, String roomId) {
        YuyueFragment fragment = new YuyueFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("title", title);
        args.putString("mediaId", mediaId);
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupView(View rootView) {
        super.initBaseView(rootView);
        ButterKnife.inject(this, rootView);
        // All four values are read only when "id" is present; otherwise the fields stay null.
        if (getArguments().containsKey("id")) {
            programId = getArguments().getString("id");
            title = getArguments().getString("title");
            mediaId = getArguments().getString("mediaId");
            roomId = getArguments().getString("roomId");
        }

        prefs = new PreferenceStore(getActivity());
        alertDao = GreenDaoHelper.getInstance(getActivity()).getLiveAlertDao();
        CNMediaPlayer player = (CNMediaPlayer) rootView.findViewById(R.id.player);
        View otherView = rootView.findViewById(R.id.other);
        initPlayer(player, otherView, R.layout.cnplayer_controller_tiny_program);
        // A detail already held skips the network request and is rendered straight away.
        if (detail == null) {
            showLoading(rootView);
            handleMessage(12);

        } else {
            refreshDetail();
        }

    }

    boolean resumed = false;

    @Override
    protected void handleMessage(int msgId) {
        switch (msgId) {
            case 12:
                // A mediaId of four characters or fewer, e.g. "abcd", counts as invalid: the
                // fragment shows a failure toast, finishes its activity and makes no request,
                // while "abcde" passes.
                if (StringUtils.isEmpty(mediaId) || (mediaId.length() <= 4)) {
                    ToastUtils.show(R.string.toast_msg_load_fail, getActivity());
                    getActivity().finish();
                    Logger.log("params error", "Error: mediaId value error!");
                    return;
                }
                Analytics.requestYuyueDetail(getActivity(), programListener, programId);
                break;
            default:
                break;
        }
    }

    final void refreshDetail() {
        if (getActivity() != null) {
            setProgram(detail.toProgram());
            // Split positions 0, 1 and 2 are hours, minutes and seconds; hours can exceed 23
            // because whole days are folded in, e.g. "25:1:1", and values are not zero-padded.
            String countdownText = getCountdownText(detail.getStartDate());
            String[] split = countdownText.split(":");
            hours = split[0];
            minutes = split[1];
            seconds = split[2];
            remainingHours = Long.parseLong(hours);
            remainingMinutes = Long.parseLong(minutes);
            remainingSeconds = Long.parseLong(seconds);
            yuyue_tv_hours.setText(hours);
            yuyue_tv_minutes.setText(minutes);
            yuyue_tv_seconds.setText(seconds);
            // The booked flag key is "yuyue_" followed by the document ID and then the start-date
            // string, so the same program with a different start time reads as not booked.
            if (prefs.getBoolean("yuyue_" + detail.getDocID() + detail.getStartDate(), false)) {
                yuyue_btn_orderNum.setText("预约直播成功");
                yuyue_btn_orderNum.setBackgroundColor(Color.GRAY);
            }
            yuyue_tv_freeTickets.setText("门票剩余" + detail.getFreeTickets() + "张");
            yuyue_tv_orderNum.setText(detail.getOrderNum() + "人购买直播");
            yuyue_tv_subTitle.setText(detail.getSubTitle());
            yuyue_tv_star.setText("明星:" + detail.getStar() + "    主持人:" + detail.getDirector());
            yuyue_tv_time.setText("时间:" + detail.getStartDate() + "--" + detail.getEndDate());
            yuyue_tv_address.setText("地点:" + detail.getAddress());
            yuyue_tv_desc.setText("描述:" + detail.getDesc());
            // Each call starts another countdown thread.
            new Thread(new CountdownTask(this)).start();
        }
    }

    /**
     * Returns only the hour within the day, the minute and the second, unpadded; the day count is
     * dropped. For 90061000 ms (1 day, 1 h, 1 min, 1 s) it returns "1:1:1".
     */
    public static String formatDuration(long duration) {
        String hs, ms;
        long day = duration / (24 * 60 * 60 * 1000);
        long hour = (duration - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long minute = (duration - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000) / (60 * 1000);
        long second = (duration - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;
        long millisecond = duration - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - minute * 60 * 1000 - second * 1000;

        if (day < 10)
            hs = "0" + day;
        else
            hs = "" + day;

        if (millisecond < 10)
            ms = "0" + millisecond;
        else
            ms = "" + millisecond;

        if (millisecond < 100)
            ms = "0" + ms;
        else
            ms = "" + ms;

        return hour + ":" + minute + ":" + second;
    }

    /**
     * Computes the time from now until startDate as total hours:minutes:seconds, and returns null
     * if parsing with the yyyy-MM-dd HH:mm:ss pattern fails.
     */
    private String getCountdownText(String startDate) {
        String dur = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        // Formatting and reparsing the current time drops its milliseconds, matching the second
        // precision of startDate.
        String currDate = formatter.format(date);
        try {
            long d1 = formatter.parse(startDate).getTime();
            long d2 = formatter.parse(currDate).getTime();
            // Dividing and then multiplying by 1000 also truncates the difference to whole
            // seconds, toward zero.
            long diff = (d1 - d2) / 1000 * 1000;
            long day = diff / (24 * 60 * 60 * 1000);
            String[] parts = formatDuration(diff).split(":");
            // Days removed by formatDuration are added back as hours: 90061000 ms gives day 1 and
            // parts "1", "1", "1", so the result is "25:1:1".
            dur = (day * 24 + Long.parseLong(parts[0])) + ":" + parts[1] + ":" + parts[2];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dur;
    }

    @Override
    protected void onVisibilityChanged(int visibility) {
        super.onVisibilityChanged(visibility);
        // Whenever the fragment becomes visible or gone, a hidden overlayView is shown again;
        // INVISIBLE leaves it unchanged.
        if (visibility == View.VISIBLE || visibility == View.GONE) {
            if (overlayView != null) {
                if (overlayView.getVisibility() == View.GONE) {
                    overlayView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private PreferenceStore prefs;
    /**
     * Both callbacks are built with this fragment; handleMessage passes programListener to the
     * detail request.
     */
    private ResultCallback<YuyueDetail> detailListener = new DetailCallback(this);
    private ResultCallback<YuyueDetail> programListener = new ProgramCallback(this);

    @Override
    public void p() {
        super.p();
        resumed = true;
    }

    /**
     * Seeded by refreshDetail from the countdown string and decremented by countDown.
     */
    long remainingHours, remainingMinutes, remainingSeconds;

    Handler handler = new UiHandler(this);

    /**
     * Seconds borrow from minutes and minutes from hours: 2:0:0 becomes 1:59:59, and 0:0:0 becomes
     * -1:59:59.
     */
    final void countDown() {
        remainingSeconds--;
        if (remainingSeconds < 0) {
            remainingMinutes--;
            remainingSeconds = 59;
            if (remainingMinutes < 0) {
                remainingMinutes = 59;
                remainingHours--;
            }
        }
    }
}
