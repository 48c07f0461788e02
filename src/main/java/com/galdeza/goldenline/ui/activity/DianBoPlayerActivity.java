/*
 * Hosts a video-on-demand screen: a VideoView with controller, info and touch overlays and a
 * danmaku layer, and below it a RecyclerView of detail rows for favorite state, theatre info,
 * online viewers, related videos and paged comments. Each row is stored in beanArray under a fixed
 * key, and refreshAdapter flattens that sparse array in key order into itemList for
 * PlayerDetailAdapter, so each network callback only replaces its own key and then refreshes.
 * onCreate reads the VideoDemandBean from the intent and finishes early without one; onLoadData
 * starts the fetches. EventBus events and callbacks from the player views route clicks into
 * favorite, share, reward, comment and seek handling. Orientation requests from the accelerometer
 * or buttons are followed by onConfigurationChanged, which resizes the player and switches
 * fullscreen.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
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

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.EventPraiseItem;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.PlayerDataSource;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.request.DianBoListRequest;
import com.galdeza.goldenline.model.request.OnLinePeoplesRequest;
import com.galdeza.goldenline.model.request.SubTheatreInfoRequest;
import com.galdeza.goldenline.model.response.DianBoListResponse;
import com.galdeza.goldenline.model.response.OnLinePeoplesResponse;
import com.galdeza.goldenline.model.response.ThreatreInfoResponse;
import com.galdeza.goldenline.model.response.bean.RelativeVideoDemandListBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.adapter.PlayerDetailAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadActivity;
import com.galdeza.goldenline.ui.listener.CommentActionListener;
import com.galdeza.goldenline.ui.model.CollectRequest;
import com.galdeza.goldenline.ui.model.CollectRespons;
import com.galdeza.goldenline.ui.model.CommentBean;
import com.galdeza.goldenline.ui.model.CommentTitleBean;
import com.galdeza.goldenline.ui.model.DividerBean;
import com.galdeza.goldenline.ui.model.Favorite;
import com.galdeza.goldenline.ui.model.IsFavorite;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.ui.views.DownDetectEditText;
import com.galdeza.goldenline.ui.widget.CNAccelerometerSensor;
import com.galdeza.goldenline.ui.widget.DescriptionPopup;
import com.galdeza.goldenline.ui.widget.PlayerListLayoutParent;
import com.galdeza.goldenline.ui.widget.coverflow.DensityUtil;
import com.galdeza.goldenline.ui.widget.player.PlayerControllerView;
import com.galdeza.goldenline.ui.widget.player.PlayerInfoView;
import com.galdeza.goldenline.ui.widget.player.PlayerTouchView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.ActivityUtil;
import com.galdeza.goldenline.util.BrightnessController;
import com.galdeza.goldenline.util.DanmakuController;
import com.galdeza.goldenline.util.DialogUtil;
import com.galdeza.goldenline.util.HistoryStore;
import com.galdeza.goldenline.util.JsonUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.NetWorkStateReceiver;
import com.galdeza.goldenline.util.ResourceUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareUtil;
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
import com.galdeza.libs.video.video.base.IMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Description 点播播放器
 */
