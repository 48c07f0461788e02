/*
 * Runs a full-screen live-show screen that plays a stream in a VideoView and shows the show's chat
 * room on top of it. onCreate reads the LiveShowBean passed as "data", wires the player callbacks
 * and joins the socket room. It then fetches theatre info and the top contributors. Room messages
 * arrive on uiHandler and are dispatched by their what value into chat lines, the online count,
 * gift animations and system messages (notices, rank avatars, show end, vote bar). Flags shared
 * between the player listeners and the lifecycle methods decide when playback starts, resumes,
 * pauses or reports errors. onDestroy leaves the room, drops pending handler messages and releases
 * the player.
 */
package com.galdeza.goldenline.ui.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.chat.XMPPMessageItem;
import com.galdeza.goldenline.model.request.SubTheatreInfoRequest;
import com.galdeza.goldenline.model.response.BaseResponse;
import com.galdeza.goldenline.model.response.LiveRankResponse;
import com.galdeza.goldenline.model.response.TheaterInfoResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.adapter.AudienceAdapter;
import com.galdeza.goldenline.ui.adapter.LiveMsgRecycleAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.dialog.LiveGiftDialog;
import com.galdeza.goldenline.ui.dialog.LiveRankDialog;
import com.galdeza.goldenline.ui.dialog.LiveShareDialog;
import com.galdeza.goldenline.ui.dialog.LiveTheatreDialog;
import com.galdeza.goldenline.ui.listener.ChatActivityCallback;
import com.galdeza.goldenline.ui.listener.JoinRoomCallback;
import com.galdeza.goldenline.ui.model.MsgBean;
import com.galdeza.goldenline.ui.model.SocMsg;
import com.galdeza.goldenline.ui.model.SocRoomMultiMsgResp;
import com.galdeza.goldenline.ui.model.SocSysMsgBean;
import com.galdeza.goldenline.ui.views.AnimationImageView;
import com.galdeza.goldenline.ui.views.bubble.PeriscopeLayout;
import com.galdeza.goldenline.ui.widget.ItemSpacingDecoration;
import com.galdeza.goldenline.ui.widget.anim.FadeInAnimator;
import com.galdeza.goldenline.ui.widget.anim.FadeOutAnimator;
import com.galdeza.goldenline.ui.widget.anim.YoYoAnimator;
import com.galdeza.goldenline.ui.widget.player.PlayerInfoView;
import com.galdeza.goldenline.ui.widget.player.PlayerTouchView;
import com.galdeza.goldenline.util.BrightnessController;
import com.galdeza.goldenline.util.ChatHelper;
import com.galdeza.goldenline.util.ChatListener;
import com.galdeza.goldenline.util.CmdBean;
import com.galdeza.goldenline.util.DanmakuController;
import com.galdeza.goldenline.util.DebugLog;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.GiftHelper;
import com.galdeza.goldenline.util.ImageLoader2;
import com.galdeza.goldenline.util.JsonUtil;
import com.galdeza.goldenline.util.ListUtils;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.NetWorkStateReceiver;
import com.galdeza.goldenline.util.PrefUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareDialogUtil;
import com.galdeza.goldenline.util.SocketManager;
import com.galdeza.goldenline.util.StringUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.libs.util.NetUtil;
import com.galdeza.libs.video.video.VideoView;
import com.galdeza.libs.video.video.base.IDataSource;
import com.galdeza.libs.video.video.base.IMediaPlayer;
import com.google.gson.Gson;

import com.galdeza.goldenline.util.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Acts as the callback target for the player info and touch views, the chat and danmaku helpers
 * and the network receiver, so most methods below are entry points called by those objects.
 */
