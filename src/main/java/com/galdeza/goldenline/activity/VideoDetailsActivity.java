/*
 * Shows one live broadcast, picked by the intent extra "id", in one of two layouts. The live-room
 * layout has the player, comment and detail tabs, and a chat bar. The detail layout has the
 * player, a text-and-image description, and an appointment or payment button. loadLiveData fetches
 * the broadcast into liveInfo, and checkLivePermission then routes to showLivePlayer or
 * showReplayPlayer; each builds a fresh ControlPanel and ends in updateStateViews, which sets the
 * overlays and countdowns. Gifts and paid viewing share one payment path: a server call returns an
 * order number and a page URL, PayWebViewClient hands the pay scheme to an external app and sets
 * payPending, and onResume then asks the server for that order's result. Nearly every method reads
 * liveInfo.data, so it must run after the first successful fetch; initViews registers with
 * EventBus and onDestroy unregisters.
 */
package com.galdeza.goldenline.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.anenn.flowlikeviewlib.FlowLikeView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.base.MainAdapter;
import com.galdeza.goldenline.bean.AppointStateBean;
import com.galdeza.goldenline.bean.CommentBean;
import com.galdeza.goldenline.bean.GiftInfoBean;
import com.galdeza.goldenline.bean.PayStateBean;
import com.galdeza.goldenline.bean.StateInfoPayBean;
import com.galdeza.goldenline.bean.VideoBuyStateBean;
import com.galdeza.goldenline.bean.VideoIntroBean;
import com.galdeza.goldenline.bean.VideoMainDetailsInfoBean;
import com.galdeza.goldenline.control.ControlPanel;
import com.galdeza.goldenline.event.LoginEvent;
import com.galdeza.goldenline.event.UserChangedEvent;
import com.galdeza.goldenline.fragment.video_detail.VideoLeftFragment;
import com.galdeza.goldenline.fragment.video_detail.VideoMiddleFragment;
import com.galdeza.goldenline.fragment.video_detail.VideoRightFragment;
import com.galdeza.goldenline.utils.DeminUtils;
import com.galdeza.goldenline.utils.DrawableUtils;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.ShareUtils;
import com.galdeza.goldenline.utils.SpUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.galdeza.goldenline.view.DialogView;
import com.galdeza.goldenline.view.LoginDialogView;
import com.galdeza.goldenline.view.TranslucentScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.salient.artplayer.VideoView;
import org.salient.artplayer.e;

