/*
 * Screen for one scheduled show: a short preview video plays above a scrolling list whose header
 * carries the schedule, description, ordered-count avatars, share icons and a comment field,
 * followed by paged comments. The show comes either from a parcelable extra or from JSON in a
 * launch URI, and onCreate closes the screen when neither yields one. Player callbacks, gesture
 * listeners and controller listeners share a few flags (isPlaying, seekPending, inBackground,
 * hasError, isUserStarted) that decide when playback starts or pauses. Remote calls refresh the
 * order state on each start, fill in the theatre info and page comments through pageNumber, while
 * the order dialog can hand off to a live screen.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.request.RecommendLiveShowListRequest;
import com.galdeza.goldenline.model.request.SubTheatreInfoRequest;
import com.galdeza.goldenline.model.response.LiveInfoResponse;
import com.galdeza.goldenline.model.response.RecommendLiveShowListResponse;
import com.galdeza.goldenline.model.response.ThreatreInfoResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.RecordBean;
import com.galdeza.goldenline.ui.adapter.OrderedNumAdapter;
import com.galdeza.goldenline.ui.adapter.SubscribeShowVip2Adapter;
import com.galdeza.goldenline.ui.base.BaseLoadActivity;
import com.galdeza.goldenline.ui.dialog.OrderInfoDialog;
import com.galdeza.goldenline.ui.listener.CommentActionListener;
import com.galdeza.goldenline.ui.model.CommentBean;
import com.galdeza.goldenline.ui.views.DownDetectEditText;
import com.galdeza.goldenline.ui.widget.CNAccelerometerSensor;
import com.galdeza.goldenline.ui.widget.CropCircleTransformation;
import com.galdeza.goldenline.ui.widget.DescriptionPopup;
import com.galdeza.goldenline.ui.widget.ItemSpacingDecoration;
import com.galdeza.goldenline.ui.widget.PlayerListLayoutParent;
import com.galdeza.goldenline.ui.widget.coverflow.DisplayUtil;
import com.galdeza.goldenline.ui.widget.player.PlayerControllerView;
import com.galdeza.goldenline.ui.widget.player.PlayerInfoView;
import com.galdeza.goldenline.ui.widget.player.PlayerTouchView;
import com.galdeza.goldenline.util.BrightnessController;
import com.galdeza.goldenline.util.DanmakuController;
import com.galdeza.goldenline.util.DateUtil;
import com.galdeza.goldenline.util.DebugLog;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.DialogUtil;
import com.galdeza.goldenline.util.ImageLoader2;
import com.galdeza.goldenline.util.JsonUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.NetWorkStateReceiver;
import com.galdeza.goldenline.util.PrefUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareDialogUtil;
import com.galdeza.goldenline.util.ShareUtil;
import com.galdeza.goldenline.util.StringUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.libs.util.NetUtil;
import com.galdeza.libs.util.chat.model.ErrorMessage;
import com.galdeza.libs.util.comment.CommentUtil;
import com.galdeza.libs.util.comment.base.CommentCallback;
import com.galdeza.libs.util.comment.base.CommentListCallback;
import com.galdeza.libs.util.model.CommentData;
import com.galdeza.libs.util.model.CommentItem;
import com.galdeza.libs.util.model.CommentPage;
import com.galdeza.libs.video.video.VideoView;
import com.galdeza.libs.video.video.base.IDataSource;
import com.galdeza.libs.video.video.base.IMediaPlayer;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Implements the controller, info-view, touch-gesture, network and danmaku listener interfaces
 * itself, so the player widgets call straight back into the methods below once setupPlayerViews
 * and onCreate have wired them up.
 */