public class DianBoPlayerActivity extends BaseLoadActivity implements PlayerControllerView.ControllerListener,
        PlayerInfoView.ControlListener, PlayerTouchView.GestureListener, NetWorkStateReceiver.NetworkStateListener, DanmakuController.DanmakuListener {

    /**
     * bindPlayerViews registers this activity as the listener of the controller, info and touch
     * views bound here.
     */
    @BindView(R.id.playerControllerView)
    PlayerControllerView playerControllerView;
    @BindView(R.id.playerInfoView)
    PlayerInfoView playerInfoView;
    @BindView(R.id.playerTouchView)
    PlayerTouchView playerTouchView;
    @BindView(R.id.playerLayout)
    PlayerListLayoutParent playerLayout;

    /**
     * Adapter for the detail list; refreshAdapter hands it the rebuilt itemList after every change
     * to beanArray.
     */
    private PlayerDetailAdapter detailAdapter;
    @BindView(R.id.portrait_layout_content)
    FrameLayout layout_content;
    @BindView(R.id.liveshow_layout_wrap_player)
    public RelativeLayout layout_player;
    @BindView(R.id.list)
    public PullableRecyclerView recyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.toolbar_left_more)
    LinearLayout layout_left;

    /**
     * Flattened rows shown by the adapter and rebuilt from scratch by refreshAdapter; divider rows
     * exist only in this list, not in beanArray.
     */
    private List<RecyclerViewNormalBean> itemList;
    /**
     * Rows keyed by slot: 0 favorite (type 17), 1 theatre info (18), 2 online viewers (12), 3
     * placeholder (256), 4 related videos (7), 5 comment title (10), and comments (9) from key 6
     * upward. SparseArray keeps its keys sorted, which fixes the display order.
     */
    private SparseArray<RecyclerViewNormalBean> beanArray;
    /**
     * Ids of comments praised in this session; rebuilt comment beans start unpraised (2), and
     * loadComments marks those whose id is listed here as praised (1).
     */
    private List<String> praisedCommentIds;

    /**
     * Video being shown, read from the intent in initData; onCreate finishes the activity when it
     * is null, and later methods dereference it without checking.
     */
    private VideoDemandBean videoBean;

    private SimpleDateFormat dateFormat;
    /**
     * commentUtil performs the comment list, insert and praise calls; userInfoService is a second
     * UserService created lazily and read only in addCommentTitle.
     */
    private CommentUtil commentUtil;
    private UserService userService;
    private UserService userInfoService;

    /**
     * Created on first registration; registered in onResume and unregistered in onPause, so
     * network changes are only delivered while the activity is in the foreground.
     */
    private NetWorkStateReceiver netReceiver;

    /**
     * Intended play state: flipped by the play button (12292), set true after prepare, seek
     * completion or replay, and false on completion or error; resumePlayback restarts the video
     * only when it is true.
     */
    private boolean isPlaying = false;
    private int savedState = -1;
    /**
     * Last position reported by onPositionChanged; when it is above 0, the prepared listener seeks
     * there instead of starting playback directly, while -1 or 0 starts from the current point.
     */
    private long resumePosition = -1;

    /**
     * isFullscreen is set on each configuration change (true when the requested orientation is not
     * portrait); back navigation and the reward dialog choice read it.
     */
    boolean isFullscreen = false;
    boolean isLocked = false;

    private PlayerDataSource dataSource;

    /**
     * Latest network state from NetWorkStateReceiver, compared with 16385 in pauseIfBackground.
     */
    private int playState = -1;

    /**
     * seekPosition is the gesture seek position in milliseconds, seeded by onTouchDown and moved
     * by getSeekText; seekTarget is the value actually sought, at least 1.
     */
    private int seekPosition;
    private int seekTarget;

    /**
     * playbackStarted turns true once onPlay runs and from then on stops pauseIfBackground from
     * pausing; hasError is set by the error listener and keeps the completion listener from
     * replacing the error screen; isSeeking marks a seek whose completion should start playback.
     */
    private boolean playbackStarted = false;
    private boolean hasError = false;
    private boolean isSeeking = false;

    /**
     * Copy of videoBean's id taken in initData.
     */
    private String videoId;

    /** 在后台的时候暂停播放 */
    private boolean pausedInBackground = false;
    @BindView(R.id.danmuview)
    public DanmakuView danmuview;

    @BindView(R.id.videoView)
    VideoView videoView;

    /** 保存 手机横竖屏状态监听 */
    protected CNAccelerometerSensor accelerometer;
    /** 保存 手机横竖屏回调 */
    private CNAccelerometerSensor.OrientationListener orientationListener = new CNAccelerometerSensor.OrientationListener() {
        // A portrait reading leaves fullscreen and any other value enters it; both only request an
        // orientation, and the player is resized in onConfigurationChanged.
        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                onFullScreenToggle(false);
            } else {
                onFullScreenToggle(true);
            }
        }
    };

    /**
     * 启动点播播放页
     *
     * @param context 上下文对象
     * @param data    点播实体对象
     */
    public static void start(Context context, VideoDemandBean data) {
        // Packs the bean under the "data" key that initData reads back with getParcelableExtra.
        Intent intent = new Intent(context, DianBoPlayerActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianboplayer);
        initData();
        // When initData leaves videoBean null, the activity finishes before registering with
        // EventBus or creating the helpers; onDestroy returns early in the same case, so it never
        // unregisters a subscriber that was not registered.
        if (videoBean == null) {
            ToastUtil.show(getString(R.string.data_error));
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        //开始 播放视屏
        if (videoView != null && !TextUtils.isEmpty(videoBean.getVdId())) {
            // Only created when the id is non-empty; it carries the UUID and rate "2", and
            // onRateChanged later changes the rate on this same object and sets it again.
            dataSource = new PlayerDataSource(videoBean.getVdUUID(), "vod", "2");
            videoView.setDataSource(dataSource);
        }
        userService = new UserService(this);
        commentUtil = new CommentUtil();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm");
        praisedCommentIds = new ArrayList<>();

        // The sensor drives orientationListener and runs only between onResume and onPause; the
        // danmaku controller reports back to this activity through the DanmakuListener callbacks.
        accelerometer = new CNAccelerometerSensor(this);
        accelerometer.setOrientationListener(orientationListener);
        danmakuHelper = new DanmakuController(this, danmuview);
        danmakuHelper.setListener(this);
    }

    @Override
    public void onResume() {
        // Re-registers the receiver, clears pausedInBackground and restarts the video if it was
        // meant to play, then resumes the danmaku view and the sensor; onPause undoes each step.
        super.onResume();
        registerNetReceiver();
        resumePlayback();
        if (danmakuHelper.danmakuView != null) danmakuHelper.danmakuView.resume();
        if (accelerometer != null) accelerometer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
        if (danmakuHelper.danmakuView != null) danmakuHelper.danmakuView.pause();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example after registerNetReceiver failed, so the call is wrapped and the failure
        // only logged.
        try {
            unregisterReceiver(netReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (accelerometer != null) accelerometer.stop();
    }

    @Override
    protected void onDestroy() {
        // Same null guard as onCreate: without a video nothing was registered or created.
        super.onDestroy();
        if (videoBean == null) return;
        EventBus.getDefault().unregister(this);
        // releasePlayer stops the video and destroys the danmaku view through stopPlayer; the
        // comment popup is dismissed and cleared, and the viewing history is written last.
        releasePlayer();
        if (danmakuHelper.danmakuView != null) danmakuHelper.danmakuView.destroy();
        if (playerControllerView != null) playerControllerView.stopProgressUpdate();
        if (videoView != null) videoView.release();
        if (commentPopup != null) {
            commentPopup.dismiss();
            commentPopup = null;
        }
        if (danmakuHelper.danmakuView != null) danmakuHelper.danmakuView.destroy();
        saveHistory();
    }

    /**
     * 保存观影历史
     */
    private void saveHistory() {
        // Removes any stored entry for this id first and then saves the current bean, so the store
        // ends with the latest bean for the id; nothing is saved when the id is null.
        if (videoBean.getVdId() != null) {
            if (HistoryStore.contains(this, videoBean.getVdId())) {
                HistoryStore.remove(this, videoBean.getVdId());
            }
            HistoryStore.save(this, videoBean);
        }
    }

    /**
     * 注册网络监听
     */
    protected void registerNetReceiver() {
        // The same receiver object is reused across resumes; a registration failure is only
        // logged.
        try {
            if (netReceiver == null) {
                netReceiver = new NetWorkStateReceiver(this);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkStateChanged(int state) {
        // Passes the state to BrightnessController and stores it for pauseIfBackground before
        // checking whether to pause.
        BrightnessController.setNetworkState(state);
        playState = state;
        pauseIfBackground();
    }

    private void pauseIfBackground() {
        // Pauses only when play has not been pressed yet (playbackStarted false), the video
        // reports playing and the latest network state equals 16385; the info view is then updated
        // with 4100 and true, while onPlay uses 4100 with false. Also runs on every play-state
        // change.
        if (!playbackStarted && videoView != null && videoView.getPlayState() && playState == 16385) {
            videoView.pause();
            if (playerInfoView != null) {
                playerInfoView.updatePlayState(4100, true);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // current is true when portrait is requested. The overlays are told about it, isFullscreen
        // becomes its inverse, and setPlayerSize gets true in landscape, so the player fills the
        // parent with danmaku shown, or false in portrait for a 203dp player with danmaku hidden.
        boolean current = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (playerTouchView != null) {
            playerTouchView.updateVisibility(current, false);
        }
        if (playerInfoView != null) {
            playerInfoView.setLandscape(current);
        }
        if (playerControllerView != null) {
            playerControllerView.reloadVideo(current);
        }
        isFullscreen = !current;
        setPlayerSize(!current);
        applyOrientation();
    }

    protected void initData() {
        LogUtil.log("DianBoPlayerActivity initData getIntent().getFlags() = " + getIntent().getFlags() + " getIntent().getExtras() = " + getIntent().getExtras());
        // getParcelableExtra returns null when the extra is absent, leaving videoBean null; a
        // ClassCastException from the cast is caught and also ends with null, so onCreate finishes
        // in both cases.
        Parcelable dataParcelable = getIntent().getParcelableExtra("data");
        if (dataParcelable != null) {
            try {
                videoBean = (VideoDemandBean) dataParcelable;
                videoId = videoBean.getVdId();
            } catch (Exception e) {
                e.printStackTrace();
                videoBean = null;
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Makes the base toolbar transparent and disables both pull directions on the base pull
        // layout; this activity's own pullToRefreshLayout is set up in initAdapter.
        if (toobar != null) {
            toobar.setBackgroundColor(Color.parseColor("#00000000"));
        }
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setPullUpEnable(false);
            mPullToRefreshLayout.setPullDownEnable(false);
        }

        LogUtil.log("DianBoPlayerActivity playerControllerView = " + playerControllerView + " playerInfoView  = " + playerInfoView);
        // Listeners are attached to the VideoView before the overlays are bound; the list is then
        // seeded with the favorite, placeholder and zero-count comment-title rows and shown, and
        // onLoadData adds the network rows later.
        bindVideoListeners();
        bindPlayerViews();
        initAdapter();

        initBeans();
        addPlaceholder();
        addCommentTitle(null);
        refreshAdapter();
        showContent(true);
    }

    private void initAdapter() {
        try {
            // Adapter callbacks for the reply and praise buttons on comment rows; the whole setup
            // is wrapped, so an exception here is only logged.
            detailAdapter = new PlayerDetailAdapter(this, new CommentActionListener() {

                /**
                 * 点击评论
                 */
                @Override
                public void onReplyClick() {
                    showCommentInput();
                }

                /**
                 * 点击点赞
                 *
                 * @param iconImageView 图标列表view
                 * @param textView      点赞数量textView
                 * @param item          单条评论数据
                 */
                @Override
                public void onPraiseClick(final ImageView iconImageView, final TextView textView, final CommentBean item) {
                    // Praise goes ahead only when isDefaultAccount() returns true and the comment
                    // is unpraised (state 2). On success the row is updated in place, so a count
                    // of "5" becomes "6", and the first page is reloaded so the rebuilt beans pick
                    // the id up from praisedCommentIds.
                    if (userService.isDefaultAccount()) {
                        if (item != null && item.isPraised() == 2) {
                            commentUtil.praiseComment(videoBean.getVdId(), userService.getUser().getUid(), item.getId(), new CommentCallback() {
                                @Override
                                public void onResponse(ErrorMessage message) {
                                    if ("0".equals(message.getErrorCode())) {
                                        praisedCommentIds.add(item.getId());
                                        pageCursor = 1;
                                        item.setPraised(1);
                                        iconImageView.setImageResource(R.mipmap.icon_praise_selected);
                                        textView.setText(String.valueOf(Integer.valueOf(textView.getText().toString()) + 1));
                                        textView.setTextColor(getResources().getColor(R.color.praised_color));
                                        loadComments(false);
                                        ToastUtil.show("点赞成功");
                                    } else {
                                        ToastUtil.show("点赞失败");
                                    }
                                }
                            });
                        } else {
                            ToastUtil.show("已赞");
                        }
                    } else {
                        ToastUtil.show("请登录");
                    }
                }
            });
            // itemList can still be null at this point; refreshAdapter sets the data again once it
            // has built the list.
            detailAdapter.setData(itemList);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(3);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(detailAdapter);


            // Pull-up stays disabled until loadComments sees a next cursor above 1; pull-down
            // refresh has no action.
            pullToRefreshLayout.setPullUpEnable(false);
            pullToRefreshLayout.setPullDownEnable(false);
            pullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
                /**
                 * 下拉刷新监听
                 */
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                }

                /**
                 * 上拉加载监听
                 *
                 */
                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    // Loads the page at pageCursor, which the previous load advanced to the
                    // server's next cursor.
                    loadComments(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取视频是否已收藏
     */
    private void fetchFavoriteStatus() {

        // Asks the server whether this user collected the video; only code 0 counts, where data 1
        // means collected and any other value means not, and both cases update isFavorite and the
        // row at key 0. A failure keeps the current state.
        ServiceFactory.create(ApiService.class).checkFavorite(new CollectRequest(videoBean.getVdUUID(), userService.getUser().getUid()), new Callback() {
            @Override
            public void success(Object o, Response response) {
                IsFavorite isFavorite = (IsFavorite) o;
                Log.e("DianBoPlayerActivity", isFavorite.getCode() + " : " + isFavorite.getData() + " : " + videoBean.getVdId() + " : " + videoBean.getVdUUID());
                if (isFavorite.getCode() == 0) {
                    if (isFavorite.getData() == 1) {
                        DianBoPlayerActivity.this.isFavorite = true;
                        updateFavoriteBean(true);
                    } else {
                        DianBoPlayerActivity.this.isFavorite = false;
                        updateFavoriteBean(false);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
            }
        });

    }

    /**
     * 拉取相关视频
     */
    private void fetchRelatedVideos() {
        LogUtil.log("DianBoPlayerActivity fetchRelativeVideoDemandList ");
        // Requests page 1 with size 4 in the same category and, on code 0, fills the
        // related-videos row at key 4.
        ServiceFactory.create(ApiService.class).getDianBoList(new DianBoListRequest(1, 4, videoBean.getVdCategoryId(), videoBean.getVdCategory()), new Callback() {
            @Override
            public void success(Object o, Response response) {
                DianBoListResponse res = (DianBoListResponse) o;
                if (res.getCode() == 0)
                    addRelatedVideos(res.getRecordList());
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * 拉取在线人数
     */
    private void fetchOnlinePeople() {
        // The viewer list is deduplicated through a HashSet, which also drops the server order;
        // the content view is shown whether the call succeeds or fails.
        ServiceFactory.create(ApiService.class).getOnLinePeoples(new OnLinePeoplesRequest(videoBean.getVdId(), 2), new Callback() {
            @Override
            public void success(Object o, Response response) {
                OnLinePeoplesResponse peoples = (OnLinePeoplesResponse) o;
                LogUtil.log("DianBoPlayerActivity fetchOnLinePeoples  success t = " + peoples);
                if (peoples != null) {
                    if (peoples.getCode() == 0) {
                        Set<String> oldSet = new HashSet<String>(peoples.getData());
                        List<String> currentList = new ArrayList<>(oldSet);
                        addOnlinePeople(currentList);
                    }
                }
                showContent(true);
            }

            @Override
            public void failure(RetrofitError error) {
                showContent(true);
                error.printStackTrace();
            }
        });
    }

    /**
     * Local favorite flag: set by the server check, flipped early by toggleFavorite and restored
     * by collect on failure; applyOrientation and fetchFavoriteFromList read it.
     */
    boolean isFavorite = false;

    private void updateFavoriteBean(boolean isCollected) {
        // Replaces the key-0 row with a new bean rather than changing the old one, then rebuilds
        // the list.
        RecyclerViewNormalBean favoriteBean = new RecyclerViewNormalBean();
        favoriteBean.setDataType(17);
        favoriteBean.setT(videoBean);
        favoriteBean.setCollected(isCollected);
        beanArray.put(0, favoriteBean);
        refreshAdapter();
    }

    /**
     * 初始化数据
     */
    private void initBeans() {
        // Creates or empties the array and puts the favorite row at key 0 with collected true
        // until the server check replaces it.
        if (beanArray == null) {
            beanArray = new SparseArray<>();
        }
        if (beanArray.size() > 0) {
            beanArray.clear();
        }

        RecyclerViewNormalBean favoriteBean = new RecyclerViewNormalBean();
        favoriteBean.setDataType(17);
        favoriteBean.setCollected(true);
        favoriteBean.setT(videoBean);
        beanArray.put(0, favoriteBean);

    }

    /**
     * 添加 剧场信息
     *
     * @param r 剧场信息response数据
     */
    private void addTheatreInfo(ThreatreInfoResponse r) {
        // Theatre info goes to key 1, between the favorite row and the online viewers.
        RecyclerViewNormalBean threatreInfoBean = new RecyclerViewNormalBean();
        threatreInfoBean.setDataType(18);
        threatreInfoBean.setT(r);
        beanArray.put(1, threatreInfoBean);
        refreshAdapter();
    }

    /**
     * 拉取剧场相关信息
     */
    private void fetchTheatreInfo() {
        if (videoBean != null) {
            // The callback object is treated as a raw retrofit Response, and its body bytes are
            // parsed into ThreatreInfoResponse with JsonUtil; the row is added only for code 0.
            ServiceFactory.create(ApiService.class).getSubTheatreInfo(new SubTheatreInfoRequest(1, userService.getUser().getUid(), videoBean.getVdId()), new Callback() {
                @Override
                public void success(Object o, Response response) {
                    Response r = (Response) o;
                    ThreatreInfoResponse threatreInfoResponse = JsonUtil.fromJson(new String(((TypedByteArray) r.getBody()).getBytes()), ThreatreInfoResponse.class);
                    if (threatreInfoResponse.getCode() == 0)
                        addTheatreInfo(threatreInfoResponse);
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * 添加 在线人员数据
     *
     * @param comments 在线人员列表数据
     */
    private void addOnlinePeople(List<String> comments) {
        // A null or empty list returns without touching key 2, so an earlier viewer row remains.
        if (comments == null || comments.size() == 0) {
            return;
        }
        RecyclerViewNormalBean beanOnlinePeople = new RecyclerViewNormalBean();
        beanOnlinePeople.setT(comments);
        beanOnlinePeople.setDataType(12);
        beanArray.put(2, beanOnlinePeople);
        refreshAdapter();
    }

    /**
     * 添加占位数据
     */
    private void addPlaceholder() {
        // Type 256 at key 3; there is no refresh here, as initView refreshes after seeding.
        RecyclerViewNormalBean bean = new RecyclerViewNormalBean();
        bean.setDataType(256);
        beanArray.put(3, bean);
    }

    /**
     * 添加相关推荐 数据
     *
     * @param videoList 点播列表数据
     */
    private void addRelatedVideos(List<VideoDemandBean> videoList) {
        // Skipped for a null or empty list; otherwise the videos are wrapped with a title and
        // stored at key 4, which refreshAdapter prefixes with a divider.
        if (videoList != null && videoList.size() > 0) {
            RecyclerViewNormalBean relativeVideoDemandListBean = new RecyclerViewNormalBean();
            relativeVideoDemandListBean.setDataType(7);
            RelativeVideoDemandListBean ld = new RelativeVideoDemandListBean();
            ld.setTitle("相关内容");
            ld.setVdList(videoList);
            relativeVideoDemandListBean.setT(ld);
            beanArray.put(4, relativeVideoDemandListBean);
            LogUtil.log("DianBoPlayerActivity showRelativeRecommend dataArray.size = " + beanArray.size() + " dataList.size() = " + itemList.size());
            refreshAdapter();
        }
    }

    /**
     * 拉取点播列表后按本地收藏状态刷新
     */
    private void fetchFavoriteFromList() {
        // Requests the category list with size 0 and, on code 0, only re-applies the current
        // isFavorite to the key-0 row; the list contents are not read.
        ServiceFactory.create(ApiService.class).getDianBoList(new DianBoListRequest(1, 0, videoBean.getVdCategoryId(), videoBean.getVdCategory()), new Callback() {
            @Override
            public void success(Object o, Response response) {
                DianBoListResponse res = (DianBoListResponse) o;
                if (res.getCode() == 0) {
                    if (isFavorite)
                        updateFavoriteBean(true);
                    else
                        updateFavoriteBean(false);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * 刷新localDataArray
     *
     * @param commentPage 评论数据
     */
    private void addCommentTitle(CommentData commentPage) {
        //添加标题展示view
        if (userInfoService == null) {
            // The title row at key 5 shows the total from the page (0 when called with null, as in
            // initView) and the user's avatar or an empty string; callers refresh the list
            // afterwards.
            userInfoService = new UserService(this);
        }
        User user = userInfoService.getUser();
        String userPortrait = user.getAvatar();
        RecyclerViewNormalBean bean1 = new RecyclerViewNormalBean();
        bean1.setDataType(10);
        CommentTitleBean item = new CommentTitleBean();
        int nums = commentPage == null ? 0 : commentPage.getTotal_columns();
        item.setCommentNums(nums);
        item.setUserPortrait(TextUtils.isEmpty(userPortrait) ? "" : userPortrait);
        bean1.setT(item);
        beanArray.put(5, bean1);

    }

    @Subscribe
    public void onEventBusCallBack(final EventPraiseItem event) {
        // Same praise flow as the adapter callback, for praise clicks posted over EventBus; it
        // changes the bean's state and reloads the first page but updates no views directly.
        if (userService.isDefaultAccount()) {
            if (event.getCommentBean() != null && event.getCommentBean().isPraised() == 2) {
                commentUtil.praiseComment(videoBean.getVdId(), userService.getUser().getUid(), event.getCommentBean().getId(), new CommentCallback() {
                    @Override
                    public void onResponse(ErrorMessage message) {
                        if ("0".equals(message.getErrorCode())) {
                            praisedCommentIds.add(event.getCommentBean().getId());
                            pageCursor = 1;
                            event.getCommentBean().setPraised(1);
                            loadComments(false);
                            ToastUtil.show("点赞成功");
                        } else {
                            ToastUtil.show("点赞失败");
                        }
                    }
                });
            } else {
                ToastUtil.show("已赞");
            }
        } else {
            ToastUtil.show("请登录");
        }

    }

    /**
     * Paging state: pageCursor is the next page to request, starting at 1 and replaced by the
     * server's next cursor after each load, and a value of 0 or less stops loadComments;
     * isLoadingComments blocks overlapping requests.
     */
    private int pageCursor = 1;
    private int pageSize = 20;
    private boolean isLoadingComments = false;

    /**
     * 加载更多评论
     *
     * @param isToPos 加载完成后是否滚动到第6项
     */
    private void loadComments(final boolean isToPos) {
        // Both guards must pass; isLoadingComments is cleared as soon as any response arrives,
        // success or not.
        if (pageCursor > 0 && !isLoadingComments) {
            isLoadingComments = true;
            commentUtil.readAllComment(videoBean.getVdId(), pageCursor, pageSize, new CommentListCallback() {
                @Override
                public void onResponse(CommentPage page) {
                    isLoadingComments = false;
                    if ("0".equals(page.getErrorCode())) {
                        //结束刷新
                        pullToRefreshLayout.loadMoreFinish(0);

                        if (page.getData() != null && page.getData().getComments() != null) {
                            if (pageCursor == 1) {
                                // Reloading page 1 first removes every comment row (type 9);
                                // iterating from the end keeps the indexes valid, since removeAt
                                // shifts later entries down.
                                for (int i = beanArray.size() - 1; i >= 0; i--) {
                                    RecyclerViewNormalBean localBean = beanArray.valueAt(i);
                                    if (localBean != null && localBean.getDataType() == 9) {
                                        beanArray.removeAt(i);
                                    }
                                }
                            }
                            addCommentTitle(page.getData());

                            // Pull-up loading is enabled only while the next cursor is above 1.
                            pullToRefreshLayout.setPullUpEnable(page.getData().getNext_cursor() > 1);
                            Log.e("DianBoPlayerActivity", "" + page.getData().getComments().size());
                            for (CommentItem item : page.getData().getComments()) {
                                RecyclerViewNormalBean bean = new RecyclerViewNormalBean();
                                CommentBean commentBean = new CommentBean();
                                commentBean.setCommentContent(item.getContent());
                                commentBean.setPraise(item.getPraise());
                                commentBean.setTime(item.getCreated_at());
                                commentBean.setUserHead(item.getFacepath());
                                commentBean.setUserName(item.getNick());
                                commentBean.setId(item.getId());
                                commentBean.setPraised(2);
                                // Each rebuilt comment starts unpraised (2) and becomes praised
                                // (1) if its id is in praisedCommentIds.
                                for (int i = 0; i < praisedCommentIds.size(); i++) {

                                    Log.e("DianBoPlayerActivity", praisedCommentIds.size() + " : " + praisedCommentIds.toString());
                                    if (praisedCommentIds.get(i) != null) {
                                        if (praisedCommentIds.get(i).equals(item.getId())) {
                                            commentBean.setPraised(1);
                                        }
                                    }
                                }
                                bean.setT(commentBean);
                                bean.setDataType(9);
                                // Key for a comment is 6 plus the page offset plus its index in
                                // the page; with pageSize 20, the fourth comment (index 3) of page
                                // 2 goes to 6 + 20 + 3 = 29, so pages stay in order after the
                                // fixed rows.
                                beanArray.put(6 + pageSize * (pageCursor - 1) + page.getData().getComments().indexOf(item), bean);
                            }
                            // A next cursor of 0 or less ends paging, since the guard at the top
                            // then rejects further loads.
                            pageCursor = page.getData().getNext_cursor();
                            refreshAdapter();
                            // After a comment is sent, the list scrolls to adapter position 6.
                            if (isToPos) {
                                recyclerView.scrollToPosition(6);
                            }
                        }
                    } else {
                        // On an error code the pull-up is finished with result 1 and the rows are
                        // left as they were.
                        pullToRefreshLayout.loadMoreFinish(1);
                        ToastUtil.show("评论信息加载失败");
                        Log.i("DianBoPlayerActivity", "onResponse: add");
                    }
                }
            });
        }
    }

    /**
     * 刷新LocalDataArray
     */
    private void refreshAdapter() {
        //展示页面
        if (beanArray != null && beanArray.size() > 0) {
            // Rebuilt in full each time: the array is walked in key order, and a divider row (type
            // 8) is inserted before the related-videos and comment-title rows. For example, keys
            // 0, 3, 4, 5, 6 give favorite, placeholder, divider, related, divider, title, comment.
            if (itemList == null)
                itemList = new ArrayList<>();
            if (itemList.size() > 0)
                itemList.clear();
            for (int i = 0; i < beanArray.size(); i++) {
                int keyAt = beanArray.keyAt(i);
                RecyclerViewNormalBean bean = beanArray.get(keyAt);
                // 分割线 7 代表相关内容 10 代表 评论信息title
                if (bean.getDataType() == 7 || bean.getDataType() == 10) {
                    RecyclerViewNormalBean v = createDivider();
                    itemList.add(v);
                }
                itemList.add(bean);
            }
            detailAdapter.setData(itemList);
        }
        // The content view is shown even when the array is empty.
        showContent(true);
    }

    private RecyclerViewNormalBean createDivider() {
        // Divider row of height 5 in the cut-line color.
        RecyclerViewNormalBean bean = new RecyclerViewNormalBean();
        bean.setDataType(8);
        DividerBean dividerBean = new DividerBean();
        dividerBean.setBgColor(ResourceUtil.getColor(DianBoPlayerActivity.this, R.color.color_cutline_ececec));
        dividerBean.setHeight(5);
        bean.setT(dividerBean);
        return bean;
    }


    @Subscribe
    public void onEventBusCallBack(EventType event) {
        LogUtil.log("DianBoPlayerActivity onEventBusCallBack begin event = " + event.toString());
        // Dispatches on event type. Type 10 swaps the intent's data extra for the clicked related
        // video and recreates the activity, so onCreate and initData run again with it; type 12
        // refetches online viewers and type 13 scrolls to the last row.
        if (event != null) {
            int type = event.getType();
            if (type == 8) { //点击评论
                showCommentInput();
            } else if (type == 10) { //点击 一个相关视屏的item 更新界面
                VideoDemandBean videoBean = event.getVideoDemandBean();
                if (videoBean != null) {
                    getIntent().putExtra("data", videoBean);
                    LogUtil.log("DianBoPlayerActivity onEventBusCallBack 点击相关 ");
                    recreate();
                }
            } else if (type == 2) { //分享
                onShare();
            } else if (type == 3) { //点击 视频简介
                showDescriptionPopup();
            } else if (type == 11) { //收藏
                toggleFavorite();
            } else if (type == 9) { //打赏
                onReward();
            } else if (type == 12) {
                Log.e("DianBoPlayerActivity", videoBean.getVdId());
                fetchOnlinePeople();
            } else if (type == 13) {
                recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            }
        }
        LogUtil.log("DianBoPlayerActivity onEventBusCallBack end");
    }

    /**
     * 点击 收藏视频
     */
    private void toggleFavorite() {
        // Needs a non-empty uid. isFavorite is flipped before the server replies: a collected
        // video sends action 2 and any other sends action 1, and collect restores the flag if the
        // call fails.
        if (TextUtils.isEmpty(userService.getUser().getUid())) {
            ToastUtil.show("请先登录");
        } else {
            if (isFavorite) {
                collect(2);
                isFavorite = false;
            } else {
                collect(1);
                isFavorite = true;
            }
        }
    }

    public void collect(final int action) {
        // Action 1 collects and action 2 removes; on success the row at key 0 and the controller's
        // collect button are updated and EventType 501 or 502 is posted. On failure isFavorite
        // becomes action == 2, the value toggleFavorite held before flipping.
        ServiceFactory.create(ApiService.class).collect(new CollectRespons(userService.getUser().getUid(), videoBean.getVdUUID(), action), new Callback() {
            @Override
            public void success(Object o, Response response) {
                Favorite favorite = (Favorite) o;
                if (action == 1) {
                    ToastUtil.show("收藏成功");
                    updateFavoriteBean(true);
                    if (playerControllerView != null) {
                        playerControllerView.setCollectBtn(true);
                    }
                    EventBus.getDefault().post(new EventType(501));
                } else if (action == 2) {
                    updateFavoriteBean(false);
                    if (playerControllerView != null) {
                        playerControllerView.setCollectBtn(false);
                    }
                    EventBus.getDefault().post(new EventType(502));
                    ToastUtil.show("取消收藏");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DianBoPlayerActivity.this.isFavorite = action == 2;
                error.printStackTrace();
            }
        });
    }


    /**
     * 显示 评论输入框
     */
    private void showCommentInput() {
        // Opens the comment popup over the content area only when the user has a uid.
        if (TextUtils.isEmpty(userService.getUser().getUid())) {
            ToastUtil.show("请先登录");
        } else {
            showCommentPopup(layout_content);
        }
    }

    /**
     * 发送评论
     *
     * @param content 评论的内容
     */
    private void sendComment(String content) {
        // On success the first page is reloaded with scrolling, so the new comment comes back from
        // the server rather than being added locally.
        User user = userService.getUser();
        commentUtil.insertComment(videoBean.getVdId(), user.getUid(), content, new CommentCallback() {
            @Override
            public void onResponse(ErrorMessage message) {
                if ("0".equals(message.getErrorCode())) {
                    pageCursor = 1;
                    loadComments(true);
                } else {
                    ToastUtil.show("评论信息加载失败");
                    Log.i("DianBoPlayerActivity", "onResponse: send");
                }
            }
        });
    }

    /**
     * commentPopup is replaced on every showCommentPopup call, and commentInput and sendButton
     * belong to its current view.
     */
    private PopupWindow commentPopup;
    private DownDetectEditText commentInput;
    private TextView sendButton;
    DescriptionPopup descriptionPopup;

    /**
     * 显示 评论输入框
     *
     * @param parent 父容器
     */
    private void showCommentPopup(final View parent) {
        // Inflates a fresh input view on each call; tapping click_view or pressing back in the
        // edit text clears the text and dismisses the popup.
        View view = LayoutInflater.from(DianBoPlayerActivity.this).inflate(R.layout.layout_chat_input, new LinearLayout(DianBoPlayerActivity.this), false);
        view.findViewById(R.id.click_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentInput.setText("");
                commentPopup.dismiss();
            }
        });
        commentInput = (DownDetectEditText) view.findViewById(R.id.chat_content);
        sendButton = (TextView) view.findViewById(R.id.tv_send_comment);
        commentInput.setHint("请输入评论内容");
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is enabled only while the input is non-empty.
                if (TextUtils.isEmpty(s)) {
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        commentInput.setOnKeyEventListener(new DownDetectEditText.KeyEventListener() {
            @Override
            public void onBackPressed() {
                commentInput.setText("");
                commentPopup.dismiss();
            }
        });

        commentInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter on key-down hides the keyboard, sends the text, clears the field and
                // dismisses the popup; returning true consumes the key event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager closeModel = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (closeModel.isActive()) {
                        closeModel.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    sendComment(commentInput.getText().toString());
                    commentInput.setText("");
                    commentPopup.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Any previous popup is dismissed before the new one replaces it.
        if (commentPopup != null) {
            commentPopup.dismiss();
        }
        commentPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        commentPopup.setTouchable(true);
        // An outside touch dismisses the popup; returning false lets the touch continue to normal
        // handling.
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
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setFocusable(true);
        commentPopup.setAnimationStyle(R.style.animation);
        commentPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        commentPopup.update();

        // After showing, the input takes focus and the soft keyboard is toggled so typing can
        // start at once.
        commentInput.requestFocus();
        commentPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager m = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showDescriptionPopup() {
        // The description popup is sized by the content area height and offset by the player
        // height.
        if (videoBean != null) {
            descriptionPopup = new DescriptionPopup(DianBoPlayerActivity.this, videoBean.getVdShowTitle(), videoBean.getVdShowDes(), layout_content.getHeight());
            descriptionPopup.showAtLocation(layout_content, Gravity.CENTER, 0, layout_player.getHeight());

        }
    }

    @Override
    public void onBackPressed() {
        LogUtil.log("DianBoPlayerActivity onBackPressed ");
        // In fullscreen, back requests portrait instead of leaving; the screen is left only from
        // portrait.
        if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The share and collect buttons reuse the handlers of the EventBus events; go-back follows
        // the same rule as onBackPressed.
        switch (v.getId()) {
            case R.id.dianbo_img_share:
                onShare();
                break;
            case R.id.dianbo_img_collect:
                toggleFavorite();
                break;
            case R.id.btn_go_back:
                LogUtil.log("DianBoPlayerActivity onClick btn_go_back");
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFullScreenToggle(boolean fullscreen) {
        // Only requests the orientation; the player layout changes when onConfigurationChanged
        // runs.
        if (fullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onBarrageToggle(boolean show) {
        // Showing the danmaku layer also shows the controller's input field, and hiding hides
        // both.
        if (show) {
            danmakuHelper.danmakuView.show();
            playerControllerView.setEditVisible(true);
        } else {
            danmakuHelper.danmakuView.hide();
            playerControllerView.setEditVisible(false);
        }
    }

    /**
     * Created in onCreate after the null check; the lifecycle and layout methods reach its
     * danmakuView and inputPopup directly.
     */
    protected DanmakuController danmakuHelper;

    @Override
    public void onClick(int type) {
        // Control codes from PlayerControllerView: 12291 posts EventType 11, so favorite toggling
        // takes the EventBus path; 12292 flips isPlaying and starts or pauses to match; 12293
        // opens the danmaku input for users with a uid.
        switch (type) {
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
                    isPlaying = !isPlaying;
                    togglePlayback(isPlaying);
                }
                break;
            case 12293:
                if (TextUtils.isEmpty(userService.getUser().getUid())) {
                    ToastUtil.show("请先登录");
                } else {
                    danmakuHelper.showInputPopup(playerLayout);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPositionChanged(long pos) {
        // Kept so the prepared listener can seek back to it.
        resumePosition = pos;
    }

    @Override
    public void onRetry(int previousState) {
        // Clears the error flag, sets the info view to 4097 with the previous state, and reloads
        // the video.
        hasError = false;
        if (playerInfoView != null) {
            playerInfoView.setPlayState(4097, true, previousState);
        }
        if (videoView != null) {
            videoView.reload();
        }
    }

    @Override
    public void onReplay() {
        // isSeeking makes the seek-complete listener start playback once the seek to 0 finishes.
        isSeeking = true;
        if (videoView != null) {
            videoView.seekTo(0L);
        }
        isPlaying = true;
    }

    @Override
    public void onShare() {
        // Shares the title, cover and share URL of the current video.
        ShareUtil.share(this, R.id.act_dianboplayer, 1, videoBean.getVdShowTitle(), "正在上演", videoBean.getVdCover(), videoBean.getVdShareUrl());
    }

    @Override
    public void onReward() {
        // The reward dialog variant follows isFullscreen; applyOrientation dismisses the other
        // variant on each rotation.
        if (TextUtils.isEmpty(userService.getUser().getUid())) {
            ToastUtil.show("请先登录");
        } else {
            if (isFullscreen) {
                DialogUtil.showLandscapeReward(this, videoBean.getVdId(), videoBean.getVdTheatreName(), videoBean.getVdTheatreImg(), userService.getUser().getGoldBalance(), "", "");
            } else {
                DialogUtil.showPortraitReward(this, videoBean.getVdId(), videoBean.getVdTheatreName(), videoBean.getVdTheatreImg(), userService.getUser().getGoldBalance(), "", "");
            }
        }
    }

    @Override
    public void onBufferingChanged(boolean buffering) {
        if (playerControllerView != null) {
            // The controller is hidden while buffering and shown again when buffering ends.
            playerControllerView.setControllerViewVisible(!buffering);
        }
    }

    @Override
    public void onBack(boolean isPortrait) {
        // Passes isPortrait straight through as the fullscreen request.
        onFullScreenToggle(isPortrait);
    }


    @Override
    public String getSeekText(int offset, boolean done) {
        // While the gesture moves, offset seconds are added to seekPosition in milliseconds and
        // clamped to the duration: 30000 with offset 5 becomes 35000, or 32000 if the video is
        // 32000 ms long. When done, the video seeks to at least 1 ms and the controller resumes
        // seek-bar updates. The returned text is the position in whole seconds.
        if (done) {
            seekTarget = Math.max(1, seekPosition);
            if (videoView != null) {
                videoView.seekTo(seekTarget);
            }
            if (playerControllerView != null) {
                playerControllerView.setControllerSeekBarUpdateStatus(true);
            }
        } else {
            if (videoView != null) {
                seekPosition = clamp(seekPosition + offset * 1000, 0, (int) videoView.getDuration());
                if (playerControllerView != null) {
                    playerControllerView.refreshProgress(seekPosition, videoView.getDuration(), false);
                }
            }
        }
        return PlayerControllerView.formatTime((long) (seekPosition / 1000));
    }

    private int clamp(int value, int lower, int upper) {
        // Checks the lower bound first, then the upper one; with a duration of 0 every result is
        // 0.
        if (value < lower) {
            return lower;
        }
        return value > upper ? upper : value;
    }

    @Override
    public void onTap() {
        // A tap toggles the controller's visibility.
        if (playerControllerView != null) {
            playerControllerView.toggleControllerVisible();
        }
    }

    @Override
    public void onTouchDown() {
        // Seeds the gesture seek from the current playback position.
        if (videoView != null) {
            seekPosition = (int) videoView.getCurrentPosition();
        }
    }

    @Override
    public boolean isGestureEnabled() {
        // Gestures are allowed only when the info view exists and its isPlaying() returns false.
        return playerInfoView != null && !playerInfoView.isPlaying();
    }

    @Override
    public void onPlay() {
        // Marks that play was pressed, which keeps pauseIfBackground from pausing later, updates
        // the info view with 4100 and false, and starts the video.
        playbackStarted = true;
        if (playerInfoView != null) {
            playerInfoView.updatePlayState(4100, false);
        }
        if (videoView != null) {
            videoView.start();
        }
    }

    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            // Secondary progress in milliseconds: below 97 percent it is that share of the
            // duration, so 50 percent of 200000 gives 100000; from 97 up the full duration is
            // shown.
            long duration = mp.getDuration();
            if (percent < 97) {
                duration = duration * percent / 100;
            }
            if (playerControllerView != null) {
                playerControllerView.setSecondaryProgress((int) duration);
            }
        }
    };

    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // With a stored position above 0 the player seeks first and the seek-complete listener
            // starts it; otherwise it starts unless the activity is paused in the background, and
            // isPlaying is set true either way so onResume can start it later.
            if (resumePosition > 0) {
                isSeeking = true;
                mp.seekTo(resumePosition);
            } else {
                togglePlayback(!pausedInBackground);
                isPlaying = true;
            }
        }
    };

    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Stops the progress updates and, unless an error already set the screen, shows 4098
            // with the network error text when offline, or 4099 otherwise.
            isPlaying = false;
            if (playerControllerView != null) {
                playerControllerView.setPlayState(false);
            }
            if (playerControllerView != null) {
                playerControllerView.stopProgressUpdate();
            }
            if (!hasError && playerInfoView != null) {
                if (!NetUtil.checkNetwork(DianBoPlayerActivity.this)) {
                    playerInfoView.updatePlayState(4098, true);
                    playerInfoView.setErrorText(getString(R.string.player_net_error));
                } else {
                    playerInfoView.updatePlayState(4099, true);
                }
            }
        }
    };

    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // Only the render-start and buffering codes change the info view, all with 8194:
            // buffering start passes true, and render start and buffering end pass false.
            switch (what) {
                // 开始渲染
                case 3:
                    if (playerInfoView != null) {
                        playerInfoView.setPlayState(4097, false, 8194);
                    }
                    break;
                // 开始缓冲
                case 701:
                    if (playerInfoView != null) {
                        playerInfoView.setPlayState(4097, true, 8194);
                    }
                    break;
                // 缓冲结束
                case 702:
                    if (playerInfoView != null) {
                        playerInfoView.setPlayState(4097, false, 8194);
                    }
                    break;
            }
            return false;
        }
    };

    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Marks the error so the completion listener does not replace it, and picks the error
            // text from the current connectivity.
            isPlaying = false;
            hasError = true;
            if (playerInfoView != null) {
                playerInfoView.updatePlayState(4098, true);
                if (!NetUtil.checkNetwork(DianBoPlayerActivity.this)) {
                    playerInfoView.setErrorText(getString(R.string.player_net_error));
                } else {
                    playerInfoView.setErrorText(getString(R.string.player_play_error));
                }
            }

            return false;
        }
    };

    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            // Only seeks started by prepare with a stored position or by replay start playback
            // here; gesture seeks leave the play state as it was.
            if (isSeeking) {
                isSeeking = false;
                togglePlayback(true);
                isPlaying = true;
            }
        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {

        }
    };

    private IMediaPlayer.OnPlayStateListener playStateListener = new IMediaPlayer.OnPlayStateListener() {
        @Override
        public void onPlayState(boolean isPlaying) {
            // Every play-state change re-checks pauseIfBackground, then syncs the controller's
            // play button and progress ticker.
            pauseIfBackground();
            if (playerControllerView != null) {
                playerControllerView.setPlayState(isPlaying);
            }
            if (playerControllerView != null) {
                playerControllerView.setProgressTicking(isPlaying);
            }
        }
    };

    private void bindPlayerViews() {
        // Shows the player, puts the info view in its starting 4097/8193 state, binds the
        // controller to the VideoView, and registers this activity with the controller, info and
        // touch views.
        if (playerLayout != null && playerLayout.getVisibility() != View.VISIBLE) {
            playerLayout.setVisibility(View.VISIBLE);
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

    private void bindVideoListeners() {
        // All player events land in the listener fields above; the screen is kept on while the
        // video view is shown.
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnSeekCompleteListener(seekCompleteListener);
        videoView.setOnVideoSizeChangedListener(videoSizeListener);
        videoView.setOnPlayStateListener(playStateListener);
        videoView.setKeepScreenOn(true);
    }

    private void setPlayerSize(boolean isPortrait) {
        // true makes the player and its wrapper fill the parent with danmaku shown; false gives
        // both a 203dp height, hides the danmaku, shows the controller and closes the danmaku
        // input popup. Both layouts get the same size.
        ViewGroup.LayoutParams layoutParams = layout_player.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = isPortrait ? ViewGroup.LayoutParams.MATCH_PARENT : DensityUtil.dp2px(this, 203.0F);
        if (isPortrait) {
            danmakuHelper.danmakuView.show();
        } else {
            danmakuHelper.danmakuView.hide();
            playerControllerView.setControllerViewVisible(true);
            if (danmakuHelper.inputPopup != null) {
                danmakuHelper.inputPopup.dismiss();
            }
        }
        layoutParams.height = height;
        layout_player.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams playerLayoutParms = playerLayout.getLayoutParams();
        playerLayoutParms.width = layoutParams.width;
        playerLayoutParms.height = height;
        playerLayout.setLayoutParams(playerLayoutParms);

    }

    private void applyOrientation() {
        // In fullscreen the window gets FLAG_FULLSCREEN, the detail content is hidden, the collect
        // button is synced with isFavorite, and the portrait reward dialog, description and
        // comment popups are closed; in portrait the flag is cleared, the content returns and the
        // landscape reward dialog is closed.
        if (isFullscreen) {
            setFullscreenFlag(false);
            layout_content.setVisibility(View.GONE);
            if (playerControllerView != null) {
                if (isFavorite)
                    playerControllerView.setCollectBtn(true);
                else
                    playerControllerView.setCollectBtn(false);

            }
            if (DialogUtil.portraitRewardDialog != null) {
                DialogUtil.portraitRewardDialog.dismiss();
            }
            if (descriptionPopup != null) {
                descriptionPopup.dismiss();
            }
            if (commentPopup != null) {
                commentPopup.dismiss();
            }
        } else {
            setFullscreenFlag(true);
            layout_content.setVisibility(View.VISIBLE);
            if (DialogUtil.landscapeRewardDialog != null) {
                DialogUtil.landscapeRewardDialog.dismiss();
            }
        }
    }

    private void setFullscreenFlag(boolean enable) {
        // true clears FLAG_FULLSCREEN and false adds it.
        if (enable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    private void togglePlayback(boolean play) {
        // Starts or pauses without changing isPlaying; callers set that flag themselves.
        if (videoView != null) {
            if (play) {
                videoView.start();
            } else {
                videoView.pause();
            }
        }
    }

    private void resumePlayback() {
        // Restarts only if the video is not playing while isPlaying says it should be.
        pausedInBackground = false;
        if (videoView != null && !videoView.isPlaying() && isPlaying) {
            togglePlayback(true);
        }
    }

    private void pausePlayback() {
        // Set even when nothing is playing, so a later prepare does not start the video while in
        // the background.
        pausedInBackground = true;
        if (videoView != null) {
            if (videoView.isPlaying()) {
                togglePlayback(false);
            }
        }
    }

    private void stopPlayer() {
        // Stops the video and destroys the danmaku view.
        if (videoView != null) {
            videoView.stop();
        }
        if (danmakuHelper.danmakuView != null) {
            danmakuHelper.danmakuView.destroy();
        }
    }

    protected void releasePlayer() {
        // Resets savedState, then stops the player.
        savedState = -1;
        stopPlayer();
    }

    @Override
    protected void onLoadData() {
        // Starts up to six requests at once; each callback fills its own key, so the order in
        // which they finish does not matter. Comments restart from page 1.
        LogUtil.log("DianBoPlayerActivity onLoadData ");
        fetchFavoriteStatus();
        fetchTheatreInfo();
        fetchFavoriteFromList();
        fetchRelatedVideos();
        pageCursor = 1;
        loadComments(false);
        fetchOnlinePeople();
    }

    @Override
    protected void onLoadNextPageData() {
        // Only logs; comment paging goes through the pull-up listener instead.
        LogUtil.log("DianBoPlayerActivity onLoadNextPageData ");
    }

    @Override
    public void onRateChanged(int auth) {
        // Maps the quality code to a rate string (16385 to "1", 16386 to "2", 16387 to "3", 16388
        // to "4") and sets the shared data source again, but only when the video has a URL for
        // that quality; other codes only reset the info view.
        hasError = false;
        if (playerInfoView != null) {
            playerInfoView.setPlayState(4097, true, 8193);
        }
        switch (auth) {
            case 16387:
                if (videoView != null && !TextUtils.isEmpty(videoBean.getVdVideoHUrl())) {
                    dataSource.setRate("3");
                    videoView.setDataSource(dataSource);
                }
                break;
            case 16386:
                if (videoView != null && !TextUtils.isEmpty(videoBean.getVdVideoUrl())) {
                    dataSource.setRate("2");
                    videoView.setDataSource(dataSource);
                }
                break;
            case 16385:
                if (videoView != null && !TextUtils.isEmpty(videoBean.getVdVideoLUrl())) {
                    dataSource.setRate("1");
                    videoView.setDataSource(dataSource);
                }
                break;
            case 16388:
                if (videoView != null && !TextUtils.isEmpty(videoBean.getVdVideoUHUrl())) {
                    dataSource.setRate("4");
                    videoView.setDataSource(dataSource);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onPlayerTap() {
        // Same as a tap on the touch view.
        onTap();
    }

    @Override
    public void onPlayerIdleTap() {
        // Toggles the controls only when the info view is not playing.
        if (!playerInfoView.isPlaying()) {
            onTap();
        }
    }

    @Override
    public void finish() {
        // When MainActivity is not alive, it is started before finishing, with any push bundle
        // passed on.
        if (!ActivityUtil.isMainActivityAlive(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            Bundle pushBundle = getIntent().getBundleExtra("push");
            if (pushBundle != null) {
                intent.putExtra("push", pushBundle);
            }
            startActivity(intent);
        }
        super.finish();
    }
}
