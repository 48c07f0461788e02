/*
 * Binds one activity-list row from a LiveInfo. bindData stores the item and its position, works
 * out a 16:9 preview height from the given width, fills texts and images through updateViews, and
 * then makes this holder the click listener of six views. onClick reads the stored liveInfo and
 * position, so bindData must run before any click is handled. Clicks either open the live show
 * through DensityUtil.openLive or post an ActivityEvent with a code and a position on the default
 * EventBus. Vote counts are grouped in threes with commas and styled with two text-appearance
 * spans.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.LiveInfo;
import com.galdeza.goldenline.ui.activity.act.ActivityEvent;
import com.galdeza.goldenline.ui.widget.RoundImageView;
import com.galdeza.goldenline.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

public class ActivityHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.play_preview)
    public ImageView mPlayerView;
    @BindView(R.id.act_group_name)
    public TextView mActGroupName;
    @BindView(R.id.act_group_head)
    public RoundImageView mGroupView;
    @BindView(R.id.act_item_title)
    public TextView mActTiele;
    @BindView(R.id.btn_vote)
    public ImageView mBtnVote;
    @BindView(R.id.btn_appointment)
    public ImageView mBtnAppointment;
    @BindView(R.id.ranking_num)
    public TextView mRankingNum;
    @BindView(R.id.vote_num)
    public TextView mVoteNum;
    @BindView(R.id.jump_layout)
    public RelativeLayout mJumpToActivity;

    /**
     * Item from the last bindData call; the open-live branches of onClick pass it on.
     */
    private LiveInfo liveInfo;
    private SpannableString voteText;
    /**
     * Position given to bindData. The group-head and vote events send position - 1, while the
     * preview event sends it unchanged.
     */
    private int position;

    private int imageHeight;

    public ActivityHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(LiveInfo liveInfo, int position, int wdith) {
        this.position = position;
        this.liveInfo = liveInfo;
        // Integer math truncates the height. For example, a width of 1080 gives 9720 / 16 = 607.
        imageHeight = wdith * 9 / 16;
        updateViews(liveInfo);
        setClickListeners();
    }
    private void updateViews(LiveInfo liveInfo){
        // New layout params are set on every bind, so a recycled row takes the height from the
        // latest width.
        mPlayerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, imageHeight));
        Glide.with(mGroupView.getContext())   //通用头像
                .load(liveInfo.getLiveShowCover())
                .into(mGroupView);

        mActTiele.setText(liveInfo.getLiveShowtitle());
        mActGroupName.setText(liveInfo.getLiveShowCategory());
        mRankingNum.setText("当前排名：" + liveInfo.getActivityRank());

        // A null vote count shows "0 票"; otherwise the digits are grouped first.
        if (liveInfo.getActivityVote() == null) {
            voteText = new SpannableString("0 票");
        } else {
            voteText = new SpannableString(formatVotes(liveInfo.getActivityVote() + "") + " 票");
        }
        // The first character gets the big style, and characters 1 to length - 2 get the other
        // style. The trailing " 票" stays unstyled. For example, "12,345 票" has length 8, so the
        // second span covers "2,345". For "0 票" that span is empty.
        voteText.setSpan(new TextAppearanceSpan(mVoteNum.getContext(), R.style.act_big_text_num), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        voteText.setSpan(new TextAppearanceSpan(mVoteNum.getContext(), R.style.act_other_text_num), 1, voteText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mVoteNum.setText(voteText, TextView.BufferType.SPANNABLE);
        Glide.with(mPlayerView.getContext())   //热门视频
                .load(liveInfo.getLiveShowthumbnailImg())
                .into(mPlayerView);

        // This load targets the same view as the cover load above. Glide replaces the earlier
        // request on that target, so this image is the one left showing.
        Glide.with(mGroupView.getContext())   //头像
                .load(liveInfo.getActivityPGCImg())
                .into(mGroupView);

        // Live-state values other than 0, 1 and 2 leave the button's background and selected state
        // as they were.
        if (liveInfo.getLiveState() == 0) {   //直播状态 state：0:预约中；1：进入直播；2直播结束
            if (liveInfo.getIsOrdered() == 1) {
                mBtnAppointment.setBackgroundResource(R.mipmap.appointment_img);
                mBtnAppointment.setSelected(false);
            } else {
                mBtnAppointment.setBackgroundResource(R.mipmap.index_order_button);
                mBtnAppointment.setSelected(true);
            }
        } else if (liveInfo.getLiveState() == 1) {
            mBtnAppointment.setBackgroundResource(R.mipmap.index_entrance_button);
            mBtnAppointment.setSelected(true);
        } else if (liveInfo.getLiveState() == 2) {
            mBtnAppointment.setBackgroundResource(R.mipmap.enter_disable);
            mBtnAppointment.setSelected(false);
        }
    }

    /**
     * Listeners are reassigned on every bind. This holder is the only listener, so repeated binds
     * just set the same target again.
     */
    private void setClickListeners(){
        mBtnVote.setOnClickListener(this);
        mBtnAppointment.setOnClickListener(this);
        mActTiele.setOnClickListener(this);
        mGroupView.setOnClickListener(this);
        mPlayerView.setOnClickListener(this);
        mJumpToActivity.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // The appointment button, the title and jump_layout all open the live show, whatever the
        // live state.
        switch (v.getId()){
            case R.id.btn_appointment:   //预约
            case R.id.act_item_title:
                DensityUtil.openLive(v.getContext(), liveInfo);
                break;
            case R.id.act_group_head:
                EventBus.getDefault().post(new ActivityEvent(100001, position - 1));
                break;
            case R.id.btn_vote:  //投票
                EventBus.getDefault().post(new ActivityEvent(100002, position - 1));
                break;
            case R.id.play_preview: //预览图播放
                EventBus.getDefault().post(new ActivityEvent(100005, position));
                break;
            case R.id.jump_layout:
                DensityUtil.openLive(v.getContext(), liveInfo);
                break;
        }
    }

    /**
     * Recursively puts a comma before every last three characters. For example, "1234567" becomes
     * formatVotes("1234") + ",567", which gives "1,234,567". Strings of three or fewer characters
     * come back unchanged.
     */
    private String formatVotes(String votes) {
        if (votes.length() > 3) {
            return formatVotes(votes.substring(0, votes.length() - 3)) + "," + votes.substring(votes.length() - 3, votes.length());
        } else {
            return votes;
        }
    }
}
