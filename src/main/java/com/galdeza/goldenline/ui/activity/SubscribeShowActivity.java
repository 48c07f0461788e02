/*
 * Shows one live show as a preview video player above a scrolling detail list. The list holds a
 * header, theatre info, online viewer avatars, an order button, recommendations and paged
 * comments. Detail rows live in a SparseArray keyed by fixed slots. Each network callback puts its
 * row into its own slot and calls refreshList, which flattens the slots in key order into the
 * adapter list and inserts dividers. Player widgets report taps, drag gestures and button clicks
 * back through the listener interfaces. Video callbacks update shared flags (isPlaying, isSeeking,
 * hasError, inBackground) that decide when playback starts or pauses, and EventBus events and
 * controller clicks lead to the same share, comment, order and favorite actions.
 */
package com.galdeza.goldenline.ui.activity;

import android.animation.ObjectAnimator;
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
import android.support.v7.widget.RecyclerView;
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
import android.widget.Button;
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
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.request.OnLinePeoplesRequest;
import com.galdeza.goldenline.model.request.RecommendLiveShowListRequest;
import com.galdeza.goldenline.model.request.SubTheatreInfoRequest;
import com.galdeza.goldenline.model.response.OnLinePeoplesResponse;
import com.galdeza.goldenline.model.response.RecommendLiveShowListResponse;
import com.galdeza.goldenline.model.response.ThreatreInfoResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.adapter.SubscribeShowAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadActivity;
import com.galdeza.goldenline.ui.listener.CommentActionListener;
import com.galdeza.goldenline.ui.model.CollectRequest;
import com.galdeza.goldenline.ui.model.CollectRespons;
import com.galdeza.goldenline.ui.model.CommentBean;
import com.galdeza.goldenline.ui.model.CommentTitleBean;
import com.galdeza.goldenline.ui.model.DividerBean;
import com.galdeza.goldenline.ui.model.Favorite;
import com.galdeza.goldenline.ui.model.IsFavorite;
import com.galdeza.goldenline.ui.model.RecommendLiveShowBean;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.ui.model.SingleButtonBean;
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
import com.galdeza.goldenline.util.BrightnessController;
import com.galdeza.goldenline.util.DanmakuController;
import com.galdeza.goldenline.util.DateUtil;
import com.galdeza.goldenline.util.DialogUtil;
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
import com.galdeza.libs.video.video.base.IDataSource;
import com.galdeza.libs.video.video.base.IMediaPlayer;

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
 * Acts as listener for the controller, info and touch views, the network receiver and the danmaku
 * controller, so all player and connectivity callbacks land in methods of this one activity.
 */
public class SubscribeShowActivity extends BaseLoadActivity implements PlayerControllerView.ControllerListener, PlayerInfoView.ControlListener, PlayerTouchView.GestureListener, NetWorkStateReceiver.NetworkStateListener, DanmakuController.DanmakuListener {

    /**
     * The bean goes under the "data" extra only when it is non-null. Without it, readIntentData
     * leaves liveShow null, and onCreate shows an error toast and finishes at once.
     */
    public static void start(Context context, LiveShowBean liveShowBean) {
        Intent intent = new Intent(context, SubscribeShowActivity.class);
        if (liveShowBean != null) {
            intent.putExtra("data", liveShowBean);
        }
        context.startActivity(intent);
    }