public class SubscribeShowVipActivity extends BaseLoadActivity implements PlayerControllerView.ControllerListener, PlayerInfoView.ControlListener,
        PlayerTouchView.GestureListener, NetWorkStateReceiver.NetworkStateListener, DanmakuController.DanmakuListener {

    /**
     * Set only by readIntentData, before super.onCreate. When it stays null, onCreate finishes and
     * onDestroy skips its cleanup, so the other methods work on a non-null show. Its isOrdered
     * flag is refreshed by fetchLiveInfo.
     */
    private LiveShowBean liveShow;
    /**
     * Start time string used by updateViews; it falls back to a DateUtil-generated value when the
     * show carries none.
     */
    private String liveStartTime;

    @BindView(R.id.x_recyclerview) XRecyclerView x_recyclerview;
    /**
     * Renders the comment rows. It receives the shared comments list each time a page arrives, and
     * it reports comment and praise taps through createItemCallback.
     */
    SubscribeShowVip2Adapter commentAdapter;

    private SimpleDateFormat dateFormat;
    private CommentUtil commentUtil;
    /**
     * Holds the current comment popup. showCommentPopup dismisses any earlier one before building
     * a new popup, and the landscape layout and onDestroy dismiss it too.
     */
    private PopupWindow commentPopup;
    private UserService userService;
    private TextView sendButton;


    View headerView;
    private TextView commentEditText;
    private TextView commentNumText;
    private DownDetectEditText inputEditText;
    @BindView(R.id.rl_write_comment) RelativeLayout rl_write_comment;
    @BindView(R.id.tv_to_order) TextView tv_to_order;
    @BindView(R.id.tv_join_on_scene) TextView tv_join_on_scene;
    @BindView(R.id.toolbar_left_more) LinearLayout layout_left;

    //点击预约按钮弹出的对话框
    OrderInfoDialog orderDialog;
    //用户头像、分享按钮图标
    private ImageView userHeadView;
    private ImageView wxFriendsView;
    private ImageView wxMomentsView;
    private ImageView qqView;
    private ImageView summaryView;
    //剧场信息布局
    private RelativeLayout theatreInfoLayout;
    private TextView theatreNameText;
    private ImageView theatreIconView;
    private TextView theatreTimeText;
    private TextView descText;
    //已预约人数列表
    private OrderedNumAdapter orderedNumAdapter;
    private ApiService apiService;



    @BindView(R.id.playerLayout) PlayerListLayoutParent playerLayout;
    @BindView(R.id.playerControllerView) PlayerControllerView playerControllerView;
    @BindView(R.id.playerInfoView) PlayerInfoView playerInfoView;
    @BindView(R.id.playerTouchView) PlayerTouchView playerTouchView;
    @BindView(R.id.videoView) VideoView videoView;
    @BindView(R.id.danmuview) public DanmakuView danmuview;
    DescriptionPopup descriptionPopup;
    /**
     * Position in milliseconds that seek gestures adjust: onTouchDown copies the player position
     * here, getSeekText adds drag offsets to it, and the finishing call seeks to it.
     */
    private int currentPosition;
    /**
     * Whether this screen wants the video playing, kept apart from the player's own state.
     * resumePlayback restarts only when it is true, and the play/pause controller action flips it.
     */
    private boolean isPlaying = false;
    private int seekPosition = -1;
    /**
     * Start position handed in by onPositionChanged and applied by onPrepared. The initial -1, and
     * also 0, mean that playback starts without a seek.
     */
    private long pendingSeekMs = -1;
    private CNAccelerometerSensor accelerometerSensor;
    private boolean isLandscape = false;
    /**
     * Latest value from onNetworkStateChanged, starting at -1; pauseOnStateChange pauses only when
     * it equals 16385.
     */
    private int playerState = -1;
    /**
     * Set by onPlay and never cleared in this class, so once the user presses play, later network
     * or player state changes no longer pause the video.
     */
    private boolean isUserStarted = false;
    /**
     * Raised by the error listener so that the completion listener, which may fire after an error,
     * does not replace the error view; onRetry lowers it before reloading.
     */
    private boolean hasError = false;
    /**
     * IDs of comments praised while this screen is open. loadComments consults it so that rebuilt
     * comment beans stay praised after a reload.
     */
    private List<String> praisedIds;


    @BindView(R.id.portrait_layout_content) FrameLayout layout_content;
    @BindView(R.id.liveshow_layout_wrap_player) public RelativeLayout layout_player;

    private IMediaPlayer.OnBufferingUpdateListener bufferingListener;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener;
    private IMediaPlayer.OnPlayStateListener playStateListener;


    private NetWorkStateReceiver networkReceiver;
    /**
     * Marks a seek whose completion should start playback. onPrepared sets it for a pending start
     * position and onReplay sets it for a restart; onSeekComplete consumes it, so ordinary drag
     * seeks do not force playback.
     */
    private boolean seekPending = false;
    /**
     * True between onPause and onResume. onPrepared checks it so that a video which becomes ready
     * while the screen is hidden does not start.
     */
    private boolean inBackground = false;
    /**
     * Accumulates comments across pages and is handed to the adapter as the same list object.
     * loadComments clears it only when page 1 is being loaded.
     */
    private ArrayList<CommentBean> comments = new ArrayList<>();

    /**
     * Puts the show and its live state into the intent only when vod is non-null. Without them the
     * intent has neither extra nor URI, so the new screen shows a data error and closes.
     */
    public static void start(Context context, LiveShowBean vod, int isLiving) {
        Intent intent = new Intent(context, SubscribeShowVipActivity.class);
        if (vod != null) {
            intent.putExtra("data", vod);
            intent.putExtra("isLiving", isLiving);
        }
        context.startActivity(intent);
    }

    /**
     * readIntentData runs first, ahead of super.onCreate, and the null check right after it is the
     * only guard. Every later step, starting with setVideoDataSource, reads liveShow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readIntentData();
        userService = new UserService(this);
        super.onCreate(savedInstanceState);
        // Without a show there is nothing to build; the screen closes at once.
        if (liveShow == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_subscribeshow_vip);
        // Paired with the unregister in onDestroy; onEventBusCallBack receives the posted
        // EventType objects.
        EventBus.getDefault().register(this);
        registerNetworkReceiver();
        apiService = ServiceFactory.create(ApiService.class);
        updateCommentHeader(null);
        setVideoDataSource();
        commentUtil = new CommentUtil();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.CHINA);
        // The helper wraps the bound danmuview. Lifecycle methods, the orientation layout and
        // onBarrageToggle all reach the view through danmakuHelper.danmakuView.
        danmakuHelper = new DanmakuController(this, danmuview);
        danmakuHelper.setListener(this);
        praisedIds = new ArrayList<>();
        // The sensor reports only between the start in onResume and the stop in onPause;
        // orientationListener turns each report into a requested orientation.
        accelerometerSensor = new CNAccelerometerSensor(SubscribeShowVipActivity.this);
        accelerometerSensor.setOrientationListener(orientationListener);
    }

    /**
     * Any orientation other than SCREEN_ORIENTATION_PORTRAIT is treated as landscape and requests
     * fullscreen. The actual layout change follows later, in onConfigurationChanged.
     */
    private CNAccelerometerSensor.OrientationListener orientationListener = new CNAccelerometerSensor.OrientationListener() {
        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                onFullScreenToggle(false);
            } else {
                onFullScreenToggle(true);
            }
        }
    };

    /**
     * Tries two sources: a parcelable under "data", or else a launch URI whose query carries the
     * show as JSON. liveState comes from the "isLiving" extra (default 0). Errors on either path
     * are caught here and end in a toast plus finish, leaving liveShow null for onCreate to check.
     */
    private void readIntentData() {
        Parcelable parcelabel = getIntent().getParcelableExtra("data");
        liveState = getIntent().getIntExtra("isLiving", 0);
        if (parcelabel != null) {
            // A parcelable of another type makes the cast throw, and the catch turns that into a
            // null show.
            try {
                liveShow = (LiveShowBean) parcelabel;
            } catch (Exception e) {
                e.printStackTrace();
                liveShow = null;
            }
        } else {
            Uri uri = getIntent().getData();
            try {
                if (uri != null) {
                    DebugLog.d("SubscribeShowActivity", "initIntentData: " + uri.getScheme() + "    " + uri.getHost() + "    " + uri.getPort() + "    " + uri.getPath() + "    " + uri.getQuery());
                    // Drops the first seven characters of the query and parses the rest as
                    // RecordBean JSON. A null query, a query shorter than seven characters or
                    // malformed JSON all throw and land in the catch below.
                    String data = uri.getQuery().substring(7);
                    DebugLog.d("SubscribeShowActivity", "initIntentData: " + data);
                    RecordBean record = new Gson().fromJson(data, RecordBean.class);
                    if (record != null) {
                        // Integer.parseInt throws on a non-numeric or empty price, which also ends
                        // in the catch. The show id and chat-room id become strings by string
                        // concatenation.
                        liveShow = new LiveShowBean(record.liveShowCover, record.liveShowthumbnailImg, record.liveShowtitle,
                                record.liveShowDes, Integer.parseInt(record.liveShowPrice), record.liveShowStartTime, record.liveShowEndTime,
                                record.liveShowCategoryId, record.liveShowCategory, record.liveShowOnLinePeople, record.liveShowId + "",
                                record.liveShowVideoId, record.liveShowPrevueId, 0L, record.liveShowShareUrl, record.liveShowChatRoomId + "",
                                record.createTime, record.isOrdered, record.orderedNumber, record.orderImages, record.playUrl, record.liveShowState,
                                record.contentType, record.summaryImg);
                        // On this path liveState is replaced by the record's state, overriding any
                        // "isLiving" extra.
                        liveState = record.liveShowState;
                    } else {
                        ToastUtil.show(getString(R.string.data_error));
                        finish();
                    }
                } else {
                    ToastUtil.show(getString(R.string.data_error));
                    finish();
                }
            } catch (Exception e) {
                ToastUtil.show(getString(R.string.data_error));
                finish();
            }
        }
        // This only warns; onCreate finishes the activity.
        if(liveShow == null){
            ToastUtil.show(getString(R.string.data_error));
        }
    }

    /**
     * Builds the chrome around the player: a transparent toolbar, an extra image in the left
     * toolbar slot, then the player listeners, the player widgets and the comment list, in that
     * order. bindVideoListeners dereferences videoView directly, so the bound views must exist by
     * now.
     */
    @Override
    protected void initViews() {
        super.initViews();
        /**
         * parent layout
         */
        if (toobar != null) {
            toobar.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // The image is created in code with centred wrap-content parameters and added to the bound
        // left toolbar container, which is then made visible.
        ImageView iv_left_more = new ImageView(this);
        iv_left_more.setImageResource(R.mipmap.index_order_button);
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_params.gravity = Gravity.CENTER;
        iv_left_more.setLayoutParams(layout_params);
        layout_left.addView(iv_left_more);
        layout_left.setVisibility(View.VISIBLE);
        /**
         * player layout
         */
        bindVideoListeners();

        setupPlayerViews();

        /**
         * recyclerview
         */
        setupRecyclerView();
    }

    /**
     * Forces the player container visible, puts the info view into state 4097 with 8193, binds the
     * controller to the video view, and registers this activity as the controller, retry and touch
     * listener.
     */
    private void setupPlayerViews() {
        if (playerLayout != null) {
            if (playerLayout.getVisibility() != View.VISIBLE) {
                playerLayout.setVisibility(View.VISIBLE);
            }
        }
        if (playerInfoView != null) {
            playerInfoView.setPlayState(4097, true, 8193);
        }
        if (playerControllerView != null) {
            playerControllerView.bindVideo(videoView, true);
        }
        if (playerLayout.getVisibility() != View.VISIBLE) {
            playerLayout.setVisibility(View.VISIBLE);
        }
        if (playerControllerView != null) {
            playerControllerView.setControllerListener(this);
        }
        if (playerInfoView != null) {
            playerInfoView.setInfoViewRetryListener(this);
        }
        if (playerTouchView != null) {
            playerTouchView.setTouchListener(this);
        }
    }

    /**
     * Created in onCreate. onResume, onPause, onDestroy, the orientation layout and the controller
     * actions all go through it.
     */
    protected DanmakuController danmakuHelper;

    /**
     * Sets up a vertical list whose first row is the inflated header. Pull-to-refresh is off and
     * only load-more is used; it calls loadComments(false) to fetch the page held in pageNumber.
     */
    private void setupRecyclerView() {
        x_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        x_recyclerview.setHasFixedSize(true);
        x_recyclerview.setItemViewCacheSize(3);
        commentAdapter = new SubscribeShowVip2Adapter(this, createItemCallback());
        headerView = View.inflate(this, R.layout.header_subscribe_show_vip, null);
        setupHeaderViews(headerView);
        x_recyclerview.j(headerView);
        //设置下拉刷新不可用，上拉加载可用
        x_recyclerview.setPullRefreshEnabled(false);
        x_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {


            }

            @Override
            public void onLoadMore() {
                loadComments(false);
            }
        });
        x_recyclerview.setAdapter(commentAdapter);
    }

    /**
     * Returns the adapter's row callbacks. A comment tap opens the input popup, and a praise tap
     * sends a praise request and updates that row's views in place.
     */
    private CommentActionListener createItemCallback() {
        return new CommentActionListener() {
            @Override
            public void onCommentClick() {
                showCommentInput();
            }

            @Override
            public void onPraiseClick(final ImageView view, final TextView textView,
                                      final CommentBean bean) {
                // isDefaultAccount gates the request; when it is false the user is asked to log in
                // and nothing is sent.
                if (userService.isDefaultAccount()) {
                    // Only beans whose praised flag is 2 (the value loadComments gives unpraised
                    // comments) can be praised. Null beans and beans already at 1 get a toast and
                    // return.
                    if (bean == null || bean.isPraised() != 2) {
                        ToastUtil.show("已赞");
                        return;
                    }
                    commentUtil.praiseComment(liveShow.getLiveShowId(), userService.getUser().getUid(), bean.getId(), new CommentCallback() {
                        @Override
                        public void onResponse(ErrorMessage response) {
                            if ("0".equals(response.getErrorCode())) {
                                // Recording the id keeps this row praised across later reloads.
                                // Resetting pageNumber to 1 makes the next load-more start over at
                                // the first page and clear the list.
                                praisedIds.add(bean.getId());
                                pageNumber = 1;
                                bean.setPraised(1);
                                view.setImageResource(R.mipmap.icon_praise_selected);
                                // The count is read from the visible text and incremented locally,
                                // e.g. "12" becomes "13", instead of being reloaded from the
                                // server.
                                textView.setText(String.valueOf(Integer.valueOf(textView.getText().toString()) + 1));
                                textView.setTextColor(getResources().getColor(R.color.praised_color));
                                ToastUtil.show("点赞成功");
                            } else {
                                ToastUtil.show("点赞失败");
                            }
                        }
                    });
                } else {
                    ToastUtil.show("请登录");
                }
            }
        };
    }

    /**
     * Looks up the header's views and sets up the horizontal ordered-avatars strip with an empty
     * adapter, which updateViews later fills with a count. It loads the user's avatar as a circle
     * and routes the share, comment and order clicks to onClick(View). rl_write_comment,
     * tv_to_order and tv_join_on_scene are bound from the activity layout rather than the header,
     * but they are wired here too.
     */
    private void setupHeaderViews(View headerView) {
        RecyclerView ordered_8_imgs = (RecyclerView) headerView.findViewById(R.id.rv_ordered_num);
        theatreTimeText = (TextView) headerView.findViewById(R.id.tv_live_begin_time);
        descText = (TextView) headerView.findViewById(R.id.tv_desc);
        theatreInfoLayout = (RelativeLayout) headerView.findViewById(R.id.rl_theatre_info);
        theatreNameText = (TextView) headerView.findViewById(R.id.tv_theatre_name);
        theatreIconView = (ImageView) headerView.findViewById(R.id.iv_theatre_icon);
        userHeadView = (ImageView) headerView.findViewById(R.id.iv_user_head);
        summaryView = (ImageView) headerView.findViewById(R.id.iv_summary);
        wxFriendsView = (ImageView) headerView.findViewById(R.id.iv_share_wxfriends);
        wxMomentsView = (ImageView) headerView.findViewById(R.id.iv_share_wxmoments);
        qqView = (ImageView) headerView.findViewById(R.id.iv_share_qq);
        commentEditText = (TextView) headerView.findViewById(R.id.tv_comment_edit);
        commentNumText = (TextView) headerView.findViewById(R.id.tv_comment_num);
        ordered_8_imgs.setLayoutManager(new LinearLayoutManager(SubscribeShowVipActivity.this, LinearLayoutManager.HORIZONTAL, false));
        ordered_8_imgs.addItemDecoration(new ItemSpacingDecoration(20, 0, 0, 0));
        orderedNumAdapter = new OrderedNumAdapter(this, null);
        ordered_8_imgs.setAdapter(orderedNumAdapter);


        //load user head icon
        Glide.with(this).load(userService.getUser().getAvatar()).bitmapTransform(new CropCircleTransformation(this)).placeholder(R.mipmap.icon_default_portrait_87).into(userHeadView);
        // The activity is the click listener for all of these views, and onClick(View) tells them
        // apart by view id.
        commentEditText.setOnClickListener(this);
        wxFriendsView.setOnClickListener(this);
        wxMomentsView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        rl_write_comment.setOnClickListener(this);
        tv_to_order.setOnClickListener(this);
        tv_join_on_scene.setOnClickListener(this);
    }

    /**
     * Only stores the position. It takes effect the next time the player reports prepared, where a
     * positive value triggers a seek before playback.
     */
    @Override
    public void onPositionChanged(long position) {
        this.pendingSeekMs = position;
    }

    /**
     * Shares through ShareUtil with the act_subscribesshow layout id and the show's title, cover
     * and share URL; the header icons use share(int) instead.
     */
    @Override
    public void onShare() {
        ShareUtil.share(this, R.id.act_subscribesshow, 1, liveShow.getLiveShowtitle(), "正在上演", liveShow.getLiveShowCover(), liveShow.getLiveShowShareUrl());
    }

    /**
     * An empty uid blocks the reward. Otherwise the pay dialog opens for the show's video id with
     * the user's current gold balance.
     */
    @Override
    public void onReward() {
        if (TextUtils.isEmpty(userService.getUser().getUid())) {
            ToastUtil.show("请先登录");
        } else {
            DialogUtil.showPayDialog(this, liveShow.getLiveShowVideoId(), liveShow.getLiveShowtitle(), liveShow.getLiveShowCover(), userService.getUser().getGoldBalance(), "", "");
        }
    }

    /**
     * Clearing hasError first lets the completion listener update the info view again after the
     * reload. The info view goes back to state 4097, the state setupPlayerViews starts with, but
     * now with the caller's error code.
     */
    @Override
    public void onRetry(int err_code) {
        hasError = false;
        if (playerInfoView != null) {
            playerInfoView.setPlayState(4097, true, err_code);
        }
        if (videoView != null) {
            videoView.reload();
        }
    }

    /**
     * Seeks to the start and sets seekPending, so that onSeekComplete is what actually restarts
     * playback. isPlaying is set ahead of that so that resumePlayback treats the video as wanted.
     */
    @Override
    public void onReplay() {
        Log.e("SubscribeShowActivity", "endReplay: ");
        seekPending = true;
        if (videoView != null) {
            videoView.seekTo(0L);
        }
        isPlaying = true;
    }

    /**
     * The flag is inverted: true hides the controller and false shows it.
     */
    @Override
    public void onBufferingChanged(boolean hide) {
        if (playerControllerView != null) {
            playerControllerView.setControllerViewVisible(!hide);
        }
    }

    /**
     * Called repeatedly during a horizontal drag and once more with finish set. Each non-final
     * call adds offset seconds to currentPosition, clamps the result to the video's length and
     * redraws the progress bar; the final call seeks there. Example: position 30000 ms, offset 5
     * and duration 32000 ms give 35000, which is clamped to 32000, and the method returns
     * formatTime(32).
     */
    @Override
    public String getSeekText(int offset, boolean finish) {
        if (finish) {
            // Seeks to at least 1 ms, so a drag back to 0 becomes a seek to 1.
            seekTarget = Math.max(1, currentPosition);
            if (videoView != null) {
                videoView.seekTo(seekTarget);
            }
            if (playerControllerView != null) {
                playerControllerView.setControllerSeekBarUpdateStatus(true);
            }
        } else {
            if (videoView != null) {
                currentPosition += offset * 1000;
                currentPosition = clamp(currentPosition, 0, (int) videoView.getDuration());
                if (playerControllerView != null) {
                    playerControllerView.refreshProgress(currentPosition, videoView.getDuration(),false);
                }
            }
        }
        // Integer division turns milliseconds into whole seconds, so 32999 ms is shown as 32
        // seconds.
        return PlayerControllerView.formatTime((long) (currentPosition / 1000));
    }

    /**
     * Target of the last finished drag seek, set and used in getSeekText.
     */
    private int seekTarget;

    @Override
    public void onTap() {
        if (playerControllerView != null) {
            playerControllerView.toggleControllerVisible();
        }
    }

    @Override
    public void onBack(boolean isLandscape) {
        onFullScreenToggle(isLandscape);
    }

    /**
     * Captures the player's position when a touch starts, so the offsets getSeekText adds during
     * the drag are measured from where playback was.
     */
    @Override
    public void onTouchDown() {
        if (videoView != null) {
            currentPosition = (int) videoView.getCurrentPosition();
        }
    }

    /**
     * Gestures are accepted only when the info view exists and its isPlaying() returns false;
     * without an info view they are off.
     */
    @Override
    public boolean isGestureEnabled() {
        return playerInfoView != null && !playerInfoView.isPlaying();
    }

    /**
     * Marks the start as user-initiated, which keeps pauseOnStateChange from pausing later. It
     * then updates the info view to 4100 and starts the video.
     */
    @Override
    public void onPlay() {
        isUserStarted = true;
        if (playerInfoView != null) {
            playerInfoView.updatePlayState(4100, false);
        }
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * Stores the new state for pauseOnStateChange, passes it to BrightnessController, and may
     * pause playback at once.
     */
    @Override
    public void onNetworkStateChanged(int state) {
        BrightnessController.setState(state);
        playerState = state;
        pauseOnStateChange();
    }

    @Override
    public void onRateChanged(int n) {
    }

    /**
     * A retry from the player widgets only toggles the controller, just as a tap does; reloading
     * happens in onRetry.
     */
    @Override
    public void onPlayerRetry() {
        onTap();
    }

    /**
     * Taps toggle the controller only while the info view's isPlaying() is false.
     */
    @Override
    public void onPlayerTouch() {
        if (!playerInfoView.isPlaying()) {
            onTap();
        }
    }

    /**
     * The data source getters read liveShow each time they are called, so they report the show's
     * prevue id at the time of the call, with type "vod" and rate "2".
     */
    private void setVideoDataSource() {
        Log.d("SubscribeShowActivity", "CommonUtils.getScreenWidth():" + DensityUtil.getScreenWidth());
        if (videoView != null) {
            Log.e("SubscribeShowActivity", "setVideoDataSource: " + liveShow.getLiveShowPrevueId());
            videoView.setDataSource(new IDataSource() {
                @Override
                public String getDataSourceId() {
                    return liveShow.getLiveShowPrevueId();
                }

                @Override
                public String getDataSourceType() {
                    return "vod";
                }

                @Override
                public String getDataSourceRate() {
                    return "2";
                }
            });
        }
    }

    /**
     * Creates one listener for each player event and registers them all on videoView. Together
     * with the flags above, these callbacks hold most of the playback state logic.
     */
    private void bindVideoListeners() {
        bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                long duration = iMediaPlayer.getDuration();
                // Turns the buffered percentage into a millisecond mark for the secondary progress
                // bar; from 97 percent upward the full duration is used. Example: a duration of
                // 200000 ms gives 100000 at 50 percent and 200000 at 98 percent. The
                // multiplication is done in long before the int cast.
                if (i < 97) {
                    duration = duration * i / 100;
                }
                if (playerControllerView != null) {
                    playerControllerView.setSecondaryProgress((int) duration);
                }
            }
        };
        preparedListener = new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // A positive pendingSeekMs means the player seeks first and onSeekComplete then
                // starts playback. Otherwise playback starts at once unless the screen is in the
                // background.
                if (pendingSeekMs > 0) {
                    seekPending = true;
                    iMediaPlayer.seekTo(pendingSeekMs);
                } else {
                    // isPlaying is set even when the screen is in the background, so
                    // resumePlayback starts the video once the screen returns.
                    togglePlayback(!inBackground);
                    isPlaying = true;
                }
            }
        };
        // Stops the progress updates. Unless an error caused the end, it shows state 4098 with the
        // network error text when offline, or state 4099 when the network is up.
        completionListener = new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                isPlaying = false;
                if (playerControllerView != null) {
                    playerControllerView.setPlayState(false);
                }
                if (playerControllerView != null) {
                    playerControllerView.stopProgressUpdate();
                }
                if (!hasError) {
                    if (playerInfoView != null) {
                        if (!NetUtil.checkNetwork(SubscribeShowVipActivity.this)) {
                            playerInfoView.updatePlayState(4098, true);
                            playerInfoView.setErrorText(getString(R.string.player_net_error));
                        } else {
                            playerInfoView.updatePlayState(4099, true);
                        }
                    }
                }
            }
        };
        infoListener = new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Only three info codes are handled: 701 shows the info view in state 4097 with
                // 8194, while 702 and 3 hide it with the same codes. Every code returns false.
                switch (i) {
                    case 701:
                        if (playerInfoView != null) {
                            playerInfoView.setPlayState(4097, true, 8194);
                        }
                        break;
                    case 702:
                        if (playerInfoView != null) {
                            playerInfoView.setPlayState(4097, false, 8194);
                        }
                        break;
                    case 3:
                        if (playerInfoView != null) {
                            playerInfoView.setPlayState(4097, false, 8194);
                        }
                        break;
                }
                return false;
            }
        };
        // Marks the error for the completion listener, then shows state 4098 with a network or
        // play error text depending on connectivity. It returns false whether or not the info view
        // exists.
        errorListener = new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int code, int msg) {
                isPlaying = false;
                hasError = true;
                if (playerInfoView != null) {
                    playerInfoView.updatePlayState(4098, true);
                    if (!NetUtil.checkNetwork(SubscribeShowVipActivity.this)) {
                        playerInfoView.setErrorText(getString(R.string.player_net_error));
                    } else {
                        playerInfoView.setErrorText(getString(R.string.player_play_error));
                    }
                    return false;
                }
                return false;
            }
        };
        seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                // Only a seek flagged by onPrepared or onReplay starts playback when it completes;
                // drag seeks from getSeekText leave the play state as it was.
                if (seekPending) {
                    seekPending = false;
                    togglePlayback(true);
                    isPlaying = true;
                }
            }
        };
        videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {

            }
        };
        playStateListener = new IMediaPlayer.OnPlayStateListener() {
            @Override
            public void onPlayState(boolean playstate) {
                Log.e("SubscribeShowActivity", "onPlayState: " + playstate);
                // Each player state change first lets pauseOnStateChange pause, then mirrors the
                // reported state on the controller's play button and on its progress ticking.
                pauseOnStateChange();
                if (playerControllerView != null) {
                    playerControllerView.setPlayState(playstate);
                }
                if (playerControllerView != null) {
                    playerControllerView.setProgressTicking(playstate);
                }
            }
        };
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnSeekCompleteListener(seekCompleteListener);
        videoView.setOnVideoSizeChangedListener(videoSizeListener);
        videoView.setOnPlayStateListener(playStateListener);
        //让系统在播放视频时保持屏幕高亮(屏幕常亮)
        videoView.setKeepScreenOn(true);
    }


    /**
     * Refreshes the order state on every start, including returns from other screens, so the order
     * button follows the server's isOrdered value.
     */
    @Override
    protected void onStart() {
        super.onStart();
        fetchLiveInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the video only if this screen wanted it playing; danmaku and the orientation
        // sensor resume alongside it.
        resumePlayback();
        if (danmakuHelper.danmakuView != null)
            danmakuHelper.danmakuView.resume();

        if (accelerometerSensor != null) {
            accelerometerSensor.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses a playing video and marks the screen as in the background. Danmaku is paused and
        // the sensor stopped, so no orientation change is requested while the screen is hidden.
        pausePlayback();
        if (danmakuHelper.danmakuView != null)
            danmakuHelper.danmakuView.pause();

        if (accelerometerSensor != null) {
            accelerometerSensor.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // A screen closed in onCreate for want of a show registered and built nothing.
        if (liveShow == null) {
            super.onDestroy();
            return;
        }
        // Teardown mirrors onCreate: the receiver and the EventBus registration go first, then the
        // player is stopped and released, and the comment popup is dismissed last.
        unregisterReceiver(networkReceiver);
        EventBus.getDefault().unregister(this);
        // releasePlayer stops the video and destroys the danmaku view before the video view itself
        // is released.
        releasePlayer();
        if (playerControllerView != null) {
            playerControllerView.stopProgressUpdate();
        }
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
        if (danmakuHelper.danmakuView != null)
            danmakuHelper.danmakuView.destroy();
        if (commentPopup != null) {
            commentPopup.dismiss();
            commentPopup = null;
        }

    }

    /**
     * User id cached for fetchLiveInfo. It is filled from the current user and stays empty while
     * there is none.
     */
    private String userId = "";

    private void fetchLiveInfo() {
        if (userService == null) {
            userService = new UserService(this);
        }
        // Once non-empty, userId is reused on every later start without reading the user again.
        if (TextUtils.isEmpty(userId)) {
            User user = userService.getUser();
            if (user != null) {
                userId = user.getUid();
            }
        }
        // Only the isOrdered flag is copied from the response before updateViews redraws. Failures
        // are ignored and leave the current state in place.
        ServiceFactory.create(ApiService.class).getLiveInfo(liveShow.getLiveShowId(), "0", userId, new Callback<LiveInfoResponse>() {

            @Override
            public void success(LiveInfoResponse response, Response response2) {
                if (response != null && response.record != null) {
                    liveShow.setIsOrdered(response.record.isOrdered);
                    updateViews();
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Fills the theatre row: the name only when it is non-empty, the cover as a circular image,
     * and a click that opens TheatreInfoActivity for the theatre id. A null response leaves the
     * row untouched.
     */
    private void addTheatreInfo(final ThreatreInfoResponse theatreInfo) {
        if (theatreInfo != null) {
            if (!TextUtils.isEmpty(theatreInfo.getTheatreName())) {
                theatreNameText.setText(theatreInfo.getTheatreName());
            }
            Glide.with(this).load(theatreInfo.getTheatreCover()).bitmapTransform(new CropCircleTransformation(this)).placeholder(R.mipmap.icon_default_portrait_87).into(theatreIconView);
            theatreInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TheatreInfoActivity.start(SubscribeShowVipActivity.this, theatreInfo.getTheatreId());
                }
            });
        }
    }

    /**
     * Requests shows from the same category. The response is only logged, and setLoading(true) is
     * called after success and failure alike.
     */
    private void fetchRecommendList() {
        if (liveShow != null) {
            RecommendLiveShowListRequest request = new RecommendLiveShowListRequest(liveShow.getLiveShowCategoryId());
            apiService.getRecommendLiveShowList(request, new Callback<RecommendLiveShowListResponse>() {
                @Override
                public void success(RecommendLiveShowListResponse response, Response response2) {
                    LogUtil.d("SubscribeShowActivity fetchRecommendLiveShowList = " + response);
                    if (response != null && response.getCode() == 0) {
                    }
                    setLoading(true);
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                    setLoading(true);
                }
            });
        }
    }

    /**
     * Next page to request, starting at 1. loadComments replaces it with the server's next cursor,
     * and a value of 0 or below stops further loads until a praise or a new comment resets it to
     * 1.
     */
    private int pageNumber = 1;
    /**
     * Page size sent with every comment request.
     */
    private int pageSize = 10;
    /**
     * Prevents overlapping requests, for example a load-more fired while the reload after posting
     * a comment is still pending.
     */
    private boolean isLoadingComments = false;

    /**
     * Fetches the page held in pageNumber and appends it to comments, clearing the list first when
     * that page is 1. initload is true only on the reload after posting a comment.
     */
    private void loadComments(final boolean initload) {
        // Returns at once when paging has ended or a request is running. The flag is cleared in
        // the callback before the error code is checked.
        if (pageNumber <= 0 || isLoadingComments) {
            return;
        }
        isLoadingComments = true;
        commentUtil.readAllComment(String.valueOf(liveShow.getLiveShowId()), pageNumber, pageSize, new CommentListCallback() {
            @Override
            public void onResponse(CommentPage response) {
                isLoadingComments = false;
                if ("0".equals(response.getErrorCode())) {
                    x_recyclerview.t();
                    if (response.getData() != null && response.getData().getComments() != null) {
                        commentNumText.setText(String.format(getResources().getString(R.string.total_comment_num), response.getData().getTotal_columns()));
                        // Load-more stays enabled only while the next cursor is above 1. Example:
                        // page 1 returning cursor 2 enables it, and the next request asks for page
                        // 2; a cursor of 0 disables it and also stops loadComments through the
                        // check at the top.
                        x_recyclerview.setLoadingMoreEnabled(response.getData().getNext_cursor() > 1);
                        if (1 == pageNumber) {
                            comments.clear();
                        }
                        for (CommentItem item : response.getData().getComments()) {
                            CommentBean bean = new CommentBean();
                            bean.setCommentContent(item.getContent());
                            bean.setPraise(item.getPraise());
                            bean.setTime(item.getCreated_at());
                            bean.setUserHead(item.getFacepath());
                            bean.setUserName(item.getNick());
                            bean.setId(item.getId());
                            // 2 marks a comment as not praised in this session, and the loop below
                            // raises it to 1 when its id is in praisedIds.
                            bean.setPraised(2);
                            for (int i = 0; i < praisedIds.size(); i++) {
                                Log.e("SubscribeShowActivity", praisedIds.size() + " : " + praisedIds.toString());
                                if (praisedIds.get(i) != null && praisedIds.get(i).equals(item.getId())) {
                                    bean.setPraised(1);
                                }
                            }
                            comments.add(bean);
                        }
                        commentAdapter.setComments(comments);
                        pageNumber = response.getData().getNext_cursor();
                        if (initload) {
                            if (comments.size() > 1) {
                                x_recyclerview.b(2);
                            }
                        }
                    }
                } else {
                    // Any non-zero error code turns load-more off, and pageNumber stays as it was.
                    x_recyclerview.setLoadingMoreEnabled(false);
                    ToastUtil.show("评论信息加载失败");
                }
            }
        });
    }

    /**
     * Asks for theatre info with the user's uid and the show id, reads the raw response body as
     * JSON, and fills the theatre row when the code is 0. Failures are only printed.
     */
    private void fetchTheatreInfo() {
        if (liveShow != null) {
            SubTheatreInfoRequest request = new SubTheatreInfoRequest(2, userService.getUser().getUid(), liveShow.getLiveShowId());
            apiService.getSubTheatreInfo(request, new Callback<Response>() {

                @Override
                public void success(Response response, Response response2) {
                    handleTheatreResponse(response, response2);
                }

                private void handleTheatreResponse(Response response, Response response2) {
                    // The body is taken as a TypedByteArray and decoded with the platform default
                    // charset before JsonUtil parses it into a ThreatreInfoResponse.
                    TypedByteArray b = (TypedByteArray) response.getBody();
                    String jsonString = new String(b.getBytes());
                    ThreatreInfoResponse threatreInfoResponse = JsonUtil.fromJson(jsonString, ThreatreInfoResponse.class);
                    if (threatreInfoResponse.getCode() == 0) {
                        addTheatreInfo(threatreInfoResponse);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * Loads the theatre row and the recommendation list. Comments are fetched by load-more or
     * after posting, not here.
     */
    @Override
    protected void loadData() {
        fetchTheatreInfo();
        fetchRecommendList();
    }

    /**
     * Dispatches every view click registered with this activity. The comment and order entries
     * both use isDefaultAccount as their login test; other users are sent to RegisterActivity
     * after 1 is stored under "login_jump_to".
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_write_comment:
            case R.id.tv_comment_edit:
                if (userService.isDefaultAccount()) {
                    showCommentInput();
                } else {
                    PrefUtil.put(SubscribeShowVipActivity.this, "login_jump_to", 1);
                    RegisterActivity.start(SubscribeShowVipActivity.this);
                }
                break;
            case R.id.tv_to_order:
                if (userService.isDefaultAccount()) {
                    // A show whose own live state is 2 cannot be ordered. This reads
                    // liveShow.getLiveState(), not the liveState field that updateViews uses.
                    if (liveShow.getLiveState() == 2) {
                        Toast.makeText(this, "直播已结束", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showOrderDialog();
                } else {
                    PrefUtil.put(SubscribeShowVipActivity.this, "login_jump_to", 1);
                    RegisterActivity.start(SubscribeShowVipActivity.this);
                }
                break;
            case R.id.tv_join_on_scene://剧场入口
                if (!TextUtils.isEmpty(liveShow.getOrderUrl())) {
                    // The order URL travels inside a Bundle stored under the extra "url", and that
                    // Bundle holds the URL under "url" as well.
                    Intent intent = new Intent(this, WebViewActivity.class);
                    Bundle orderUrl = new Bundle();
                    orderUrl.putString("url", liveShow.getOrderUrl());
                    intent.putExtra("url", orderUrl);
                    startActivity(intent);
                }
                break;

            // The header icons map to platforms 0, 1 and 2 for share(int); the order dialog uses
            // the same mapping.
            case R.id.iv_share_wxfriends:
                share(0);
                break;
            case R.id.iv_share_wxmoments:
                share(1);
                break;
            case R.id.iv_share_qq:
                share(2);
                break;

            // In landscape the back button only returns to portrait. In portrait, finish runs,
            // which on phones also starts MainActivity.
            case R.id.btn_go_back:
                if(isLandscape){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }else {
                    finish();
                }
                break;
        }

    }
    /**
     * The dialog is built once and reused, so its listeners keep referring to the same liveShow.
     * Every call shows it again through showWithBalance.
     */
    private void showOrderDialog() {
        if(orderDialog == null){
            orderDialog = new OrderInfoDialog(this, liveShow, new OrderInfoDialog.OrderListener() {
                @Override
                public void onClick(int type) {
                    /* 第三方分享 */
                    switch (type) {
                        case R.id.iv_share_wxfriends:
                            share(0);
                            break;
                        case R.id.iv_share_wxmoments:
                            share(1);
                            break;
                        case R.id.iv_share_qq:
                            share(2);
                            break;
                    }
                }

                @Override
                public void onSuccess() {
                    tv_to_order.setText("已预约");
                    tv_to_order.setEnabled(false);
                    // After a successful order the button is locked and the avatar strip shows one
                    // more than the show's stored count, e.g. 41 becomes 42. EventType 602 is
                    // posted for other subscribers.
                    orderedNumAdapter.setNumber(liveShow.getOrderedNumber()+1);
                    EventBus.getDefault().post(new EventType(602));
                }
                @Override
                public void onFailure() {
                }
            });
            orderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The move to the live screen happens only on dismiss, when the state is 1 and
                    // the dialog recorded an order. contentType 1 picks LiveShowVipActivity.
                    // The page closes without the override below, so no MainActivity covers the room.
                    if(1 == liveShow.getLiveState() && null != liveShow){
                        if(orderDialog.ordered){
                            if(1 == liveShow.getContentType()) {
                                LiveShowVipActivity.start(SubscribeShowVipActivity.this, liveShow);
                                SubscribeShowVipActivity.super.finish();
                            }else {
                                LiveShowActivity.start(SubscribeShowVipActivity.this, liveShow);
                                SubscribeShowVipActivity.super.finish();
                            }
                        }
                    }

                }
            });
        }
        orderDialog.showWithBalance();
    }

    /**
     * Opens the share dialog for one platform with the show's title, cover and share URL; does
     * nothing without a show.
     */
    private void share(int platform) {
        if (liveShow != null) {
            ShareDialogUtil.showShareDialog(this, platform, 1, liveShow.getLiveShowtitle(),
                    "正在上演", liveShow.getLiveShowCover(), liveShow.getLiveShowShareUrl());
        }

    }

    /**
     * Requires a non-empty uid, then anchors the input popup at the bottom of the content frame.
     */
    private void showCommentInput() {
        if (TextUtils.isEmpty(userService.getUser().getUid())) {
            ToastUtil.show("请先登录");
        } else {
            showCommentPopup(layout_content);
        }
    }

    /**
     * Posts the comment under the current user. Success reloads from page 1 with initload set;
     * failure shows the same toast that a failed comment load uses.
     */
    private void submitComment(final String comment) {
        User user = userService.getUser();
        commentUtil.insertComment(String.valueOf(liveShow.getLiveShowId()), user.getUid(), comment, new CommentCallback() {
            @Override
            public void onResponse(ErrorMessage response) {
                if ("0".equals(response.getErrorCode())) {
                    pageNumber = 1;
                    loadComments(true);
                } else {
                    ToastUtil.show("评论信息加载失败");
                }
            }
        });
    }

    /**
     * Builds a fresh input view and PopupWindow on each call. The popup closes on the click area,
     * the back key, an outside touch, send or Enter, and send and Enter submit only non-empty
     * text. After the popup is shown, focus moves to the field and the soft keyboard is toggled.
     */
    private void showCommentPopup(View parent) {
        // Inflating against a throwaway LinearLayout with attachToRoot false gives the root its
        // layout parameters without adding the view anywhere.
        View content = LayoutInflater.from(SubscribeShowVipActivity.this).inflate(R.layout.layout_chat_input, new LinearLayout(SubscribeShowVipActivity.this), false);
        inputEditText = (DownDetectEditText) content.findViewById(R.id.chat_content);
        sendButton = (TextView) content.findViewById(R.id.tv_send_comment);
        inputEditText.setHint("请输入评论内容");
        final View view = content.findViewById(R.id.click_view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputEditText.setText("");
                commentPopup.dismiss();

            }
        });
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is enabled only while the field holds text.
                sendButton.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        inputEditText.setOnKeyEventListener(new DownDetectEditText.KeyEventListener() {
            @Override
            public void onBackPressed() {
                inputEditText.setText("");
                commentPopup.dismiss();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before submitting, then clears the field and closes the
                // popup; empty text is ignored and the popup stays open.
                if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    submitComment(inputEditText.getText().toString());
                    inputEditText.setText("");
                    commentPopup.dismiss();
                }
            }
        });
        inputEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                // Enter on key down submits a non-empty comment and closes the popup; the key event
                // is consumed either way.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    result = true;
                    if (TextUtils.isEmpty(inputEditText.getText().toString())) {
                        return result;
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    submitComment(inputEditText.getText().toString());
                    inputEditText.setText("");
                    commentPopup.dismiss();
                }
                return result;
            }
        });
        // Only the earlier popup is dismissed here; the field references above already point at
        // the new content.
        if (null != commentPopup) {
            commentPopup.dismiss();
        }
        commentPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        commentPopup.setTouchable(true);
        commentPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    commentPopup.dismiss();
                }
                return false;
            }
        });
        commentPopup.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches and the back key to dismiss
        // it on older platform versions.
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setFocusable(true);
        commentPopup.setAnimationStyle(R.style.animation);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each setSoftInputMode call replaces the previous mode, so ADJUST_RESIZE is the mode in
        // effect, both here and after showing.
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        commentPopup.update();
        inputEditText.requestFocus();
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Toggling flips the keyboard's visibility, so the keyboard opens here if it was hidden.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * In landscape, back only requests portrait; in portrait it takes the default path.
     */
    @Override
    public void onBackPressed() {
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only requests an orientation. The layout changes arrive through onConfigurationChanged once
     * the system applies it.
     */
    @Override
    public void onFullScreenToggle(boolean b) {
        if (b) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Shows or hides the danmaku view together with the controller's edit field.
     */
    @Override
    public void onBarrageToggle(boolean open) {
        if (open) {
            danmakuHelper.danmakuView.show();
            playerControllerView.setEditVisible(true);
        } else {
            danmakuHelper.danmakuView.hide();
            playerControllerView.setEditVisible(false);
        }
    }

    /**
     * Handles controller actions by code: 12289 rewards, 12290 shares, 12291 posts EventType 11,
     * 12292 flips the play/pause wish and applies it, and 12293 hands playerLayout to the danmaku
     * helper for a user with a uid.
     */
    @Override
    public void onClick(int action) {
        switch (action) {
            case 12289:
                onReward();
                break;
            case 12290:
                onShare();
                break;
            case 12291:
                EventBus.getDefault().post(new EventType(11));
                break;
            case 12292:
                if (videoView != null) {
                    // Flipping isPlaying here keeps resumePlayback in line with the user's last
                    // choice. Example: a video paused this way stays paused when the screen
                    // returns from the background.
                    isPlaying = !isPlaying;
                    togglePlayback(isPlaying);
                }
                break;
            case 12293:
                if (TextUtils.isEmpty(userService.getUser().getUid())) {
                    ToastUtil.show("请先登录");
                } else {
                    danmakuHelper.setOrder(playerLayout);
                }
                break;
        }
    }

    /**
     * Acts only on type 603 with a non-empty message, which updates the balance in an order dialog
     * that has already been built; every event is logged.
     */
    @Subscribe
    public void onEventBusCallBack(EventType event) {
        if (event.getType() == 603) {
            Log.d("SubscribeShowActivity","REFRESH_GOLD_BALANCE");
            if (null != orderDialog && !TextUtils.isEmpty(event.getMsg()))
                orderDialog.setBalance(event.getMsg());
        }
        LogUtil.d("SubscribeShowActivity onEventBusCallBack begin event = " + event);
    }

    /**
     * 1 means live in updateViews, which then uses the enter strings and the fixed live text. Set
     * from the intent or from the URI record, default 0.
     */
    int liveState = 0;

    /**
     * Redraws the header from liveShow: the order button text, the start time or live text, the
     * description, the join button, the summary image and the ordered count. fetchLiveInfo calls
     * it after a successful refresh.
     */
    @Override
    protected void updateViews() {
        super.updateViews();
        if (liveShow != null) {
            // Order of choices for the button: an ordered show locks it; otherwise a positive
            // price is formatted into an enter or order string depending on liveState; otherwise a
            // free string is used. Example: price 30 with liveState 1 formats to_enter with 30.
            if(1 == liveShow.getIsOrdered()){// 1已预约
                tv_to_order.setText("已预约");
                tv_to_order.setEnabled(false);
            }else if (liveShow.getLiveShowPrice() > 0) {
                tv_to_order.setText(String.format(getResources().getString(1 == liveState ? R.string.to_enter : R.string.to_order), (int) liveShow.getLiveShowPrice()));
            } else {
                tv_to_order.setText(getResources().getString(1 == liveState ? R.string.free_to_enter : R.string.free_to_order));
            }
            liveStartTime = liveShow.getLiveShowStartTime();
            // An empty start time falls back to a DateUtil-generated date string in yyyy-MM-dd
            // HH:mm:ss, so the conversion below still has input.
            if (StringUtil.isEmpty(liveStartTime)) {
                liveStartTime = DateUtil.getInstance().getDate(2, null, "yyyy-MM-dd HH:mm:ss", 0);
            }
            if (1 == liveState) {
                theatreTimeText.setText("直播中");
                theatreTimeText.setTextSize(20f);
            } else {
                theatreTimeText.setText(String.format(getResources().getString(R.string.ordered_live_time), DateUtil.getInstance().convert(liveStartTime, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm")));
            }
            descText.setText(""+liveShow.getLiveShowDes());
            tv_join_on_scene.setVisibility(TextUtils.isEmpty(liveShow.getOrderUrl()) ? View.GONE : View.VISIBLE);
            if(!TextUtils.isEmpty(liveShow.getSummaryImg())){
                // Uses the smaller screen side as the load width, so landscape and portrait
                // request the same size; e.g. 1080x1920 gives 1080.
                int w = DensityUtil.getScreenWidth() < DensityUtil.getScreenHeight() ? DensityUtil.getScreenWidth() : DensityUtil.getScreenHeight();
                ImageLoader2.load(this, w, liveShow.getSummaryImg(), summaryView);
                summaryView.setVisibility(View.VISIBLE);
            }else{
                summaryView.setVisibility(View.GONE);
            }
            orderedNumAdapter.setNumber(liveShow.getOrderedNumber());
        }
    }

    /**
     * Stops the video and destroys the danmaku view; releasePlayer is its caller.
     */
    private void stopVideo() {
        if (videoView != null) {
            videoView.stop();
        }
        if (null != danmakuHelper.danmakuView)
            danmakuHelper.danmakuView.destroy();
    }

    /**
     * Resets seekPosition to -1 and stops the video. onDestroy calls it before releasing the video
     * view.
     */
    protected void releasePlayer() {
        seekPosition = -1;
        stopVideo();
    }

    /**
     * Clears the background flag first, then restarts only when the video is not playing and
     * isPlaying says it should be.
     */
    private void resumePlayback() {
        inBackground = false;
        if (videoView != null) {
            if (!videoView.isPlaying() && isPlaying) {
                togglePlayback(true);
            }
        }
    }

    /**
     * Sets the background flag even when nothing is playing, so a video that becomes prepared
     * later does not start.
     */
    private void pausePlayback() {
        inBackground = true;
        if (videoView != null && videoView.isPlaying()) {
            togglePlayback(false);
        }
    }


    /**
     * The start/pause switch used by the lifecycle, prepare, seek-complete and controller paths.
     */
    private void togglePlayback(boolean ifStart) {
        if (videoView != null) {
            if (ifStart) {
                videoView.start();
            } else {
                videoView.pause();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the requested orientation rather than newConfig, so the layout follows what
        // setRequestedOrientation asked for.
        boolean isPortrait = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (playerTouchView != null) {
            playerTouchView.updateVisibility(isPortrait, false);
        }
        if (playerInfoView != null) {
            playerInfoView.setLandscape(isPortrait);
        }
        if (playerControllerView != null) {
            // The controller is told the mode, and its favorite, rate and reward buttons are
            // hidden on every change.
            playerControllerView.reloadVideo(isPortrait);
            playerControllerView.hideFavorite();
            playerControllerView.hideRateButton();
            playerControllerView.hideReward();
        }
        // isLandscape is updated before the two layout helpers because updateFullscreenLayout
        // reads it.
        isLandscape = !isPortrait;
        setLayoutForOrientation(!isPortrait);
        updateFullscreenLayout();
    }

    /**
     * Resizes both the wrapper and the player container. Landscape fills the screen and shows
     * danmaku; portrait uses 203 dp, hides danmaku, closes its settings popup and keeps the
     * controller visible. Example: at density 3 the portrait height is about 609 pixels.
     */
    private void setLayoutForOrientation(boolean isLandscape) {
        ViewGroup.LayoutParams params = layout_player.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (isLandscape) {//land
            danmakuHelper.danmakuView.show();

        } else {
            height = DisplayUtil.dp2px(this, 203.0F);
            danmakuHelper.danmakuView.hide();
            if (danmakuHelper.settingPopup != null) {
                danmakuHelper.settingPopup.dismiss();
            }
            playerControllerView.setControllerViewVisible(true);
        }
        params.height = height;
        layout_player.setLayoutParams(params);
        ViewGroup.LayoutParams params2 = playerLayout.getLayoutParams();
        params2.width = params.width;
        params2.height = height;
        playerLayout.setLayoutParams(params2);
    }

    private void updateFullscreenLayout() {
        // In landscape the window goes fullscreen, the toolbar and content are hidden, and the pay
        // dialog, description popup and comment popup are dismissed. Portrait clears fullscreen,
        // restores the toolbar and content, and dismisses the pay and tip dialogs.
        if (isLandscape) {
            setFullscreenFlag(false);
            if (toobar != null) {
                toobar.setVisibility(View.GONE);
            }
            layout_content.setVisibility(View.GONE);
            if (playerControllerView != null) {
            }
            if (DialogUtil.payDialog != null) {
                DialogUtil.payDialog.dismiss();
            }
            if (descriptionPopup != null) {
                descriptionPopup.dismiss();
            }
            if (commentPopup != null) {
                commentPopup.dismiss();
            }
        } else {
            setFullscreenFlag(true);
            if (toobar != null) {
                toobar.setVisibility(View.VISIBLE);
            }
            layout_content.setVisibility(View.VISIBLE);
            if (DialogUtil.payDialog != null) {
                DialogUtil.payDialog.dismiss();
            }
            if (DialogUtil.tipDialog != null) {
                DialogUtil.tipDialog.dismiss();
            }
        }
    }

    /**
     * true clears FLAG_FULLSCREEN and false adds it, so callers pass false to enter fullscreen.
     */
    private void setFullscreenFlag(boolean showWithoutFullscreen) {
        if (showWithoutFullscreen) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    // pauses playback on network state 16385 unless the user started it explicitly
    private void pauseOnStateChange() {
        // Besides the user-start check, the player must report playing. The method is called from
        // both network changes and player state changes, so a video that starts under that network
        // state is paused as soon as it plays, and the info view then shows state 4100.
        if (!isUserStarted && videoView != null && videoView.getPlayState() && playerState == 16385) {
            videoView.pause();
            if (playerInfoView != null) {
                playerInfoView.updatePlayState(4100, true);
            }
        }
    }

    /**
     * Creates the receiver once, with this activity as its listener, and registers it for
     * CONNECTIVITY_CHANGE. Registration errors are printed, not thrown.
     */
    protected void registerNetworkReceiver() {
        try {
            if (networkReceiver == null) {
                networkReceiver = new NetWorkStateReceiver(this);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLoadComplete() {

    }

    @Override
    public void finish() {
        // Every finish starts MainActivity on non-tablet devices and passes on any "push" bundle.
        // This includes the default back press, but not the close after opening a live screen.
        if (!DensityUtil.isTablet(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            Bundle bundle = getIntent().getBundleExtra("push");
            if (bundle != null) {
                intent.putExtra("push", bundle);
            }
            startActivity(intent);
        }
        super.finish();
    }

    private void updateCommentHeader(CommentData data) {

    }

    /**
     * Limits value to the range from min to max; e.g. clamp(-500, 0, 32000) is 0 and clamp(35000,
     * 0, 32000) is 32000.
     */
    private int clamp(int value, int min, int max) {
        return min > value ? min :max < value ? max : value;
    }

}