public class LiveShowVipActivity extends BaseActivity implements View.OnTouchListener, CompoundButton.OnCheckedChangeListener, ChatActivityCallback, PlayerInfoView.ControlListener, PlayerTouchView.GestureListener, NetWorkStateReceiver.NetworkStateListener, ChatListener, DanmakuController.DanmakuListener {
    @BindView(R.id.edit)
    ImageView edit;
    @BindView(R.id.tv_audience_num)
    TextView tvAudienceNum;
    @BindView(R.id.rv_audiences)
    RecyclerView rvAudiences;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.barrageBtn)
    CheckBox barrageBtn;
    /**
     * Inflated only by showLiveEnd; a ViewStub can be inflated just once, which is why the end
     * screen is guarded by liveEnded.
     */
    @BindView(R.id.stub_live_end)
    public ViewStub rl_live_end_stub;
    @BindView(R.id.rv_msgs)
    RecyclerView mReyclerView;
    @BindView(R.id.ibtn_gift)
    ImageButton ibtnGift;
    @BindView(R.id.rl_bottom_navi)
    RelativeLayout rlNaviBottom;
    @BindView(R.id.rl_navi_top)
    RelativeLayout rlNaviTop;
    @BindView(R.id.ibtn_play_state)
    ImageButton ibtn_play_state;
    /**
     * Gets one bubble per 10003 tick of uiHandler, so the number of bubbles equals the number of
     * queued little gifts.
     */
    @BindView(R.id.bubble_little_gift)
    public PeriscopeLayout bubble_little_gift;
    @BindView(R.id.tv_sys_info)
    TextView tv_sys_info;
    @BindView(R.id.rl_gifts)
    public RelativeLayout rl_gifts;
    @BindView(R.id.player_touchview)
    PlayerTouchView playerTouchView;
    @BindView(R.id.player_infoview)
    PlayerInfoView playerInfoView;
    @BindView(R.id.liveshow_layout_wrap_player)
    RelativeLayout layout_player;
    @BindView(R.id.videoview)
    public VideoView videoView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.btn_join_on_scene)
    Button btnJoinOnScene;
    /**
     * Created in initView; addChatMsg and the 10002 case rely on it being set before room messages
     * arrive.
     */
    LiveMsgRecycleAdapter msgAdapter;
    /*==========================礼物动效======*/
    @BindView(R.id.iv_big_gift)
    public AnimationImageView iv_big_gift;
    @BindView(R.id.tv_sender)
    public TextView tv_sender;
    @BindView(R.id.rl_big_gifts)
    public RelativeLayout rl_big_gifts;
    /*==========================投票=========*/
    @BindView(R.id.rl_vote)
    RelativeLayout rlVote;
    @BindView(R.id.iv_vote_img)
    ImageView ivVoteImg;
    @BindView(R.id.tv_close_vote)
    TextView tvCloseVote;
    @BindView(R.id.tv_vote)
    TextView tvVote;
    /**
     * Built in onCreate and used for the attend check and theatre info; fetchTopRank builds its
     * own instance instead.
     */
    private ApiService apiService;
    @BindView(R.id.danmuview)
    DanmakuView danmuview;
    /*==========================主播信息======*/
    @BindView(R.id.iv_anchor_head)
    ImageView ivAnchorHead;
    private UserService userService;
    private User currentUser;
    /*==========================判断是否播放视频=============*/
    private DanmakuController inputPanel;
    /**
     * Set true once playback has begun (prepared without resume, seek completed, replay) and false
     * on completion or error; resumePlayback restarts the player only while it is true.
     */
    private boolean playStarted = false;
    /**
     * When above zero at prepare time, the player first seeks to this position and playback starts
     * from seekListener instead of at once.
     */
    private long resumePosition = -1;
    /**
     * Last value reported by the network receiver; pauseOnMobileNetwork compares it with 16385,
     * the case the code treats as the mobile network.
     */
    private int networkState = -1;
    /**
     * Set only by onPlay, so once the user has accepted mobile playback the mobile-network pause
     * no longer applies for this activity.
     */
    private boolean mobilePlayAllowed = false;
    /**
     * Set by errorListener so that the completion callback that may follow an error does not
     * replace the error state with the end state; onRetry clears it.
     */
    private boolean hasPlayError = false;

    /**
     * True between onPause and onResume; preparedListener reads it so a stream that finishes
     * preparing while the screen is paused is not started.
     */
    private boolean pausedByLifecycle = false;
    /**
     * Mirrors the last state from playStateListener and is passed to onMobileChoice when the play
     * button is tapped.
     */
    private boolean playStateFlag = false;
    /*==========================系统信息================*/
    private List<String> sysMessages = new ArrayList<>();
    /**
     * Kept from the last vote message that carried a URL; a later show-vote message without one
     * reuses the old value.
     */
    private String voteUrl = "";
    /**
     * Room id as a string; joinLiveRoom does nothing while it is empty, which is its state when
     * onCreate took the failure path.
     */
    private String liveId = "";

    /**
     * Created on the thread that constructs the activity, so every case below runs on the main
     * thread and can touch views directly.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Room messages use their cmd as what; 20 and 10001 to 10003 are posted from inside
            // this activity.
            switch (msg.what) {
                // Posted 8 s after a notice appears to fade it out.
                case 20:
                    dismissSysMsg();
                    break;
                case 101: {
                    String roomId = (String) msg.obj;
                }
                break;
                case 102:
                    if (!TextUtils.isEmpty(liveId)) {
                    }
                    break;
                // Both update the audience count; handleOnlineUsers also decides whether to run
                // the attend check.
                case 1001:
                case 1002:
                    handleOnlineUsers((SocMsg) msg.obj);
                    break;
                case 1004:
                case 1006:
                    addChatMsg((SocMsg) msg.obj);
                    break;
                // A gift message is shown as a chat line as well as animated.
                case 1005:
                    addChatMsg((SocMsg) msg.obj);
                    handleGiftMsg((SocMsg) msg.obj);
                    break;
                // A batch; handleMultiMsg splits it into single messages that come back through
                // this same switch.
                case 1009:
                    handleMultiMsg((SocRoomMultiMsgResp) msg.obj);
                    break;
                case 2001:
                    handleSysMsg((SocMsg) msg.obj);
                    break;
                case 10001:
                    ToastUtil.show("参数有误，分享失败");
                    break;
                case 10002:
                    Log.e("LiveShowVipActivity", "mMsgAdapter.getItemCount():" + msgAdapter.getItemCount());
                    mReyclerView.scrollToPosition(msgAdapter.getItemCount() + 1);
                    break;
                // Self-rescheduling tick: with pendingLittleGifts at 3 it shows three bubbles 200
                // ms apart, then clears littleGiftAnimating so the next queueLittleGift starts a
                // new chain.
                case 10003:/*出现小礼物个数*/
                    bubble_little_gift.addBubble();/*礼物的气泡动画*/
                    pendingLittleGifts--;
                    if (pendingLittleGifts > 0) {
                        uiHandler.sendEmptyMessageDelayed(10003, GIFT_INTERVAL);
                    } else {
                        littleGiftAnimating = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Filled from the theatre info response and opened by the theatre layout click.
     */
    private int theatreId;

    /**
     * Picks the animation from the gift id: -39 plays liveShow.getOrderGiftCount() little bubbles,
     * 37 and 38 go to the big frame-animation queue, 39 adds a single bubble, and any other id
     * only appears as the chat line.
     */
    private void handleGiftMsg(SocMsg gift) {
        if (gift == null || gift.data == null) {
            return;
        }

        switch ((int) gift.data.id) {
            case -39://订座返回的礼物，按订座礼物个数播放
                flushOrderGifts();
                break;
            case 37:
            case 38:
                enqueueBigGift(gift);
                break;
            case 39:
                queueLittleGift();
                break;
            default:
                break;
        }
    }

    /**
     * Queues one little gift per order gift; with a count of 5, pendingLittleGifts grows by 5 and
     * a single tick chain plays them all.
     */
    private synchronized void flushOrderGifts() {
        for (int i = 0; i < liveShow.getOrderGiftCount(); i++) {
            queueLittleGift();
        }
    }

    /**
     * Working queue for batch messages; it is emptied before handleMultiMsg returns.
     */
    private List<SocMsg> pendingMsgs = new LinkedList<>();
    private SocMsg currentMsg;//当前的消息

    /**
     * Appends the batch and drains it from the head, dropping messages whose user_id equals the
     * current user's uid as a string. Each other message is posted with what set to its cmd, so a
     * 1004 inside a batch is handled exactly like a single 1004.
     */
    private void handleMultiMsg(SocRoomMultiMsgResp msg) {
        if (msg == null || msg.data == null || ListUtils.isEmpty(msg.data.allsms)) {
            return;
        }
        pendingMsgs.addAll(msg.data.allsms);

        while (pendingMsgs.size() > 0) {/*是否有消息*/
            String emitterId = pendingMsgs.get(0).user_id;

            // 跳过自己发送的消息
            if (emitterId.equals("" + currentUser.getUid())) {
                pendingMsgs.remove(0);
                continue;
            }
            currentMsg = pendingMsgs.get(0);// 当前的消息

            Message uiMsg = Message.obtain();
            uiMsg.what = currentMsg.cmd;
            uiMsg.obj = currentMsg;

            // sendMessage only queues; the posted messages run after the current handleMessage
            // returns, in the order they were sent.
            uiHandler.sendMessage(uiMsg);


            pendingMsgs.remove(0);
        }
    }

    /**
     * Counts the bubble and starts the tick chain only if none is running, so bursts share one 200
     * ms cadence instead of starting parallel chains.
     */
    private void queueLittleGift() {
        pendingLittleGifts++;
        if (!littleGiftAnimating) {
            littleGiftAnimating = true;
            uiHandler.sendEmptyMessageDelayed(10003, GIFT_INTERVAL);
        }
    }

    /**
     * Maps gift id 38 and 37 to their frame animations; handleGiftMsg only enqueues those two ids,
     * so every queued gift has a drawable.
     */
    private void showBigGift(final SocMsg msg) {
        int gift = -1;
        switch ((int) msg.data.id) {
            case 38:
                gift = R.drawable.anim_bunch_flowers;
                break;
            case 37:
                gift = R.drawable.anim_forever_rose;
                break;
        }
        if (gift != -1) {
            iv_big_gift.playFrameAnimation(gift, new AnimationImageView.AnimationListener() {
                @Override
                public void onStart() {
                    bigGiftShowing = true;
                    rl_big_gifts.setVisibility(View.VISIBLE);
                    // Shows the sender's nickname as a prefix above the animation.
                    tv_sender.setText(msg.nickName + " 送了");
                    // The head is removed when its animation starts, so the queue holds only gifts
                    // still waiting and onEnd can take index 0 as the next one.
                    bigGiftQueue.remove(0);
                }

                @Override
                public void onEnd() {
                    // Plays the waiting gifts one after another; the panel is hidden only when the
                    // queue is empty.
                    if (bigGiftQueue.size() > 0) {
                        //有排队的
                        SocMsg nextGift = bigGiftQueue.get(0);
                        showBigGift(nextGift);
                    } else {
                        bigGiftShowing = false;
                        rl_big_gifts.setVisibility(View.GONE);
                    }

                }
            });
        }

    }

    /**
     * Waiting big gifts; while bigGiftShowing is false this list is empty, because the last onEnd
     * only clears the flag after finding no entries.
     */
    List<SocMsg> bigGiftQueue = new ArrayList<>();
    boolean bigGiftShowing = false;
    /**
     * Bubbles still to show; decremented by each 10003 tick.
     */
    int pendingLittleGifts = 0;
    boolean littleGiftAnimating = false;
    /**
     * Example: gift A arrives with the queue empty, so it is added and played, and its onStart
     * removes it. Gift B arriving during A only waits in the queue, and A's onEnd then plays B.
     */
    private void enqueueBigGift(SocMsg gift) {
        bigGiftQueue.add(gift);
        if (!bigGiftShowing) {
            showBigGift(gift);
        }
    }
    private GiftHelper giftPanel;
    /**
     * Delay in milliseconds between two little-gift bubbles.
     */
    private static final int GIFT_INTERVAL = 200; //礼物的间隔
    private TheaterInfoResponse theaterInfo;

    /**
     * Shows the online count with the audience_num format, or hides the label and resets
     * onlineCount when the count is zero or less; showLiveEnd later reports onlineCount as the
     * total.
     */
    private void handleOnlineUsers(SocMsg msg) {
        if (msg.data != null) {
            if (msg.data.room_online_users > 0) {
                onlineCount = msg.data.room_online_users;
                tvAudienceNum.setVisibility(View.VISIBLE);
                tvAudienceNum.setText(String.format(getResources().getString(R.string.audience_num), msg.data.room_online_users));
            } else {
                onlineCount = 0;
                tvAudienceNum.setVisibility(View.GONE);
            }
        }

        // The preference key is the uid followed by the live show id, so a stored true skips the
        // server check for this user and show.
        alreadyAttended = PrefUtil.getBoolean(this, currentUser.getUid() + liveShow.getLiveShowId());
        // The attend check runs at most once per activity and only for a 1001 message whose
        // user_id is the current user.
        if (!alreadyAttended && !attendChecked && 1001 == msg.cmd && currentUser.getUid().equals(msg.user_id)) {
            attendChecked = true;
            checkAttend();
        }

    }
    private ChatHelper penPanel;
    private Gson gson;
    /**
     * 检测用户是否已订座
     */
    private void checkAttend() {
        if (liveShow == null || TextUtils.isEmpty(liveShow.getLiveShowId())) {
            return;
        }
        apiService.requestIsAttend(currentUser.getUid(), liveShow.getLiveShowId(), new Callback<BaseResponse>() {
            @Override
            public void success(BaseResponse baseResponse, Response response) {
                if (null != baseResponse) {

                    if (1 == baseResponse.getCode()) {
                        // 发赠送订座礼物的消息
                        postOrderGiftEvent();
                    }

                    if (1 == baseResponse.getCode() || 3 == baseResponse.getCode()) {
                        // 已经订座过了
                        PrefUtil.putBoolean(LiveShowVipActivity.this, currentUser.getUid() + liveShow.getLiveShowId(), true);
                    }
                    Log.e("LiveShowVipActivity", "checkIsAttend requestIsAttend: " + baseResponse.getErrMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
            }
        });
    }
    /**
     * 发赠送订座礼物的消息
     */
    private void postOrderGiftEvent() {
        MsgBean msgBean = new MsgBean(-39, 1, liveShow.getOrderGiftImg(), "一枝花", liveShow.getOrderGiftCount());
        SocketManager.getInstance().sendMessage(1005, msgBean);
    }

    private boolean sysMsgAnimating = false;
    /**
     * Set once by the end message; onResume and onPause leave the released player alone after
     * that.
     */
    private boolean liveEnded = false;
    private int onlineCount = 0;
    /**
     * 处理系统信息
     */
    private void handleSysMsg(SocMsg msg) {
        if (msg == null || msg.data == null || TextUtils.isEmpty(msg.data.msgbody)) {
            return;
        }
        final SocSysMsgBean sysMsgBean = gson.fromJson(msg.data.msgbody, SocSysMsgBean.class);
        Log.w("LiveShowVipActivity", "sysMsgBean.contentType:" + sysMsgBean.contentType);
        switch (sysMsgBean.contentType) {
            case 1://通知
                if (!TextUtils.isEmpty(sysMsgBean.sysMsgContent)) {
                    // Queued first so that a notice arriving while another is on screen waits for
                    // dismissSysMsg to fetch it.
                    sysMessages.add(sysMsgBean.sysMsgContent);
                    showNextSysMsg();
                }
                break;
            case 2://排行
                if (!ListUtils.isEmpty(sysMsgBean.rankList)) {
                    // The rank list is reversed in place before reaching the adapter, so the
                    // adapter receives it in the opposite of the server's order.
                    Collections.reverse(sysMsgBean.rankList);
                    /*加载头像*/
                    audienceAdapter.setData(sysMsgBean.rankList);
                }
                break;
            case 3://结束
                // Guards the end screen, whose ViewStub inflate cannot run twice, against a
                // repeated end message.
                if (!liveEnded) {
                    liveEnded = true;
                    // The gold amount is turned into a string for the end screen text.
                    showLiveEnd(onlineCount, sysMsgBean.goldAmount + "");
                    /*退出房间*/
                    SocketManager.getInstance().leaveRoom();

                    if (playerInfoView != null) {
                        /*释放播放器*/
                        releasePlayer();
                        /*显示直播结束*/
                        playerInfoView.updateControlState(4099, true);
                    }
                    hideOverlays();
                }


                break;
            case 4://投票链接

                if (!TextUtils.isEmpty(sysMsgBean.sysMsgContent)) {
                    // The text "1" shows the vote entry and any other non-empty text hides it.
                    if ("1".equals(sysMsgBean.sysMsgContent)) {//显示投票入口
                        if (!TextUtils.isEmpty(sysMsgBean.voteUrl)) {
                            voteUrl = sysMsgBean.voteUrl;
                        }
                        showVoteBar();
                    } else {//取消
                        hideVoteBar();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the top, bottom, gift and chat layers and dismisses whichever dialogs were opened,
     * leaving only the player and end screen.
     */
    private void hideOverlays() {
        //隐藏一些title信息
        rlNaviTop.setVisibility(View.GONE);
        rlNaviBottom.setVisibility(View.GONE);
        rl_gifts.setVisibility(View.GONE);
        mReyclerView.setVisibility(View.GONE);
        if (giftDialog != null) {
            giftDialog.dismiss();
        }
        if (rankDialog != null) {
            rankDialog.dismiss();
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (theatreDialog != null) {
            theatreDialog.dismiss();
        }
    }

    /**
     * Fades the notice out over 2 s, then clears sysMsgAnimating and shows the next queued notice
     * if there is one.
     */
    private void dismissSysMsg() {
        YoYoAnimator.with(new FadeOutAnimator()).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                sysMsgAnimating = false;
                if (sysMessages.size() > 0) {
                    showNextSysMsg();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).duration(2000).playOn(tv_sys_info);
    }

    /**
     * Precondition: sysMessages is not empty, since get(0) throws on an empty list; both callers
     * add or check first. Timeline: text set at 0 s, fade-in runs 2 s, dismissal posted for 8 s,
     * fade-out ends at 10 s.
     */
    private void showNextSysMsg() {
        if (!sysMsgAnimating) {
            String sysMsg = sysMessages.get(0);
            tv_sys_info.setText(sysMsg);
            // The dismissal is timed from this call, not from the end of the fade-in.
            uiHandler.sendEmptyMessageDelayed(20, 8000);

            YoYoAnimator.with(new FadeInAnimator()).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The flag is raised and the head removed when the animation starts, so the
                    // text stays in the queue until it is actually shown.
                    sysMsgAnimating = true;
                    if (sysMessages.size() > 0) {
                        sysMessages.remove(0);
                    }
                    tv_sys_info.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).duration(2000).playOn(tv_sys_info);
        }
    }

    /**
     * Skips the fade-in when the bar is already visible; the bar becomes visible at animation
     * start so the fade is seen.
     */
    private void showVoteBar() {
        if (rlVote.getVisibility() != View.VISIBLE) {
            YoYoAnimator.with(new FadeInAnimator()).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    rlVote.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).duration(1500).playOn(rlVote);
        }
    }

    /**
     * Runs unless the bar is already gone; it is set to GONE only after the 800 ms fade-out ends.
     */
    private void hideVoteBar() {
        if (rlVote == null || rlVote.getVisibility() != View.GONE) {
            YoYoAnimator.with(new FadeOutAnimator()).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    rlVote.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).duration(800).playOn(rlVote);
        }
    }

    /**
     * Keeps the newest chat line in view by scrolling to the last adapter position.
     */
    private void addChatMsg(SocMsg msg) {
        msgAdapter.add(msg);
        mReyclerView.scrollToPosition(mReyclerView.getAdapter().getItemCount() - 1);
    }
    /*==========================视屏信息=================*/
    private LiveShowBean liveShow;
    /**
     * Both views route taps to onClick below.
     */
    private void bindClickListeners() {
        ibtn_play_state.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    private boolean attendChecked = false;
    /**
     * Overwritten from preferences on each online-users message before it is read.
     */
    private boolean alreadyAttended = true;


    private LiveShareDialog shareDialog;
    private LiveGiftDialog giftDialog;

    /*==========================视频的状态=======*/
    private boolean completionNotifyEnabled = true;

    boolean barrageEnabled = true;

    /**
     * Packs the bean as the "data" extra that onCreate reads back.
     */
    public static void start(Context context, LiveShowBean liveDetailBean) {
        Intent intent = new Intent(context, LiveShowVipActivity.class);
        intent.putExtra("data", liveDetailBean);
        context.startActivity(intent);
    }

    /**
     * Rough y position of the last ACTION_DOWN on the chat list, compared on release in onTouch.
     */
    private float touchStartY = 0f;
    private float touchSlopPx = 0f;
    /**
     * Window flags are set before super.onCreate and setContentView, as requestWindowFeature must
     * precede content creation. ButterKnife binds the views before any of them is used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        canTransStatusbar = false;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_liveshow_vip);
        ButterKnife.bind(this);
        // 5 dp in pixels; a release closer than this to the press counts as a tap in onTouch.
        touchSlopPx = DensityUtil.dp2px(5);

        userService = new UserService(this);
        currentUser = userService.getUser();
        Intent intent = getIntent();
        Parcelable parcelableExtra = intent.getParcelableExtra("data");

        if (parcelableExtra != null && parcelableExtra instanceof LiveShowBean) {
            liveShow = (LiveShowBean) parcelableExtra;
        }
        // Only a missing bean returns early; in the logged-out case finish() merely schedules
        // closing, so the setup below still runs on the closing activity.
        if (liveShow == null || (liveShow.getIsOrdered() == 1 && !userService.isLogin())) {
            // 直播信息加载错误、订座直播需要登录且用户尚未登录
            ToastUtil.show("信息加载有误 请刷新数据!");
            finish();
            if (liveShow == null) {
                return;
            }
        } else {
            liveId = "" + liveShow.getLiveShowId();
            // The join-on-scene button appears only when the show has an offline URL.
            btnJoinOnScene.setVisibility(TextUtils.isEmpty(liveShow.getOfflineUrl()) ? View.GONE : View.VISIBLE);
        }

        gson = new Gson();
        Log.e("LiveShowVipActivity", "onCreate: " + liveShow.toString());
        // Paired with the unregister in onDestroy; onEventCallBack receives the posted EventType
        // objects.
        EventBus.getDefault().register(this);
        apiService = ServiceFactory.create("http://portal.example", ApiService.class);
        /*设置播放器相关数据*/
        setupVideoListeners();
        /*初始化播放器*/
        setupPlayerInfo();
        // The gift helper is tied to the show's video id and uses this activity as its callback.
        giftPanel = new GiftHelper(this, liveShow.getLiveShowVideoId(), this);
        penPanel = new ChatHelper(this, this);
        inputPanel = new DanmakuController(this, danmuview);
        inputPanel.setListener(this);
        // Both requests run asynchronously; their results fill the anchor avatar and the audience
        // avatars when they arrive.
        fetchTheatreInfo();
        fetchTopRank();
    }
    /*
   进行直播的初始化
    */
    private void setupPlayerInfo() {


        if (liveShow.getIsOrdered() != 1) {
        }

        // Puts the info view into the loading state; infoListener clears it when the first frame
        // renders (what 3).
        if (playerInfoView != null) {
            // 加载video
            playerInfoView.setControlState(4097, true, 8193);
            playerInfoView.setInfoViewRetryListener(this);

        }
        if (playerTouchView != null) {
            playerTouchView.setTouchListener(this);
        }
    }
    /*直播的监听*/
    private void setupVideoListeners() {
        if (playerInfoView != null) {
            playerInfoView.setInfoViewRetryListener(this);
        }
        if (playerTouchView != null) {
            playerTouchView.setTouchListener(this);
        }
        // All player callbacks are registered before setupDataSource hands the player its source.
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnSeekCompleteListener(seekListener);
        videoView.setOnVideoSizeChangedListener(videoSizeListener);
        videoView.setOnPlayStateListener(playStateListener);


        // Keeps the display awake while the video view is attached.
        videoView.setKeepScreenOn(true);
        setupDataSource();
        joinLiveRoom();
    }
    /**
     * Hands uiHandler to the socket manager, whose room messages the switch above dispatches by
     * what. A failed join posts 101 with the room id in obj and the failure reason in arg1.
     */
    public void joinLiveRoom() {
        if (!TextUtils.isEmpty(liveId)) {
            DebugLog.d("LiveShowVipActivity", "mLiveID:" + liveId);
            SocketManager.getInstance().joinRoom(this, liveId, uiHandler, new JoinRoomCallback() {
                @Override
                public void onJoinFailed(int what, String roomId) {
                    Message message = Message.obtain();
                    message.what = 101;
                    message.obj = roomId;
                    message.arg1 = what;
                    uiHandler.sendMessage(message);
                }

                @Override
                public void onJoinSuccess() {

                }
            });
        }
    }
    /**
     * A play URL containing "//" is used as is. Otherwise the player gets an IDataSource: the
     * channel id with type "live" for ordered shows, else the prevue id with type "vod", at rate
     * "2".
     */
    private void setupDataSource() {
        if (liveShow == null || TextUtils.isEmpty(liveShow.getPlayUrl())) {
            return;
        }
        if (liveShow.getPlayUrl().contains("//")) {
            videoView.setDataSource(liveShow.getPlayUrl());
        } else {
            videoView.setDataSource(new IDataSource() {
                @Override
                public String getDataSourceId() {
                    return liveShow.getIsOrdered() == 1 ? liveShow.getChannelId() : liveShow.getLiveShowPrevueId();
                }

                @Override
                public String getDataSourceType() {
                    return liveShow.getIsOrdered() == 1 ? "live" : "vod";
                }

                @Override
                public String getDataSourceRate() {
                    return "2";
                }
            });
        }

    }
    /**
     * Sets up listeners, the vertical chat list with 10 dp spacing per item and the audience
     * avatar row.
     */
    @Override
    protected void initView() {
        super.initView();
        // 创建ImageView对象
        ImageView loadingImg = new ImageView(this);
        loadingImg.setImageResource(R.mipmap.index_live_icon);
        // 设置布局参数，主要是Gravity属性对应于xml中的android:layout_gravity
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        loadingImg.setLayoutParams(params);
        // The edit icon opens the danmaku input, chat-list touches feed tap detection in onTouch,
        // and the barrage checkbox drives onCheckedChanged.
        edit.setOnClickListener(this);
        mReyclerView.setOnTouchListener(this);
        barrageBtn.setOnCheckedChangeListener(this);
        if (playerInfoView != null) {
            playerInfoView.hideEndReward();//打赏按钮
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Lets the RecyclerView recycle the chat rows when it is detached, instead of keeping
        // them.
        mLayoutManager.setRecycleChildrenOnDetach(true);
        mReyclerView.setLayoutManager(mLayoutManager);
        mReyclerView.addItemDecoration(new ItemSpacingDecoration(0, DensityUtil.dp2px(10), 0, 0));
        msgAdapter = new LiveMsgRecycleAdapter(this);
        mReyclerView.setAdapter(msgAdapter);
        setupAudienceList();
        bindClickListeners();

    }
    private List<String> audienceList = new ArrayList<>();
    private AudienceAdapter audienceAdapter;

    /**
     * Horizontal list with reverseLayout true, so items are laid out from the right end; the
     * decoration applies a negative spacing value between avatars.
     */
    private void setupAudienceList() {
        rvAudiences.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        rvAudiences
                .addItemDecoration(new ItemSpacingDecoration(DensityUtil.dp2px(0), 0, DensityUtil.dp2px(-10), 0));
        audienceAdapter = new AudienceAdapter(this, audienceList);
        rvAudiences.setAdapter(audienceAdapter);
    }

    @Override
    public void onSendMessage(String message) {
        Toast.makeText(this, "sendMessage:" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSendResult(boolean success, XMPPMessageItem item) {
        if (!success) {
            item.getType();
        }
    }

    @Override
    public void onChatReady() {

    }

    /**
     * Retrying from the info view only toggles the navigation bars via onTap.
     */
    @Override
    public void onPlayerRetry() {
        onTap();
    }

    /**
     * Toggles the bars only while the info view reports that it is not playing.
     */
    @Override
    public void onPlayerTouch() {
        if (!playerInfoView.isPlaying()) {
            onTap();
        }
    }

    /**
     * 根据当前播放状态切换播放/暂停
     */
    private void onMobileChoice(boolean online) {
        if (!online) {
            setVideoPlaying(true);
        } else {
            setVideoPlaying(false);
        }
    }

    /**
     * Back first closes the vote web overlay if it is showing; only otherwise does it leave the
     * screen.
     */
    @Override
    public void onBackPressed() {
        LogUtil.log("LiveShowVipActivity onBackPressed ");
        if (voteRootView != null && voteRootView.getVisibility() == View.VISIBLE) {
            voteRootView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit:
                // Opens the danmaku input over the player; non-empty text is sent to the room as a
                // 1004 message, empty text is ignored.
                inputPanel.showInput(layout_player, new DanmakuController.InputCallback() {
                    @Override
                    public void onInput(String msg) {
                        if (TextUtils.isEmpty(msg)) {
                            return;
                        }
                        SocketManager.getInstance().sendMessage(1004, new MsgBean(msg));
                    }
                });
                break;
            case R.id.player_img_gift:
                giftPanel.show(v);/*进行礼物的按钮*/
                break;
            case R.id.player_img_pen:
                penPanel.show(v);
                break;
            case R.id.player_img_pen_private:
                penPanel.show(v);
                break;

            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.ibtn_play_state:/*当前播放的 状态*/
                onMobileChoice(playStateFlag);
                break;
            // A click on the chat list toggles the top and bottom bars.
            case R.id.rv_msgs:
                toggleNavi();//状态的切换
                break;
            case R.id.liveshowinfo_layout_theater:
                TheatreInfoActivity.start(this, theatreId);
                break;
            case R.id.btn_go_back:
                LogUtil.log("LiveShowVipActivity onClick btn_go_back");
                finish();
                break;
            default:
                break;
        }
    }
    /*===========================Dialog的分享按钮=========*/
    private void shareLive(int platform) {
        if (liveShow != null) {
            ShareDialogUtil.share(this, platform, 1, liveShow.getLiveShowtitle(), "正在上演", liveShow.getLiveShowCover(), liveShow.getLiveShowShareUrl());
        }
    }

    /**
     * Type 1 shows the danmaku text as a toast, 33 closes the screen, 601 dismisses the share
     * dialog and posts 10001 for the share-failure toast, and 603 updates the gift dialog's coin
     * balance when the dialog exists.
     */
    @Subscribe
    public void onEventCallBack(EventType eventType) {
        if (eventType == null)/*防止为空*/ {
            return;
        }

        if (eventType.getType() == 1) {
            String el = eventType.getMsg();
            if (!StringUtil.isEmpty(el)) {
                ToastUtil.show("发送弹幕  " + el);
            }
        } else if (eventType.getType() == 33) {
            finish();
        } else if (eventType.getType() == 601) {
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
            uiHandler.sendEmptyMessage(10001);
        } else if (eventType.getType() == 603) {
            Log.d("LiveShowVipActivity", "REFRESH_GOLD_BALANCE");
            if (giftDialog != null && !TextUtils.isEmpty(eventType.getMsg())) {
                giftDialog.setCoinBalance(eventType.getMsg());
            }
        }

    }
    /**
     * The network receiver is registered on every resume and unregistered on every pause, so it
     * only reports while the screen is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerNetReceiver();
        if (!liveEnded) {
            resumePlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!liveEnded) {
            pausePlayback();
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when registerNetReceiver caught an exception.
        try {
            unregisterReceiver(netStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Leaves the room and unregisters from the event bus first, then removes every pending handler
     * message, such as the 8 s notice dismissal and the gift ticks. Only after that is the handler
     * dropped and the player released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        /*退出房间*/
        SocketManager.getInstance().leaveRoom();
        EventBus.getDefault().unregister(this);

        uiHandler.removeCallbacksAndMessages(null);
        sysMessages.clear();
        //移除消息
        uiHandler = null;
        /*释放播放器*/
        releasePlayer();
        if (giftPanel != null) {
            giftPanel.release();
        }
        if (penPanel != null) {
            penPanel.release();
        }
        if (videoView != null) {
            videoView.release();
        }

    }

    private NetWorkStateReceiver netStateReceiver;
    /**
     * Reuses one receiver instance across resumes; any failure to register is printed and the
     * screen simply gets no network updates.
     */
    protected void registerNetReceiver() {
        try {
            if (netStateReceiver == null) {
                netStateReceiver = new NetWorkStateReceiver(this);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netStateReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called when the user accepts playback on the mobile network: it records the choice, hides
     * the prompt and starts the video.
     */
    @Override
    public void onPlay() {
        mobilePlayAllowed = true;
        if (playerInfoView != null) {
            Log.e("LiveShowVipActivity", "--------------------netStateContinuePlay");
            playerInfoView.updateControlState(4100, false);
        }
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * Stores the new state and immediately applies the mobile-network pause rule to it.
     */
    @Override
    public void onNetworkStateChanged(int networkState) {
        BrightnessController.update(networkState);
        this.networkState = networkState;
        pauseOnMobileNetwork();
    }

    /**
     * Pauses only when all four hold: the user has not accepted mobile playback, a player exists,
     * it is playing and the state is 16385. Example: switching to that state mid-stream pauses and
     * shows the prompt, while after onPlay nothing happens.
     */
    private void pauseOnMobileNetwork() {
        // 未允许移动网络播放且正在播放时，切到移动网络则暂停并提示用户
        if (!mobilePlayAllowed && videoView != null && videoView.getPlayState() && networkState == 16385) {
            // 让视频暂停
            videoView.pause();
            if (playerInfoView != null) {
                Log.i("LiveShowVipActivity", "手机网络时停止播放提示用户");
                Log.e("LiveShowVipActivity", "--------------------showMobileNetView");
                playerInfoView.updateControlState(4100, true);
            }
        }
    }

    /**
     * Clears the error flag, shows loading with the given control value and reloads: by URL when
     * the source contains "//", otherwise from the IDataSource set in setupDataSource.
     */
    @Override
    public void onRetry(int control) {
        hasPlayError = false;
        if (playerInfoView != null) {
            // 加载video
            playerInfoView.setControlState(4097, true, control);
        }
        if (videoView != null) {
            if (videoView.getDataSource().contains("//")) {
                videoView.reload(videoView.getDataSource(), true);
            } else {
                videoView.reload();
            }
        }
    }

    /**
     * Marks the seek as requested here, so seekListener starts playback once the seek to 0
     * completes.
     */
    @Override
    public void onReplay() {
        pendingSeek = true;
        if (videoView != null) {
            videoView.seekTo(0);
        }
        playStarted = true;
    }

    @Override
    public void onShare() {

    }

    @Override
    public void onReward() {

    }

    @Override
    public void onBufferingChanged(boolean buffering) {

    }

    /**
     * Only shows a toast; the landscape flag is not used.
     */
    @Override
    public void onBack(boolean landscape) {
        Toast.makeText(this, "确定要退出直播？", Toast.LENGTH_SHORT).show();
    }
    @Override
    public String getSeekText(int position, boolean b) {
        return "";
    }

    @Override
    public void onTap() {
        toggleNavi();
    }

    /**
     * Starts true to match the visible bars; each toggleNavi flips it and applies it to both bars.
     */
    boolean naviVisible = true;
    private void toggleNavi() {
        naviVisible = !naviVisible;
        rlNaviTop.setVisibility(naviVisible ? View.VISIBLE : View.GONE);
        rlNaviBottom.setVisibility(naviVisible ? View.VISIBLE : View.GONE);
    }

    private int savedPosition;

    @Override
    public void onTouchDown() {
        if (videoView != null) {
            // Records where the video was when a gesture began.
            savedPosition = (int) videoView.getCurrentPosition();
        }

    }

    /**
     * Gestures are handled only while the info view reports that it is not playing.
     */
    @Override
    public boolean isGestureEnabled() {
        return playerInfoView != null && !playerInfoView.isPlaying();
    }

    /**
     * 停止播放视频
     */
    private void stopVideo() {
        if (videoView != null) {
            videoView.stop();
        }
    }

    /**
     * Only stops playback; the VideoView itself is released separately in onDestroy.
     */
    protected void releasePlayer() {
        stopVideo();
    }

    /**
     * Restarts only a player that had already started; a stream still preparing is started by
     * preparedListener, which reads the cleared pausedByLifecycle.
     */
    private void resumePlayback() {
        pausedByLifecycle = false;
        if (videoView != null && !videoView.isPlaying() && playStarted) {
            setVideoPlaying(true);
        }
    }

    /**
     * Sets the flag before pausing so that a prepare finishing in the background leaves the stream
     * stopped.
     */
    private void pausePlayback() {
        pausedByLifecycle = true;
        if (videoView != null && videoView.isPlaying()) {
            setVideoPlaying(false);
        }
    }

    private void setVideoPlaying(boolean start) {
        if (videoView != null) {
            if (start) {
                videoView.start();
            } else {
                videoView.pause();
            }
        }
    }

    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
            long duration = iMediaPlayer.getDuration();

            if (percent < 97) {
                long currentPosition = duration * percent / 100;
            }


        }
    };
    /**
     * With a resume position it seeks first and seekListener starts playback. Otherwise it starts
     * at once unless the activity is paused: preparing while in the background calls
     * setVideoPlaying(false).
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            if (resumePosition > 0) {
                pendingSeek = true;
                iMediaPlayer.seekTo(resumePosition);
            } else {
                setVideoPlaying(!pausedByLifecycle);
                playStarted = true;
            }

        }
    };
    /**
     * 播放结束的回调
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        // After an error the info view already shows the error, so only a clean end is handled
        // here: with no network it shows the network error, otherwise the end state if
        // completionNotifyEnabled allows it.
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            playStarted = false;
            if (!hasPlayError && playerInfoView != null) {
                if (!NetUtil.checkNetwork(LiveShowVipActivity.this)) {
                    playerInfoView.updateControlState(4098, true);
                    playerInfoView.setErrorText(getString(R.string.player_net_error));
                } else {
                    if (completionNotifyEnabled) {
                        Log.e("LiveShowVipActivity", "--------------------mOnCompletionListener");
                        playerInfoView.updateControlState(4099, true);
                    }
                }
            }


        }
    };
    /**
     * 播放信息回调：3 开始渲染，701 开始缓冲，702 缓冲结束
     */
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        // Returns false so the player does not treat the info as consumed.
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
            switch (what) {
                case 3:
                    if (playerInfoView != null) {
                        playerInfoView.setControlState(4097, false, 8194);
                    }
                    break;
                case 701:
                    if (playerInfoView != null) {
                        playerInfoView.setControlState(4097, true, 8194);
                    }
                    break;
                case 702:
                    if (playerInfoView != null) {
                        playerInfoView.setControlState(4097, false, 8194);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };


    /**
     * Registers a callback to be invoked when an error occurs during playback or setup.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        // Marks the error so completion does not overwrite it. With a network it calls
        // onRetry(8164), which reloads at once and clears the flag, and then sets the play-error
        // text; without a network it only shows the network error text.
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int i1) {
            playStarted = false;
            hasPlayError = true;
            if (playerInfoView != null) {
                Log.e("LiveShowVipActivity", "--------------------1189 mOnErrorListener");
                playerInfoView.updateControlState(4098, true);
                Log.i("LiveShowVipActivity", "糟糕！服务器出错了，请重试");
                if (!NetUtil.checkNetwork(LiveShowVipActivity.this)) {
                    playerInfoView.setErrorText(getString(R.string.player_net_error));
                } else {
                    onRetry(8164);
                    playerInfoView.setErrorText(getString(R.string.player_play_error));
                }
            }
            // Returns false, so the player does not treat the error as handled.
            return false;
        }
    };
    /**
     * Registers a callback to be invoked when a seek operation has been completed.
     */
    private IMediaPlayer.OnSeekCompleteListener seekListener = new IMediaPlayer.OnSeekCompleteListener() {
        // Acts only on seeks this code requested through pendingSeek (prepare with a resume
        // position, or replay); other seeks leave the play state unchanged.
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            if (pendingSeek) {
                pendingSeek = false;
                setVideoPlaying(true);
                playStarted = true;
            }
        }
    };
    /**
     * Set just before the seeks made in preparedListener and onReplay; cleared by the first
     * completed seek.
     */
    private boolean pendingSeek = false;
    /**
     * Registers a callback to be invoked when the video size is known or changed.
     */
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
        }
    };
    /** 播放状态变化的回调 */
    private IMediaPlayer.OnPlayStateListener playStateListener = new IMediaPlayer.OnPlayStateListener() {
        @Override
        public void onPlayState(boolean flag) {
            // Every play-state change reapplies the mobile-network rule before the play button is
            // updated.
            pauseOnMobileNetwork();/*手机移动的播放*/
            updatePlayState(flag);/*播放视屏的状态*/
        }
    };
    /*
    将要播放的状态Img
    */
    public void updatePlayState(boolean isRealPlay) {
        playStateFlag = isRealPlay;
        ibtn_play_state.setImageResource(isRealPlay ? R.mipmap.play_btn_pause : R.mipmap.play_btn_start);
    }
    /**
     * Unchecking the barrage box hides the chat list, the gift layer and the edit icon together;
     * checking shows them again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        barrageEnabled = isChecked;
        mReyclerView.setVisibility(barrageEnabled ? View.VISIBLE : View.GONE);
        rl_gifts.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        edit.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
    /**
     * The dialog is created on first use and reused, and its listener maps the three share buttons
     * to platform indexes 0 to 2.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new LiveShareDialog(this, new LiveShareDialog.ShareClickListener() {
                @Override
                public void onClick(int id) {
                    switch (id) {
                        case R.id.tv_share_wxfriends:
                            shareLive(0);
                            break;
                        case R.id.tv_share_wxmoments:
                            shareLive(1);
                            break;
                        case R.id.tv_share_qq:
                            shareLive(2);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        shareDialog.show();
    }

    /**
     * Opens only for content type 1 or a non-empty show id; the dialog is built once for that id
     * and reused.
     */
    public void showGiftDialog() {
        if (liveShow.getContentType() == 1 || !TextUtils.isEmpty(liveShow.getLiveShowId())) {
            if (giftDialog == null) {
                giftDialog = new LiveGiftDialog(this, liveShow.getLiveShowId());
            }
            giftDialog.show();
        }
    }
    /*===================排行榜信息===================*/
    LiveRankDialog rankDialog;
    private LiveTheatreDialog theatreDialog;

    /**
     * ButterKnife routes these bound views here, separately from onClick.
     */
    @OnClick({R.id.iv_back, R.id.iv_anchor_head, R.id.v_rank_holder, R.id.ibtn_gift, R.id.btn_join_on_scene, R.id.iv_vote_img, R.id.tv_close_vote})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_anchor_head://Dialog
                if (theaterInfo != null) {
                    showTheatreDialog(theaterInfo);
                }
                break;
            case R.id.v_rank_holder://Dialog
                showRankDialog();
                break;
            case R.id.ibtn_gift:
                showGiftDialog();
                break;

            // The offline URL is put in a Bundle under "url", and that Bundle is added to the
            // intent as the extra "url".
            case R.id.btn_join_on_scene:/*去现场按钮*/
                if (!TextUtils.isEmpty(liveShow.getOfflineUrl())) {
                    String offlineUrl = liveShow.getOfflineUrl();
                    // 进入webview
                    Intent webInfo = new Intent(this, WebViewActivity.class);
                    Bundle infoBundle = new Bundle();
                    infoBundle.putString("url", offlineUrl);
                    webInfo.putExtra("url", infoBundle);
                    startActivity(webInfo);
                }
                break;
            case R.id.iv_vote_img:
                // Without a URL from a vote message, tapping the vote image does nothing.
                if (!TextUtils.isEmpty(voteUrl)) {
                    showVoteWeb();
                }

                break;
            case R.id.tv_close_vote:
                hideVoteBar();
                break;
            default:
                break;
        }
    }
    @BindView(R.id.stub_web_vote)
    ViewStub webVote;
    View voteRootView;
    WebView voteWebView;
    /**
     * The first call inflates the stub, configures the WebView and loads voteUrl; later calls show
     * the overlay again and reload the current voteUrl. Settings are applied more than once, so
     * the last values win: cache mode ends as LOAD_NO_CACHE and automatic window opening by
     * JavaScript ends as false.
     */
    private void showVoteWeb() {
        if (voteRootView == null) {
            voteRootView = webVote.inflate();
            voteWebView = (WebView) voteRootView.findViewById(R.id.webview);
            voteWebView.setBackgroundColor(getResources().getColor(R.color.trans));
            // Tapping the blank area outside the page hides the overlay without destroying it.
            voteRootView.findViewById(R.id.v_blank_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    voteRootView.setVisibility(View.GONE);
                }
            });
            voteWebView.loadUrl(voteUrl);
            WebSettings mSets = voteWebView.getSettings();
            mSets.setJavaScriptEnabled(true);
            mSets.setJavaScriptCanOpenWindowsAutomatically(true);
            mSets.setAllowFileAccess(false);
            mSets.setAllowContentAccess(false);
            mSets.setSupportZoom(false);
            mSets.setUseWideViewPort(true);
            mSets.setDomStorageEnabled(true);
            mSets.setBuiltInZoomControls(true);
            mSets.setJavaScriptCanOpenWindowsAutomatically(true);
            mSets.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            mSets.setDomStorageEnabled(true);
            mSets.setDatabaseEnabled(true);
            voteWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            voteWebView.setOnClickListener(this);
            voteWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            //去除web视图纵横滚动条
            voteWebView.setHorizontalScrollBarEnabled(false);//水平不显示
            voteWebView.setVerticalScrollBarEnabled(false); //垂直不显示
            WebSettings webSettings = voteWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);//支持js
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
            webSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小
            webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
            webSettings.setNeedInitialFocus(true);// 当webview调用requestFocus时为webview设置节点
            webSettings.setBlockNetworkImage(false);
            voteWebView.setWebChromeClient(new WebChromeClient());


            //覆写shouldOverrideUrlLoading实现内部显示网页
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            voteWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every URL is kept in this WebView. For a "cmd:" URL, the text after the last
                    // "cmd:" is parsed as JSON into a CmdBean; for example "cmd:{...}" yields
                    // "{...}".
                    if (url.startsWith("cmd:")) {
                        int start = url.lastIndexOf("cmd:");
                        String cmd = url.substring(start + "cmd:".length());
                        CmdBean cmdBean = new Gson().fromJson(cmd, CmdBean.class);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
        } else {
            voteRootView.setVisibility(View.VISIBLE);
            voteWebView.loadUrl(voteUrl);
        }
    }


    /**
     * The dialog is built with the first response passed in and then reused.
     */
    private void showTheatreDialog(TheaterInfoResponse response){
        if(theatreDialog==null){
            theatreDialog = new LiveTheatreDialog(this,response);
        }
        theatreDialog.show();
    }
    /**
     * Uses the same condition as showGiftDialog and builds the rank dialog once for the show id.
     */
    public void showRankDialog() {
        if (liveShow.getContentType() == 1 || !TextUtils.isEmpty(liveShow.getLiveShowId())) {
            if (rankDialog == null) {/*Dialog排行榜*/
                rankDialog = new LiveRankDialog(this, liveShow.getLiveShowId());
            }
            rankDialog.show();
        }
    }
    /**
     * 显示直播结束界面
     */
    private void showLiveEnd(int onlineCount, String goldAmount) {

        // Hides the vote bar and vote page, shows the end state on the player and fills the end
        // screen with the online count and gold total. Its back button finishes the activity.
        hideVoteBar();
        if (voteRootView != null) {
            voteRootView.setVisibility(View.GONE);
        }
        if (playerInfoView != null) {
            playerInfoView.updateControlState(4099, true);
        }
        rlNaviBottom.setVisibility(View.GONE);
        rlNaviTop.setVisibility(View.GONE);
        // Inflating removes the stub from the layout, so this line can run only once; handleSysMsg
        // ensures that with liveEnded.
        View rootView = rl_live_end_stub.inflate();
        TextView tvTotalAudienceNum = (TextView) rootView.findViewById(R.id.tv_total_audience_num);
        TextView tvTotalContriNum = (TextView) rootView.findViewById(R.id.tv_total_contri_num);
        tvTotalAudienceNum.setText(String.valueOf(onlineCount));
        tvTotalContriNum.setText(goldAmount);
        rootView.findViewById(R.id.ibtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * If the main activity is not running, such as when the screen was opened from a push, it
     * launches MainActivity first and forwards the "push" bundle, so closing does not leave the
     * app without a screen.
     */
    @Override
    public void finish() {
        if (!DensityUtil.isMainActivityRunning(this)) {
            Intent main = new Intent(this, MainActivity.class);

            Bundle bundle = getIntent().getBundleExtra("push");
            if (null != bundle) {
                main.putExtra("push", bundle);
            }
            startActivity(main);
        }
        super.finish();
    }

    /**
     * Treats a press and release on the chat list as a tap when the vertical move is under
     * touchSlopPx. Example: with a 10 px slop, down at 500 and up at 508 gives 8 and toggles the
     * bars. Returns false so the list still scrolls.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moveY = event.getRawY();
                float offset = Math.abs(moveY - touchStartY);
                if (offset < touchSlopPx) {
                    onTap();
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Reads the raw body bytes into a string with the platform default charset and parses it.
     * theaterInfo is kept whatever the code, but only code 0 sets theatreId and loads the cover
     * into the anchor avatar.
     */
    private void fetchTheatreInfo() {
        if (liveShow == null) {
            return;
        }
        apiService.getSubTheatreInfo(new SubTheatreInfoRequest(2, currentUser.getUid(), liveShow.getLiveShowId()), new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                String json = new String(((TypedByteArray) result.getBody()).getBytes());
                Log.e("LiveShowVipActivity", "fetchTheatreInfo: " + json);
                theaterInfo = JsonUtil.fromJson(json, TheaterInfoResponse.class);
                if (theaterInfo.getCode() == 0) {
                    theatreId = theaterInfo.getTheatreId();
                    ImageLoader2.loadImage(LiveShowVipActivity.this, theaterInfo.getTheatreCover(), ivAnchorHead);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
            }
        });
    }

    List<String> topRankAvatars = new ArrayList<>();
    /**
     * Takes at most the first three entries' head portraits; a list of 5 yields the first 3. This
     * and the rank system message both feed audienceAdapter, so whichever arrives last is shown.
     */
    private void fetchTopRank() {
        ApiService apiService = ServiceFactory.create("http://portal.example", ApiService.class);
        apiService.getLiveRank(liveShow.getLiveShowId(), new Callback<LiveRankResponse>() {
            @Override
            public void success(LiveRankResponse liveRankResponse, Response response) {
                if (liveRankResponse.getCode() == 0) {
                    if (liveRankResponse.record != null && !ListUtils.isEmpty(liveRankResponse.record.list)) {
                        topRankAvatars.clear();
                        int num = liveRankResponse.record.list.size() < 3 ? liveRankResponse.record.list.size() : 3;
                        for (int i = 0; i < num; i++) {
                            topRankAvatars.add(liveRankResponse.record.list.get(i).headPortrait);
                        }
                        audienceAdapter.setData(topRankAvatars);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
            }
        });
    }
}
