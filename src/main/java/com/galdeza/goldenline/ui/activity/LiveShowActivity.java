/*
 * Plays one show through a VideoView and, depending on the bean's ordered flag, either runs a live
 * channel with chat, gifts and barrage or an on-demand preview with a ticket-purchase panel.
 * onCreate reads the LiveShowBean extra, wires the player listeners and controls, then inflates
 * the chat-room stub or the no-ticket stub. Rotations go through onConfigurationChanged into
 * applyLayoutForOrientation and updateLandscapeLayout, which swap toolbar, control and chat-panel
 * visibility. Playback intent is kept in shared flags (playing, inBackground, seekPending,
 * pendingSeekMs, errorOccurred) that the player callbacks and lifecycle methods read, and a
 * one-second loop through progressHandler redraws the progress. EventBus posts carry screen and
 * seat choices from the ticket popups, and a purchase result that reopens the show.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.ChatModel;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.ScreenEvent;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.chat.RecyclerChat;
import com.galdeza.goldenline.model.chat.XMPPMessageItem;
import com.galdeza.goldenline.model.request.OnLinePeoplesRequest;
import com.galdeza.goldenline.model.request.SubTheatreInfoRequest;
import com.galdeza.goldenline.model.response.OnLinePeoplesResponse;
import com.galdeza.goldenline.model.response.TheaterInfoResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.callback.ChooseScreenCallback;
import com.galdeza.goldenline.ui.activity.presenter.ChooseScreenPresenter;
import com.galdeza.goldenline.ui.adapter.ChatAdapter;
import com.galdeza.goldenline.ui.adapter.SingleImageAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.fragment.ContributionFragment;
import com.galdeza.goldenline.ui.fragment.DetailChatFragment;
import com.galdeza.goldenline.ui.fragment.DetailChatPrivateFragment;
import com.galdeza.goldenline.ui.listener.ChatActivityCallback;
import com.galdeza.goldenline.ui.model.ScreenInfoBean;
import com.galdeza.goldenline.ui.model.SeatBean;
import com.galdeza.goldenline.ui.widget.CNAccelerometerSensor;
import com.galdeza.goldenline.ui.widget.CropCircleTransformation;
import com.galdeza.goldenline.ui.widget.DescriptionPopup;
import com.galdeza.goldenline.ui.widget.GridViewForRecyclerView;
import com.galdeza.goldenline.ui.widget.ScreenPickerPopup;
import com.galdeza.goldenline.ui.widget.SeatPickerPopup;
import com.galdeza.goldenline.ui.widget.TipDialog;
import com.galdeza.goldenline.ui.widget.coverflow.DensityUtil;
import com.galdeza.goldenline.ui.widget.player.PlayerInfoView;
import com.galdeza.goldenline.ui.widget.player.PlayerTouchView;
import com.galdeza.goldenline.util.BrightnessController;
import com.galdeza.goldenline.util.ChatHelper;
import com.galdeza.goldenline.util.ChatListener;
import com.galdeza.goldenline.util.DanmakuController;
import com.galdeza.goldenline.util.GiftHelper;
import com.galdeza.goldenline.util.JsonUtil;
import com.galdeza.goldenline.util.LiveShowLauncher;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.NetWorkStateReceiver;
import com.galdeza.goldenline.util.ResourceUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareUtil;
import com.galdeza.goldenline.util.StringUtil;
import com.galdeza.goldenline.util.TextBuilder;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.libs.util.NetUtil;
import com.galdeza.libs.video.video.VideoView;
import com.galdeza.libs.video.video.base.IDataSource;
import com.galdeza.libs.video.video.base.IMediaPlayer;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import master.flame.danmaku.ui.widget.DanmakuView;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The activity is the listener for its player overlay, touch layer, network receiver, chat and
 * barrage helpers and the screen presenter, so most widgets report back into this one object.
 */