public class VideoDetailsActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Replaced with a new instance on every showLivePlayer, showReplayPlayer and reloadVideo call,
     * so references to an older panel go stale after a reload.
     */
    public ControlPanel controlPanel;
    public RelativeLayout stateOneNoStart;
    public RelativeLayout stateOnePrepare;
    public RelativeLayout stateTwoNoStart;
    public RelativeLayout stateTwoPrepare;
    public RelativeLayout stateThreeNoStart;
    public RelativeLayout stateThreePrepare;
    public TextView buyGiftButton;
    /**
     * Copied from the "isrecord" extra in readIntent and defaulted to "0"; compared against "0"
     * and "1" when a status-5 broadcast is routed and drawn.
     */
    public String recordFlag;
    private LoginDialogView loginDialog;
    private boolean isAppointed = false;
    private TextView stateOneHour, stateTwoHour, stateThreeHour;
    private String beginTimeText;
    private TextView stateOneMinute, stateTwoMinute, stateThreeMinute;
    private TextView stateOneSecond, stateTwoSecond, stateThreeSecond;
    public TextView stateOneCounts, stateTwoCounts, stateThreeCounts;
    private TextView titleText, liveNameText, timeText, appointCountText, shareText, appointText;
    public TextView stateOneCount, stateTwoCount, stateThreeCount;
    public String liveId;
    /**
     * Set only by a successful /live/get parse. It stays null until then, and most methods here
     * dereference it without checking.
     */
    public VideoMainDetailsInfoBean liveInfo;
    private TextView liveTimeText;
    /**
     * Ticker for the elapsed-time label on the detail layout; kept in a field so a repeat call and
     * onDestroy can cancel it.
     */
    private ValueAnimator countdownAnimator;
    /**
     * Ticker for the pre-start countdown built in updateStateViews; cancelled before replacement
     * and in onDestroy.
     */
    private ValueAnimator stateAnimator;
    /**
     * Tracks the description rows this activity added to ll_intro, so a reload can remove exactly
     * those rows before adding new ones.
     */
    private ArrayList<View> introViews = new ArrayList<>();
    /**
     * Replaced wholesale only when a gift query returns a non-empty list. Each element's isChoose
     * flag is the selection state that GiftPagerAdapter draws.
     */
    public ArrayList<GiftInfoBean.DataList> giftList = new ArrayList<>();
    private FrameLayout playerLayout;
    public View stateOneView, stateTwoView;
    private View stateThreeView, titleBar;
    /**
     * Checked in onDestroy to decide whether reportViewEnd runs.
     */
    public boolean videoStarted = false;
    /**
     * Order number from the last payView or payGift response; onResume sends it to the result
     * endpoint that isGiftPayment selects.
     */
    private String orderNo;
    public FlowLikeView flowLikeView;
    private TranslucentScrollView translucentScrollView;
    private WebView webView;
    private DialogView dialogView;
    private TextView phoneText;
    public TextView middleTabText;
    private String giftName, giftImage;
    private ImageView shareIcon, zanIcon;
    private TextView sendButton;
    private LinearLayout payLayout;
    private TextView prizeText;
    /**
     * Set when a UserChangedEvent arrives. showReplayPlayer consumes it by clicking appointText
     * for the user after the reload, and no other method clears it.
     */
    private boolean appointTriggered = false;
    private View momentsShareView, wxShareView, qqShareView, sinaShareView, okView;
    /**
     * Assigned only in showAppointDialog.
     */
    private DialogView shareDialog;
    private LinearLayout liveLayout;
    private LinearLayout replayLayout;
    private RelativeLayout stateOneRunning;
    private RelativeLayout stateOneReplay;
    private RelativeLayout stateTwoRunning;
    private RelativeLayout stateTwoReplay;
    private RelativeLayout stateThreeRunning;
    private RelativeLayout stateThreeReplay;
    private View infoLayout;
    private View bottomLayout;
    private View viewPagerLayout;
    private View tabBarLayout;
    private View loadingView;
    private LinearLayout giftLayout;
    private ViewPager giftViewPager, viewPager;
    private LinearLayout pointLayout;
    private LinearLayout giftBottomLayout;
    private LinearLayout stateLayout;
    private VideoView videoView;
    /**
     * Wall-clock time from the latest tick, subtracted from begin_time or from notifyBeginTime to
     * drive the two countdown labels.
     */
    private long currentTime;
    /**
     * Holds a flat index into giftList as a string, not a gift id. Example: page 1, slot 2 gives
     * "10", which buyGift parses back to index 10.
     */
    public String selectedGiftId;
    private View commentLayout;
    private EditText commentEdit;
    private View giftIcon;
    private View leftTab, middleTab, rightTab;
    private View spareView;
    private View rightTabLabel;
    private View rightLine;
    private View middleLine;
    private View leftLine;
    private View middleTabLabel;

    private View dimView;
    private View noNetLayout;
    private TextView stateText;
    private View stateIndicator;
    /**
     * Share callback passed to the ShareAction calls in shareToMoments, shareToQq and
     * shareToWeibo. Only a successful result has any effect.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.i("onStart");

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // shareDialog is assigned only in showAppointDialog; the catch absorbs a share
            // finishing when that dialog was never created.
            try {
                shareDialog.dismiss();
            }catch (Exception e){
            }
            ToastUtils.show("分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {


        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {


        }
    };
    /**
     * Chooses which result endpoint onResume queries: true after payGift, false after payView.
     */
    public boolean isGiftPayment = false;
    /**
     * Set by PayWebViewClient just before the external pay app starts. It is cleared on the next
     * onResume, so the result is checked once per launch.
     */
    private boolean payPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    protected void readIntent() {
        SpUtils.putBoolean("zzsy_chat_on",true);
        SpUtils.putInt("aaaa", 0);
        //记录是否生成回放
        if (getIntent().hasExtra("isrecord")) {
            recordFlag = getIntent().getStringExtra("isrecord");
        } else {
            recordFlag = "0";
        }
    }

    private int screenHeight = 0;//屏幕高度
    /**
     * One third of the screen height. onLayoutChange treats a bottom-edge move larger than this as
     * the keyboard opening or closing.
     */
    private int scrollThreshold = 0;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        // Example: a 1920 px screen gives a 640 px threshold.
        scrollThreshold = screenHeight / 3;
        payLayout = (LinearLayout) findViewById(R.id.ll_is_fufei);
        prizeText = (TextView) findViewById(R.id.tv_prize);
        noNetLayout = findViewById(R.id.ll_no_net);
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                UIUtils.setLoading(loadingView, true);
                // Runs both requests of loadLiveData again, so a reload can also refresh giftList.
                loadLiveData();
            }
        });
        playerLayout = (FrameLayout) findViewById(R.id.fl);
        playerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanels();
            }
        });
        //软键盘监听
        findViewById(R.id.fl).addOnLayoutChangeListener(this);
        //注册事件总线
        EventBus.getDefault().register(this);
        // Translucent cover shown while the soft keyboard is up (see onLayoutChange); tapping it
        // closes open panels.
        dimView = findViewById(R.id.view);

        loadingView = findViewById(R.id.fl_loading);
        // The spinner is hidden by whichever /live/get callback fires, or by the player set-up
        // methods.
        UIUtils.setLoading(loadingView, true);

        pointLayout = (LinearLayout) findViewById(R.id.ll_point);
        giftLayout = (LinearLayout) findViewById(R.id.ll_gift);
        giftBottomLayout = (LinearLayout) findViewById(R.id.ll_gift_bottom);
        // The empty listener makes the gift panel's bottom area clickable, so taps on it are
        // consumed there instead of reaching the views behind.
        giftBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        stateOneView = findViewById(R.id.state1);
        stateTwoView = findViewById(R.id.state2);
        liveTimeText = (TextView) findViewById(R.id.tv_zhibo_ing_time);

        // state1, state2 and state3 each contain the same set of sub-views, so every countdown,
        // count and overlay is held three times and updated as a set.
        stateOneHour = (TextView) findViewById(R.id.state1).findViewById(R.id.tv_state_time_shi);
        stateTwoHour = (TextView) findViewById(R.id.state2).findViewById(R.id.tv_state_time_shi);
        stateThreeHour = (TextView) findViewById(R.id.state3).findViewById(R.id.tv_state_time_shi);
        stateOneMinute = (TextView) findViewById(R.id.state1).findViewById(R.id.tv_state_time_fen);
        stateTwoMinute = (TextView) findViewById(R.id.state2).findViewById(R.id.tv_state_time_fen);
        stateThreeMinute = (TextView) findViewById(R.id.state3).findViewById(R.id.tv_state_time_fen);
        stateOneSecond = (TextView) findViewById(R.id.state1).findViewById(R.id.tv_state_time_miao);
        stateTwoSecond = (TextView) findViewById(R.id.state2).findViewById(R.id.tv_state_time_miao);
        stateThreeSecond = (TextView) findViewById(R.id.state3).findViewById(R.id.tv_state_time_miao);
        stateOneCounts = (TextView) findViewById(R.id.state1).findViewById(R.id.tv_state_counts);
        stateTwoCounts = (TextView) findViewById(R.id.state2).findViewById(R.id.tv_state_counts);
        stateThreeCounts = (TextView) findViewById(R.id.state3).findViewById(R.id.tv_state_counts);
        stateOneCount = (TextView) findViewById(R.id.state1).findViewById(R.id.tv_state_count);
        stateTwoCount = (TextView) findViewById(R.id.state2).findViewById(R.id.tv_state_count);
        stateThreeCount = (TextView) findViewById(R.id.state3).findViewById(R.id.tv_state_count);

        stateThreeView = findViewById(R.id.state3);
        // state3 starts hidden and is shown only by the scroll listener below, once the page is
        // scrolled far enough.
        stateThreeView.setVisibility(View.GONE);

        titleText = (TextView) findViewById(R.id.tv_title);

        liveLayout = (LinearLayout) findViewById(R.id.ll_zbj);
        replayLayout = (LinearLayout) findViewById(R.id.ll_xqy);

        stateOneNoStart = (RelativeLayout) findViewById(R.id.state1).findViewById(R.id.rl_zhibo_no_start);
        stateOnePrepare = (RelativeLayout) findViewById(R.id.state1).findViewById(R.id.rl_zhibo_prepare);
        stateOneRunning = (RelativeLayout) findViewById(R.id.state1).findViewById(R.id.rl_zhibo_ing);
        stateOneReplay = (RelativeLayout) findViewById(R.id.state1).findViewById(R.id.rl_huifang);
        stateTwoNoStart = (RelativeLayout) findViewById(R.id.state2).findViewById(R.id.rl_zhibo_no_start);
        stateTwoPrepare = (RelativeLayout) findViewById(R.id.state2).findViewById(R.id.rl_zhibo_prepare);
        stateTwoRunning = (RelativeLayout) findViewById(R.id.state2).findViewById(R.id.rl_zhibo_ing);
        stateTwoReplay = (RelativeLayout) findViewById(R.id.state2).findViewById(R.id.rl_huifang);
        stateThreeNoStart = (RelativeLayout) findViewById(R.id.state3).findViewById(R.id.rl_zhibo_no_start);
        stateThreePrepare = (RelativeLayout) findViewById(R.id.state3).findViewById(R.id.rl_zhibo_prepare);
        stateThreeRunning = (RelativeLayout) findViewById(R.id.state3).findViewById(R.id.rl_zhibo_ing);
        stateThreeReplay = (RelativeLayout) findViewById(R.id.state3).findViewById(R.id.rl_huifang);

        buyGiftButton = (TextView) findViewById(R.id.buy_gift);
        liveNameText = (TextView) findViewById(R.id.tv_name);
        timeText = (TextView) findViewById(R.id.tv_time);
        appointCountText = (TextView) findViewById(R.id.tv_appoint_count);
        shareText = (TextView) findViewById(R.id.tv_share);
        appointText = (TextView) findViewById(R.id.tv_appoint);

        infoLayout = findViewById(R.id.ll_info);
        bottomLayout = findViewById(R.id.ll_bottom);
        viewPagerLayout = findViewById(R.id.ll_vp);

        tabBarLayout = findViewById(R.id.ll_bar);

        titleBar = findViewById(R.id.rl_bar);

        giftIcon = findViewById(R.id.iv_gifts);
        //直播间顶部标题栏返回按钮被点击，执行返回
        findViewById(R.id.iv_returns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoDetailsActivity.this.onBackPressed();
            }
        });
        //直播间顶部标题栏礼物按钮根据 SW_STATE 开关显示或隐藏
        if (SpUtils.getBoolean("SW_STATE")) {
            // The same SW_STATE preference also decides in initTabs whether the right-hand tab and
            // its fragment exist.
            giftIcon.setVisibility(View.VISIBLE);
        } else {
            giftIcon.setVisibility(View.GONE);
        }

        giftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftPanel();
            }
        });

        //打赏一个礼物
        buyGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id means no gift was tapped since showGiftPanel last cleared the
                // selection.
                if (!TextUtils.isEmpty(selectedGiftId)) {
                    buyGift(selectedGiftId);
                } else {
                    ToastUtils.show("请选择礼物");
                }
            }
        });
        //分享直播
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        //如果有面板被展开，点击屏幕下方任意位置将其关闭
        dimView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanels();
            }
        });
        // The title bar starts fully transparent and fades in with scrolling.
        titleBar.setAlpha(0f);
        translucentScrollView = (TranslucentScrollView) findViewById(R.id.scrollview);
        translucentScrollView.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                float height = getResources().getDisplayMetrics().heightPixels;
                // Alpha grows by 1 per eighth of the screen height scrolled. Example: on a 1920 px
                // screen the divisor is 240, so 120 px gives 0.5 and 240 px gives 1.
                float alpha = translucentScrollView.getScrollY() / (height / 8);
                LogUtils.i(translucentScrollView.getScrollY() + "----" + height + "----" + alpha);
                titleBar.setAlpha(alpha);
                // With a 1920 px screen, alpha passes 2.5 after 600 px of scroll (2.5 × 240),
                // which is when the extra state3 strip appears.
                if (alpha > 2.5) {
                    stateThreeView.setVisibility(View.VISIBLE);
                } else {
                    stateThreeView.setVisibility(View.GONE);
                }

            }
        });

        // initComment must run before loadLiveData because selectTab and showLivePlayer use
        // commentLayout, which initComment looks up.
        initComment();

        loadLiveData();
    }

    /**
     * Needs liveInfo. The begin time is formatted here and cached in beginTimeText, which
     * shareCard reuses.
     */
    public void showShareDialog() {
        MobclickAgent.onEvent(UIUtils.getContext(), "直播间页", "邀请按钮");
        beginTimeText = UIUtils.getDateToString(liveInfo.data.begin_time, "MM月dd日  HH:mm");
        ShareUtils.setDialog(VideoDetailsActivity.this, liveInfo.data.live_name, liveInfo.data.live_cover_url, beginTimeText, liveInfo.data.share_url);

    }

    /**
     * Starts two independent requests tagged with this activity: the broadcast details, which
     * drive the rest of the screen, and the gift list, which only fills giftList.
     */
    private void loadLiveData() {
        // liveId mirrors the extra, but the requests below read the extra directly.
        liveId = getIntent().getStringExtra("id");
        UIUtils.setLoading(loadingView, true);
        //获取直播详情
        OkGo.post(ApiConfig.BASE_URL + "/live/get")
                .tag(this)
                .params("liveId", getIntent().getStringExtra("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i("/live/get-------" + s);

                        try {
                            // A parse failure or a missing data field throws into the catch below,
                            // which shows the same toast as a non-200 code.
                            liveInfo = GsonUtil.GsonToBean(s, VideoMainDetailsInfoBean.class);
                            if (liveInfo.code == 200) {
                                stateOneCounts.setText("" + liveInfo.data.play_count);
                                stateTwoCounts.setText("" + liveInfo.data.play_count);
                                stateThreeCounts.setText("" + liveInfo.data.play_count);
                                stateOneCount.setText("" + liveInfo.data.play_count);
                                stateTwoCount.setText("" + liveInfo.data.play_count);
                                stateThreeCount.setText("" + liveInfo.data.play_count);
                                titleText.setText(liveInfo.data.live_name);
                                //recordFlag 是否生成回放：1标识不生成回放
                                if (liveInfo.data.live_status == 5 && !recordFlag.equals("0")) {
                                    // A status-5 broadcast with a non-"0" flag skips the
                                    // permission checks and goes straight to the detail layout.
                                    payLayout.setVisibility(View.GONE);
                                    showReplayPlayer();
                                } else {
                                    //检查用户是否可观看
                                    checkLivePermission();
                                }

                            } else {
                                ToastUtils.show("数据异常");
                            }
                        } catch (Exception ignored) {
                            ToastUtils.show("数据异常");
                        }

                        // Runs after the try/catch, so the spinner is cleared and the no-network
                        // view hidden whether or not parsing worked.
                        UIUtils.setLoading(loadingView, false);
                        noNetLayout.setVisibility(View.GONE);
                        //假如用户无当前应用的存储权限，则让用户授权
                        int permission = ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // Storage permission is requested here with request code 1 because the
                        // sharing methods read the cover image from storage.
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(VideoDetailsActivity.this, ShareUtils.PERMISSIONS_STORAGE, 1);
                        } else {
                            noNetLayout.setVisibility(View.GONE);
                        }
                    }

                    // A network failure leaves liveInfo as it was and shows the no-network layout,
                    // whose refresh button calls loadLiveData again.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show("网络异常");
                        UIUtils.setLoading(loadingView, false);
                        noNetLayout.setVisibility(View.VISIBLE);
                    }
                });

        //获取礼物列表

        LogUtils.i("获取礼物列表1");
        // Fetches up to 100 gifts in one page; showGiftPanel repeats this request if giftList is
        // still empty when the panel opens.
        OkGo.get(ApiConfig.BASE_URL + "/20/service/queryGift.action")
                .tag(this)
                .params("userID", "1")
                .params("pageNo", 1)
                .params("pageSize", 100)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, okhttp3.Call call, Response response) {
                        LogUtils.i("queryGift-------" + s);
                        try {
                            GiftInfoBean giftInfoBean = GsonUtil.GsonToBean(s, GiftInfoBean.class);
                            // An empty or failed reply keeps the previous giftList, which starts
                            // as an empty list, so showGiftPanel can tell it must refetch.
                            if (giftInfoBean.resultCode.equals("01") && giftInfoBean.params != null && giftInfoBean.params.list.size() > 0) {
                                giftList = giftInfoBean.params.list;
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MobclickAgent.onEvent(UIUtils.getContext(), "live_full");
        // The soft keyboard is closed in both orientations. Landscape adds FLAG_FULLSCREEN to hide
        // the status bar and portrait removes it.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
    }

    @Override
    protected void onDestroy() {
        // Closes the viewing session that reportViewBegin opened, reusing the same groupId.
        if (videoStarted) {
            reportViewEnd();
            LogUtils.i("------------------------------quxiao---maidian--------------------------");
        }
        ShareUtils.dismissDialog();
        //注销事件总线
        EventBus.getDefault().unregister(this);
        // Both tickers run for up to 60,000,000 ms, so they are cancelled here to stop their
        // listeners from writing to views after destroy.
        if (stateAnimator != null) {
            stateAnimator.cancel();
        }
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
        }
        try {
            //取消webview
            if (webView != null) {
                // Child views are removed before destroy() releases the WebView created by
                // loadPayWebView.
                webView.removeAllViews();
                webView.destroy();
            }

            // Swaps in a bare content view, detaching the inflated layout before the animator and
            // super.onDestroy run.
            setContentView(new View(UIUtils.getContext()));
            //取消礼物飘屏动画
            if (leftFragment.personEnterAnimator != null) {
                leftFragment.personEnterAnimator.removeAllUpdateListeners();
                leftFragment.personEnterAnimator.cancel();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A bottom dialog shown through ShareUtils is closed first; only when none is showing does
        // Back leave the activity.
        if (ShareUtils.buttomDialogView != null && ShareUtils.buttomDialogView.isShowing()) {
            ShareUtils.dismissDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Delivered after a login or account change. The login dialog is closed and the page reloaded;
     * appointTriggered makes showReplayPlayer repeat the appointment tap afterwards.
     */
    @Subscribe
    public void onEventMainThread(UserChangedEvent userChangedEvent) {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        appointTriggered = true;
        loadLiveData();
    }

    /**
     * Books a reminder for this broadcast with the user's id and mobile number. On success it
     * broadcasts LoginEvent and opens the appointment dialog, which needs liveInfo.
     */
    private void appointLive() {
        OkGo.post(ApiConfig.BASE_URL + "/20/api/mwlive/live/live_make.do")
                .params("user_id", UserUtils.getUserId())
                .params("live_id", getIntent().getStringExtra("id"))
                .params("mobile", UserUtils.getMobile())
                .tag(this).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        LogUtils.i("live_make-----" + s);
                        try {
                            AppointStateBean stateBean = GsonUtil.GsonToBean(s, AppointStateBean.class);
                            // The code arrives as a string here, whereas the /live/get code is
                            // compared as a number.
                            if (stateBean.code.equals("200")) {

                                EventBus.getDefault().post(new LoginEvent());
                                MobclickAgent.onEvent(UIUtils.getContext(), "freeSubscribe");
                                // The dialog masks the mobile number and offers share targets; its
                                // OK button reloads the page so the new appointment state is
                                // drawn.
                                showAppointDialog(liveInfo.data.share_url, liveInfo.data.live_name);
                            } else {
                                ToastUtils.show("预约失败");
                            }
                        } catch (Exception ignored) {
                            ToastUtils.show("预约失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show("网络异常");
                    }
                });
    }

    /**
     * Opens a viewing session keyed by a fresh groupId. It reports only for status 1 or 2 with a
     * logged-in user, the same condition reportViewEnd checks.
     */
    public void reportViewBegin() {
        // A random UUID with its hyphens removed, giving 32 hex characters that pair this begin
        // report with the later end report.
        groupId = UUID.randomUUID().toString().replace("-", "");
        if ((liveInfo.data.live_status == 1 || liveInfo.data.live_status == 2) && UserUtils.isLogined()) {
            OkGo.post(ApiConfig.BASE_URL + "/20/api/mwlive/live/videoview_begin.do")
                    .params("group_id", groupId)
                    .params("id", getIntent().getStringExtra("id"))
                    .params("user_id", UserUtils.getUserId())
                    .params("source_type", "7")
                    .params("video_type", liveInfo.data.live_status)
                    .tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                    LogUtils.i("videoview_begin-----" + s);

                }
            });
        }
    }

    private String groupId;

    /**
     * Sends the groupId from the last reportViewBegin. If begin never ran, groupId is still null.
     */
    public void reportViewEnd() {
        if ((liveInfo.data.live_status == 1 || liveInfo.data.live_status == 2) && UserUtils.isLogined()) {
            OkGo.post(ApiConfig.BASE_URL + "/20/api/mwlive/live/videoview_end.do")
                    .params("group_id", groupId)
                    .params("id", getIntent().getStringExtra("id"))
                    .params("user_id", UserUtils.getUserId())
                    .params("source_type", "7")
                    .params("video_type", liveInfo.data.live_status)
                    .tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                    LogUtils.i("videoview_end-----" + s);

                }
            });
        }
    }

    /**
     * Draws the overlays in all three state copies and the ControlPanel badge from
     * liveInfo.data.live_status. showReplayPlayer passes withData true and showLivePlayer passes
     * false; hideStartButton hides the play button.
     */
    private void updateStateViews(boolean withData, boolean hideStartButton) {

        // Both labels on the panel show play_count, one with the "人观看" suffix and one bare.
        controlPanel.showCountText.setText(liveInfo.data.play_count + "人观看");
        controlPanel.showCountsText.setText("" + liveInfo.data.play_count);
        // Looked up again on each call because controlPanel may be a new instance since the last
        // call.
        stateLayout = (LinearLayout) controlPanel.findViewById(R.id.ll_state);
        stateText = (TextView) controlPanel.findViewById(R.id.tv_state);
        stateIndicator = controlPanel.findViewById(R.id.view_state);
        //直播中
        if (liveInfo.data.live_status == 1) {
            // Status 1 is labelled live and shows the indicator dot.
            stateText.setText("直播中");
            stateIndicator.setVisibility(View.VISIBLE);
            stateLayout.setBackgroundResource(R.drawable.border_live2_6dp_full);
            // On the live-room layout every overlay is hidden; on the detail layout the "running"
            // overlay shows in all three copies.
            if (!withData) {
                stateOneNoStart.setVisibility(View.GONE);
                stateOnePrepare.setVisibility(View.GONE);
                stateOneRunning.setVisibility(View.GONE);
                stateOneReplay.setVisibility(View.GONE);
                stateTwoNoStart.setVisibility(View.GONE);
                stateTwoPrepare.setVisibility(View.GONE);
                stateTwoRunning.setVisibility(View.GONE);
                stateTwoReplay.setVisibility(View.GONE);
                stateThreeNoStart.setVisibility(View.GONE);
                stateThreePrepare.setVisibility(View.GONE);
                stateThreeRunning.setVisibility(View.GONE);
                stateThreeReplay.setVisibility(View.GONE);
            } else {
                stateOneNoStart.setVisibility(View.GONE);
                stateOnePrepare.setVisibility(View.GONE);
                stateOneRunning.setVisibility(View.VISIBLE);
                stateOneReplay.setVisibility(View.GONE);
                stateTwoNoStart.setVisibility(View.GONE);
                stateTwoPrepare.setVisibility(View.GONE);
                stateTwoRunning.setVisibility(View.VISIBLE);
                stateTwoReplay.setVisibility(View.GONE);
                stateThreeNoStart.setVisibility(View.GONE);
                stateThreePrepare.setVisibility(View.GONE);
                stateThreeRunning.setVisibility(View.VISIBLE);
                stateThreeReplay.setVisibility(View.GONE);
            }

        } else if (liveInfo.data.live_status == 0) {
            //若为直播预约，则显示开播倒计时提示
            stateText.setText("预约");
            // Status 0 shows the not-started overlay in all three copies, whatever withData is.
            stateIndicator.setVisibility(View.GONE);
            stateLayout.setBackgroundResource(R.drawable.border_live1_6dp_full);
            stateOneNoStart.setVisibility(View.VISIBLE);
            stateOnePrepare.setVisibility(View.GONE);
            stateOneRunning.setVisibility(View.GONE);
            stateOneReplay.setVisibility(View.GONE);
            stateTwoNoStart.setVisibility(View.VISIBLE);
            stateTwoPrepare.setVisibility(View.GONE);
            stateTwoRunning.setVisibility(View.GONE);
            stateTwoReplay.setVisibility(View.GONE);
            stateThreeNoStart.setVisibility(View.VISIBLE);
            stateThreePrepare.setVisibility(View.GONE);
            stateThreeRunning.setVisibility(View.GONE);
            stateThreeReplay.setVisibility(View.GONE);
            // The countdown is drawn once at once so the labels are filled before the first
            // animator frame.
            currentTime = System.currentTimeMillis();
            updateCountdown(liveInfo.data.begin_time - currentTime);

            // Cancelling first keeps repeat calls from leaving two tickers writing the same
            // labels.
            if (stateAnimator != null) {
                stateAnimator.cancel();
            }
            // The animated value is never read. The animator only serves as a per-frame ticker for
            // 60 × 1000 × 1000 = 60,000,000 ms, about 16 h 40 min.
            ValueAnimator animator = ValueAnimator.ofInt(60 * 1000, 0).setDuration(60 * 1000 * 1000);
            stateAnimator = animator;
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Once begin_time has passed, each tick swaps the not-started overlays for the
                    // preparing ones. updateCountdown still runs, and Math.abs there turns the
                    // negative difference into elapsed time.
                    currentTime = System.currentTimeMillis();
                    updateCountdown(liveInfo.data.begin_time - currentTime);
                    if (liveInfo.data.begin_time - currentTime <= 0) {
                        stateOneNoStart.setVisibility(View.GONE);
                        stateOnePrepare.setVisibility(View.VISIBLE);
                        stateOneRunning.setVisibility(View.GONE);
                        stateOneReplay.setVisibility(View.GONE);
                        stateTwoNoStart.setVisibility(View.GONE);
                        stateTwoPrepare.setVisibility(View.VISIBLE);
                        stateTwoRunning.setVisibility(View.GONE);
                        stateTwoReplay.setVisibility(View.GONE);
                        stateThreeNoStart.setVisibility(View.GONE);
                        stateThreePrepare.setVisibility(View.VISIBLE);
                        stateThreeRunning.setVisibility(View.GONE);
                        stateThreeReplay.setVisibility(View.GONE);
                    }
                }
            });
            animator.start();
        } else {
            //否则为精彩回放，直播结果提示
            stateText.setText("回放");
            stateIndicator.setVisibility(View.GONE);
            stateLayout.setBackgroundResource(R.drawable.border_live3_6dp_full);
            // Any status other than 0 or 1 takes this branch: hidden overlays on the live-room
            // layout, the replay overlay on the detail layout.
            if (!withData) {
                stateOneNoStart.setVisibility(View.GONE);
                stateOnePrepare.setVisibility(View.GONE);
                stateOneRunning.setVisibility(View.GONE);
                stateOneReplay.setVisibility(View.GONE);
                stateTwoNoStart.setVisibility(View.GONE);
                stateTwoPrepare.setVisibility(View.GONE);
                stateTwoRunning.setVisibility(View.GONE);
                stateTwoReplay.setVisibility(View.GONE);
                stateThreeNoStart.setVisibility(View.GONE);
                stateThreePrepare.setVisibility(View.GONE);
                stateThreeRunning.setVisibility(View.GONE);
                stateThreeReplay.setVisibility(View.GONE);
            } else {
                stateOneNoStart.setVisibility(View.GONE);
                stateOnePrepare.setVisibility(View.GONE);
                stateOneRunning.setVisibility(View.GONE);
                stateOneReplay.setVisibility(View.VISIBLE);
                stateTwoNoStart.setVisibility(View.GONE);
                stateTwoPrepare.setVisibility(View.GONE);
                stateTwoRunning.setVisibility(View.GONE);
                stateTwoReplay.setVisibility(View.VISIBLE);
                stateThreeNoStart.setVisibility(View.GONE);
                stateThreePrepare.setVisibility(View.GONE);
                stateThreeRunning.setVisibility(View.GONE);
                stateThreeReplay.setVisibility(View.VISIBLE);
            }
        }

        // ControlPanel receives the status as a string.
        controlPanel.setState("" + liveInfo.data.live_status);
        // Only a live-room call (withData false) with status 1 starts playback automatically; the
        // detail layout just shows the button.
        if (!hideStartButton) {
            controlPanel.findViewById(R.id.start).setVisibility(View.VISIBLE);
            if (!withData) {
                if (liveInfo.data.live_status == 1) {
                    controlPanel.startPlayback();
                }
            }
        } else {
            controlPanel.findViewById(R.id.start).setVisibility(View.GONE);
        }
        controlPanel.findViewById(R.id.ivLeft).setVisibility(View.VISIBLE);
        // The status badge shows only on the live-room layout.
        if (withData) {
            stateLayout.setVisibility(View.GONE);
        } else {
            stateLayout.setVisibility(View.VISIBLE);
        }
        // A status-5 broadcast with any flag other than "1" gets the replay-generating view; a
        // flag that is neither "0" nor "1" matches both this test and the next.
        if (liveInfo.data.live_status == 5 && !recordFlag.equals("1")) {
            controlPanel.showReplayGenerating();
        }

        // With any flag other than "0", the ended view replaces the player state and every overlay
        // and the bottom bar are hidden, overriding whatever the branches above chose.
        if (liveInfo.data.live_status == 5 && !recordFlag.equals("0")) {
            controlPanel.showLiveEnded();
            bottomLayout.setVisibility(View.GONE);
            stateOneNoStart.setVisibility(View.GONE);
            stateOnePrepare.setVisibility(View.GONE);
            stateOneRunning.setVisibility(View.GONE);
            stateOneReplay.setVisibility(View.GONE);
            stateTwoNoStart.setVisibility(View.GONE);
            stateTwoPrepare.setVisibility(View.GONE);
            stateTwoRunning.setVisibility(View.GONE);
            stateTwoReplay.setVisibility(View.GONE);
            stateThreeNoStart.setVisibility(View.GONE);
            stateThreePrepare.setVisibility(View.GONE);
            stateThreeRunning.setVisibility(View.GONE);
            stateThreeReplay.setVisibility(View.GONE);
        }
    }


    /**
     * Copies share_url to the clipboard; needs liveInfo to be loaded.
     */
    public void copyShareLink() {
        MobclickAgent.onEvent(UIUtils.getContext(), "link_share");
        ClipboardManager clipboardManager = (ClipboardManager) UIUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(liveInfo.data.share_url);
        ToastUtils.show("复制成功");
    }

    /**
     * Filled once by initTabs. The size check there keeps later showLivePlayer calls from adding
     * duplicate fragments.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    public VideoLeftFragment leftFragment;
    public int currentTab = 0;
    public VideoRightFragment rightFragment;

    /**
     * Wires the three tabs to the pager. The fragments are created once, from the liveInfo current
     * at the first call, and are not rebuilt on later reloads.
     */
    private void initTabs() {
        //初始化Tab标签
        leftTab = findViewById(R.id.rl_main_left);
        middleTab = findViewById(R.id.rl_main_middle);
        rightTab = findViewById(R.id.rl_main_right);
        middleTabText = (TextView) findViewById(R.id.tv_main_left);
        middleTabText.setText("评论");
        middleTabLabel = findViewById(R.id.tv_main_middle);
        rightTabLabel = findViewById(R.id.tv_main_right);
        leftLine = findViewById(R.id.line_main_left);
        middleLine = findViewById(R.id.line_main_middle);
        rightLine = findViewById(R.id.line_main_right);
        viewPager = (ViewPager) findViewById(R.id.vp);
        //点击“评论”选项卡
        leftTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        //点击中间选项卡
        middleTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        //点击右侧选项卡
        rightTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });
        // 直播详情页有左中右碎片，左边的碎片是评论；右边的碎片仅在 SW_STATE 开启时添加
        if (fragments.size() == 0) {
            // With SW_STATE off there are only two pages, so selectTab(2) and the right tab cannot
            // be reached.
            if (SpUtils.getBoolean("SW_STATE")) {
                rightTab.setVisibility(View.VISIBLE);
                leftFragment = VideoLeftFragment.newInstance("" + liveInfo.data.roomId, liveInfo.data.wssUrl);

                fragments.add(leftFragment);
                fragments.add(VideoMiddleFragment.newInstance(liveInfo));
                rightFragment = VideoRightFragment.newInstance(liveInfo);
                fragments.add(rightFragment);
            } else {
                rightTab.setVisibility(View.GONE);
                leftFragment = VideoLeftFragment.newInstance("" + liveInfo.data.roomId, liveInfo.data.wssUrl);
                fragments.add(leftFragment);
                fragments.add(VideoMiddleFragment.newInstance(liveInfo));
            }
            // Keeping two pages off screen holds all three fragments alive, so the chat fragment's
            // socket stays open while another tab is showing.
            viewPager.setAdapter(new MainAdapter(getSupportFragmentManager(), fragments));
            viewPager.setOffscreenPageLimit(2);
            // Called before the page listener is added, so the first selection does not go through
            // onPageSelected.
            selectTab(0);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageSelected(int arg0) {
                    // Swipes and tab taps both go through selectTab, so the tab highlight and the
                    // comment bar follow the pager either way.
                    hidePanels();
                    selectTab(arg0);
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
        }
    }

    /**
     * Enables one tab label and one underline and moves the pager. The comment bar shows only on
     * tab 0, the chat page; a value outside 0–2 does nothing.
     */
    private void selectTab(int i) {
        //滑动ViewPager的页面，与上方的选项卡联动
        if (i == 0) {
            // Uses commentLayout, so initComment must have run first.
            commentLayout.setVisibility(View.VISIBLE);
            middleTabText.setEnabled(true);
            middleTabLabel.setEnabled(false);
            rightTabLabel.setEnabled(false);
            leftLine.setVisibility(View.VISIBLE);
            middleLine.setVisibility(View.GONE);
            rightLine.setVisibility(View.GONE);
            viewPager.setCurrentItem(0);
        } else if (i == 1) {
            commentLayout.setVisibility(View.GONE);
            MobclickAgent.onEvent(this, "live");
            middleTabText.setEnabled(false);
            middleTabLabel.setEnabled(true);
            rightTabLabel.setEnabled(false);
            leftLine.setVisibility(View.GONE);
            middleLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.GONE);
            viewPager.setCurrentItem(1);
        } else if (i == 2) {
            commentLayout.setVisibility(View.GONE);
            MobclickAgent.onEvent(this, "live");
            middleTabText.setEnabled(false);
            middleTabLabel.setEnabled(false);
            rightTabLabel.setEnabled(true);
            leftLine.setVisibility(View.GONE);
            middleLine.setVisibility(View.GONE);
            rightLine.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(2);
        }
    }

    private void checkLivePermission() {
        //假如直播的权限设置为付费直播
        if (liveInfo.data.live_permit == 2) {
            // Paid broadcast: the price bar is shown before the ticket check so the view_pass
            // amount is visible on either layout.
            payLayout.setVisibility(View.VISIBLE);
            prizeText.setText("" + liveInfo.data.view_pass);
            // Only a logged-in user can hold a ticket. A guest, a missing ticket, a parse failure
            // or a network error all lead to the detail layout.
            if (UserUtils.isLogined()) {
                //查询该用户是否已经为点击付费看的本场直播付费
                OkGo.post(ApiConfig.BASE_URL + "/20/service/queryTicket.action")
                        .tag(this)
                        .params("userID", UserUtils.getUserId())
                        .params("liveID", getIntent().getStringExtra("id"))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                                LogUtils.i("queryTicket-----" + s);
                                try {
                                    VideoBuyStateBean stateBean = GsonUtil.GsonToBean(s, VideoBuyStateBean.class);
                                    // A "01" result with a non-null params counts as a purchased
                                    // ticket.
                                    if (stateBean.resultCode.equals("01") && stateBean.params != null) {
                                        //该用户已经为本次直播付费
                                        showLivePlayer();
                                    } else {
                                        showReplayPlayer();
                                    }

                                } catch (Exception ignored) {
                                    showReplayPlayer();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                showReplayPlayer();
                            }
                        });
            } else {
                showReplayPlayer();
            }
        } else {
            // Free broadcast: a logged-in user sees the live room for statuses 1, 2 and 5, or for
            // other statuses once live_ismake confirms an appointment; everyone else gets the
            // detail layout.
            payLayout.setVisibility(View.GONE);
            if (UserUtils.isLogined()) {
                if (liveInfo.data.live_status == 1 || liveInfo.data.live_status == 2 || liveInfo.data.live_status == 5) {
                    showLivePlayer();
                } else {
                    //查询该用户是否已预约
                    OkGo.post(ApiConfig.BASE_URL + "/20/api/mwlive/live/live_ismake.do")
                            .params("user_id", UserUtils.getUserId())
                            .params("live_id", getIntent().getStringExtra("id"))
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    LogUtils.i("live_ismake-----" + s);

                                    try {
                                        AppointStateBean appointStateBean = GsonUtil.GsonToBean(s, AppointStateBean.class);
                                        // If parsing throws, isAppointed keeps its earlier value,
                                        // false unless a previous check set it.
                                        if (appointStateBean.code.equals("200") && appointStateBean.data.equals("1")) {
                                            isAppointed = true;

                                        } else {
                                            isAppointed = false;

                                        }
                                    } catch (Exception ignored) {

                                    }
                                    //预约了就显示直播；否则播放回放
                                    if (isAppointed) {
                                        showLivePlayer();
                                    } else {
                                        showReplayPlayer();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    showReplayPlayer();
                                }
                            });
                }
            } else {
                showReplayPlayer();
            }
        }
    }

    /**
     * Builds the live-room layout: tabs and chat, a fresh ControlPanel on the live VideoView, and
     * a source chosen by status. It ends with updateStateViews(false, …).
     */
    private void showLivePlayer() {
        liveLayout.setVisibility(View.VISIBLE);
        replayLayout.setVisibility(View.GONE);
        MobclickAgent.onEvent(UIUtils.getContext(), "live");
        MobclickAgent.onEvent(UIUtils.getContext(), "live_VC");
        UIUtils.setLoading(loadingView, false);
        viewPagerLayout.setVisibility(View.VISIBLE);

        tabBarLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        // The comment bar is forced visible here even if a later selectTab hides it for other
        // tabs.
        commentLayout.setVisibility(View.VISIBLE);

        // Must run before controlPanel is used, since initTabs creates leftFragment, which the
        // chat, like and gift paths use.
        initTabs();

        // The live-room layout and the detail layout each have their own VideoView; this one sits
        // in the live-room layout.
        videoView = (VideoView) findViewById(R.id.salientVideoView_zbj);


        controlPanel = new ControlPanel(this);
        videoView.setControlPanel(controlPanel);
        ImageView finView = (ImageView) controlPanel.findViewById(R.id.ivLeft);
        finView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetailsActivity.this.onBackPressed();
            }
        });

        // The cover image loads into the new panel's cover view, which shareToWeChat later reads
        // back as the thumbnail.
        Glide.with(this).load(liveInfo.data.live_cover_url).into((ImageView) controlPanel.findViewById(R.id.video_cover));
        controlPanel.setType("" + liveInfo.data.live_status);

        // Status 1 plays the m3u8 stream, statuses 2 and 5 play new_play_url, and status 0 sets no
        // source in the live room.
        if (liveInfo.data.live_status == 1) {
            videoView.setUp(liveInfo.data.play_m3u8_url);
        } else if (liveInfo.data.live_status == 2 || liveInfo.data.live_status == 5) {
            videoView.setUp(liveInfo.data.new_play_url);
        }
        // Only status 0 hides the start button, since there is nothing to play yet.
        if (liveInfo.data.live_status == 1) {
            updateStateViews(false, false);
        } else if (liveInfo.data.live_status == 0) {
            updateStateViews(false, true);
        } else {
            updateStateViews(false, false);
        }


    }

    /**
     * Builds the detail layout: player, elapsed-time label, appointment or payment button, and the
     * description. It ends with updateStateViews(true, …).
     */
    private void showReplayPlayer() {
        liveLayout.setVisibility(View.GONE);
        replayLayout.setVisibility(View.VISIBLE);

        UIUtils.setLoading(loadingView, false);
        viewPagerLayout.setVisibility(View.GONE);

        tabBarLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        // Switches videoView to the detail layout's player; later calls such as reloadVideo act on
        // whichever layout was built last.
        videoView = (VideoView) findViewById(R.id.salientVideoView);
        controlPanel = new ControlPanel(this);
        videoView.setControlPanel(controlPanel);
        ImageView finView = (ImageView) controlPanel.findViewById(R.id.ivLeft);
        finView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetailsActivity.this.onBackPressed();
            }
        });
        Glide.with(this).load(liveInfo.data.live_cover_url).into((ImageView) controlPanel.findViewById(R.id.video_cover));


        // Status 0 plays the live_before_url clip when one exists; with no clip the player has no
        // source.
        if (liveInfo.data.live_status == 1) {
            videoView.setUp(liveInfo.data.play_m3u8_url);
        } else if (liveInfo.data.live_status == 2) {
            videoView.setUp(liveInfo.data.new_play_url);
        } else if (liveInfo.data.live_status == 0) {
            // The null test comes first so isEmpty is not reached with a null field.
            if (liveInfo.data.live_before_url != null && !TextUtils.isEmpty(liveInfo.data.live_before_url)) {
                videoView.setUp(liveInfo.data.live_before_url);
            }

        }

        // The elapsed-time label appears only for status 1 with a known start time; every other
        // status hides it.
        if (liveInfo.data.live_status == 1) {
            if (liveInfo.data.notifyBeginTime != null) {
                liveTimeText.setVisibility(View.VISIBLE);
                if (countdownAnimator != null) {
                    countdownAnimator.cancel();
                }
                // The same long-running ticker as in updateStateViews; the previous one is
                // cancelled first so repeat calls leave one writer.
                countdownAnimator = ValueAnimator.ofInt(60 * 1000, 0).setDuration(60 * 1000 * 1000);
                countdownAnimator.setInterpolator(new LinearInterpolator());
                countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        currentTime = System.currentTimeMillis();
                        // notifyBeginTime is a string holding epoch milliseconds, so the elapsed
                        // time is now minus its parsed value.
                        updateLiveProgress(currentTime - Long.parseLong(liveInfo.data.notifyBeginTime));
                    }
                });
                countdownAnimator.start();
            }
        } else if (liveInfo.data.live_status == 2) {
            liveTimeText.setVisibility(View.GONE);
        } else {
            liveTimeText.setVisibility(View.GONE);
        }

        // The label and colour depend on status and permit. For statuses 1 and 2, a logged-in tap
        // does something only for paid broadcasts; guests get the login dialog.
        if (liveInfo.data.live_status == 2) {
            if (liveInfo.data.live_permit == 2) {
                appointText.setText("¥" + liveInfo.data.view_pass + " 付费观看");
                appointText.setBackgroundColor(Color.parseColor("#EB6438"));
            } else {
                appointText.setText("观看回放");
                appointText.setBackgroundColor(Color.parseColor("#EB6438"));
            }

            appointText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a free broadcast a logged-in tap does nothing here, apart from the log
                    // line.
                    if (UserUtils.isLogined()) {
                        if (liveInfo.data.live_permit == 2) {
                            payForLive();
                        }
                    } else {
                        loginDialog = new LoginDialogView(VideoDetailsActivity.this);
                        loginDialog.show();
                    }
                    LogUtils.i("------------1");
                }
            });
        } else if (liveInfo.data.live_status == 1) {
            if (liveInfo.data.live_permit == 2) {
                appointText.setText("¥" + liveInfo.data.view_pass + " 付费观看");
                appointText.setBackgroundColor(Color.parseColor("#EB6438"));
            } else {
                appointText.setText("观看直播");
                appointText.setBackgroundColor(Color.parseColor("#EB6438"));
            }

            appointText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserUtils.isLogined()) {
                        if (liveInfo.data.live_permit == 2) {
                            payForLive();
                        }
                    } else {
                        loginDialog = new LoginDialogView(VideoDetailsActivity.this);
                        loginDialog.show();
                    }
                    LogUtils.i("------------2");
                }
            });
        } else if (liveInfo.data.live_status == 0) {
            if (liveInfo.data.live_permit == 2) {
                appointText.setText("¥" + liveInfo.data.view_pass + " 付费预约");
                appointText.setBackgroundColor(Color.parseColor("#FF3ECFA3"));
            } else {
                appointText.setText("预约提醒");
                appointText.setBackgroundColor(Color.parseColor("#FF3ECFA3"));
            }
            appointText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserUtils.isLogined()) {
                        if (liveInfo.data.live_permit == 2) {
                            payForLive();
                        } else {
                            // Free appointments are booked only once; after a successful
                            // live_ismake check isAppointed is true and the tap does nothing.
                            if (!isAppointed) {
                                appointLive();
                            }
                        }
                    } else {
                        loginDialog = new LoginDialogView(VideoDetailsActivity.this);
                        loginDialog.show();
                    }
                    LogUtils.i("------------3");
                }
            });
        }

        // The flag is cleared before the click so the click runs once; with a guest still logged
        // out it reopens the login dialog.
        if (appointTriggered) {
            appointTriggered = false;
            appointText.performClick();
        }


        // begin_time is formatted as month, day and 24-hour time; shareCard reuses this value.
        beginTimeText = UIUtils.getDateToString(liveInfo.data.begin_time, "MM月dd日  HH:mm");

        timeText.setText("" + beginTimeText);

        liveNameText.setText(liveInfo.data.live_name);
        appointCountText.setText(liveInfo.data.appointCount + "人已预约");


        // Rows from an earlier pass are removed before new ones are added, so a reload does not
        // duplicate the description.
        LinearLayout liveIntroLayout = (LinearLayout) findViewById(R.id.ll_intro);
        for (View introView : introViews) {
            liveIntroLayout.removeView(introView);
        }
        introViews.clear();
        TextView isCanHuifang = (TextView) findViewById(R.id.is_can_huifang);
        isCanHuifang.setVisibility(View.VISIBLE);
        // Any flag except "0" shows the "no replay" text in orange.
        if (recordFlag.equals("0")) {
            isCanHuifang.setText("支持回放");
            isCanHuifang.setTextColor(Color.parseColor("#2694FF"));
        } else {
            isCanHuifang.setText("不支持回放");
            isCanHuifang.setTextColor(Color.parseColor("#FF6634"));
        }

        try {
            // live_text_imgs holds a bare JSON array, so it is wrapped in an object under "data"
            // to match VideoIntroBean. If parsing fails, the whole description is skipped.
            VideoIntroBean videoIntroBean = GsonUtil.GsonToBean("{\"data\":" + liveInfo.data.live_text_imgs + "}", VideoIntroBean.class);
            for (int i = 0; i < videoIntroBean.data.size(); i++) {
                try {
                    VideoIntroBean.DataEntity dataEntity = videoIntroBean.data.get(i);
                    // An entry without text is treated as an image row; otherwise it becomes a
                    // text row. A bad entry is skipped by the inner catch without stopping the
                    // loop.
                    if (dataEntity.img_text == null) {
                        View view = UIUtils.inflate(R.layout.item_iv_details);
                        final ImageView ivImage = (ImageView) view.findViewById(R.id.iv);

                        Glide.with(this).load(dataEntity.img_url)
                                .asBitmap()
                                .listener(new RequestListener<String, Bitmap>() {
                                    @Override
                                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        int iwidth = resource.getWidth();
                                        int iheight = resource.getHeight();
                                        // The image is stretched to the screen width less 30 dp,
                                        // and the height keeps the aspect ratio. Example: 1080 px
                                        // wide at density 3 gives 990; an 800×600 bitmap then gets
                                        // height 990·600/800 = 742 by integer division.
                                        int width = UIUtils.getMaxWidth() - DeminUtils.dip2px(30);
                                        int height = width * iheight / iwidth;
                                        android.view.ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
                                        layoutParams.width = width;
                                        layoutParams.height = height;
                                        ivImage.setLayoutParams(layoutParams);
                                        ivImage.setImageBitmap(resource);
                                        // Returning false lets Glide go on and deliver the bitmap
                                        // to ivImage as well.
                                        return false;
                                    }

                                    @Override
                                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                        return false;
                                    }
                                }).into(ivImage);
                        liveIntroLayout.addView(view);
                        introViews.add(view);
                    } else {
                        View view = UIUtils.inflate(R.layout.item_tv_details);
                        TextView textView = (TextView) view.findViewById(R.id.tv);
                        textView.setText(dataEntity.img_text);
                        liveIntroLayout.addView(view);
                        introViews.add(view);
                    }
                } catch (Exception ignored) {
                }

            }
        } catch (Exception ignored) {
        }
        // The start button is shown only when a live_before_url clip exists, so a detail page with
        // nothing to play hides it.
        if (liveInfo.data.live_before_url != null && !TextUtils.isEmpty(liveInfo.data.live_before_url)) {
            updateStateViews(true, false);
        } else {
            updateStateViews(true, true);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share SDK results are forwarded first so Umeng sharing callbacks complete no matter
        // which request code follows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 1000 closes the gift panel and plays the gift animation in
        // the chat fragment.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            giftLayout.setVisibility(View.GONE);
            leftFragment.showAnimalMessage(UserUtils.getUsername(), giftImage, 1, giftName);
        }
        // Results with request code 11101 go to Tencent.onActivityResultData with no listener.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }

    }

    /**
     * The url and liveName parameters are not read in the body; the share buttons read liveInfo
     * directly.
     */
    private void showAppointDialog(final String url, final String liveName) {
        View inflate = UIUtils.inflate(R.layout.dialog_appointment);
        wxShareView = inflate.findViewById(R.id.tv_share_wx);
        qqShareView = inflate.findViewById(R.id.tv_share_qq);
        sinaShareView = inflate.findViewById(R.id.tv_share_sina);
        momentsShareView = inflate.findViewById(R.id.tv_share_pyq);
        okView = inflate.findViewById(R.id.tv_ok);
        phoneText = (TextView) inflate.findViewById(R.id.tv_phone);
        // Keeps the first three and last four digits, e.g. "12345678901" becomes "123****8901";
        // needs a mobile string of at least four characters.
        phoneText.setText(UserUtils.getMobile().substring(0, 3) + "****" + UserUtils.getMobile().substring(UserUtils.getMobile().length() - 4, UserUtils.getMobile().length()));

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes the dialog and reloads, so the page is redrawn with the new
                // appointment.
                shareDialog.dismiss();
                loadLiveData();
            }
        });
        wxShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(UIUtils.getContext(), "wx_share");
                MobclickAgent.onEvent(UIUtils.getContext(), "live_Share");
                shareToWeChat();
            }
        });

        momentsShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(UIUtils.getContext(), "wx_share");
                MobclickAgent.onEvent(UIUtils.getContext(), "live_Share");
                shareToMoments();
            }
        });
        qqShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(UIUtils.getContext(), "qq_share");
                MobclickAgent.onEvent(UIUtils.getContext(), "live_Share");
                shareToQq();
            }
        });
        sinaShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(UIUtils.getContext(), "wb_share");
                MobclickAgent.onEvent(UIUtils.getContext(), "live_Share");
                shareToWeibo();
            }
        });
        // Stored in shareDialog so shareListener can close it after a successful share.
        shareDialog = new DialogView(this, inflate, false, false);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();

    }

    /**
     * Splits a millisecond difference into days, hours, minutes and seconds and writes total
     * hours, minutes and seconds into all three state copies. It returns the "dd:hh:mm:ss:" string
     * it built.
     */
    public String updateCountdown(long diffInMillisec) {
        // Integer division truncates toward zero, so a negative difference (after start) stays
        // negative until Math.abs below.
        long diffInSec = diffInMillisec / 1000;
        long diffInMin = diffInSec / 60;
        long diffInHours = diffInMin / 60;
        String strDate = "";

        long days, hours, minutes, seconds;
        // Example: 90,061,000 ms gives 90061 s, 1501 min and 25 h, which makes 1 day, 1 hour, 1
        // minute and 1 second.
        days = Math.abs(diffInHours / 24);
        hours = Math.abs(diffInHours % 24);
        minutes = Math.abs(diffInMin % 60);
        seconds = Math.abs(diffInSec % 60);

        // Each part is padded to two digits; a day count of 100 or more simply gets a third digit.
        if (days > 0) {
            if (days < 10) {
                strDate += "0" + days + ":";
            } else {
                strDate += days + ":";
            }
        } else {
            strDate += "" + "00:";
        }
        if (hours < 10) {
            strDate += "0" + hours + ":";
        } else {
            strDate += hours + ":";
        }
        if (minutes < 10) {
            strDate += "0" + minutes + ":";
        } else {
            strDate += minutes + ":";
        }

        if (seconds < 10) {
            strDate += "0" + seconds + ":";
        } else {
            strDate += seconds + ":";
        }

        // The trailing colon gives no extra element because String.split drops trailing empty
        // strings, so s has exactly four parts.
        String[] s = strDate.split(":");
        // Days fold back into hours, so the hour label can pass 24. Continuing the example: 1·24 +
        // 1 = 25.
        int i = Integer.parseInt(s[0]) * 24 + Integer.parseInt(s[1]);
        if (i < 10) {
            stateOneHour.setText("0" + i);
            stateTwoHour.setText("0" + i);
            stateThreeHour.setText("0" + i);
        } else {
            stateOneHour.setText("" + i);
            stateTwoHour.setText("" + i);
            stateThreeHour.setText("" + i);
        }
        stateOneMinute.setText(s[2]);
        stateTwoMinute.setText(s[2]);
        stateThreeMinute.setText(s[2]);
        stateOneSecond.setText(s[3]);
        stateTwoSecond.setText(s[3]);
        stateThreeSecond.setText(s[3]);
        return strDate;
    }

    /**
     * Same arithmetic as updateCountdown, fed the time since notifyBeginTime and written as one
     * sentence into liveTimeText. Example: 3,725,000 ms gives "01时02分05秒".
     */
    public String updateLiveProgress(long diffInMillisec) {
        long diffInSec = diffInMillisec / 1000;
        long diffInMin = diffInSec / 60;
        long diffInHours = diffInMin / 60;
        String strDate = "";

        long days, hours, minutes, seconds;
        days = Math.abs(diffInHours / 24);
        hours = Math.abs(diffInHours % 24);
        minutes = Math.abs(diffInMin % 60);
        seconds = Math.abs(diffInSec % 60);

        if (days > 0) {
            if (days < 10) {
                strDate += "0" + days + ":";
            } else {
                strDate += days + ":";
            }
        } else {
            strDate += "" + "00:";
        }
        if (hours < 10) {
            strDate += "0" + hours + ":";
        } else {
            strDate += hours + ":";
        }
        if (minutes < 10) {
            strDate += "0" + minutes + ":";
        } else {
            strDate += minutes + ":";
        }

        if (seconds < 10) {
            strDate += "0" + seconds + ":";
        } else {
            strDate += seconds + ":";
        }

        String[] s = strDate.split(":");

        // As in updateCountdown, days fold into hours, so a run past a day shows 24 or more hours.
        int i = Integer.parseInt(s[0]) * 24 + Integer.parseInt(s[1]);
        if (i < 10) {
            String time = "0" + i + "时" + s[2] + "分" + s[3] + "秒";
            liveTimeText.setText("当前直播已进行 " + time);

        } else {
            String time = i + "时" + s[2] + "分" + s[3] + "秒";
            liveTimeText.setText("当前直播已进行 " + time);
        }
        return strDate;
    }

    //转义评论内容中的反斜杠、引号和换行，避免破坏消息格式
    private static String escapeJson(String text) {
        // Null passes through, and the concatenation in sendDanmu then writes the text null.
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again. Example: a"b becomes a\"b and a line break becomes \n.
        return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Sends msgbody as a chat message through the chat fragment's socket and clears the input.
     */
    public void sendDanmu(String msgbody) {
        // The frame is built by string concatenation; the nickname, avatar and message body pass
        // through escapeJson. The nickname falls back to the mobile number when the username is empty.
        // This needs leftFragment, which exists only after initTabs has run on the live layout.
        String sendStr = "42[\"msg\",{\"cmd\":1004,\"msg\":\"弹幕\",\"nickName\":\"" + escapeJson((TextUtils.isEmpty(UserUtils.getUsername())) ? UserUtils.getMobile() : UserUtils.getUsername()) + "\",\"imgUrl\":\"" + escapeJson(UserUtils.getHeader()) + "\",\"user_id\":\"" + UserUtils.getUserId() + "\",\"show_id\":\"\",\"barrage\":0,\"data\":{\"msgbody\":\"" + escapeJson(msgbody) + "\"}}]";
        // leftFragment.socketClient must be connected; the message goes out as one text frame.
        leftFragment.socketClient.sendText(sendStr);
        commentEdit.setText("");
    }

    /**
     * Binds the chat bar: share, like, send, and the send-button colour that follows the input.
     */
    private void initComment() {
        commentLayout = findViewById(R.id.ll_comment);
        sendButton = (TextView) findViewById(R.id.tv_send);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        zanIcon = (ImageView) findViewById(R.id.iv_zan);
        flowLikeView = (FlowLikeView) findViewById(R.id.flowLikeView);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        zanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like is sent through the chat fragment and also animated locally;
                // leftFragment must exist, so this works only after the live room was built.
                leftFragment.sendLike();
                flowLikeView.a();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is ignored without a message.
                if (!TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                    // The limit counts UTF-16 characters after trimming: 41 is allowed, 42 is
                    // refused with a toast.
                    if (commentEdit.getText().toString().trim().length() > 41) {
                        ToastUtils.show("评论输入字体过长，请重新编辑");
                    } else {

                        // The keyboard is closed before sending so the dim cover goes away through
                        // onLayoutChange.
                        InputMethodManager localInputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (localInputMethodManager.isActive()) {
                            localInputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        // Builds the same frame as sendDanmu, with the trimmed input as the body.
                        String sendStr = "42[\"msg\",{\"cmd\":1004,\"msg\":\"弹幕\",\"nickName\":\"" + escapeJson((TextUtils.isEmpty(UserUtils.getUsername())) ? UserUtils.getMobile() : UserUtils.getUsername()) + "\",\"imgUrl\":\"" + escapeJson(UserUtils.getHeader()) + "\",\"user_id\":\"" + UserUtils.getUserId() + "\",\"show_id\":\"\",\"barrage\":0,\"data\":{\"msgbody\":\"" + escapeJson(commentEdit.getText().toString().trim()) + "\"}}]";
                        leftFragment.socketClient.sendText(sendStr);
                        commentEdit.setText("");
                    }


                }
            }
        });

        // Looked up after the send listener is created; the listener reads commentEdit only when
        // clicked, by which time it is set.
        commentEdit = (EditText) findViewById(R.id.et_msg);
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入为空时发送按钮置灰
                if (TextUtils.isEmpty(s)) {
                    // Grey marks an empty input and orange a non-empty one; the click handler
                    // still checks the trimmed text itself.
                    sendButton.setTextColor(Color.parseColor("#aaaaaa"));
                } else {
                    sendButton.setTextColor(Color.parseColor("#EB6438"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * The player container's bottom edge moving by more than scrollThreshold is read as the
     * keyboard opening (shrink) or closing (grow). A zero bottom, as on the first layout pass, is
     * ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //软键盘弹起时显示遮罩，收起时隐藏
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > scrollThreshold) {
            dimView.setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > scrollThreshold) {
            dimView.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the gift grid from giftList, refetching first when the list is empty. Each call clears
     * the selection and rebuilds the pager and dots.
     */
    private void showGiftPanel() {
        hidePanels();
        //假如已经获得礼物列表信息，则显示礼物，否则重新访问礼物列表api
        if (giftList.size() > 0) {
            // Selection is cleared on every open, so an earlier choice cannot be bought again by
            // accident.
            giftLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < giftList.size(); i++) {
                giftList.get(i).isChoose = false;
                selectedGiftId = "";
            }

            findViewById(R.id.view_gift).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giftLayout.setVisibility(View.GONE);
                }
            });
            giftViewPager = (ViewPager) findViewById(R.id.vp_gift);

            // A new adapter rebuilds every page from giftList, including the cleared isChoose
            // flags.
            giftViewPager.setAdapter(new GiftPagerAdapter());
            int i1;
            // One page per eight gifts, rounded up: 17 gifts give 17/8 + 1 = 3 pages, and 16 give
            // exactly 2.
            if (giftList.size() % 8 == 0) {
                i1 = giftList.size() / 8;
            } else {
                i1 = giftList.size() / 8 + 1;
            }
            // One dot per page; the filled dot marks page 0, which a new adapter starts on.
            pointLayout.removeAllViews();
            for (int i = 0; i < i1; i++) {
                View view = new View(UIUtils.getContext());
                // Each dot is 6 dp square with an 8 dp left margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeminUtils.dip2px(6), DeminUtils.dip2px(6));
                params.setMargins(DeminUtils.dip2px(8), 0, 0, 0);
                view.setLayoutParams(params);
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.border_point_4dp);
                } else {
                    view.setBackgroundResource(R.drawable.border_point_trans_4dp);
                }
                pointLayout.addView(view);
            }

            giftViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Exactly one dot is filled, the one at the selected page's index.
                    for (int i = 0; i < pointLayout.getChildCount(); i++) {
                        if (i == position) {
                            pointLayout.getChildAt(i).setBackgroundResource(R.drawable.border_point_4dp);
                        } else {
                            pointLayout.getChildAt(i).setBackgroundResource(R.drawable.border_point_trans_4dp);
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            LogUtils.i("获取礼物列表2");
            // Same query as in loadLiveData; the panel opens only if the reply holds at least one
            // gift.
            OkGo.get(ApiConfig.BASE_URL + "/20/service/queryGift.action")
                    .tag(this)
                    .params("userID", "1")
                    .params("pageNo", 1)
                    .params("pageSize", 100)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, okhttp3.Call call, Response response) {
                            LogUtils.i("queryGift-------" + s);
                            try {
                                GiftInfoBean giftInfoBean = GsonUtil.GsonToBean(s, GiftInfoBean.class);
                                // The set-up below repeats the cached-list branch, now run in the
                                // callback with the fresh list.
                                if (giftInfoBean.resultCode.equals("01") && giftInfoBean.params != null && giftInfoBean.params.list.size() > 0) {
                                    giftList = giftInfoBean.params.list;
                                    giftLayout.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < giftList.size(); i++) {
                                        giftList.get(i).isChoose = false;
                                        selectedGiftId = "";
                                    }

                                    findViewById(R.id.view_gift).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            giftLayout.setVisibility(View.GONE);
                                        }
                                    });
                                    giftViewPager = (ViewPager) findViewById(R.id.vp_gift);

                                    giftViewPager.setAdapter(new GiftPagerAdapter());

                                    int i1;
                                    if (giftList.size() % 8 == 0) {
                                        i1 = giftList.size() / 8;
                                    } else {
                                        i1 = giftList.size() / 8 + 1;
                                    }
                                    pointLayout.removeAllViews();
                                    LogUtils.i("vp_gift.getChildCount(----" + i1);
                                    for (int i = 0; i < i1; i++) {
                                        View view = new View(UIUtils.getContext());
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeminUtils.dip2px(6), DeminUtils.dip2px(6));
                                        params.setMargins(DeminUtils.dip2px(8), 0, 0, 0);
                                        view.setLayoutParams(params);
                                        if (i == 0) {
                                            view.setBackgroundResource(R.drawable.border_point_4dp);
                                        } else {
                                            view.setBackgroundResource(R.drawable.border_point_trans_4dp);
                                        }
                                        pointLayout.addView(view);
                                    }

                                    giftViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        }

                                        @Override
                                        public void onPageSelected(int position) {
                                            for (int i = 0; i < pointLayout.getChildCount(); i++) {
                                                if (i == position) {
                                                    pointLayout.getChildAt(i).setBackgroundResource(R.drawable.border_point_4dp);
                                                } else {
                                                    pointLayout.getChildAt(i).setBackgroundResource(R.drawable.border_point_trans_4dp);
                                                }
                                            }

                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {

                                        }
                                    });
                                }
                            } catch (Exception e) {
                                ToastUtils.show("数据异常");
                            }
                        }

                        @Override
                        public void onError(okhttp3.Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtils.show("网络异常");
                        }
                    });
        }

    }


    /**
     * Starts paid viewing for this broadcast at the view_pass price. On success it stores the
     * order number, marks the payment as non-gift and opens the pay page.
     */
    private void payForLive() {
        //点击付费看
        OkGo.post(ApiConfig.PAY_BASE_URL + "/mwh5/api/mwh5/pay/payView.do")
                .tag(this)
                .params("userId", UserUtils.getUserId())
                .params("open_id", "")
                .params("video_id", "")
                .params("live_id", getIntent().getStringExtra("id"))
                .params("receive_user_id", "1")
                .params("type", "2")
                .params("money", liveInfo.data.view_pass)
                .params("source", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        LogUtils.i("payView-------" + s);
                        try {
                            // This response's URL is read from data.mwebUrl, while buyGift reads
                            // data.mweb_url.
                            PayStateBean payStateBean = GsonUtil.GsonToBean(s, PayStateBean.class);
                            if (payStateBean.code.equals("200")) {
                                orderNo = payStateBean.data.orderNo;
                                isGiftPayment = false;
                                // isGiftPayment is set before the page loads, so onResume picks
                                // the live-view result endpoint.
                                loadPayWebView(payStateBean.data.mwebUrl);
                            } else {
                                ToastUtils.show("网络异常");
                            }
                        } catch (Exception e) {
                            ToastUtils.show("数据异常");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show("网络异常");
                    }
                });
    }

    /**
     * The argument is an index string produced by the gift grid, not a gift id.
     */
    public void buyGift(String position) {
        // A non-numeric or out-of-range string throws here, before any request is made.
        GiftInfoBean.DataList dataList = giftList.get(Integer.parseInt(position));
        giftName = dataList.giftName;
        giftImage = dataList.giftImg;
        // A gift worth 0 skips payment and plays the animation at once.
        if (dataList.giveCurrencyValue == 0) {
            giftLayout.setVisibility(View.GONE);
            leftFragment.showAnimalMessage(UserUtils.getUsername(), giftImage, 1, giftName);
        } else {
            // Paid gifts go through payGift. giveCurrencyValue is divided by 100 for the money
            // field, e.g. 990 is sent as 9.9.
            OkGo.post(ApiConfig.PAY_BASE_URL + "/mwh5/api/mwh5/pay/payGift.do")
                    .tag(this)
                    .params("userId", UserUtils.getUserId())
                    .params("userName", UserUtils.getUsername())
                    .params("gender", "")
                    .params("address", "")
                    .params("phoneNumber", UserUtils.getMobile())
                    .params("imgUrl", UserUtils.getHeader())
                    .params("receiveUserID", "1")
                    .params("receiveLiveID", liveInfo.data.id)
                    .params("receiveVideoID", liveInfo.data.id)
                    .params("giftID", dataList.id)
                    .params("giftCount", "1")
                    .params("thirdKey", "")
                    .params("money", dataList.giveCurrencyValue / 100.0)
                    .params("source", "2")
                    .params("type", "2")
                    .params("open_id", "")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, okhttp3.Call call, Response response) {
                            LogUtils.i("payGift-------" + s);
                            try {
                                PayStateBean payStateBean = GsonUtil.GsonToBean(s, PayStateBean.class);
                                if (payStateBean.code.equals("200")) {
                                    orderNo = payStateBean.data.orderNo;
                                    isGiftPayment = true;
                                    // isGiftPayment set true makes onResume query the gift result
                                    // endpoint for this order.
                                    loadPayWebView(payStateBean.data.mweb_url);
                                } else {
                                    ToastUtils.show("网络异常");
                                }
                            } catch (Exception e) {
                                ToastUtils.show("数据异常");
                            }
                        }

                        @Override
                        public void onError(okhttp3.Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtils.show("网络异常");
                        }
                    });
        }

    }

    /**
     * Passes the same chat list to the fullscreen panel and to the inline control panel.
     */
    public void showComments(ArrayList<CommentBean> dataList) {
        if (controlPanel.fullscreenPanel!=null){
            controlPanel.fullscreenPanel.showChatMessages(dataList);
        }
        if (controlPanel!=null) {
            controlPanel.showChatMessages(dataList);
        }
    }

    /**
     * Pages giftList eight to a page. Each page inflates its own eight slots, and a tap rebuilds
     * the whole adapter so the highlight moves.
     */
    class GiftPagerAdapter extends PagerAdapter {
        private ArrayList<LinearLayout> giftLayouts;
        private ArrayList<ImageView> giftIcons;
        private ArrayList<TextView> giftNames;
        private ArrayList<TextView> giftPrices;

        /**
         * Pages needed for eight gifts each: 0 gifts give 0 pages, 8 give 1, and 9 give 2.
         */
        @Override
        public int getCount() {

            if (giftList.size() % 8 == 0) {
                return giftList.size() / 8;
            } else {
                return giftList.size() / 8 + 1;
            }


        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's root view is its own key object, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View inflate = UIUtils.inflate(R.layout.vp_gift);
            // The slot lists are rebuilt on every call, so they always describe the page being
            // created.
            giftLayouts = new ArrayList<>();
            giftLayouts.add((LinearLayout) inflate.findViewById(R.id.ll_1));
            giftLayouts.add((LinearLayout) inflate.findViewById(R.id.ll_2));
            giftLayouts.add((LinearLayout) inflate.findViewById(R.id.ll_3));
            giftLayouts.add((LinearLayout) inflate.findViewById(R.id.ll_4));
            giftLayouts.add((LinearLayout) inflate.findViewById(R.id.ll_5));
            giftLayouts.add((LinearLayout) inflate.findViewById(R.id.ll_6));
            giftLayouts.add((LinearLayout) inflate.findViewById(R.id.ll_7));
            giftLayouts.add((LinearLayout) inflate.findViewById(R.id.ll_8));
            giftIcons = new ArrayList<>();
            giftIcons.add((ImageView) inflate.findViewById(R.id.iv_gift_1));
            giftIcons.add((ImageView) inflate.findViewById(R.id.iv_gift_2));
            giftIcons.add((ImageView) inflate.findViewById(R.id.iv_gift_3));
            giftIcons.add((ImageView) inflate.findViewById(R.id.iv_gift_4));
            giftIcons.add((ImageView) inflate.findViewById(R.id.iv_gift_5));
            giftIcons.add((ImageView) inflate.findViewById(R.id.iv_gift_6));
            giftIcons.add((ImageView) inflate.findViewById(R.id.iv_gift_7));
            giftIcons.add((ImageView) inflate.findViewById(R.id.iv_gift_8));
            giftNames = new ArrayList<>();
            giftNames.add((TextView) inflate.findViewById(R.id.tv_gift_1));
            giftNames.add((TextView) inflate.findViewById(R.id.tv_gift_2));
            giftNames.add((TextView) inflate.findViewById(R.id.tv_gift_3));
            giftNames.add((TextView) inflate.findViewById(R.id.tv_gift_4));
            giftNames.add((TextView) inflate.findViewById(R.id.tv_gift_5));
            giftNames.add((TextView) inflate.findViewById(R.id.tv_gift_6));
            giftNames.add((TextView) inflate.findViewById(R.id.tv_gift_7));
            giftNames.add((TextView) inflate.findViewById(R.id.tv_gift_8));
            giftPrices = new ArrayList<>();
            giftPrices.add((TextView) inflate.findViewById(R.id.tv_gift_prize_1));
            giftPrices.add((TextView) inflate.findViewById(R.id.tv_gift_prize_2));
            giftPrices.add((TextView) inflate.findViewById(R.id.tv_gift_prize_3));
            giftPrices.add((TextView) inflate.findViewById(R.id.tv_gift_prize_4));
            giftPrices.add((TextView) inflate.findViewById(R.id.tv_gift_prize_5));
            giftPrices.add((TextView) inflate.findViewById(R.id.tv_gift_prize_6));
            giftPrices.add((TextView) inflate.findViewById(R.id.tv_gift_prize_7));
            giftPrices.add((TextView) inflate.findViewById(R.id.tv_gift_prize_8));

            try {
                ArrayList<GiftInfoBean.DataList> dataLists = new ArrayList<>();
                int size = giftList.size();
                // The page starts at index position × 8 in giftList.
                int i1 = position * 8;
                if (size - i1 == 8) {
                    for (int i = 0; i < 8; i++) {
                        dataLists.add(giftList.get(i1 + i));
                    }
                } else {
                    for (int i = 0; i < size - i1; i++) {
                        dataLists.add(giftList.get(i1 + i));
                    }

                }
                // Any exception while filling the page is caught and the page is still added,
                // possibly with unfilled slots.
                bindGifts(giftLayouts, giftIcons, giftNames, giftPrices, dataLists);
            } catch (Exception ignored) {
            }
            // The view must be added to the container before it is returned, as PagerAdapter
            // requires.
            container.addView(inflate);

            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Fills slot i from dataLists.get(i), then hides the icon, name and price of every slot
         * past the end of dataLists.
         */
        public void bindGifts(final ArrayList<LinearLayout> itemLayouts, final ArrayList<ImageView> giftIcons, ArrayList<TextView> giftNames, ArrayList<TextView> priceTexts, ArrayList<GiftInfoBean.DataList> dataLists) {
            for (int i = 0; i < dataLists.size(); i++) {
                final int index;
                Glide.with(VideoDetailsActivity.this).load(dataLists.get(i).giftImg).into(giftIcons.get(i));
                giftNames.get(i).setText(dataLists.get(i).giftName);
                // Prices are stored in hundredths: 990 shows as "¥9.9" and 0 shows as "免费".
                double price = dataLists.get(i).giveCurrencyValue / 100.0;
                if (price == 0) {
                    priceTexts.get(i).setText("免费");
                } else {
                    priceTexts.get(i).setText("¥" + price);
                }
                giftIcons.get(i).setVisibility(View.VISIBLE);
                giftNames.get(i).setVisibility(View.VISIBLE);
                priceTexts.get(i).setVisibility(View.VISIBLE);
                // The highlighted background follows isChoose, which the click handler below sets
                // for exactly one gift.
                if (dataLists.get(i).isChoose) {
                    itemLayouts.get(i).setBackgroundResource(R.drawable.border_red_trans);
                } else {
                    itemLayouts.get(i).setBackgroundResource(R.color.transparent);
                }
                // A final copy of the slot index so the click handler can use it.
                index = i;
                itemLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The current pager page rather than the bound position gives the page
                        // number; the flat index is page × 8 + slot.
                        int tag = giftViewPager.getCurrentItem();
                        int currentItem = tag * 8 + index;
                        selectedGiftId = currentItem + "";
                        LogUtils.i("currentItem-----" + currentItem);
                        // Every gift is cleared except the tapped one, so at most one is chosen.
                        for (int i = 0; i < giftList.size(); i++) {
                            if (i == currentItem) {
                                giftList.get(i).isChoose = true;
                            } else {
                                giftList.get(i).isChoose = false;
                            }
                        }
                        int item = giftViewPager.getCurrentItem();
                        // Setting a new adapter resets to page 0, so the page is saved and
                        // restored to keep the user on it.
                        giftViewPager.setAdapter(new GiftPagerAdapter());
                        giftViewPager.setCurrentItem(item);


                    }
                });
            }
            // Unused slots keep their layout but hide the icon, name and price; their backgrounds
            // and click listeners are not changed.
            for (int i = dataLists.size(); i < 8; i++) {
                giftIcons.get(i).setVisibility(View.GONE);
                giftNames.get(i).setVisibility(View.GONE);
                priceTexts.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends a WeChat mini-program card that falls back to share_url and opens a page for this
     * broadcast id. It needs storage permission, which is requested instead of sharing when
     * missing.
     */
    public void shareToWeChat() {
        int permission = ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(VideoDetailsActivity.this, ShareUtils.PERMISSIONS_STORAGE, 1);
        } else {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            // 小程序跳转
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = liveInfo.data.share_url;
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";   // 小程序原始ID
            miniProgramObj.path = "pages/liveKing/mwLive?liveid=" + getIntent().getStringExtra("id");
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = "【正在上演】" + liveInfo.data.live_name;                    // 小程序消息title
            msg.description = "您的好友邀您一起看戏！";                     // 小程序消息desc
            // The cover is read back from the control panel's cover view as an image file path, so
            // controlPanel must already be built.
            String image = DrawableUtils.getImageFroView(controlPanel.findViewById(R.id.video_cover));
            Bitmap bitmap = BitmapFactory.decodeFile(image);
            // The thumbnail is scaled to 256×211, after which the full-size bitmap is recycled
            // because only the scaled copy is used.
            Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 256, 211, true);
            bitmap.recycle();
            File file = new File(image);
            LogUtils.i(file.length() + "-----file-length");
            // The scaled bitmap becomes the thumbnail bytes of the card.
            msg.thumbData = ShareUtils.bmpToByteArray(bmp, true);  // 小程序消息封面图片
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "";
            // WXSceneSession sends to a chat rather than to Moments.
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话
            req.message = msg;
            wxapi.sendReq(req);
        }

    }

    /**
     * Shares a web card to WeChat Moments through Umeng, using the remote cover URL as the
     * thumbnail; unlike the other targets, it does not check storage permission.
     */
    public void shareToMoments() {
        // 分享网页
        UMWeb web = new UMWeb(liveInfo.data.share_url);
        web.setTitle("【正在上演】" + liveInfo.data.live_name);//标题
        web.setDescription("您的好友邀您一起看戏！");//描述
        // The thumbnail is the cover URL, whereas QQ and Weibo use the bundled iconlogin drawable.
        UMImage thumb = new UMImage(UIUtils.getContext(), liveInfo.data.live_cover_url);
        web.setThumb(thumb);  //缩略图

        new ShareAction(VideoDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText("【正在上演】" + liveInfo.data.live_name)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Shares a web card to QQ through Umeng with the bundled logo as thumbnail; without storage
     * permission it only requests the permission.
     */
    public void shareToQq() {
        int permission = ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(VideoDetailsActivity.this, ShareUtils.PERMISSIONS_STORAGE, 1);
        } else {
            UMWeb web = new UMWeb(liveInfo.data.share_url);
            web.setTitle("【正在上演】" + liveInfo.data.live_name);//标题
            web.setDescription("您的好友邀您一起看戏！");//描述
            // A local drawable is used as thumbnail instead of the remote cover.
            UMImage thumb = new UMImage(UIUtils.getContext(), R.drawable.iconlogin);
            web.setThumb(thumb);  //缩略图

            new ShareAction(VideoDetailsActivity.this).setPlatform(SHARE_MEDIA.QQ)
                    .withText("【正在上演】" + liveInfo.data.live_name)
                    .withMedia(web)
                    .setCallback(shareListener)
                    .share();

        }

    }

    /**
     * Shares to Weibo as plain text with share_url appended; the UMWeb built here is never
     * attached to the action.
     */
    public void shareToWeibo() {
        int permission = ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(VideoDetailsActivity.this, ShareUtils.PERMISSIONS_STORAGE, 1);
        } else {
            UMWeb web = new UMWeb(liveInfo.data.share_url);
            web.setTitle("【正在上演】" + liveInfo.data.live_name);//标题
            web.setDescription("您的好友邀您一起看戏！");//描述
            UMImage thumb = new UMImage(UIUtils.getContext(), R.drawable.iconlogin);
            web.setThumb(thumb);  //缩略图

            // Only text is sent, so the link travels inside the text rather than as a card.
            new ShareAction(VideoDetailsActivity.this).setPlatform(SHARE_MEDIA.SINA)
                    .withText("【正在上演】" + liveInfo.data.live_name + "     " + liveInfo.data.share_url)
                    .setCallback(shareListener)
                    .share();
        }

    }

    /**
     * Rebuilds the ShareUtils dialog and clicks its card option at once. beginTimeText must
     * already be set by showShareDialog or showReplayPlayer.
     */
    public void shareCard() {
        ShareUtils.setDialog(VideoDetailsActivity.this, liveInfo.data.live_name, liveInfo.data.live_cover_url, beginTimeText, liveInfo.data.share_url);
        // callOnClick runs the card option's listener directly, without a user tap.
        ShareUtils.ll_share_card.callOnClick();
    }

    /**
     * Configures the layout's WebView for the pay page and routes the first URL through
     * PayWebViewClient. An empty or null URL leaves the WebView configured but loads nothing.
     */
    private void loadPayWebView(String url) {
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();

        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.requestFocus();

        // From API 21, http content is refused inside an https page.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (url != null && !"".equals(url)) {
            PayWebViewClient payWebViewClient = new PayWebViewClient();
            // The client is called directly with the first URL so it gets the same routing as
            // later navigations: the pay scheme goes to an external app and anything else loads
            // with the extra headers.
            payWebViewClient.shouldOverrideUrlLoading(webView, url);
            // Installed after the first URL is handled so that later redirects inside the page
            // also go through shouldOverrideUrlLoading.
            webView.setWebViewClient(payWebViewClient);
        }
    }


    /**
     * Checks the payment result when the user returns from the external pay app.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // payPending is true only after PayWebViewClient launched the pay app; it is cleared first
        // so later resumes do not query again.
        if (payPending) {
            payPending = false;
            if (isGiftPayment) {
                OkGo.post(ApiConfig.PAY_BASE_URL + "/mwh5/api/mwh5/pay/gitfWebPayResult.do")
                        .tag(this)
                        .params("orderNum", orderNo)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, okhttp3.Call call, Response response) {
                                LogUtils.i("gitfWebPayResult-------" + s);
                                // The result counts as paid only when code is "200" and data is
                                // "1"; a parse failure is not caught here.
                                StateInfoPayBean resultBean = GsonUtil.GsonToBean(s, StateInfoPayBean.class);
                                if (resultBean.code.equals("200") && resultBean.data.equals("1")) {
                                    ToastUtils.show("支付成功");
                                    giftLayout.setVisibility(View.GONE);
                                    leftFragment.showAnimalMessage(UserUtils.getUsername(), giftImage, 1, giftName);
                                    // The right fragment is refreshed after a paid gift;
                                    // rightFragment exists only when initTabs ran with SW_STATE
                                    // on.
                                    rightFragment.refreshData();
                                } else {
                                    ToastUtils.show("支付失败，请重新支付");
                                }
                            }

                            @Override
                            public void onError(okhttp3.Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.show("网络异常");
                            }
                        });
            } else {
                // A non-gift payment is checked through the live-view result endpoint.
                checkLivePayResult();
            }
        }

    }

    /**
     * Asks the server whether the live-view order in orderNo is paid. On success it books the
     * appointment too, unless one is already recorded.
     */
    private void checkLivePayResult() {
        OkGo.post(ApiConfig.PAY_BASE_URL + "/mwh5/api/mwh5/pay/liveViewPayResult.do")
                .tag(this)
                .params("orderNum", orderNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, okhttp3.Call call, Response response) {
                        LogUtils.i("gitfWebPayResult-------" + s);
                        StateInfoPayBean resultBean = GsonUtil.GsonToBean(s, StateInfoPayBean.class);
                        if (resultBean.code.equals("200") && resultBean.data.equals("1")) {
                            ToastUtils.show("支付成功");
                            // A paid view also books the reminder, and appointLive opens the
                            // appointment dialog on success.
                            if(!isAppointed) {
                                appointLive();
                            }
                        } else {
                            ToastUtils.show("支付失败，请重新支付");
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show("网络异常");
                    }
                });
    }

    /**
     * Reloads the stream and then toggles fullscreen on the new controlPanel that reloadVideo
     * created.
     */
    public void restartPlayback() {
        reloadVideo();
        controlPanel.toggleFullscreen();

    }

    /**
     * Rebuilds playback of the m3u8 stream with a fresh panel, then runs showLivePlayer so the
     * live-room layout and state views match. It hides the cover and sets the source once more
     * afterwards.
     */
    public void reloadVideo() {
        LogUtils.i("refresh");
        e.a().j();
        e.a().a(liveInfo.data.play_m3u8_url, null);
        // A new panel replaces the old one, so views bound to the previous panel are no longer
        // shown.
        controlPanel = new ControlPanel(this);
        controlPanel.findViewById(R.id.video_cover).setVisibility(View.GONE);
        videoView.setControlPanel(controlPanel);
        videoView.setUp(liveInfo.data.play_m3u8_url);
        // showLivePlayer creates yet another ControlPanel and sets a source by status, so the
        // cover is hidden and the m3u8 source set again afterwards.
        showLivePlayer();
        controlPanel.findViewById(R.id.video_cover).setVisibility(View.GONE);
        videoView.setUp(liveInfo.data.play_m3u8_url);
        videoView.c();
    }

    /**
     * Routes pay-page navigations: the pay scheme opens an external app, and every other URL loads
     * in this WebView with a fixed header set.
     */
    class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.i("url-----" + url);
            // The pay scheme cannot load in a WebView, so it is passed to the system as an
            // ACTION_VIEW intent.
            if (url.startsWith("weixin://wap/pay?")) {
                // Set before the app starts so the next onResume checks the order result.
                payPending = true;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                return true;
            } else {
                // Other URLs load with fixed Host, Accept, Accept-Language, Referer and a
                // mobile-browser User-Agent.
                HashMap<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Host", "wx.tenpay.com");
                extraHeaders.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                extraHeaders.put("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 12_1_2 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/12.0 Mobile/15E148 Safari/604.1");
                extraHeaders.put("Accept-Language", "zh-cn");
                extraHeaders.put("Referer", "http://wap.shop.example/");
                view.loadUrl(url, extraHeaders);
                // Returning true tells the WebView the URL was handled here, so it does not load
                // the URL a second time.
                return true;
            }


        }
    }
}