    @BindView(R.id.videoView)
    VideoView videoView;
    /**
     * Handed to DanmakuController in onCreate, which is built around this view.
     */
    @BindView(R.id.danmuview)
    public DanmakuView danmuview;
    @BindView(R.id.playerLayout)
    PlayerListLayoutParent playerLayout;
    @BindView(R.id.playerControllerView)
    PlayerControllerView playerControllerView;
    @BindView(R.id.playerInfoView)
    PlayerInfoView playerInfoView;
    @BindView(R.id.playerTouchView)
    PlayerTouchView playerTouchView;
    /**
     * Outer wrapper whose height updateLayoutSize switches between filling the screen and a fixed
     * 203 dp; playerLayout is given the same height.
     */
    @BindView(R.id.liveshow_layout_wrap_player)
    public RelativeLayout layout_player;
    /**
     * Content area that updateFullscreenLayout hides in landscape; it also anchors the comment and
     * description popups.
     */
    @BindView(R.id.portrait_layout_content)
    FrameLayout layout_content;
    @BindView(R.id.list)
    public PullableRecyclerView recyclerView;
    @BindView(R.id.pull_to_refresh)
    public PullToRefreshLayout pullToRefreshLayout;
    /**
     * Recreated by each setupRecyclerView call, with createItemCallback handling input and praise
     * clicks from comment rows.
     */
    private SubscribeShowAdapter adapter;
    /**
     * Flattened copy of dataItems plus divider rows. refreshList clears and refills this same list
     * instance on each call and passes it to the adapter.
     */
    private List<RecyclerViewNormalBean> adapterItems;
    /**
     * Detail rows by slot: 0 header, 1 theatre info, 2 order button, 3 online avatars, 4
     * recommendations, 7 comment title, and 8 upward for comments. SparseArray keeps its keys
     * sorted, so the slot numbers fix the on-screen order whatever order the requests answer in.
     */
    private SparseArray<RecyclerViewNormalBean> dataItems;
    @BindView(R.id.subscribeshow_img_floating_collect)
    ImageView img_collect;
    @BindView(R.id.subscribeshow_img_floating_share)
    ImageView img_share;
    /**
     * Floating bar with the collect, share and order buttons, slid in and out by the scroll
     * listener in setupRecyclerView.
     */
    @BindView(R.id.subscribeshow_floating_layout)
    RelativeLayout layout_floating;
    @BindView(R.id.subscribeshow_btn_floating_order)
    Button btn_order;
    @BindView(R.id.toolbar_left_more)
    LinearLayout layout_left;
    private ApiService apiService;
    private LiveShowBean liveShow;
    private UserService userService;
    private DownDetectEditText inputEditText;
    private TextView sendButton;
    private PopupWindow commentPopup;
    private SimpleDateFormat dateFormat;
    private CommentUtil commentUtil;
    protected DanmakuController danmakuHelper;
    /**
     * Wanted playback state. Set by the play toggle, by prepare, seek-complete and replay, and
     * cleared by completion and error. Pausing for the background leaves it as it is, so
     * resumeFromBackground can tell whether to restart.
     */
    private boolean isPlaying = false;
    /**
     * True between onPause and onResume. onPrepared reads it so a video that finishes preparing
     * while in the background is not started.
     */
    private boolean inBackground = false;
    /**
     * Last network state code from the receiver, compared against 16385 in pauseOnStateChange.
     */
    private int playState = -1;
    /**
     * Becomes true once onPlay runs; from then on network changes no longer pause the video
     * automatically.
     */
    private boolean isUserStarted = false;
    private NetWorkStateReceiver networkReceiver;
    /**
     * Ids of comments praised successfully in this activity. Each comment load marks rows whose id
     * is in this list with praised state 1 instead of the default 2.
     */
    private List<String> praisedIds;
    private CNAccelerometerSensor accelerometerSensor;
    /**
     * Blocks a second loadComments while one request is still open; the response callback clears
     * it first thing.
     */
    private boolean isLoadingComments = false;
    /**
     * Target of a committed drag seek in milliseconds, never below 1.
     */
    private int seekTarget;
    /**
     * Drag position in milliseconds. onTouchDown takes it from the player, and getSeekText moves
     * and clamps it while dragging.
     */
    private int currentPosition;
    private int playerState = -1;
    /**
     * Position last reported by the controller's seek bar, with -1 meaning none. onPrepared seeks
     * here instead of starting playback when it is above 0.
     */
    private long pendingSeekPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribeshow);
        // EventBus and the connectivity receiver are registered before the liveShow check.
        // onDestroy unregisters both without condition, which needs them registered even when the
        // activity finishes early.
        EventBus.getDefault().register(this);
        registerNetworkReceiver();
        userService = new UserService(this);
        // liveShow stays null when the extra is missing or is not a LiveShowBean. The check below
        // then shows a toast and finishes the activity.
        readIntentData();
        if (null == liveShow) {
            ToastUtil.show(getString(R.string.data_error));
            finish();
            return;
        }
        apiService = ServiceFactory.create(ApiService.class);
        // The order matters: the adapter must exist before refreshList calls setItems, and
        // dataItems is created by buildHeaderItems before updateCommentHeader writes slot 7 with a
        // count of 0.
        setupRecyclerView();
        buildHeaderItems();
        updateCommentHeader(null);
        refreshList();

        // updateOrderPrice overwrites the button text that buildHeaderItems set just above; its
        // version ends with two extra spaces.
        setVideoDataSource();
        updateOrderPrice();
        commentUtil = new CommentUtil();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.CHINA);
        danmakuHelper = new DanmakuController(this, danmuview);
        danmakuHelper.setDanmakuListener(this);
        // loadComments iterates praisedIds, so no comment page can be mapped before this
        // assignment.
        praisedIds = new ArrayList<>();
        accelerometerSensor = new CNAccelerometerSensor(this);
        // The sensor is only started in onResume and stopped in onPause, so orientation changes
        // from it arrive only while the activity is in the foreground.
        accelerometerSensor.setOrientationListener(orientationListener);
    }

    private void updateOrderPrice() {
        if (null != liveShow) {
            // Formats the price with two decimals ahead of the label text. For example, a price of
            // 12.5 gives "12.50" followed by the label.
            btn_order.setText(String.format(Locale.CHINA, "%.2f金币 预约选座  ", liveShow.getLiveShowPrice()));
        }
    }


    private void readIntentData() {
        // getParcelableExtra returns null when no extra was put. A parcelable of another class
        // fails the cast, which is caught and leaves liveShow null.
        Parcelable parcelableExtra = getIntent().getParcelableExtra("data");
        if (null != parcelableExtra) {
            try {
                liveShow = (LiveShowBean) parcelableExtra;
            } catch (Exception e) {
                e.printStackTrace();
                liveShow = null;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restarts the video only if isPlaying shows it was playing before the pause.
        resumeFromBackground();
        if (danmakuHelper.danmakuView != null) {
            danmakuHelper.danmakuView.resume();
        }
        if (accelerometerSensor != null) {
            accelerometerSensor.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses a playing video but keeps isPlaying, so the next onResume can restart it.
        pauseForBackground();
        if (danmakuHelper.danmakuView != null) {
            danmakuHelper.danmakuView.pause();
        }
        if (accelerometerSensor != null) {
            accelerometerSensor.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver and EventBus are dropped before the player goes. resetPlayer stops the
        // video and destroys the danmaku view before videoView.release runs.
        unregisterReceiver(networkReceiver);
        EventBus.getDefault().unregister(this);
        resetPlayer();
        if (playerControllerView != null) {
            playerControllerView.stopProgressUpdate();
        }
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
        if (danmakuHelper != null && danmakuHelper.danmakuView != null) {
            danmakuHelper.danmakuView.destroy();
        }
        // Dismissed here because a PopupWindow still showing when its activity is destroyed would
        // keep a window attached to a dead activity.
        if (commentPopup != null) {
            commentPopup.dismiss();
            commentPopup = null;
        }
    }

    /**
     * Empties every slot, so rows added earlier by callbacks disappear until fetched again; only
     * slots 0 and 2 are refilled here. The slot 2 row uses type 256, the same number that
     * onEventBusCallBack maps to toChooseScreen.
     */
    private void buildHeaderItems() {
        if (null == dataItems) {
            dataItems = new SparseArray<>();
        }
        if (dataItems.size() > 0) {
            dataItems.clear();
        }
        RecyclerViewNormalBean<LiveShowBean> liveShowBeanRecyclerViewNormalBean = new RecyclerViewNormalBean<>();
        liveShowBeanRecyclerViewNormalBean.setDataType(11);
        liveShowBeanRecyclerViewNormalBean.setT(liveShow);
        dataItems.put(0, liveShowBeanRecyclerViewNormalBean);


        RecyclerViewNormalBean<SingleButtonBean> longClickBeanRecyclerViewNormalBean = new RecyclerViewNormalBean<>();//预约选座信息
        longClickBeanRecyclerViewNormalBean.setDataType(256);
        SingleButtonBean singleButtonBean = new SingleButtonBean();
        singleButtonBean.setBgRes(R.drawable.rectangle_btn_bg_f8b551);
        singleButtonBean.setText("预约选座");
        singleButtonBean.setTextColor(Color.WHITE);
        singleButtonBean.setLeftMargin(26);
        singleButtonBean.setRightMargin(26);
        singleButtonBean.setHeight(42);
        longClickBeanRecyclerViewNormalBean.setT(singleButtonBean);
        dataItems.put(2, longClickBeanRecyclerViewNormalBean);
        btn_order.setText(String.format(Locale.CHINA, "%.2f金币 预约选座", liveShow.getLiveShowPrice()));
    }

    /**
     * keyAt walks the keys in ascending order, so rows come out in slot order. A divider 5 high
     * goes before the comment title (type 10) and the recommendations (type 7). For example, slots
     * 0, 2, 4, 7 and 8 give header, button, divider, recommendations, divider, title, first
     * comment. showContent(true) runs even when dataItems is empty.
     */
    private void refreshList() {
        if (dataItems != null && dataItems.size() > 0) {
            if (null == adapterItems) {
                adapterItems = new ArrayList<RecyclerViewNormalBean>();
            }
            if (adapterItems.size() > 0) {
                adapterItems.clear();
            }
            for (int i = 0; i < dataItems.size(); i++) {
                int key = dataItems.keyAt(i);
                RecyclerViewNormalBean b = dataItems.get(key);
                if (b.getDataType() == 10 || b.getDataType() == 7) {
                    RecyclerViewNormalBean dividerBeanRecyclerViewNormalBean = createDivider(0, 5, 0);
                    adapterItems.add(dividerBeanRecyclerViewNormalBean);
                }
                adapterItems.add(b);
            }
            adapter.setItems(adapterItems);
        }
        showContent(true);
    }

    /**
     * Only the colour and height are always set. A width or gravity of 0 leaves DividerBean's own
     * defaults, and type 8 marks the row as a divider.
     */
    private RecyclerViewNormalBean createDivider(float dividerWidth, float dividerHeight, int dividerGravity) {
        RecyclerViewNormalBean<DividerBean> dividerBean = new RecyclerViewNormalBean<DividerBean>();
        dividerBean.setDataType(8);
        DividerBean db = new DividerBean();
        db.setBgColor(ResourceUtil.getColor(this, R.color.color_cutline_ececec));
        db.setHeight(dividerHeight);
        if (dividerWidth > 0) {
            db.setWidth(dividerWidth);
        }
        if (dividerGravity != 0) {
            db.setGravity(dividerGravity);
        }
        dividerBean.setT(db);
        return dividerBean;
    }


    /**
     * Slot 1 places theatre info between the header (0) and the order button (2).
     */
    private void addTheatreInfo(ThreatreInfoResponse threatreInfo) {
        RecyclerViewNormalBean<ThreatreInfoResponse> threatreInfoRecyclerViewNormalBean = new RecyclerViewNormalBean<>();
        threatreInfoRecyclerViewNormalBean.setDataType(18);
        threatreInfoRecyclerViewNormalBean.setT(threatreInfo);
        dataItems.put(1, threatreInfoRecyclerViewNormalBean);
        refreshList();
    }

    /**
     * A null or empty list changes nothing, so no refresh happens and slot 4 keeps whatever it
     * held.
     */
    private void addRecommendList(List<LiveShowBean> onlineLiveLis) {
        if (null != onlineLiveLis && onlineLiveLis.size() > 0) {
            RecommendLiveShowBean recommendLiveShowBean = new RecommendLiveShowBean();
            recommendLiveShowBean.setTitle("推荐直播");
            recommendLiveShowBean.setLives(onlineLiveLis);
            RecyclerViewNormalBean<RecommendLiveShowBean> recommendLiveShowBeanRecyclerViewNormalBean = new RecyclerViewNormalBean<>();
            recommendLiveShowBeanRecyclerViewNormalBean.setT(recommendLiveShowBean);
            recommendLiveShowBeanRecyclerViewNormalBean.setDataType(7);//推荐直播
            dataItems.put(4, recommendLiveShowBeanRecyclerViewNormalBean);
            refreshList();
        }
    }

    /**
     * A null or empty avatar list returns before touching slot 3.
     */
    private void addTagList(List<String> userPortraitLists) {
        if (null == userPortraitLists || userPortraitLists.size() == 0) {
            return;
        }
        RecyclerViewNormalBean<List<String>> userPortraititemBeanRecyclerViewNormalBean = new RecyclerViewNormalBean<>();
        userPortraititemBeanRecyclerViewNormalBean.setT(userPortraitLists);
        userPortraititemBeanRecyclerViewNormalBean.setDataType(12);//在线用户头像显示
        dataItems.put(3, userPortraititemBeanRecyclerViewNormalBean);
        refreshList();
    }


    /**
     * Only a response with code 0 adds slot 4. showContent(true) runs on success and failure
     * alike, so the loading state ends whatever the outcome.
     */
    private void fetchRecommendLiveShowList() {
        if (null != liveShow) {
            apiService.getRecommendLiveShowList(new RecommendLiveShowListRequest(liveShow.getLiveShowCategoryId()), new Callback<RecommendLiveShowListResponse>() {
                @Override
                public void success(RecommendLiveShowListResponse recommendLiveShowListResponse, Response response) {
                    LogUtil.debug("SubscribeShowActivity fetchRecommendLiveShowList = " + recommendLiveShowListResponse);
                    if (null != recommendLiveShowListResponse) {
                        if (recommendLiveShowListResponse.getCode() == 0) {
                            addRecommendList(recommendLiveShowListResponse.getOnlineLiveList());
                        }
                    }
                    showContent(true);
                }

                @Override
                public void failure(RetrofitError error) {

                    error.printStackTrace();
                    showContent(true);
                }
            });
        }
    }

    /**
     * pageNumber is the next page to request. It starts at 1, is replaced by the server's
     * next_cursor after each page, and a value of 0 or below stops loadComments.
     */
    private int pageNumber = 1;
    /**
     * Also used in the slot formula in loadComments, so changing it changes where later pages
     * land.
     */
    private int pageSize = 20;

    /**
     * union asks for a scroll to position 8 of the flattened list after the rows are rebuilt.
     * submitComment passes true; every other caller passes false.
     */
    private void loadComments(final boolean union) {
        if (pageNumber <= 0 || isLoadingComments) {
            return;
        }
        isLoadingComments = true;
        commentUtil.readAllComment(String.valueOf(liveShow.getLiveShowId()), pageNumber, pageSize, new CommentListCallback() {
            @Override
            public void onResponse(CommentPage commentPageResult) {
                isLoadingComments = false;
                // A non-"0" error code tells the pull layout the load failed and leaves pageNumber
                // unchanged, so the same page can be asked for again.
                if (!"0".equals(commentPageResult.getErrorCode())) {
                    pullToRefreshLayout.finishLoadMore(1);
                    ToastUtil.show("评论信息加载失败");
                    return;
                }
                pullToRefreshLayout.finishLoadMore(0);
                // With no data or no comment list the footer is already closed, and the method
                // returns with no row changes.
                if (null == commentPageResult.getData() || null == commentPageResult.getData().getComments()) {
                    return;
                }
                // A first-page load removes every existing comment row (type 9) first. It walks
                // backwards so removeAt does not shift entries still to be checked, which keeps a
                // reload after a praise or a new comment from showing stale rows.
                if (pageNumber == 1) {
                    for (int i = dataItems.size() - 1; i >= 0; i--) {
                        RecyclerViewNormalBean d = dataItems.valueAt(i);
                        if (null != d && d.getDataType() == 9) {
                            dataItems.removeAt(i);
                        }
                    }
                }
                updateCommentHeader(commentPageResult.getData());
                // Pull-up loading stays allowed only while next_cursor is above 1.
                pullToRefreshLayout.setPullUpEnable(commentPageResult.getData().getNext_cursor() > 1);
                for (CommentItem commentItem : commentPageResult.getData().getComments()) {
                    RecyclerViewNormalBean<CommentBean> b = new RecyclerViewNormalBean<>();
                    CommentBean cb = new CommentBean();
                    cb.setCommentContent(commentItem.getContent());
                    cb.setPraise(commentItem.getPraise());
                    cb.setTime(commentItem.getCreated_at());
                    cb.setUserHead(commentItem.getFacepath());
                    cb.setUserName(commentItem.getNick());
                    cb.setId(commentItem.getId());
                    // Rows default to praised state 2. A match in praisedIds switches the row to
                    // 1, and onPraiseClick sends a praise only for state 2.
                    cb.setPraised(2);
                    for (int i = 0; i < praisedIds.size(); i++) {
                        Log.e("SubscribeShowActivity", praisedIds.size() + " : " + praisedIds.toString());
                        if (praisedIds.get(i) != null && praisedIds.get(i).equals(commentItem.getId())) {
                            cb.setPraised(1);
                        }
                    }
                    b.setT(cb);
                    b.setDataType(9);
                    // Slot = index in this page + 8 + pageSize × (pageNumber − 1). With pageSize
                    // 20, the fourth comment (index 3) of page 2 lands in slot 3 + 8 + 20 = 31,
                    // above the title at 7 and clear of page 1's slots 8 to 27. indexOf returns
                    // the first equal item, so equal items in one page share a slot.
                    dataItems.put(commentPageResult.getData().getComments().indexOf(commentItem) + 8 + (pageSize * (pageNumber - 1)), b);
                }
                // The server's cursor becomes the next page; a value of 0 or below ends paging
                // through the guard at the top.
                pageNumber = commentPageResult.getData().getNext_cursor();
                refreshList();
                if (union) {
                    recyclerView.scrollToPosition(8);
                }
            }
        });
    }

    /**
     * The request carries 2, the user's uid and the show id. The body is read as raw bytes and
     * parsed by JsonUtil, which requires a TypedByteArray body. Only code 0 fills slot 1; failures
     * are printed and do not call showContent.
     */
    private void fetchTheatreInfo() {
        if (null != liveShow) {
            apiService.getSubTheatreInfo(new SubTheatreInfoRequest(2, userService.getUser().getUid(), liveShow.getLiveShowId()), new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    ThreatreInfoResponse threatreInfo = JsonUtil.fromJson(new String(((TypedByteArray) response.getBody()).getBytes()), ThreatreInfoResponse.class);
                    if (threatreInfo.getCode() == 0) {
                        addTheatreInfo(threatreInfo);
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
     * Parses the raw body the same way; code 0 fills slot 3 with the avatar list, and
     * showContent(true) runs on both outcomes.
     */
    private void fetchOnlinePeoples() {
        if (null != liveShow) {
            apiService.getOnLinePeoples(new OnLinePeoplesRequest(liveShow.getLiveShowId(), 1), new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    OnLinePeoplesResponse onLinePeoplesResponses = JsonUtil.fromJson(new String(((TypedByteArray) response.getBody()).getBytes()), OnLinePeoplesResponse.class);
                    if (null != onLinePeoplesResponses) {
                        if (onLinePeoplesResponses.getCode() == 0) {
                            addTagList(onLinePeoplesResponses.getData());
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
    }


    /**
     * Starts up to five independent requests together. Each writes its own slot, so the finished
     * list has the same order whatever order they return in. pageNumber is reset first so comments
     * start again at page 1.
     */
    @Override
    protected void loadData() {
        loadFavoriteState();
        fetchTheatreInfo();
        fetchRecommendLiveShowList();
        fetchOnlinePeoples();
        pageNumber = 1;
        loadComments(false);
    }

    @Override
    protected void initData() {

    }

    /**
     * Reuses an existing receiver object. Any failure to register is printed and swallowed,
     * leaving network-driven pausing inactive.
     */
    protected void registerNetworkReceiver() {
        try {
            if (null == networkReceiver) {
                networkReceiver = new NetWorkStateReceiver(this);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter on each call and gives it the current adapterItems. Pull-down refresh
     * stays off; pull-up starts off and is switched on by loadComments while more pages exist.
     */
    private void setupRecyclerView() {
        adapter = new SubscribeShowAdapter(this, createItemCallback());

        recyclerView.setHasFixedSize(true);
        // Keeps three off-screen rows as ready views before they go back to the shared pool.
        recyclerView.setItemViewCacheSize(3);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setItems(adapterItems);
        pullToRefreshLayout.setPullUpEnable(false);
        pullToRefreshLayout.setPullDownEnable(false);
        pullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Requests pageNumber, which already holds the cursor returned with the previous
                // page.
                loadComments(false);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                Log.i("SubscribeShowActivity", "dy:" + dy);
                // Scrolling down shows the floating bar, and any other movement, including dy 0,
                // hides it. isFloatingShown stops each animation from restarting on every scroll
                // event.
                if (dy > 0) {
                    if (!isFloatingShown) {
                        showFloatingLayout();
                        isFloatingShown = true;
                    }
                } else {
                    if (isFloatingShown) {
                        hideFloatingLayout();
                        isFloatingShown = false;
                    }
                }
            }
        });

    }

    private CommentActionListener createItemCallback() {
        return new CommentActionListener() {
            @Override
            public void onInputClick() {
                openCommentInput();

            }

            @Override
            public void onPraiseClick(final ImageView imageView, final TextView textView, final CommentBean bean) {
                // A praise needs a logged-in user and a row whose praised state is still 2;
                // otherwise a toast is shown and nothing is sent.
                if (userService.isLogin()) {
                    if (null != bean && bean.isPraised() == 2) {
                        commentUtil.praiseComment(liveShow.getLiveShowId(), userService.getUser().getUid(), bean.getId(), new CommentCallback() {
                            @Override
                            public void onResponse(ErrorMessage result) {
                                if (!"0".equals(result.getErrorCode())) {
                                    ToastUtil.show("点赞失败");
                                    return;
                                }
                                // On success, the id is remembered and the row is updated in place
                                // by adding one to the shown count; Integer.valueOf throws if that
                                // text is not a plain integer. Comments then reload from page 1 so
                                // every row picks up the praise from praisedIds.
                                praisedIds.add(bean.getId());
                                pageNumber = 1;
                                bean.setPraised(1);
                                imageView.setImageResource(R.mipmap.icon_praise_selected);
                                int i = Integer.valueOf(textView.getText().toString());
                                textView.setText(String.valueOf(i + 1));
                                textView.setTextColor(getResources().getColor(R.color.praised_color));
                                loadComments(false);
                                ToastUtil.show("点赞成功");
                            }
                        });
                    } else {
                        ToastUtil.show("已赞");
                    }
                } else {
                    ToastUtil.show("请登录");
                }
            }
        };
    }


    /**
     * Replaces slot 7 but does not refresh the list, so callers must run refreshList afterwards.
     * With null data the count is 0, and an empty avatar becomes "". It creates userService itself
     * when the field is still null.
     */
    private void updateCommentHeader(CommentData commentData) {
        if (null == userService) userService = new UserService(this);
        String userHead = userService.getUser().getAvatar();
        RecyclerViewNormalBean<CommentTitleBean> commentTitleBeanRecyclerViewNormalBean = new RecyclerViewNormalBean<>();
        commentTitleBeanRecyclerViewNormalBean.setDataType(10);
        CommentTitleBean commentTitleBean = new CommentTitleBean();
        commentTitleBean.setCommentNums(commentData == null ? 0 : commentData.getTotal_columns());
        commentTitleBean.setUserPortrait(TextUtils.isEmpty(userHead) ? "" : userHead);
        commentTitleBeanRecyclerViewNormalBean.setT(commentTitleBean);
        dataItems.put(7, commentTitleBeanRecyclerViewNormalBean);
    }

    /**
     * Overrides the base class's view hook. It makes the toolbar transparent, adds an icon to the
     * left toolbar area, wires the video listeners, player views and recycler, and routes the
     * floating buttons to onClick(View).
     */
    @Override
    protected void initView() {
        super.initView();
        if (null != toobar) toobar.setBackgroundColor(Color.parseColor("#00000000"));
        ImageView img_back = new ImageView(this);
        img_back.setImageResource(R.mipmap.index_order_button);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        img_back.setLayoutParams(lp);
        layout_left.addView(img_back);
        layout_left.setVisibility(View.VISIBLE);
        //初始化视频
        bindVideoListeners();
        setupPlayerViews();
        setupRecyclerView();

        btn_order.setOnClickListener(this);
        img_collect.setOnClickListener(this);
        img_share.setOnClickListener(this);

    }

    private boolean isFloatingShown = false;


    /**
     * Slides the bar up by its own height over 500 ms. It stays VISIBLE, only moved out of place,
     * until showFloatingLayout slides it back.
     */
    private void hideFloatingLayout() {
        ObjectAnimator hideFloatingLayoutAnimation = ObjectAnimator.ofFloat(layout_floating, View.TRANSLATION_Y, new float[]{0, -layout_floating.getHeight()});
        hideFloatingLayoutAnimation.setDuration(500);
        hideFloatingLayoutAnimation.start();
    }

    /**
     * Sets VISIBLE before animating from minus its height to 0, so the bar is drawn even if it was
     * not visible before.
     */
    private void showFloatingLayout() {
        layout_floating.setVisibility(View.VISIBLE);
        ObjectAnimator showFloatingLayoutAnimation = ObjectAnimator.ofFloat(layout_floating, View.TRANSLATION_Y, new float[]{-layout_floating.getHeight(), 0});
        showFloatingLayoutAnimation.setDuration(500);
        showFloatingLayoutAnimation.start();
    }

    @Override
    public void onBackPressed() {
        LogUtil.debug("SubscribeShowActivity onBackPressed ");
        // In landscape, back only asks for portrait; the activity is left only from portrait.
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.subscribeshow_img_floating_share:
                LogUtil.debug("SubscribeShowActivity img_share.onClick ");
                share();
                break;
            case R.id.subscribeshow_btn_floating_order:
                toChooseScreen();
                break;

            // Behaves like the back key: it returns to portrait first and finishes only from
            // portrait.
            case R.id.btn_go_back:
                LogUtil.debug("SubscribeShowActivity onClick btn_go_back");
                if (isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Posted events drive the same actions as the on-screen buttons. Types 256 and 4 open
     * toChooseScreen, 8 comment input, 2 sharing, 3 the description popup, 11 the favorite toggle,
     * and 33 closes the activity. Type 7 and unknown types do nothing. onClick(int) posts type 11,
     * which comes back here.
     */
    @Subscribe
    public void onEventBusCallBack(EventType event) {
        LogUtil.debug("SubscribeShowActivity onEventBusCallBack begin event = " + event);
        if (null != event) {
            switch (event.getType()) {
                case 256://预约选座
                    toChooseScreen();
                    break;
                case 8://发表评论
                    openCommentInput();
                    break;
                case 7:
                    break;
                case 4://预约选座
                    toChooseScreen();
                    break;
                case 2://分享
                    share();
                    break;
                case 3://简介
                    showDanmakuSettings();
                    break;
                case 33:
                    finish();
                    break;
                case 11://收藏
                    toggleFavorite();
                    break;

            }
        }
        LogUtil.debug("SubscribeShowActivity onEventBusCallBack end");
    }

    /**
     * Local favorite flag. loadFavoriteState loads it, toggleFavorite flips it, and
     * updateFullscreenLayout reads it to set the controller's collect button.
     */
    private boolean isFavorite = false;

    /**
     * Looks up the state by prevue id and uid. Only code 0 changes anything: data 1 means
     * favorited, any other value means not. Failures leave isFavorite as it was and do not call
     * showContent.
     */
    private void loadFavoriteState() {
        ApiService apiService = ServiceFactory.create(ApiService.class);
        apiService.isFavorite(
                new CollectRequest(liveShow.getLiveShowPrevueId(), userService.getUser().getUid()),
                new Callback<IsFavorite>() {
                    @Override
                    public void success(IsFavorite favorite, Response response) {
                        if (favorite.getCode() == 0) {
                            if (favorite.getData() == 1) {
                                isFavorite = true;
                                setCollectedState(true);
                            } else {
                                isFavorite = false;
                                setCollectedState(false);
                            }
                        }
                        showContent(true);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        error.printStackTrace();
                    }
                }
        );
    }

    /**
     * Sends action 2 when currently favorited and 1 otherwise; a blank uid only shows a toast.
     */
    private void toggleFavorite() {
        if (TextUtils.isEmpty(userService.getUser().getUid())) {
            //未登录
            ToastUtil.show("请先登录");
        } else {
            if (isFavorite) {
                updateFavorite(2);
                // isFavorite flips as soon as the request is sent. A failed request in
                // updateFavorite restores it.
                isFavorite = false;
            } else {
                updateFavorite(1);
                isFavorite = true;
            }
        }
    }

    /**
     * Action 1 adds and 2 removes. On success, the header row, the controller's collect button and
     * an EventBus event (501 for add, 502 for remove) follow; any other action value does nothing
     * on success.
     */
    public void updateFavorite(final int action) {
        ApiService apiService = ServiceFactory.create(ApiService.class);
        apiService.collect(
                new CollectRespons(userService.getUser().getUid(), liveShow.getLiveShowPrevueId(), action),
                new Callback<Favorite>() {
                    @Override
                    public void success(Favorite model, Response response) {
                        if (action == 1) {
                            ToastUtil.show("收藏成功");
                            setCollectedState(true);
                            if (playerControllerView != null) {
                                playerControllerView.setCollectBtn(true);
                            }
                            EventBus.getDefault().post(new EventType(501));

                        } else if (action == 2) {
                            setCollectedState(false);
                            EventBus.getDefault().post(new EventType(502));
                            if (playerControllerView != null) {
                                playerControllerView.setCollectBtn(false);
                            }

                            ToastUtil.show("取消收藏");

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        error.printStackTrace();
                        // Sets back the value held before toggleFavorite flipped it: a failed
                        // remove (action 2) gives true, and a failed add gives false.
                        isFavorite = (action == 2);
                    }
                }
        );
    }

    /**
     * Builds a fresh slot 0 bean carrying the collected flag so the adapter redraws the header,
     * then refreshes the whole list.
     */
    private void setCollectedState(boolean isCollected) {
        RecyclerViewNormalBean<LiveShowBean> liveShowBeanRecyclerViewNormalBean = new RecyclerViewNormalBean<>();
        liveShowBeanRecyclerViewNormalBean.setDataType(11);//首项
        liveShowBeanRecyclerViewNormalBean.setT(liveShow);
        liveShowBeanRecyclerViewNormalBean.setCollected(isCollected);
        dataItems.put(0, liveShowBeanRecyclerViewNormalBean);
        refreshList();
    }

    /**
     * Checks in order: an end time (pattern yyyy-MM-dd HH:mm:ss) already past blocks it, a
     * getIsOrdered value other than 0 blocks it, and an empty uid asks for login. Only then does
     * ChooseScreenActivity start with the show's id, price, start time, thumbnail, title and
     * description.
     */
    private void toChooseScreen() {
        Log.i("SubscribeShowActivity", "toChooseScreen: " + liveShow.getLiveShowEndTime() + "     " + liveShow.getLiveState());
        long endTime = DateUtil.getInstance().parseToMillis(liveShow.getLiveShowEndTime(), "yyyy-MM-dd HH:mm:ss");
        if (endTime < System.currentTimeMillis()) {
            ToastUtil.show("该直播已结束");
        } else {
            if (liveShow.getIsOrdered() == 0) {
                // A fresh UserService reads the current user here instead of the field.
                UserService userService = new UserService(this);
                String uid = userService.getUser().getUid();
                if ("".equals(uid)) {
                    ToastUtil.show("请登录");
                } else {
                    ChooseScreenActivity.start(SubscribeShowActivity.this, liveShow.getLiveShowId(), liveShow.getLiveShowPrice(), liveShow.getLiveShowStartTime(), liveShow.getLiveShowthumbnailImg(),
                            liveShow.getLiveShowtitle(), liveShow.getLiveShowDes());
                }
            } else {
                ToastUtil.show("您已预约");
            }

        }
    }

    private void share() {
        // Shares title, cover and share URL; onShare makes the same call.
        ShareUtil.share(this, R.id.act_subscribesshow, 1, liveShow.getLiveShowtitle(), "正在上演", liveShow.getLiveShowCover(), liveShow.getLiveShowShareUrl());
    }

    private void openCommentInput() {
        // A blank uid only shows a toast; otherwise the input popup opens anchored on
        // layout_content.
        if (TextUtils.isEmpty(userService.getUser().getUid())) {
            //未登录
            ToastUtil.show("请先登录");
        } else {
            showCommentPopup(layout_content);
        }
    }


    @Subscribe
    public void onEventBusCallBack(EventPraiseItem event) {
    }

    /**
     * On success, resets to page 1 and reloads with union true so the rebuilt list scrolls to
     * position 8. A failed insert shows a toast and leaves the list as it is.
     */
    private void submitComment(String content) {
        User user = userService.getUser();
        commentUtil.insertComment(String.valueOf(liveShow.getLiveShowId()), user.getUid(), content, new CommentCallback() {
            @Override
            public void onResponse(ErrorMessage result) {
                if (!"0".equals(result.getErrorCode())) {
                    ToastUtil.show("评论信息加载失败");
                    return;
                }
                pageNumber = 1;
                loadComments(true);
            }
        });
    }

    /**
     * Builds a new input popup on each call; an older one is dismissed before the new one replaces
     * it. Every way out (tap on click_view, back key, send, enter, outside touch) dismisses it,
     * and all but the outside touch also clear the text.
     */
    private void showCommentPopup(View showView) {
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_chat_input, new LinearLayout(this), false);
        inputEditText = (DownDetectEditText) popView.findViewById(R.id.chat_content);
        sendButton = (TextView) popView.findViewById(R.id.tv_send_comment);
        inputEditText.setHint("请输入评论内容");
        popView.findViewById(R.id.click_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputEditText.setText("");
                commentPopup.dismiss();
            }
        });
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The send button is enabled only while the input holds text.
                sendButton.setEnabled(!TextUtils.isEmpty(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        inputEditText.setOnKeyEventListener(new DownDetectEditText.KeyEventListener() {
            @Override
            public void onBackPressed()

            {
                inputEditText.setText("");
                commentPopup.dismiss();
            }
        });
        // Send and the enter key take the same path: hide the keyboard, submit, clear, dismiss.
        // Empty text is ignored.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(inputEditText.getText().toString())) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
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
                // Enter with empty text is still consumed by returning true, so it does nothing
                // else. Other keys return false and get normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (TextUtils.isEmpty(inputEditText.getText().toString())) {
                        return true;
                    }
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    submitComment(inputEditText.getText().toString());
                    inputEditText.setText("");
                    commentPopup.dismiss();
                    return true;
                }
                return false;
            }
        });

        if (null != commentPopup) {
            commentPopup.dismiss();
        }

        commentPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        commentPopup.setTouchable(true);
        commentPopup.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    commentPopup.dismiss();

                }
                // Returns false so the touch still gets the popup's normal handling after the
                // dismiss.
                return false;
            }
        });

        commentPopup.setOutsideTouchable(true);
        // A non-null background drawable, together with outside-touchable and focusable, lets the
        // popup receive touches outside its content.
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setFocusable(true);
        commentPopup.setAnimationStyle(R.style.animation);
        commentPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown at the bottom centre over the anchor. Focus then goes to the input and the soft
        // keyboard is toggled to open with it.
        commentPopup.showAtLocation(showView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        commentPopup.update();
        inputEditText.requestFocus();
        commentPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(SubscribeShowActivity.this.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Kept in a field so updateFullscreenLayout can dismiss it when the screen turns landscape.
     */
    private DescriptionPopup descriptionPopup;

    private void showDanmakuSettings() {
        // Opens DescriptionPopup with the show's title and description, sized by the content
        // height and offset by the player's height.
        descriptionPopup = new DescriptionPopup(this, liveShow.getLiveShowtitle(), liveShow.getLiveShowDes(), layout_content.getHeight());
        descriptionPopup.showAtLocation(layout_content, Gravity.CENTER, 0, layout_player.getHeight());
    }

    @Override
    public void onFullScreenToggle(boolean isFullScreen) {
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onBarrageToggle(boolean isBarrageShow) {
        if (isBarrageShow) {
            //显示弹幕
            danmakuHelper.danmakuView.show();
            playerControllerView.setEditVisible(true);
        } else {
            //隐藏弹幕
            danmakuHelper.danmakuView.hide();
            playerControllerView.setEditVisible(false);
        }
    }

    @Override
    public void onRateChanged(int rateType) {

    }

    @Override
    public void onClick(int clickId) {
        switch (clickId) {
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
                    // isPlaying is flipped first and then applied, so it matches the request just
                    // made.
                    isPlaying = !isPlaying;
                    setPlaying(isPlaying);
                }
                break;
            case 12293:
                if (TextUtils.isEmpty(userService.getUser().getUid())) {
                    //未登录
                    ToastUtil.show("请先登录");
                } else {
                    danmakuHelper.showInputPopup(playerLayout);
                }
                break;
        }
    }

    @Override
    public void onControllerTap() {
        onTap();
    }

    @Override
    public void onPositionChanged(long position) {
        pendingSeekPosition = position;
    }

    /**
     * Clears hasError first so a later completion updates the info view again, then shows state
     * 4097 with the given type and reloads the video.
     */
    @Override
    public void onRetry(int type) {
        hasError = false;
        if (playerInfoView != null) {
            playerInfoView.setPlayState(4097, true, type);
        }
        if (videoView != null) {
            videoView.reload();
        }
    }

    /**
     * Seeks to 0 with isSeeking set, so onSeekComplete starts playback; isPlaying is set at once.
     */
    @Override
    public void onReplay() {
        Log.e("SubscribeShowActivity", "endReplay: ");
        isSeeking = true;
        if (videoView != null) {
            videoView.seekTo(0);
        }
        isPlaying = true;
    }

    @Override
    public void onShare() {
        ShareUtil.share(this, R.id.act_subscribesshow, 1, liveShow.getLiveShowtitle(), "正在上演", liveShow.getLiveShowCover(), liveShow.getLiveShowShareUrl());
    }

    @Override
    public void onReward() {
        if (TextUtils.isEmpty(userService.getUser().getUid())) {
            ToastUtil.show("请先登录");
        } else {
            DialogUtil.showRewardDialog(this, liveShow.getLiveShowVideoId(), liveShow.getLiveShowtitle(), liveShow.getLiveShowCover(), userService.getUser().getGoldBalance(), "", "");
        }
    }

    @Override
    public void onPlayingTap() {
        // Toggles the controller only while the info view reports it is not playing.
        if (!playerInfoView.isPlaying()) {
            onTap();
        }
    }

    @Override
    public void onBufferingChanged(boolean isBufferring) {
        if (playerControllerView != null) {
            // The controller is hidden while buffering and shown again when buffering stops.
            playerControllerView.setControllerViewVisible(!isBufferring);
        }
    }

    @Override
    public void onBack(boolean isLandscape) {
        // true requests landscape, false portrait.
        onFullScreenToggle(isLandscape);
    }

    /**
     * With commit false, targetMillis × 1000 is added to currentPosition and clamped to
     * 0..duration. For example, position 30000, targetMillis 5 and duration 60000 give 35000, and
     * a later step of 40 gives 60000. With commit true it seeks to currentPosition (at least 1)
     * and re-enables seek bar updates. Returns the position in whole seconds formatted by the
     * controller.
     */
    @Override
    public String getSeekText(int targetMillis, boolean commit) {
        if (commit) {
            seekTarget = Math.max(1, currentPosition);
            if (videoView != null) {
                videoView.seekTo(seekTarget);
            }
            if (playerControllerView != null) {
                playerControllerView.setControllerSeekBarUpdateStatus(true);
            }
        } else {
            if (videoView != null) {
                currentPosition = clamp(currentPosition + targetMillis * 1000, 0, (int) videoView.getDuration());
                if (playerControllerView != null) {
                    playerControllerView.refreshProgress(currentPosition, videoView.getDuration(), false);
                }
            }
        }
        return PlayerControllerView.formatTime(currentPosition / 1000);
    }

    /**
     * Bounds are inclusive: clamp(-5, 0, 100) is 0, clamp(120, 0, 100) is 100, clamp(50, 0, 100)
     * is 50.
     */
    private int clamp(int a, int min, int max) {
        if (a < min) {
            return min;
        } else if (a > max) {
            return max;
        } else {
            return a;
        }
    }

    @Override
    public void onTap() {
        if (playerControllerView != null) {
            playerControllerView.toggleControllerVisible();
        }
    }

    @Override
    public void onTouchDown() {
        if (videoView != null) {
            currentPosition = (int) videoView.getCurrentPosition();
        }
    }

    @Override
    public boolean isGestureEnabled() {
        return playerInfoView != null && !playerInfoView.isPlaying();
    }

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

    @Override
    public void onNetworkStateChanged(int state) {
        BrightnessController.setNetworkState(state);
        playState = state;
        pauseOnStateChange();
    }

    /**
     * Pauses only when the user has not started playback, the video reports it is playing, and the
     * last network state equals 16385. The info view then shows state 4100 with true.
     */
    private void pauseOnStateChange() {
        if (!isUserStarted) {
            if (videoView != null && videoView.getPlayState()) {
                if (playState == 16385) {
                    videoView.pause();
                    if (playerInfoView != null) {
                        playerInfoView.updatePlayState(4100, true);
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (playerTouchView != null) {
            playerTouchView.updateVisibility(isPortrait, false);
        }
        if (playerInfoView != null) {
            playerInfoView.setLandscape(isPortrait);
        }
        if (playerControllerView != null) {
            playerControllerView.reloadVideo(isPortrait);
            playerControllerView.hideFavorite();
            playerControllerView.hideRateButton();
            playerControllerView.hideReward();
        }
        isLandscape = !isPortrait;
        updateLayoutSize(!isPortrait);
        updateFullscreenLayout();
    }

    /**
     * Accelerometer readings only request orientations. Any value other than portrait is treated
     * as landscape.
     */
    private CNAccelerometerSensor.OrientationListener orientationListener = new CNAccelerometerSensor.OrientationListener() {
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
     * 初始化播放器信息
     */
    private void setupPlayerViews() {
        // Makes the player visible and shows state 4097 with 8193 before the first frame. It then
        // binds the video to the controller and registers this activity on the controller, info
        // and touch views.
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

    /**
     * 绑定播放器事件信息
     */
    private void bindVideoListeners() {
        // Routes each player callback to the listener fields near the end of the class, and keeps
        // the screen on while the video view is shown.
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

    /**
     * 设置播放地址
     */
    private void setVideoDataSource() {
        if (videoView != null) {
            // The source is identified by the prevue id with type "vod" and rate "2". The id is
            // read from liveShow each time the player asks, not copied at this point.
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
     * 重置播放器显示大小
     */
    private void updateLayoutSize(boolean isFullScreen) {
        // Full screen fills the parent and shows the danmaku layer. Otherwise the player is 203 dp
        // high (about 609 px at density 3.0), the danmaku layer is hidden, its input popup
        // dismissed and the controller shown.
        ViewGroup.LayoutParams layoutParams = layout_player.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height;
        if (isFullScreen) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
            danmakuHelper.danmakuView.show();
        } else {
            height = DensityUtil.dp2px(this, 203.0F);
            danmakuHelper.danmakuView.hide();
            if (danmakuHelper.inputPopup != null) {
                danmakuHelper.inputPopup.dismiss();
            }
            playerControllerView.setControllerViewVisible(true);
        }
        layoutParams.height = height;
        layout_player.setLayoutParams(layoutParams);
        // playerLayout copies the wrapper's width and height so both layers stay the same size.
        layoutParams = playerLayout.getLayoutParams();
        layoutParams.width = layout_player.getLayoutParams().width;
        layoutParams.height = height;
        playerLayout.setLayoutParams(layoutParams);
    }

    /**
     * 更新全屏控件显示
     */
    private void updateFullscreenLayout() {
        // Landscape sets the window full screen, hides the toolbar and content, syncs the collect
        // button with isFavorite, and closes the reward dialog and the description and comment
        // popups. Portrait restores the toolbar and content and closes the reward and recharge
        // dialogs.
        if (isLandscape) {
            setFullScreenFlag(false);
            if (null != toobar) toobar.setVisibility(View.GONE);
            layout_content.setVisibility(View.GONE);
            if (playerControllerView != null) {
                if (isFavorite) {
                    playerControllerView.setCollectBtn(true);
                } else {
                    playerControllerView.setCollectBtn(false);
                }
            }
            if (DialogUtil.rewardDialog != null) {
                DialogUtil.rewardDialog.dismiss();
            }
            if (descriptionPopup != null) {
                descriptionPopup.dismiss();
            }
            if (commentPopup != null) {
                commentPopup.dismiss();
            }
        } else {
            setFullScreenFlag(true);
            if (null != toobar) toobar.setVisibility(View.VISIBLE);
            layout_content.setVisibility(View.VISIBLE);
            if (DialogUtil.rewardDialog != null) {
                DialogUtil.rewardDialog.dismiss();
            }
            if (DialogUtil.rechargeDialog != null) {
                DialogUtil.rechargeDialog.dismiss();
            }
        }
    }

    /**
     * true (portrait) clears FLAG_FULLSCREEN, and false adds it.
     */
    private void setFullScreenFlag(boolean isPortrait) {
        if (isPortrait) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Applies a play or pause request to the view only; callers keep isPlaying in step themselves.
     */
    private void setPlaying(boolean playing) {
        if (videoView != null) {
            if (playing) {
                videoView.start();
            } else {
                videoView.pause();
            }
        }
    }

    private void resumeFromBackground() {
        inBackground = false;
        if (videoView != null) {
            if (!videoView.isPlaying()) {
                // Starts again only when the view is stopped and isPlaying says playback was
                // wanted.
                if (isPlaying) {
                    setPlaying(true);
                }
            }
        }
    }

    private void pauseForBackground() {
        // inBackground is set even without a video view so onPrepared still holds back playback.
        inBackground = true;
        if (videoView != null) {
            if (videoView.isPlaying()) {
                setPlaying(false);
            }
        }
    }

    /**
     * Stops the video and destroys the danmaku view without touching listeners or flags.
     */
    private void releasePlayer() {
        if (videoView != null) {
            videoView.stop();
        }
        if (danmakuHelper != null && danmakuHelper.danmakuView != null) {
            danmakuHelper.danmakuView.destroy();
        }
    }

    protected void resetPlayer() {
        // Resets playerState to -1 before releasing.
        playerState = -1;
        releasePlayer();
    }

    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            long newSeconds = mp.getDuration();
            // Secondary progress is the buffered share of the duration, with 97% or more treated
            // as fully loaded. For example, duration 200000 gives 100000 at 50% and 200000 at 98%.
            newSeconds = percent < 97 ? newSeconds * percent / 100 : newSeconds;
            if (playerControllerView != null) {
                playerControllerView.setSecondaryProgress((int) newSeconds);
            }
        }
    };
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // A pending seek bar position takes priority: the seek runs with isSeeking set, and
            // onSeekComplete starts playback. Otherwise playback starts unless the activity is in
            // the background, and isPlaying is set either way.
            if (pendingSeekPosition > 0) {
                isSeeking = true;
                mp.seekTo(pendingSeekPosition);
            } else {
                setPlaying(!inBackground);
                isPlaying = true;
            }
        }
    };
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            isPlaying = false;
            if (playerControllerView != null) {
                playerControllerView.setPlayState(false);
            }
            if (playerControllerView != null) {
                playerControllerView.stopProgressUpdate();
            }
            // Skipped after an error, so the error screen set by errorListener is not overwritten.
            // Otherwise the info view shows 4098 with the network error text when offline, else
            // 4099.
            if (!hasError) {
                if (playerInfoView != null) {
                    if (!NetUtil.checkNetwork(SubscribeShowActivity.this)) {
                        playerInfoView.updatePlayState(4098, true);
                        playerInfoView.setErrorText(getString(R.string.player_net_error));
                    } else {
                        playerInfoView.updatePlayState(4099, true);
                    }
                }
            }
        }
    };
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
            // Code 701 shows the info view's 8194 state, while 702 and 3 hide it again. Returns
            // false for every code.
            switch (arg1) {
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
    /**
     * Set by errorListener and cleared by onRetry; completionListener skips its state update while
     * it is true.
     */
    private boolean hasError = false;
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Clears isPlaying so a later onResume does not restart a failed video. The error text
            // depends on whether the network check fails.
            isPlaying = false;
            hasError = true;
            if (playerInfoView != null) {
                playerInfoView.updatePlayState(4098, true);
                if (!NetUtil.checkNetwork(SubscribeShowActivity.this)) {
                    playerInfoView.setErrorText(getString(R.string.player_net_error));
                } else {
                    playerInfoView.setErrorText(getString(R.string.player_play_error));
                }
            }
            return false;
        }
    };
    /**
     * Set before the seeks in onReplay and onPrepared so onSeekComplete resumes playback. Drag
     * seeks from getSeekText leave it false, so the play state stays as it was after those.
     */
    private boolean isSeeking = false;
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            if (isSeeking) {
                isSeeking = false;
                setPlaying(true);
                isPlaying = true;
            }
        }
    };
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int arg3, int arg4) {
        }
    };
    /**
     * Each play state report re-checks network pausing, then syncs the controller's play button
     * and progress ticking with the new state.
     */
    private IMediaPlayer.OnPlayStateListener playStateListener = new IMediaPlayer.OnPlayStateListener() {
        @Override
        public void onPlayState(boolean playState) {
            Log.e("SubscribeShowActivity", "onPlayState: " + playState);
            pauseOnStateChange();
            if (playerControllerView != null) {
                playerControllerView.setPlayState(playState);
            }
            if (playerControllerView != null) {
                playerControllerView.setProgressTicking(playState);
            }
        }
    };
    /**
     * Updated only in onConfigurationChanged; read by the back handling and by
     * updateFullscreenLayout.
     */
    boolean isLandscape = false;
}