public class LiveShowActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener,
        ChatActivityCallback,
        ChooseScreenCallback,
        PlayerInfoView.ControlListener,
        PlayerTouchView.GestureListener,
        NetWorkStateReceiver.NetworkStateListener, ChatListener, DanmakuController.DanmakuListener {


    /**
     * Stores the bean under "data", the key onCreate reads it back from; without a bean there,
     * onCreate shows a toast and finishes.
     */
    public static void start(Context context, LiveShowBean liveShowBean) {
        Intent intent = new Intent(context, LiveShowActivity.class);
        intent.putExtra("data", liveShowBean);
        context.startActivity(intent);
    }

    //更多信息菜单按钮
    @BindView(R.id.toolbar_left_more)
    LinearLayout layout_left;

    /**
     * Right side of the toolbar; it is visible only in landscape, where addToolbarViews fills it
     * with the info text and the share button.
     */
    @BindView(R.id.toolbar_right_more)
    LinearLayout layout_right;

    /**
     * Created by addToolbarViews on the first switch to landscape and kept after that; the null
     * check there stops it being added to layout_right twice.
     */
    private TextView rightInfoText;
    @BindView(R.id.player_img_expand)
    public ImageView img_expand;

    @BindView(R.id.player_img_start)
    ImageView img_start;

    @BindView(R.id.player_img_pause)
    ImageView img_pause;

    @BindView(R.id.player_landscape_layout_operation)
    RelativeLayout layout_player_operation;

    /**
     * Container whose height applyLayoutForOrientation switches between full and 203 dp; the
     * popups use its height as their vertical offset.
     */
    @BindView(R.id.liveshow_layout_wrap_player)
    RelativeLayout layout_player;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.liveshow_content)
    public FrameLayout layout_content;

    @BindView(R.id.player_layout_right)
    RelativeLayout layout_player_right;

    @BindView(R.id.player_landscape_layout)
    View player_landscape_layout;

    @BindView(R.id.playProgressLandscape)
    SeekBar playProgressLandscape;

    @BindView(R.id.playTimeLandScape)
    TextView playTimeLandScape;

    /**
     * Set in onConfigurationChanged to true whenever the requested orientation is not portrait.
     * The tap, back and buffering handlers read it to decide which control set to toggle.
     */
    boolean landscape = false;

    @BindView(R.id.playProgress)
    SeekBar playProgress;

    @BindView(R.id.playTime)
    TextView playTime;

    @BindView(R.id.playBtn)
    ImageView playBtn;

    @BindView(R.id.vodLandscapeLayout)
    RelativeLayout vodLandscapeLayout;

    @BindView(R.id.vodLandscapeLayoutBottom)
    RelativeLayout vodLandscapeLayoutBottom;

    @BindView(R.id.vodVerticalLayout)
    RelativeLayout vodVerticalLayout;

    @BindView(R.id.videoview)
    public VideoView videoView;

    /**
     * Inflated only on the ordered path. The noticket stub below is inflated only on the on-demand
     * path, so an activity inflates just one of the two.
     */
    @BindView(R.id.liveshow_stub_chatroom)
    public ViewStub chatroom;

    @BindView(R.id.liveshow_stub_noticket)
    public ViewStub noticket;

    /**
     * A new adapter is created on each showOnlinePeoples call and replaces this one.
     */
    SingleImageAdapter onlinePeopleAdapter;
    GridViewForRecyclerView onlinePeopleGrid;


    /**
     * These views live inside the no-ticket stub and are assigned in showNoticketLayout, so they
     * stay null on the ordered path.
     */
    TextView theatreNameText;
    TextView onlinePeopleText;
    ImageView theatreCoverImage;
    private ImageView shareButton;

    @BindView(R.id.fr_pricatechat_img_add)
    ImageView chat_img_add;

    private Handler handler;


    private LiveShowBean liveShowBean;

    private ApiService apiService;
    /**
     * Zero until fetchTheatreInfo gets a response with code 0. The theatre row click passes
     * whatever value the field holds at that moment.
     */
    private int theatreId;
    /**
     * Created only in showNoticketLayout. showScreenPicker refills it in place on each presenter
     * result.
     */
    private List<ScreenInfoBean> screenInfoList;
    private String lastStatus = "";


    private UserService userService;


    /**
     * Created and attached in showNoticketLayout. onBuyTicketClick calls it, so the buy button
     * only works once that layout exists.
     */
    private ChooseScreenPresenter ticketPresenter;

    /**
     * Built on the first visit to its tab and reused after that; the matching added flag records
     * whether it already sits in the fragment manager.
     */
    private DetailChatFragment chatFragment;

    private DetailChatPrivateFragment privateChatFragment;

    private ContributionFragment contributionFragment;

    /*============================================聊天区域==========================================================*/

    private int currentChatTab = 0;
    /**
     * Assigned only when the chat-room stub is inflated. The add-private-chat click calls check on
     * it.
     */
    private RadioGroup tabRadioGroup;

    @BindView(R.id.barrageBtn)
    CheckBox barrageBtn;

    @BindView(R.id.player_chat)
    CheckBox cb_chat;

    @BindView(R.id.player_speak)
    CheckBox cb_speak;

    /**
     * Both helpers are created in onCreate with this activity as listener and are released in
     * onDestroy.
     */
    private GiftHelper giftHelper;
    private ChatHelper penHelper;
    @BindView(R.id.player_img_gift)
    ImageView img_gift;

    @BindView(R.id.player_img_pen)
    ImageView img_pen;


    @BindView(R.id.player_img_pen_private)
    ImageView img_pen_private;
    /**
     * The fragment now shown in chatroom_content. replaceChatFragment hides it before showing
     * another one.
     */
    Fragment currentChatFragment;
    private final String chatRoomTag = "ChatRoomFragment";
    private final String privateChatTag = "PrivateChatFragment";
    private final String contributionTag = "ContributionFragment";
    /*============================================私聊聊天区域==========================================================*/
    @BindView(R.id.landscape_list_private)
    RecyclerView landscape_list_private;

    @BindView(R.id.player_layout_right_private)
    RelativeLayout player_layout_right_private;

    /*==================================================================================================================*/
    private ChatAdapter chatAdapter;
    /**
     * Feeds landscape_list_private. appendChatMessage fills it with private messages and
     * clearPrivateChat empties it.
     */
    private ChatAdapter privateChatAdapter;
    @BindView(R.id.landscape_list)
    RecyclerView mReyclerView;
    /**
     * The private-chat red dot, found in the chat-room stub when it is inflated.
     */
    protected View privateChatNews;


    /*=============================================播放控制============================================================*/


    private boolean playing = false;
    /**
     * Working position in ms for the drag-to-seek gesture. onTouchDown loads it from the player,
     * each getSeekText step moves it by 1000 ms, and the final step seeks to it.
     */
    private int currentPosition;
    /**
     * 对应于人为拖动进度条的进度位置
     */
    private int seekTarget;

    @BindView(R.id.danmuview)
    DanmakuView danmuview;

    @BindView(R.id.edit)
    ImageView edit;

    /*===========================================播放控制view==================================================================*/
    @BindView(R.id.player_infoview)
    PlayerInfoView playerInfoView;
    @BindView(R.id.player_touchview)
    PlayerTouchView playerTouchView;


    /**
     * When true, pauseIfNotForeground leaves the player alone. onPlay sets it and nothing in this
     * class resets it.
     */
    private boolean userPaused = false;


    /**
     * Set by errorListener and cleared by onRetry. While it is set, completionListener changes no
     * overlay state, so the error text stays on screen.
     */
    private boolean errorOccurred = false;


    /**
     * Marks a seek whose completion should start playback. preparedListener and onReplay set it
     * before seeking, and seekCompleteListener consumes it once.
     */
    private boolean seekPending = false;


    /**
     * Start offset checked when the player is prepared. At -1, or any value up to 0, preparation
     * starts playback directly instead of seeking first.
     */
    private long pendingSeekMs = -1L;


    /**
     * Holds the last value passed to onNetworkStateChanged. pauseIfNotForeground pauses only when
     * it equals 16385.
     */
    private int sensorOrientation = -1;

    /**
     * True between onPause and onResume. preparedListener reads it, so a stream that finishes
     * preparing while the screen is hidden is not started.
     */
    private boolean inBackground = false;

    private String defaultFlags = "1111";

    /*===========================================网络广播生命周期管理==============================================================*/
    private NetWorkStateReceiver networkReceiver;


    /**
     * Last flag given to onBufferingChanged. When set, onConfigurationChanged hides the overlay
     * controls again after a rotation so they stay hidden.
     */
    private boolean fullscreen = false;
    /**
     * 标识设置屏幕横竖屏
     */
    private boolean lockOrientation = false;


    /**
     * 选中的座位
     */
    private SeatBean selectedSeat = new SeatBean();


    /**
     * gson解析logic
     */
    private Gson gson;

    /**
     * Each added flag turns true after its fragment's first replaceChatFragment call, so later
     * calls only show that fragment instead of adding it a second time.
     */
    private boolean detailChatAdded = false;

    private boolean privateChatAdded = false;

    private boolean contributionAdded = false;

    /**
     * True for the on-demand path. It decides between updatePlayButton and updatePlayButtonIcon,
     * enables drag seeking in getSeekText, and lets completion show the end state. It still holds
     * its initial true when setupPlayerControls runs from onCreate.
     */
    private boolean vodMode = true;

    /**
     * Last seek-bar value set by the user's finger, shared by both seek bars; onStopTrackingTouch
     * seeks to it.
     */
    private int progressValue = 0;

    private final int portraitOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;


    private final int updateIntervalMs = 1000;

    /**
     * Owns danmuview and its send dialog. The layout and barrage toggle code reach into its
     * danmakuView and sendDialog fields directly.
     */
    private DanmakuController danmakuHelper;

    /**
     * Registered only on the ordered path. A reported value of 1 calls setLandscape(true), which
     * requests portrait; any other value requests landscape.
     */
    private CNAccelerometerSensor.OrientationListener orientationListener = new CNAccelerometerSensor.OrientationListener() {
        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation == 1) {
                setLandscape(true);
            } else {
                setLandscape(false);
            }
        }
    };

    /*=================================================PlayerListener=========================================================================*/
    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            long duration = mp.getDuration();
            if (percent < 97) {
                long bufferedMs = duration * percent / 100L;
            }
        }
    };

    /**
     * Either starts playback now or defers it to seekCompleteListener. With a positive
     * pendingSeekMs it seeks first and sets seekPending, so the start comes after the seek lands.
     * Otherwise it plays only when the activity is in the foreground, but sets playing either way
     * so resumePlayback can start it later.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (pendingSeekMs > 0L) {
                seekPending = true;
                mp.seekTo(pendingSeekMs);
            } else {
                setPlaybackState(!inBackground);
                playing = true;
            }
        }
    };

    /**
     * Changes the overlay only if no error came first. It shows the network-error state when the
     * device is offline; when online it shows the end state for on-demand shows, and live shows
     * only clear playing.
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            playing = false;
            if (!errorOccurred && playerInfoView != null) {
                if (!NetUtil.checkNetwork(LiveShowActivity.this)) {
                    // 当前网络不可用
                    playerInfoView.updatePlayState(4098, true);
                    playerInfoView.setErrorText(getString(R.string.player_net_error));
                } else if (vodMode) {
                    playerInfoView.updatePlayState(4099, true);
                }
            }
        }
    };

    /**
     * Maps player info codes 3, 701 and 702 onto PlayerInfoView states: the loading flag is true
     * for 701 and false for the other two. Any other code is ignored.
     */
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case 3:
                    if (playerInfoView != null) {
                        playerInfoView.setPlayState(4097, false, 8194);
                    }
                    break;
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
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Records the error so a later completion does not overwrite the message. It then picks
     * network or playback error text by checking connectivity when the failure happens.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            playing = false;
            errorOccurred = true;
            if (playerInfoView != null) {
                playerInfoView.updatePlayState(4098, true);
                if (!NetUtil.checkNetwork(LiveShowActivity.this)) {
                    playerInfoView.setErrorText(getString(R.string.player_net_error));
                } else {
                    playerInfoView.setErrorText(getString(R.string.player_play_error));
                }
            }
            return false;
        }
    };

    /**
     * Starts playback only for seeks flagged by seekPending. Seeks from getSeekText or the seek
     * bar therefore complete without forcing play.
     */
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            if (seekPending) {
                seekPending = false;
                setPlaybackState(true);
                playing = true;
            }
        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        }
    };

    /**
     * Runs on every play or pause change reported by the player. It first re-applies the pause
     * rule, then updates the icons. On-demand mode also starts or stops the progress loop through
     * updatePlayButton; live mode only swaps the icons.
     */
    private IMediaPlayer.OnPlayStateListener playStateListener = new IMediaPlayer.OnPlayStateListener() {
        @Override
        public void onPlayState(boolean isPlaying) {
            pauseIfNotForeground();
            if (vodMode) {
                updatePlayButton(isPlaying);
            } else {
                // 暂停按钮切换
                updatePlayButtonIcon(isPlaying);
            }
        }
    };

    /**
     * Drives the progress loop. Message 1 calls refreshProgress(0), which posts message 1 again,
     * so each tick schedules the next. The handler is created while the activity is built, so its
     * messages run on the main thread.
     */
    Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // 更新进度
                    refreshProgress(0);
                    break;
                default:
                    break;
            }
        }


    };

    /**
     * Checks run before anything else. After them, the listeners and helpers are set up, and then
     * the ordered flag picks the live chat path or the on-demand ticket path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveshow);
        userService = new UserService(this);
        Intent intent = getIntent();
        Parcelable parcelable = intent.getParcelableExtra("data");
        if (parcelable != null && parcelable instanceof LiveShowBean) {
            liveShowBean = (LiveShowBean) parcelable;
        }

        // Leave at once when there is no bean, or when an ordered show is opened with no signed-in
        // account. Nothing below runs in that case, including EventBus registration.
        if (liveShowBean == null || (liveShowBean.getIsOrdered() == 1 && !userService.isDefaultAccount())) {
            ToastUtil.show("信息加载有误 请刷新数据!");
            finish();
            return;
        }

        LogUtil.debug("LiveShowActivity onCreate liveBean = " + liveShowBean);

        Log.e("LiveShowActivity", "onCreate: " + liveShowBean.toString());

        // Registration lets the @Subscribe methods below receive ScreenEvent, SeatBean and
        // EventType posts.
        EventBus.getDefault().register(this);

        // Built before either fetch runs; fetchTheatreInfo and fetchOnlinePeoples both go through
        // it.
        apiService = ServiceFactory.create("http://api.example", ApiService.class);

        // Listeners and the data source are attached before vodMode is assigned below. The data
        // source reads the ordered flag itself, so it does not depend on vodMode.
        setupVideoListeners();

        setupPlayerControls();

        // Both helpers take this activity as their listener; the gift helper also needs the video
        // id.
        giftHelper = new GiftHelper(this, liveShowBean.getLiveShowVideoId(), this);
        penHelper = new ChatHelper(this, this);

        gson = new Gson();

        danmakuHelper = new DanmakuController(this, danmuview);
        danmakuHelper.setListener(this);

        // With lockOrientation at its declared false, an ordered show takes the inner else branch:
        // it listens to the sensor when there is one and inflates the chat room.
        if (liveShowBean.getIsOrdered() == 1) {  //预约过来
            vodMode = false;
            if (lockOrientation) { //是否设置为横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
            } else {
                if (cnAccelerometerSensor != null) {
                    cnAccelerometerSensor.setOrientationListener(orientationListener);//监听屏幕切换切换布局
                }
                inflateChatRoom();//填充聊天布局
            }
        } else {    //点播 显示门票布局
            vodMode = true;
            showNoticketLayout();
        }
    }

    /**
     * Reads the requested orientation instead of newconfig, so flag is true only when the activity
     * asked for portrait, and everything below derives from it. landscape must be assigned before
     * updateLandscapeLayout runs, because that method reads the field.
     */
    @Override
    public void onConfigurationChanged(Configuration newconfig) {
        super.onConfigurationChanged(newconfig);
        boolean flag = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (playerTouchView != null) {
            playerTouchView.updateVisibility(flag, false);
        }
        if (playerInfoView != null) {
            playerInfoView.setLandscape(flag);
        }
        landscape = !flag;
        applyLayoutForOrientation(!flag);
        updateLandscapeLayout();
        if (vodMode) {
            setLandscapeControlsVisible(!flag);
        }
        // Keeps the overlay controls hidden after a rotation when the last onBufferingChanged call
        // asked for that.
        if (fullscreen) {
            player_landscape_layout.setVisibility(View.GONE);
            img_expand.setVisibility(View.GONE);
            vodVerticalLayout.setVisibility(View.GONE);
            vodLandscapeLayout.setVisibility(View.GONE);

            vodVerticalLayout.setVisibility(View.GONE);
        }
        // Live shows have no timeline, so the seek bar, the time and the on-demand bars are hidden
        // after each layout pass. The same block recurs in updateLandscapeLayout,
        // onBufferingChanged and onTap because each of those can make some of these views visible
        // again.
        if (liveShowBean != null && liveShowBean.getIsOrdered() == 1) {
            playTime.setVisibility(View.GONE);
            playProgress.setVisibility(View.GONE);
            vodLandscapeLayout.setVisibility(View.GONE);
            vodLandscapeLayoutBottom.setVisibility(View.GONE);
        }


    }

    /**
     * 切换全屏标志
     */
    private void setFullscreenFlag(boolean active) {
        // active true clears FLAG_FULLSCREEN and false sets it. updateLandscapeLayout passes false
        // in landscape and true in portrait.
        if (active) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Hides the chat, gift and pen controls for shows that are not ordered. It then puts
     * PlayerInfoView into its loading state with tag 8193 and registers this activity as retry and
     * touch listener.
     */
    private void setupPlayerControls() {
        if (vodMode) {
            setLandscapeControlsVisible(false);
        }
        if (liveShowBean.getIsOrdered() != 1) {
            cb_speak.setVisibility(View.GONE);
            cb_chat.setVisibility(View.GONE);
            img_gift.setVisibility(View.GONE);
            img_pen.setVisibility(View.GONE);
            chat_img_add.setVisibility(View.GONE);
            img_pen_private.setVisibility(View.GONE);
            mReyclerView.setVisibility(View.GONE);
            landscape_list_private.setVisibility(View.GONE);
        }
        if (playerInfoView != null) {
            playerInfoView.setPlayState(4097, true, 8193);
        }
        if (playerInfoView != null) {
            playerInfoView.setInfoViewRetryListener(this);
        }
        if (playerTouchView != null) {
            playerTouchView.setTouchListener(this);
        }
    }

    /**
     * Every player callback defined above is attached here, and then setupDataSource gives the
     * VideoView its stream description, so this must run before playback.
     */
    private void setupVideoListeners() {
        if (playerInfoView != null) {
            playerInfoView.setInfoViewRetryListener(this);
        }
        if (playerTouchView != null) {
            playerTouchView.setTouchListener(this);
        }
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnSeekCompleteListener(seekCompleteListener);
        videoView.setOnVideoSizeChangedListener(videoSizeListener);
        videoView.setOnPlayStateListener(playStateListener);
        videoView.setKeepScreenOn(true);
        setupDataSource();
    }

    /**
     * The anonymous source reads liveShowBean on each call instead of keeping copies. An ordered
     * show yields its channel id with type "live"; any other show yields the prevue id with type
     * "vod".
     */
    private void setupDataSource() {
        if (liveShowBean != null) {
            videoView.setDataSource(new IDataSource() {
                @Override
                public String getDataSourceId() {
                    return liveShowBean.getIsOrdered() == 1 ? liveShowBean.getChannelId() : liveShowBean.getLiveShowPrevueId();
                }

                @Override
                public String getDataSourceType() {
                    return liveShowBean.getIsOrdered() == 1 ? "live" : "vod";
                }

                @Override
                public String getDataSourceRate() {
                    return "2";
                }
            });
        }
    }

    /**
     * 横屏时播放器铺满，竖屏时固定高度并隐藏弹幕
     */
    private void applyLayoutForOrientation(boolean isLandscape) {
        // Width is always match-parent. Height is match-parent in landscape and 203 dp in
        // portrait, where barrage is hidden and an open send dialog is dismissed.
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams layoutParams = layout_player.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (isLandscape) {
            danmakuHelper.danmakuView.show();
        } else {
            height = DensityUtil.dp2px(this, 203.0F);
            danmakuHelper.danmakuView.hide();
            if (danmakuHelper.sendDialog != null) {
                danmakuHelper.sendDialog.dismiss();
            }
        }
        layoutParams.height = height;
        layout_player.setLayoutParams(layoutParams);
    }

    /**
     * Reads the landscape field, so callers must set it first. In landscape it goes fullscreen,
     * adds the toolbar views, attaches the control listeners, hides the portrait content and lets
     * updateChatPanel choose a chat list. In portrait it leaves fullscreen and hides every
     * landscape panel.
     */
    private void updateLandscapeLayout() {
        if (landscape) {
            setFullscreenFlag(false);
            addToolbarViews();
            setupLandscapeListeners();
            // A translucent black toolbar over the video in landscape; portrait uses a fully
            // transparent one.
            toobar.setBackgroundColor(Color.parseColor("#30000000"));
            layout_player_operation.setVisibility(View.VISIBLE);
            layout_right.setVisibility(View.VISIBLE);
            img_expand.setVisibility(View.GONE);
            vodVerticalLayout.setVisibility(View.GONE);
            layout_content.setVisibility(View.GONE);
            updateChatPanel();
        } else {
            setFullscreenFlag(true);
            toobar.setBackgroundColor(Color.parseColor("#00000000"));
            layout_player_operation.setVisibility(View.GONE);
            layout_player_right.setVisibility(View.GONE);
            layout_right.setVisibility(View.GONE);
            img_expand.setVisibility(View.VISIBLE);
            vodVerticalLayout.setVisibility(View.VISIBLE);
            layout_content.setVisibility(View.VISIBLE);
            mReyclerView.setVisibility(View.GONE);
            landscape_list_private.setVisibility(View.GONE);
            layout_player_right.setVisibility(View.GONE);
            player_layout_right_private.setVisibility(View.GONE);
        }
        if (liveShowBean != null && liveShowBean.getIsOrdered() == 1) {
            playTime.setVisibility(View.GONE);
            playProgress.setVisibility(View.GONE);
            vodLandscapeLayout.setVisibility(View.GONE);
            vodLandscapeLayoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 横屏时根据聊天开关显示公聊或私聊列表
     */
    private void updateChatPanel() {
        // Does nothing while cb_chat is hidden, which is the case when speak is off or the show is
        // not ordered. Checked shows the public list and panel and unchecked shows the private
        // ones, so after this runs at most one of the two panels is visible.
        if (cb_chat.getVisibility() == View.VISIBLE) {
            if (cb_chat.isChecked()) {
                layout_player_right.setVisibility(View.VISIBLE);
                player_layout_right_private.setVisibility(View.GONE);
                mReyclerView.setVisibility(View.VISIBLE);
                landscape_list_private.setVisibility(View.GONE);
            } else {
                player_layout_right_private.setVisibility(View.VISIBLE);
                layout_player_right.setVisibility(View.GONE);
                landscape_list_private.setVisibility(View.VISIBLE);
                mReyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called on each switch to landscape. Each call sets fresh checked-change listeners, which
     * replace the previous ones. Turning speak off hides the chat toggle and both panels; turning
     * it on shows the toggle again and lets updateChatPanel pick a panel.
     */
    private void setupLandscapeListeners() {
        img_start.setOnClickListener(this);
        img_pause.setOnClickListener(this);
        img_gift.setOnClickListener(this);
        img_pen.setOnClickListener(this);
        img_pen_private.setOnClickListener(this);
        chat_img_add.setOnClickListener(this);
        cb_chat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                updateChatPanel();
            }
        });
        cb_speak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (checked) {
                    cb_chat.setVisibility(View.VISIBLE);
                    updateChatPanel();
                } else {
                    cb_chat.setVisibility(View.GONE);
                    mReyclerView.setVisibility(View.GONE);
                    landscape_list_private.setVisibility(View.GONE);
                    layout_player_right.setVisibility(View.GONE);
                    player_layout_right_private.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 横屏时在标题栏右侧添加信息文字和分享按钮
     */
    private void addToolbarViews() {
        // Each view is created once. Later landscape switches find the fields non-null and add
        // nothing, so layout_right keeps a single copy of each.
        if (rightInfoText == null) {
            rightInfoText = new TextView(this);
            rightInfoText.setTextColor(Color.parseColor("#908f8f"));
            rightInfoText.setTextSize(13.0F);
            rightInfoText.setGravity(Gravity.CENTER);
            rightInfoText.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtil.dp2px(this, 25.0F);
            params.gravity = Gravity.CENTER_VERTICAL;
            rightInfoText.setLayoutParams(params);
            layout_right.addView(rightInfoText);
        }
        if (shareButton == null) {
            shareButton = new ImageView(this);
            // The R.id.share id lets onClick route this dynamically created button through its
            // share case.
            shareButton.setId(R.id.share);
            shareButton.setImageResource(R.mipmap.icon_share);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtil.dp2px(this, 18.0F);
            params.gravity = Gravity.CENTER_VERTICAL;
            shareButton.setLayoutParams(params);
            layout_right.addView(shareButton);
            shareButton.setOnClickListener(this);
        }
    }

    /**
     * The argument is the current state, not the target: true requests portrait and false requests
     * landscape. The expand click passes the landscape field, so it toggles the orientation.
     */
    public void setLandscape(boolean landscape) {
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }


    /**
     * Adds the toolbar logo, sets the click, seek-bar and barrage listeners, and builds both
     * landscape chat lists, each with its own ChatAdapter and an 8-pixel SpaceItemDecoration.
     */
    @Override
    protected void initView() {
        super.initView();
        toobar.setBackgroundColor(Color.parseColor("#00000000"));
        //添加左边图标
        ImageView img_logo = new ImageView(this);
        img_logo.setImageResource(R.mipmap.index_live_icon);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        img_logo.setLayoutParams(params);
        layout_left.addView(img_logo);
        layout_left.setVisibility(View.VISIBLE);
        img_expand.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        playProgressLandscape.setOnSeekBarChangeListener(this);
        playProgress.setOnSeekBarChangeListener(this);
        edit.setOnClickListener(this);
        barrageBtn.setOnCheckedChangeListener(this);

        if (playerInfoView != null) {
            playerInfoView.init();
        }

        handler = new Handler();
        chatAdapter = new ChatAdapter(this);
        mReyclerView.setLayoutManager(new LinearLayoutManager(this));
        mReyclerView.addItemDecoration(new SpaceItemDecoration(8));
        mReyclerView.setAdapter(chatAdapter);

        privateChatAdapter = new ChatAdapter(this);
        landscape_list_private.setLayoutManager(new LinearLayoutManager(this));
        landscape_list_private.addItemDecoration(new SpaceItemDecoration(8));
        landscape_list_private.setAdapter(privateChatAdapter);
    }

    /**
     * Routes by cb_chat. Checked sends the text unchanged through the public chat fragment.
     * Unchecked parses chatText as JSON into a ChatModel and sends only its message to the private
     * chat, and only when a private chat target has been chosen.
     */
    @Override
    public void sendChatMessage(String chatText) {
        if (cb_chat.isChecked()) {
            if (chatFragment != null) {
                chatFragment.sendMessage(chatText);
            }
        } else {
            if (privateChatFragment != null && privateChatFragment.hasChatTarget()) {
                ChatModel chat = gson.fromJson(chatText, ChatModel.class);
                privateChatFragment.sendChatMessage(chat.getMessage());
            } else {
                ToastUtil.show("还没有选择聊天用户哦~");
            }
        }
    }

    /**
     * Private messages always become item type 36. Public messages map type "1", "2" and "3" to
     * 35, 36 and 37; other types add nothing, though the list still scrolls. Each call scrolls its
     * list to the last item.
     */
    @Override
    public void appendChatMessage(boolean privateMessage, XMPPMessageItem msg) {
        if (privateMessage) {
            privateChatAdapter.addChat(new RecyclerChat(36, msg));
            landscape_list_private.scrollToPosition(privateChatAdapter.getItemCount() - 1);
        } else {
            switch (msg.getType()) {
                case "1":
                    chatAdapter.addChat(new RecyclerChat(35, msg));
                    break;
                case "2":
                    chatAdapter.addChat(new RecyclerChat(36, msg));
                    break;
                case "3":
                    chatAdapter.addChat(new RecyclerChat(37, msg));
                    break;
                default:
                    break;
            }
            mReyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void clearPrivateChat() {
        if (privateChatAdapter != null)
            privateChatAdapter.clear();
    }

    @Override
    public void onTouchTapped() {
        onTap();
    }

    /**
     * Toggles the controls on release only when playerInfoView.isPlaying() is false, the same test
     * isGestureEnabled uses.
     */
    @Override
    public void onTouchReleased() {
        if (!playerInfoView.isPlaying()) {
            onTap();
        }
    }

    /**
     * 加载聊天布局
     */
    private void inflateChatRoom() {
        LogUtil.debug("LiveShowActivity inflateChatRoomLayout 渲染聊天室布局 加载聊天室 私聊 贡献榜 更多Fragnment ");
        // A ViewStub inflates only once and throws on a second inflate, so this must run at most
        // once; onCreate calls it only on the ordered path.
        View view = chatroom.inflate();
        privateChatNews = view.findViewById(R.id.chatroom_privatechat_news); //私聊红点
        tabRadioGroup = (RadioGroup) view.findViewById(R.id.tab_radio_group);
        // The public chat is shown before the listener is attached, which matches currentChatTab's
        // initial 0.
        showDefaultChat(); //默认显示聊天界面
        handler = new Handler();
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { //切换聊天状态
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.chatroom_tv_chatroom:
                        switchChatTab(0);
                        break;
                    case R.id.chatroom_tv_privatechat:
                        switchChatTab(1);
                        break;
                    case R.id.chatroom_tv_contribute:
                        switchChatTab(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showDefaultChat() {
        showChatFragment(); //默认聊天
    }

    /**
     * Ignores a repeat of the current tab. Unknown positions fall back to the public chat but are
     * still stored as currentChatTab.
     */
    private void switchChatTab(int position) {
        if (currentChatTab != position) {
            switch (position) {
                case 0:
                    showChatFragment();
                    break;
                case 1:
                    showPrivateChat();
                    break;
                case 2:
                    showContributionTab();
                    break;
                default:
                    showChatFragment();
                    break;
            }
            currentChatTab = position;
        }
    }

    /**
     * 聊天室页面
     */
    private void showChatFragment() {
        // The fragment and its added flag are reset together, so a new instance is always added
        // once before it is only shown.
        if (chatFragment == null) {
            User user = userService.getUser();
            chatFragment = DetailChatFragment.newInstance(liveShowBean.getLiveShowId(), liveShowBean.getLiveShowVideoId(), user.getUid(), user.getNickname(), user.getAvatar());
            detailChatAdded = false;
        }
        replaceChatFragment(R.id.chatroom_content, detailChatAdded, chatFragment);
        detailChatAdded = true;
    }

    /**
     * 私聊页面
     */
    public void showPrivateChat() {
        if (privateChatFragment == null) {
            User user = userService.getUser();
            // A show with no seat passes an empty string in its place.
            privateChatFragment = DetailChatPrivateFragment.newInstance(user.getUid(), user.getNickname(), user.getAvatar(), liveShowBean.getLiveShowId(), liveShowBean.getTheatreSeat() == null ? "" : liveShowBean.getTheatreSeat());
            privateChatAdded = false;
        }
        replaceChatFragment(R.id.chatroom_content, privateChatAdded, privateChatFragment);
        privateChatAdded = true;
    }

    /**
     * 贡献榜
     */
    public void showContributionTab() {
        if (contributionFragment == null) {
            contributionFragment = ContributionFragment.newInstance(liveShowBean.getLiveShowId());
            contributionAdded = false;
        }
        replaceChatFragment(R.id.chatroom_content, contributionAdded, contributionFragment);
        contributionAdded = true;
    }

    /**
     * flag says whether fragment is already in the manager: false adds it under its class's simple
     * name, true only shows it. The current fragment is hidden first, so fragments keep their
     * state instead of being rebuilt. Example, public then private then public: add A; hide A and
     * add B; hide B and show A. Picking the current fragment again commits only a show, and
     * commitAllowingStateLoss avoids the exception a commit after state saving would raise.
     */
    protected void replaceChatFragment(int resourceId, boolean flag, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentChatFragment == null || currentChatFragment != fragment) {
            if (currentChatFragment != null) {
                transaction.hide(currentChatFragment);
            }

            if (!flag) {
                transaction.add(resourceId, fragment, fragment.getClass().getSimpleName());
            }

            currentChatFragment = fragment;
        }
        transaction.show(currentChatFragment).commitAllowingStateLoss();
    }


    /**
     * toPause true pauses the player and false starts it.
     */
    private void togglePlayback(boolean toPause) {
        if (!toPause) {
            setPlaybackState(true);
        } else {
            setPlaybackState(false);
        }
    }

    /**
     * In landscape the first back press only rotates to portrait; the next one leaves normally.
     */
    @Override
    public void onBackPressed() {
        LogUtil.debug("LiveShowActivity onBackPressed ");
        if (!lockOrientation && landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One handler for every view given this as click listener, including the dynamically added
     * share button and views inside both stubs; the view id decides the action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.player_img_expand:  //控制屏幕切换
                setLandscape(landscape);
                break;
            case R.id.share:
            case R.id.liveshowinfo_img_share:
                Log.i("LiveShowActivity", "onClick: ");
                shareLive();
                break;
            case R.id.playBtn:
                // Flips the shared playing flag before applying it, so the next press reverses it.
                // The flag also tells resumePlayback whether to restart after onResume.
                playing = !playing;
                setPlaybackState(playing);
                break;
            case R.id.player_img_start:
                Log.e("LiveShowActivity", "onClick: ");
                togglePlayback(false);
                break;
            case R.id.player_img_pause://暂停
                togglePlayback(true);
                break;
            case R.id.edit:
                danmakuHelper.showSendDialog(layout_player);
                break;
            case R.id.player_img_gift:  //礼物
                giftHelper.show(view);
                break;
            case R.id.player_img_pen:
                penHelper.show(view);
                break;
            case R.id.fr_pricatechat_img_add:
                //添加私聊人
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // The rotation above brings back the portrait chat tabs. Checking the private tab
                // fires the RadioGroup listener, which switches to the private chat fragment.
                tabRadioGroup.check(R.id.chatroom_tv_privatechat);
                break;
            case R.id.player_img_pen_private:
                penHelper.show(view);
                break;
            case R.id.liveshowinfo_img_more:
                showMoreMenu();
                break;
            case R.id.liveshowinfo_layout_theater:
                TheatreInfoActivity.start(this, theatreId);
                break;
            case R.id.liveshowinfo_btn_buyticket:
                LogUtil.debug("LiveShowActivity liveshowinfo_btn_buyticket.onClick");
                onBuyTicketClick();
                break;
            case R.id.btn_go_back:
                LogUtil.debug("LiveShowActivity onClick btn_go_back");

                // Same rule as onBackPressed: a landscape screen rotates to portrait first and
                // closes only on the next press.
                if (!lockOrientation && landscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the start time in a tip dialog. Only confirming asks the presenter for screen info;
     * this activity was attached as the presenter's view in showNoticketLayout.
     */
    private void onBuyTicketClick() {
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setLayout(R.layout.item_tips_layout)
                .setContent(liveShowBean.getLiveShowStartTime())
                .setCallback(new TipDialog.TipDialogCallback() {
                    @Override
                    public void onConfirm() {
                        ticketPresenter.loadScreenInfo(liveShowBean.getLiveShowId());
                    }
                }).create().show();
    }

    private void shareLive() {
        ShareUtil.share(this, R.id.liveshow_layout, 1, liveShowBean.getLiveShowtitle(), "正在上演",
                liveShowBean.getLiveShowCover(), liveShowBean.getLiveShowShareUrl());
    }

    /**
     * Sizes the popup to the content area's height and offsets it by the player's height.
     */
    private void showMoreMenu() {
        if (liveShowBean != null) {
            DescriptionPopup popup = new DescriptionPopup(this, liveShowBean.getLiveShowtitle(), liveShowBean.getLiveShowDes(), this.layout_content.getHeight());
            popup.showAtLocation(layout_content, Gravity.CENTER, 0, layout_player.getHeight());
        }
    }

    /**
     * EventBus delivers each EventType post to both this method and onEventBusCallBack, since it
     * dispatches by parameter type. This one acts only on type 1 and shows a non-empty message as
     * a toast.
     */
    @Subscribe
    public void onEventCallBack(EventType eventType) {
        if (eventType != null && eventType.getType() == 1) {  //弹幕
            String str_barrage = eventType.getMsg();
            if (!StringUtil.isEmpty(str_barrage)) {
                ToastUtil.show("发送弹幕  " + str_barrage);
            }
            if (eventType.getType() == 33) {
                finish();
            }
        }
    }

    /**
     * Pairs with onPause: the receiver is registered again and playback resumes if it was
     * intended.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerNetworkReceiver();
        resumePlayback();//恢复播放
    }

    /**
     * The catch absorbs the exception unregisterReceiver throws for a receiver that is not
     * registered.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();//停止播放
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing pending messages ends the progress loop, so progressHandler stops calling
     * refreshProgress. The player is then stopped and released and the helpers freed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        releasePlayer();

        if (giftHelper != null) {
            giftHelper.release();
        }

        if (penHelper != null) {
            penHelper.release();
        }
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Creates the receiver once and registers it again on every resume. It is built with this
     * activity as its NetworkStateListener, so changes arrive in onNetworkStateChanged.
     */
    protected void registerNetworkReceiver() {
        try {
            if (networkReceiver == null) {
                networkReceiver = new NetWorkStateReceiver(this);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); //网络连接发生改变
            registerReceiver(networkReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets userPaused, which makes pauseIfNotForeground skip every later pause. It then clears the
     * overlay state and starts the player directly.
     */
    @Override
    public void onPlay() {
        userPaused = true;
        //隐藏提示
        if (playerInfoView != null) {
            playerInfoView.updatePlayState(4100, false);
        }
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * Stores the reported network code in sensorOrientation and then applies pauseIfNotForeground
     * with the new value.
     */
    @Override
    public void onNetworkStateChanged(int network) {
        BrightnessController.onNetworkChanged(network);
        this.sensorOrientation = network;
        pauseIfNotForeground();
    }

    /**
     * Pauses only when all of these hold: userPaused is false, a VideoView exists and reports
     * playing, and sensorOrientation equals 16385. The overlay then shows state 4100 with its flag
     * true, the same state onPlay clears.
     */
    private void pauseIfNotForeground() {
        if (!userPaused && videoView != null && videoView.getPlayState() && sensorOrientation == 16385) {
            videoView.pause();
            if (playerInfoView != null) {
                playerInfoView.updatePlayState(4100, true);
            }
        }
    }

    /**
     * Clears errorOccurred so a later completion can show its state again, and puts the overlay
     * back into loading with the given tag. It then reloads: a data source containing "//" is
     * passed back into reload with true, and any other source uses the plain reload.
     */
    @Override
    public void onRetry(int tag) {
        //播放错误,网络异常
        errorOccurred = false;
        if (playerInfoView != null) {
            playerInfoView.setPlayState(4097, true, tag);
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
     * Seeks to 0 with seekPending set, so playback starts in seekCompleteListener once the seek
     * lands.
     */
    @Override
    public void onReplay() {
        seekPending = true;
        if (videoView != null) {
            videoView.seekTo(0L);
        }
        playing = true;
    }

    @Override
    public void onShare() {
        shareLive();
    }


    @Override
    public void onReward() {

    }

    /**
     * true hides and false shows the overlay of the current orientation. The value is kept in
     * fullscreen so a later rotation keeps the overlay hidden. For ordered shows the timeline
     * views are forced hidden and the play button margin is reset.
     */
    @Override
    public void onBufferingChanged(boolean flag) {
        fullscreen = flag;
        if (player_landscape_layout != null && landscape) {
            player_landscape_layout.setVisibility(flag ? View.GONE : View.VISIBLE);
            vodLandscapeLayout.setVisibility(player_landscape_layout.getVisibility());
        }

        if (img_expand != null && !landscape) {
            img_expand.setVisibility(flag ? View.GONE : View.VISIBLE);
            vodVerticalLayout.setVisibility(flag ? View.GONE : View.VISIBLE);

            vodVerticalLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
        }
        if (liveShowBean != null && liveShowBean.getIsOrdered() == 1) {
            playTime.setVisibility(View.GONE);
            playProgress.setVisibility(View.GONE);
            vodLandscapeLayout.setVisibility(View.GONE);
            vodLandscapeLayoutBottom.setVisibility(View.GONE);
            adjustPlayButtonMargin();
        }
    }

    /**
     * Sets 8 dp left and bottom margins and zero top and right, replacing whatever margins the
     * layout gave.
     */
    private void adjustPlayButtonMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playBtn.getLayoutParams();
        params.setMargins(DensityUtil.dp2px(this, 8.0F), 0, 0, DensityUtil.dp2px(this, 8.0F));
        playBtn.setLayoutParams(params);
    }

    @Override
    public void onBack(boolean flag) {
        if (flag) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Called repeatedly during a drag and once when it ends. While dragging, each step moves
     * currentPosition by direction seconds, clamped to [0, duration]: from 5000 ms, three steps
     * with direction -1 give 2000 ms and four more give 0. The update passes false, so the loop
     * pauses during the drag. When finished it seeks to at least 1 ms and restarts the loop. Live
     * shows get an empty string.
     */
    @Override
    public String getSeekText(int direction, boolean finished) {
        String curTime = "";
        if (vodMode) {
            if (finished) {
                seekTarget = Math.max(1, currentPosition);
                if (videoView != null) {
                    videoView.seekTo(seekTarget);
                }
                scheduleProgressUpdate(true);
            } else {
                if (videoView != null) {
                    currentPosition += (direction * 1000);
                    currentPosition = clampValue(currentPosition, 0, (int) videoView.getDuration());
                    updateProgress(currentPosition, videoView.getDuration(), false);
                }
            }

            // Integer division truncates, so 2999 ms reads as 00:02.
            curTime = formatTime((long) (currentPosition / 1000));
        }
        return curTime;
    }

    /**
     * clampValue(-400, 0, 60000) returns 0, 61000 returns 60000, and 30000 passes through
     * unchanged.
     */
    private int clampValue(int currentPosition, int lower, int upper) {
        if (currentPosition < lower) {
            return lower;
        } else if (currentPosition > upper) {
            return upper;
        }
        return currentPosition;
    }

    /**
     * In landscape it flips the landscape overlay and copies that visibility to
     * vodLandscapeLayout. In portrait it flips the expand icon and the vertical bar separately,
     * then on-demand mode sets the bar to the icon's visibility so the two cannot get out of step.
     */
    @Override
    public void onTap() {
        //切换控件显示状态
        if (player_landscape_layout != null && landscape) {
            player_landscape_layout.setVisibility(player_landscape_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            vodLandscapeLayout.setVisibility(player_landscape_layout.getVisibility());
        }

        if (img_expand != null && !landscape) {
            img_expand.setVisibility(img_expand.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            vodVerticalLayout.setVisibility(vodVerticalLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            if (vodMode) {
                vodVerticalLayout.setVisibility(img_expand.getVisibility());
            }
        }
        if (liveShowBean != null && liveShowBean.getIsOrdered() == 1) {
            playTime.setVisibility(View.GONE);
            playProgress.setVisibility(View.GONE);
            vodLandscapeLayout.setVisibility(View.GONE);
            vodLandscapeLayoutBottom.setVisibility(View.GONE);
        }

    }

    /**
     * Seeds currentPosition so getSeekText moves from the actual playback point.
     */
    @Override
    public void onTouchDown() {
        if (videoView != null) {
            // 记录下当前的播放时间
            currentPosition = (int) videoView.getCurrentPosition();
        }
    }

    /**
     * Gestures are allowed only while playerInfoView.isPlaying() is false.
     */
    @Override
    public boolean isGestureEnabled() {
        return playerInfoView != null && !playerInfoView.isPlaying();
    }

    private void stopVideo() {
        if (videoView != null) {
            videoView.stop();
        }
    }

    protected void releasePlayer() {
        stopVideo();
    }

    /**
     * Clears inBackground first so preparedListener may start playback. It then restarts only when
     * playback was intended and the player is not already playing.
     */
    private void resumePlayback() {
        inBackground = false;
        if (videoView != null && !videoView.isPlaying() && playing) {
            setPlaybackState(true);
        }
    }

    /**
     * Sets inBackground before pausing and leaves playing as it was, so resumePlayback knows to
     * start again.
     */
    private void pausePlayback() {
        inBackground = true;
        if (videoView != null && videoView.isPlaying()) {
            setPlaybackState(false);
        }
    }

    /**
     * The parameter shadows the playing field; this method changes only the player, never the
     * field.
     */
    private void setPlaybackState(boolean playing) {
        if (videoView != null) {
            if (playing) {
                videoView.start();
            } else {
                videoView.pause();
            }
        }
    }

    /**
     * Parses the raw Response itself: it casts the body to TypedByteArray, decodes the bytes with
     * the platform charset and maps the JSON to TheaterInfoResponse. Only code 0 stores theatreId
     * and fills the header; failures are only printed.
     */
    private void fetchTheatreInfo() {
        if (liveShowBean != null) {
            apiService.getSubTheatreInfo(new SubTheatreInfoRequest(2, userService.getUser().getUid(), liveShowBean.getLiveShowId()), new retrofit.Callback<Response>() {
                @Override
                public void success(Response result, Response response) {
                    TypedByteArray byteArray = (TypedByteArray) result.getBody();
                    String text = new String(byteArray.getBytes());
                    Log.e("LiveShowActivity", "fetchTheatreInfo: " + text);
                    TheaterInfoResponse theaterResponse = JsonUtil.fromJson(text, TheaterInfoResponse.class);
                    if (theaterResponse.getCode() == 0) {
                        theatreId = theaterResponse.getTheatreId();
                        showTheatreInfo(theaterResponse);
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
     * Loads the cover with Glide, cropped to a circle. Both views belong to the no-ticket stub,
     * which showNoticketLayout inflates before this callback can arrive.
     */
    private void showTheatreInfo(TheaterInfoResponse response) {
        Glide.with(this).load(response.getTheatreCover()).bitmapTransform(new CropCircleTransformation(this)).into(theatreCoverImage);
        theatreNameText.setText(response.getTheatreName());
    }


    /**
     * Requests the online list with the show id and 1. A non-null response with code 0 passes its
     * data to showOnlinePeoples; anything else is dropped.
     */
    private void fetchOnlinePeoples() {
        if (liveShowBean != null) {
            Log.d("LiveShowActivity", "fetchSubscribePeoples: " + liveShowBean.getLiveShowId());
            apiService.getOnLinePeoples(new OnLinePeoplesRequest(liveShowBean.getLiveShowId(), 1), new retrofit.Callback<OnLinePeoplesResponse>() {
                @Override
                public void success(OnLinePeoplesResponse onLinePeoplesResponse, Response response) {
                    if (onLinePeoplesResponse != null && onLinePeoplesResponse.getCode() == 0) {
                        showOnlinePeoples(onLinePeoplesResponse.getData());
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
     * Builds a two-part styled text: part 1 is the count in #005982, part 2 the label in the grey
     * resource color, so 12 ids give "12人在线互动" with the number colored. The grid's column count
     * equals the number of ids, and a new adapter is set on each call.
     */
    private void showOnlinePeoples(List<String> onLinePeoples) {
        SparseArray<Integer> indices = new SparseArray<>();
        SparseArray<String> contents = new SparseArray<>();
        Log.e("LiveShowActivity", "showOnLinePeoples: " + onLinePeoples.size());
        indices.put(1, Color.parseColor("#005982"));
        indices.put(2, ResourceUtil.getColor(this, R.color.color_tab_text_nor_999));
        contents.put(1, String.valueOf(onLinePeoples.size()));
        contents.put(2, "人在线互动");
        CharSequence onlinePeopleText = TextBuilder.create().setColors(indices).setTexts(contents).build();
        this.onlinePeopleText.setText(onlinePeopleText);
        onlinePeopleGrid.setNumColumns(onLinePeoples.size());
        onlinePeopleAdapter = new SingleImageAdapter(this, 29, 29);
        onlinePeopleGrid.setNumColumns(onLinePeoples.size());
        onlinePeopleGrid.setAdapter(onlinePeopleAdapter);
        onlinePeopleAdapter.setData(onLinePeoples);
    }

    /**
     * Order matters: the presenter and list exist before any click can reach them. Both fetches
     * are started before the stub is inflated, but Retrofit delivers their callbacks later on the
     * main thread, after the views below have been assigned.
     */
    private void showNoticketLayout() {
        this.screenInfoList = new ArrayList<>();
        ticketPresenter = new ChooseScreenPresenter();
        ticketPresenter.attachView(this);
        fetchTheatreInfo();
        fetchOnlinePeoples();
        View view = noticket.inflate();
        TextView titleText = (TextView) view.findViewById(R.id.liveshowinfo_tv_title);
        TextView tagText = (TextView) view.findViewById(R.id.liveshowinfo_tv_tag);
        TextView startTime = (TextView) view.findViewById(R.id.start_time);
        startTime.setText(String.format("开始时间:%s", liveShowBean.getLiveShowStartTime()));

        TextView desText = (TextView) view.findViewById(R.id.liveshowinfo_tv_des);
        ImageView moreButton = (ImageView) view.findViewById(R.id.liveshowinfo_img_more);
        ImageView shareImage = (ImageView) view.findViewById(R.id.liveshowinfo_img_share);
        theatreCoverImage = (ImageView) view.findViewById(R.id.liveshowinfo_img_theater);
        theatreNameText = (TextView) view.findViewById(R.id.liveshowinfo_tv_theater_title);
        RelativeLayout theatreLayout = (RelativeLayout) view.findViewById(R.id.liveshowinfo_layout_theater);
        onlinePeopleText = (TextView) view.findViewById(R.id.liveshowinfo_tv_people_online);
        onlinePeopleGrid = (GridViewForRecyclerView) view.findViewById(R.id.liveshowinfo_gridview);
        final Button liveshowinfo_btn_buyticket = (Button) view.findViewById(R.id.liveshowinfo_btn_buyticket);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) liveshowinfo_btn_buyticket.getLayoutParams();
        LogUtil.debug("LiveShowActivity leftMargin = " + lp.leftMargin + " rightMargin = " + lp.rightMargin + " topMargin = " + lp.topMargin + " bottomMargin = " + lp.bottomMargin);
        // Both global-layout listeners remove themselves on their first call, so each logs the
        // button's or the parent's size just once, after the first layout.
        liveshowinfo_btn_buyticket.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                liveshowinfo_btn_buyticket.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LogUtil.debug("LiveShowActivity width = " + liveshowinfo_btn_buyticket.getWidth() + " height = " + liveshowinfo_btn_buyticket.getHeight());
            }


        });


        final LinearLayout parent = (LinearLayout) liveshowinfo_btn_buyticket.getParent();
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                LogUtil.debug("LiveShowActivity parent.width = " + parent.getWidth());
            }

        });

        titleText.setText(liveShowBean.getLiveShowtitle());
        desText.setText(liveShowBean.getLiveShowDes());
        tagText.setText(liveShowBean.getLiveShowCategory());
        // The price is formatted with two decimals in the CHINA locale, so 12.5 becomes "12.50金币
        // 购票入场".
        liveshowinfo_btn_buyticket.setText(String.format(Locale.CHINA, "%.2f金币 购票入场", liveShowBean.getLiveShowPrice()));
        liveshowinfo_btn_buyticket.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        theatreLayout.setOnClickListener(this);
    }

    /**
     * Opens the seat picker for the screen and area ids carried by the event.
     */
    @Subscribe
    public void onEventCallBack(ScreenEvent t) {
        LogUtil.debug("LiveShowActivity onEventCallBack t = ");
        showSeatPicker(t.bean, t.areaId);
    }

    /**
     * Keeps the last seat posted on the bus in selectedSeat.
     */
    @Subscribe
    public void onEventCallBack(SeatBean seat) {
        selectedSeat = seat;
        LogUtil.debug("LiveShowActivity onEventCallBack seat = " + seat);

    }

    /**
     * A null list keeps the previous screens and still shows the popup. Otherwise the shared list
     * is replaced in place, and the popup gets the content height and the show price.
     */
    @Override
    public void showScreenPicker(List<ScreenInfoBean> list) {
        if (list != null) {
            screenInfoList.clear();
            screenInfoList.addAll(list);
        }

        ScreenPickerPopup screenPickerPopup = new ScreenPickerPopup(this, screenInfoList, layout_content.getHeight(), liveShowBean.getLiveShowPrice());
        screenPickerPopup.showAtLocation(layout_content, Gravity.CENTER_HORIZONTAL, 0, layout_player.getHeight());
    }

    /**
     * Passes the show's cover, ids, title, description, start time and price, with the chosen hall
     * and area ids, to the seat popup, placed under the player like the screen picker.
     */
    private void showSeatPicker(ScreenInfoBean bean, String areaIds) {
        if (liveShowBean != null) {
            SeatPickerPopup screenPickerPopup = new SeatPickerPopup(this, liveShowBean.getLiveShowCover(),
                    bean, liveShowBean.getLiveShowId(), bean.getHallId(), areaIds, liveShowBean.getLiveShowtitle(),
                    liveShowBean.getLiveShowDes(), liveShowBean.getLiveShowStartTime(), liveShowBean.getLiveShowPrice(), layout_content.getHeight());
            screenPickerPopup.showAtLocation(layout_content, Gravity.CENTER_HORIZONTAL, 0, layout_player.getHeight());
        }
    }

    @Override
    public void onIndexChanged(int pageIndex) {

    }

    @Override
    public void showLoading() {
        showProgressDialog("请求厅信息", "请稍候...");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Only dismisses the loading dialog; the tip text is not shown.
     */
    @Override
    public void showLoadError(String tip) {
        hideLoading();
    }

    /**
     * On type 33 this screen finishes. The bean is marked ordered, with the event message stored
     * as its seat, and LiveShowLauncher is given the updated bean.
     */
    @Subscribe
    public void onEventBusCallBack(EventType eventType) {
        if (eventType.getType() == 33) { //购买成功 刷新页面 --直接更新live状态
            finish();
            liveShowBean.setIsOrdered(1);
            liveShowBean.setTheatreSeat(eventType.getMsg());
            LiveShowLauncher.launch(this, liveShowBean);
        }
    }

    /**
     * Refreshes both seek bars and both time labels, then re-arms itself: it posts message 1 after
     * 1000 ms, and progressHandler answers that by calling refreshProgress(0) again. The loop runs
     * until scheduleProgressUpdate(false) or onDestroy removes the pending message. A newPosition
     * of 0 or less means "read the player's current position". The method returns -1, and does not
     * re-arm, when videoView is null or the position is past the duration.
     */
    public int refreshProgress(int newPosition) { //刷新进度条
        if (videoView == null) { //videoView 未初始化
            return -1;
        }
        // Zero or less means "read the player". The seek-bar path passes progressValue, which is 0
        // after a drag to the very start, and then the player's own position is used.
        long position = newPosition > 0 ? newPosition : videoView.getCurrentPosition();//赋值给进度
        long duration = videoView.getDuration(); //获取总时长
        if (position > duration) {
            return -1;
        }

        // 距结束不足1s时直接显示为总进度
        if (duration - position <= 1000) {
            // Example: duration 60000 and position 59200 leave a gap of 800, which is at most
            // 1000, so both bars fill and the label reads 01:00/01:00 instead of 00:59/01:00.
            position = duration;
        }
        if (playProgressLandscape != null) {
            playProgressLandscape.setMax((int) duration); //设置总时长
            playProgressLandscape.setProgress((int) position); //当前进度
        }

        // 更新竖屏进度
        if (playProgress != null) {
            playProgress.setMax((int) duration);
            playProgress.setProgress((int) position);
        }

        // Unlike updateTimeText, this writes both labels whatever the orientation.
        if (position >= 0) {
            String showTime = formatTime(position / 1000L) + "/" + formatTime(duration / 1000L);
            if (playTimeLandScape != null) {
                playTimeLandScape.setText(showTime);
            }
            if (playTime != null) {
                playTime.setText(showTime);

            }
        }

        // 一秒一次更新进度
        Message millis = new Message();
        // Removing message 1 first keeps a single pending tick even when both the loop and a seek
        // call this method.
        millis.what = 1;
        if (progressHandler != null) {
            progressHandler.removeMessages(1);
            progressHandler.sendMessageDelayed(millis, 1000L);
        }
        return (int) position;

    }

    /**
     * Takes seconds, not milliseconds: 11750 gives 3:15:50 and 75 gives 01:15, since hours appear
     * only when there is at least one.
     */
    public static String formatTime(long totalTime) {  //转换含小时显示为 3:15:50
        int totalSeconds = (int) totalTime;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * true shows both landscape on-demand bars and hides the vertical one; false does the reverse.
     */
    public void setLandscapeControlsVisible(boolean flag) {
        vodLandscapeLayoutBottom.setVisibility(flag ? View.VISIBLE : View.GONE);
        vodLandscapeLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        vodVerticalLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    /**
     * Playing shows the pause icon and img_pause and starts the progress loop; paused shows the
     * start icons and stops it. updatePlayButtonIcon below does the same icon work without
     * touching the loop.
     */
    public void updatePlayButton(boolean playing) {
        if (playBtn != null) {
            if (playing) {
                playBtn.setImageResource(R.mipmap.play_btn_pause);
                img_start.setVisibility(View.GONE);
                img_pause.setVisibility(View.VISIBLE);
            } else {
                playBtn.setImageResource(R.mipmap.play_btn_start);
                img_start.setVisibility(View.VISIBLE);
                img_pause.setVisibility(View.GONE);
            }
            scheduleProgressUpdate(playing);
        }
    }

    public void updatePlayButtonIcon(boolean isOrder) {
        if (playBtn != null) {
            if (isOrder) {
                playBtn.setImageResource(R.mipmap.play_btn_pause);
                img_start.setVisibility(View.GONE);
                img_pause.setVisibility(View.VISIBLE);
            } else {
                playBtn.setImageResource(R.mipmap.play_btn_start);
                img_start.setVisibility(View.VISIBLE);
                img_pause.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true arms a single tick 1000 ms out, dropping any earlier one; false cancels the pending
     * tick and so stops the loop.
     */
    public void scheduleProgressUpdate(boolean showProgress) {
        if (showProgress) {
            if (progressHandler != null) {
                progressHandler.removeMessages(1);
                progressHandler.sendEmptyMessageDelayed(1, 1000L);
            }
        } else {
            if (progressHandler != null) {
                progressHandler.removeMessages(1);
            }
        }
    }

    /**
     * Does the same bar update as refreshProgress, but with the given values, no end snap and a
     * label chosen by orientation. showProgress arms or cancels the loop.
     */
    public void updateProgress(long position, long duration, boolean showProgress) {
        if (playProgressLandscape != null) {
            playProgressLandscape.setMax((int) duration);
            playProgressLandscape.setProgress((int) position);
        }

        // 更新竖屏进度
        if (playProgress != null) {
            playProgress.setMax((int) duration);
            playProgress.setProgress((int) position);
        }

        if (position >= 0) {
            updateTimeText(position, duration);
        }
        scheduleProgressUpdate(showProgress);
    }

    /**
     * Writes only the label of the current orientation, in the form position/duration, e.g.
     * 01:15/03:20.
     */
    private void updateTimeText(long position, long duration) {
        if (landscape) {
            if (playTimeLandScape != null) {
                playTimeLandScape.setText(formatTime(position / 1000L).concat("/").concat(formatTime(duration / 1000L)));
            }
        } else {
            if (playTime != null) {
                playTime.setText(formatTime(position / 1000L).concat("/").concat(formatTime(duration / 1000L)));
            }
        }
    }

    /**
     * Only finger moves update progressValue. setProgress calls from the loop arrive with fromUser
     * false and are ignored, so the loop cannot overwrite a drag target.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) { //手指拖动时回调
            progressValue = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeks to the dragged value and redraws at once, which also arms the progress loop again.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        videoView.seekTo(progressValue); //视频跳到指定位置
        refreshProgress(progressValue);  //刷新进度条
    }

    /**
     * Registered only on barrageBtn. Showing barrage also reveals the edit button, which opens the
     * send dialog.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            danmakuHelper.danmakuView.show();
            edit.setVisibility(View.VISIBLE);
        } else {
            danmakuHelper.danmakuView.hide();
            edit.setVisibility(View.GONE);
        }
    }

    /**
     * Spacing is in pixels as given: 8 puts 8 px left, right and below each row, and 8 px above
     * row 0 as well.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing;
            }
        }

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }
    }

}
