/*
 * Draws the playback controls over a CNMediaPlayer and turns taps, drags and gestures into player
 * calls, host-activity calls and listener callbacks. setControllerLayoutID inflates one tiny or
 * full layout and binds whatever widgets that layout contains, so every widget field may be null.
 * Whether the controls show is judged from the top, bottom and program bars, and showing them
 * queues a 5-second auto-hide on a ControllerHandler; the same handler also runs a 2-second ad
 * check and a 30-second timeout for the interaction button. setProgram builds the definition list
 * and starts loading related videos. The player reports progress through updateProgressDisplay,
 * which stores the position that the ad check and relative seeks read, so setVideoView must come
 * before progress is reported for a non-live program.
 */
package com.galdeza.goldenline.video.vitamio;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdeza.goldenline.BaseActivity;
import com.galdeza.goldenline.ChooseDecives;
import com.galdeza.goldenline.DetailInterVodActivity;
import com.galdeza.goldenline.DetailNewsConferenceActivity;
import com.galdeza.goldenline.DetailProgramActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.adapter.DefinitionAdapter;
import com.galdeza.goldenline.adapter.NewsCameraAdapter;
import com.galdeza.goldenline.video.vitamio.RelevantAdapter;
import com.galdeza.goldenline.api.callback.DetailCallback;
import com.galdeza.goldenline.api.callback.PageCallback;
import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.download.DownloadHelper;
import com.galdeza.goldenline.fragment.LoginFragment;
import com.galdeza.goldenline.interaction.InteractionApi;
import com.galdeza.goldenline.interaction.InteractionHandler;
import com.galdeza.goldenline.interaction.model.PushItemButton;
import com.galdeza.goldenline.interaction.model.PushItemVirtual;
import com.galdeza.goldenline.model.AdProduct;
import com.galdeza.goldenline.model.DefinitionItem;
import com.galdeza.goldenline.model.InterImpendDetailPage;
import com.galdeza.goldenline.model.ErrorMessage;
import com.galdeza.goldenline.model.InterVodDetails;
import com.galdeza.goldenline.model.InteractTopStepData;
import com.galdeza.goldenline.model.MVodDetail;
import com.galdeza.goldenline.model.NewsCameraItem;
import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.model.UserProfile;
import com.galdeza.goldenline.util.DisplayUtil;
import com.galdeza.goldenline.util.DataLoader;
import com.galdeza.goldenline.util.FavoriteUtil;
import com.galdeza.goldenline.util.ProgramLauncher;
import com.galdeza.goldenline.util.PreferenceStore;
import com.galdeza.goldenline.util.ScreenUtil;
import com.galdeza.goldenline.util.ShareUtil;
import com.galdeza.goldenline.util.StringUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.view.AlwaysMarqueeTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CNControllerView extends RelativeLayout implements View.OnClickListener {
    /**
     * Raw offset of the default time zone in milliseconds. It is static, so each instance's init
     * overwrites the one value shared by all instances.
     */
    private static int timeZoneOffset;  // 本地时区与格林尼治时间的偏差

    /**
     * Message codes for ControllerHandler. The interaction-button timeout uses the literal 800
     * instead of a named constant.
     */
    private final static int MSG_HIDE_TIP = 0x00000001;
    private final static int MSG_HIDE_CONTROLLER = 0x00000002;
    private final static int MSG_CHECK_AD = 0x00001001;

    /**
     * The host's own camera list, passed in through setCameraData. selectCamera marks the chosen
     * camera here as well as in videoListAdapter, so the two lists agree.
     */
    NewsCameraAdapter cameraAdapter;
    /**
     * Set through setVideoView. Most callers check it for null, but updateProgressDisplay reads
     * its buffer percentage for non-live programs.
     */
    CNMediaPlayer videoPlayer;

    /**
     * Vote widgets of the interaction area. showInteractItem and setInteractRatingData fill them.
     */
    private ProgressBar leftActionProgress, rightActionProgress;
    private TextView leftActionText, rightActionText;
    private TextView leftActionNumber, rightActionNumber;

    /**
     * Stores the "is_open_barrage" flag, which defaults to true when it has never been saved.
     */
    private PreferenceStore preferences;
    private ContentResolver contentResolver;
    /**
     * Top index of the music stream. It converts the 0-100 volume percent into a stream index.
     */
    private int maxVolume;

    /**
     * getVisibility is worked out from these bars (top, bottom and program), not from this view's
     * own visibility.
     */
    private View topControls;
    private View bottomControls;
    private View programControls;
    private View rightControls;

    /**
     * The maximum is set to 1000, so progress is per-mille of the duration. For example, 30000 ms
     * of a 120000 ms video gives 250.
     */
    public SeekBar progressSeekBar;
    /**
     * The vote pushed for the current programme. While it is set, the action buttons send its
     * buttons; clearInteract resets it.
     */
    private PushItemVirtual pushItem;
    TextView relevantEmptyText;
    private SimpleDateFormat timeFormat;
    private ListView relevantList;
    /**
     * Wall-clock time of the last accepted action-button press. 0 means there has been none.
     * Presses less than 5000 ms later are ignored.
     */
    private long lastActionTime;

    private View interButton;
    private ImageView flashImage;
    private View adInfoView;
    private ImageView adImage;
    private TextView adTitleText;
    /**
     * Ad on screen now, or null. checkAds sets it and clears it, and the ad_info click opens its
     * URL.
     */
    private AdProduct currentAd;

    private View downloadButton;
    private View dlnaButton;
    private Button barrageButton;
    private ImageView favoriteImage;
    private PopupWindow relevantPopup;
    private PopupWindow helpPopup;
    /**
     * Latest vote counts. They are kept so that showInteractItem can apply them again when a vote
     * is shown.
     */
    private InteractTopStepData interactData;
    Button definitionButton;
    private ListView definitionList;
    private View interactView;
    Button leftActionButton, rightActionButton;
    private InteractDelegate interactDelegate;
    protected PlayerControllerListener controllerListener;
    ImageView rightActionRound, leftActionRound;
    /**
     * Programme being played. setControllerLayoutID applies it again to each newly inflated
     * layout.
     */
    private Program program;
    private View controllerView;
    private View tipView;
    private ImageButton fullscreenButton;
    private ImageButton pauseButton;
    private AlwaysMarqueeTextView titleText;
    private TextView lengthText;
    private TextView timeText;
    private TextView timeEndText;
    /**
     * Retry label and retry button. showRetry shows them only when the programme's retry flag is
     * set.
     */
    private TextView retryTag;

    // 机位列表
    private RecyclerView videoRecycler;
    /**
     * Lookups here use this.findViewById. controllerView is the only child after removeAllViews,
     * so this searches the same tree as controllerView.findViewById.
     */
    private Button retryButton;
    private AudioManager audioManager;

    // 机位列表适配器
    private NewsCameraAdapter videoListAdapter;

    /**
     * miniLayoutId and tinyLayoutId both record the latest tiny layout, and fullLayoutId and
     * fullLayoutBackup the latest full layout. Passing -1 clears only mini and full, so
     * restoreControllerLayout can copy the backups back.
     */
    private int fullLayoutId = R.layout.cnplayer_controller_full;
    private int miniLayoutId = -1;
    private int tinyLayoutId = -1;
    private int fullLayoutBackup = fullLayoutId;
    /**
     * Ads of the current programme, filled from outside this view. checkAds returns at once while
     * the list is null or empty.
     */
    List<AdProduct> adProducts = new ArrayList<>();
    private InteractionApi.InteractionListener interactionListener = new PlayerInteractionListener(this);
    /**
     * Volume and brightness are held twice: as the 0-100 percent that gestures change, and as the
     * absolute value (stream index, or 0-255 brightness) last written.
     */
    private int currentVolume = 0;
    private int volumePercent = 0;
    private int brightnessPercent = 0;
    private int brightness = 0;
    /**
     * Position and duration in milliseconds. updateProgressDisplay updates them only for non-live
     * programmes, so a live programme keeps position 0.
     */
    private int currentPosition = 0;
    int durationMs = 0;
    private boolean stateFlag = false;
    DefinitionAdapter definitionAdapter = new DefinitionAdapter();
    RelevantAdapter relevantAdapter = new ControllerRelevantAdapter(this);
    private PopupWindow.OnDismissListener dismissListener = new PopupDismissListener(this);
    /**
     * Becomes false after a seekRelative with fromUser false, which stops updateProgressIfEnabled
     * from seeking. Releasing the seek bar sets it back to true.
     */
    private boolean seekEnabled = true;
    /**
     * False while the user drags the seek bar, so updateProgressIfEnabled does nothing during the
     * drag.
     */
    boolean progressUpdates = true;
    protected SeekBar.OnSeekBarChangeListener seekListener = new ControllerSeekListener(this);
    private InteractionHandler interactionHandler = null;
    private AdapterView.OnItemClickListener relevantItemClick = new RelevantItemClickListener(this);
    /**
     * Starts true, so the first visibility change in setVisibility applies without animation.
     * setVisibility then clears it and later changes animate.
     */
    private boolean animationsSuppressed = true;
    /**
     * Gates the play icon and updateProgressIfEnabled. It is package-private, so other code in the
     * package can switch both off.
     */
    boolean controlsEnabled = true;
    private Animation.AnimationListener animationListener = new ControllerAnimationListener(this);
    private DetailCallback<MVodDetail> mediaDetailCallback = new VodDetailCallback(this);
    private PageCallback<InterImpendDetailPage> interDetailCallback = new InterDetailCallback(this);
    private Animation.AnimationListener rotateAnimationListener = new RotateAnimationListener(this);
    /**
     * Remembered so that a newly inflated layout gives its barrage button the same visibility.
     */
    private int barrageVisibility = View.GONE;

    /**
     * 切换清晰度
     */
    protected AdapterView.OnItemClickListener definitionItemClick = new DefinitionItemClickListener(this);

    /**
     * 当前清晰度
     */
    String currentDefinition = "流畅";

    /**
     * Bound to the looper of the thread that constructs the view. It holds the view weakly and
     * carries the hide, ad and timeout messages.
     */
    ControllerHandler handler = new ControllerHandler(this);

    /**
     * The other two constructors chain to this one, so init runs exactly once whichever
     * constructor is used.
     */
    public CNControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CNControllerView(Context context) {
        this(context, null);
    }

    public CNControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 0.003921569 is about 1/255. It maps a 0-255 brightness to the window's 0-1 range, so 128
     * becomes about 0.502. Only this window changes; the system setting does not.
     */
    public static void setWindowBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 应用屏幕的亮度值 取值范围0-1
        lp.screenBrightness = Float.valueOf(brightness) * 0.003921569F;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * tipView is not assigned in the code here, so this does nothing while it is null.
     */
    private void hideTip() {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Goes through the overridden setVisibility, so it hides the bars with animation while the
     * view itself stays attached and visible.
     */
    private void hide() {
        setVisibility(View.GONE);
    }

    /**
     * 按当前播放位置显示或隐藏广告，每2秒检查一次
     */
    private void checkAds() {
        // Any queued check is removed first, so exactly one check is pending even when this runs
        // together with onAttachedToWindow's schedule.
        handler.removeMessages(MSG_CHECK_AD);
        if (adProducts == null || adProducts.size() == 0) {
            return;
        }
        // Position 0 means no progress has been reported yet, which is always the case for live
        // programmes. Polling continues without choosing an ad.
        if (currentPosition == 0) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_AD, 2000);
            return;
        }
        // An ad with duration 0 is shown at any position and is never hidden here. Otherwise the
        // window is exclusive at both ends, in the same unit as the position. For example, start
        // 10000 and duration 5000 show the ad at 12000 but not at 10000 or 15000.
        if (currentAd == null) {
            for (AdProduct ad : adProducts) {
                if (ad.getDuration() == 0) {
                    currentAd = ad;
                    showAd(ad);
                    break;
                } else if (currentPosition > ad.getStart_point() && currentPosition < ad.getStart_point() + ad
                        .getDuration()) {
                    currentAd = ad;
                    showAd(ad);
                    break;
                }
            }
        } else if (currentAd.getDuration() != 0) {
            // This uses the same exclusive window as above. Leaving it clears currentAd, so the
            // next check can pick another ad.
            if (currentAd.getStart_point() >= currentPosition || currentPosition >= currentAd.getStart_point() +
                    currentAd.getDuration()) {
                currentAd = null;
                hideAd();
            }
        }
        // This re-arm keeps the 2-second polling going. Only onDetachedFromWindow, or an empty ad
        // list, stops it.
        handler.sendEmptyMessageDelayed(MSG_CHECK_AD, 2000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ad polling runs only while the view is attached. Removing the message on detach keeps
        // the handler from calling into a detached view.
        handler.sendEmptyMessageDelayed(MSG_CHECK_AD, 2000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(MSG_CHECK_AD);
    }

    /**
     * This runs before any programme is set, so the tiny programme layout is inflated with default
     * state.
     */
    private void init() {
        preferences = new PreferenceStore(getContext());
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        CNControllerView.timeZoneOffset = TimeZone.getDefault().getRawOffset();
        setControllerLayoutID(R.layout.cnplayer_controller_tiny_program);
    }

    public int getMiniControllerLayoutID() {
        return miniLayoutId;
    }

    public int getFullControllerLayoutID() {
        return fullLayoutId;
    }

    /**
     * Only InterVodDetails carries rule text. The bars are hidden while the popup is up, and
     * dismissListener shows them again when it closes.
     */
    public void showHelp() {
        if (program != null && program instanceof InterVodDetails) {
            setVisibility(GONE);
            getHelpPopupWindowInstance();
            //设置popupWindow显示的位置，参数依次是参照View、对齐方式、x轴的偏移量、y轴的偏移量
            helpPopup.showAtLocation(this, Gravity.RIGHT, 0, 0);
        }
    }

    public void dismissHelp() {
        if (helpPopup != null) {
            helpPopup.dismiss();
        }
    }

    /**
     * When the popup already exists it is dismissed here and then shown again by the caller.
     * Otherwise it is built, only once per view.
     */
    private void getHelpPopupWindowInstance() {
        if (null != helpPopup) {
            helpPopup.dismiss();
        } else {
            createHelpPopup();
        }
    }

    /**
     * The popup is square, with both sides set to the screen height. Its exit button goes back
     * through onClick to dismissHelp.
     */
    private void createHelpPopup() {
        View interView = LayoutInflater.from(getContext()).inflate(R.layout.interaction_view, this, false);
        TextView titleView = (TextView) interView.findViewById(R.id.title);
        titleView.setText("互动规则");

        TextView helpTextView = (TextView) interView.findViewById(R.id.text);
        helpTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        try {
            // The rule is parsed as HTML and falls back to plain text if parsing throws. It is
            // read only when the popup is first built, so a later programme's rule is not picked
            // up.
            helpTextView.setText(Html.fromHtml(((InterVodDetails) program).getRule()));
        } catch (Exception ex) {
            helpTextView.setText(((InterVodDetails) program).getRule());
        }

        helpTextView.setVisibility(VISIBLE);

        interView.findViewById(R.id.exit).setOnClickListener(this);

        helpPopup = new PopupWindow(interView,
                ScreenUtil.getScreenHeight(getContext()), ScreenUtil.getScreenHeight(getContext()));
        helpPopup.setOnDismissListener(dismissListener);
        helpPopup.setFocusable(true);
        // Focusable and outside-touchable, so taps outside close the popup and fire
        // dismissListener.
        helpPopup.setOutsideTouchable(true);

        helpPopup.setTouchable(true);
        helpPopup.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        helpPopup.setAnimationStyle(R.style.relevant_popwin_anim_style);
    }

    /**
     * The related list opens only when the adapter already holds items. Until then the button does
     * nothing.
     */
    public void showRelevant() {
        if (program != null && relevantAdapter.getCount() > 0) {
            setVisibility(GONE);
            getRelevantPopupWindowInstance();
            //设置popupWindow显示的位置，参数依次是参照View、对齐方式、x轴的偏移量、y轴的偏移量
            relevantPopup.showAtLocation(this, Gravity.RIGHT, 0, 0);
        }
    }

    public void dismissRelevant() {
        if (relevantPopup != null) {
            relevantPopup.dismiss();
        }
    }

    private void getRelevantPopupWindowInstance() {
        if (null != relevantPopup) {
            relevantPopup.dismiss();
        } else {
            createRelevantPopup();
        }
    }

    /**
     * True only after the popup has been built and while it is on screen.
     */
    protected boolean isRelevantShowing() {
        return relevantPopup != null && relevantPopup.isShowing();
    }

    private void createRelevantPopup() {
        // The popup content is inflated with no parent because a PopupWindow, not this view, hosts
        // it. 0xb2000000 is semi-transparent black.
        View relevantView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_list2, null);
        relevantView.setBackgroundColor(0xb2000000);
        relevantView.findViewById(android.R.id.empty).setBackgroundColor(0x00000000);
        relevantView.findViewById(R.id.empty_progressbar).setVisibility(View.GONE);
        relevantList = (ListView) relevantView.findViewById(android.R.id.list);
        relevantList.setAdapter(relevantAdapter);
        relevantList.setBackgroundColor(0xb2000000);
        relevantList.setOnItemClickListener(relevantItemClick);
        relevantList.setDividerHeight(0);
        // The empty view shows when the adapter has no rows. Its text is "相关视频" until a load
        // finishes, and the callbacks then change it.
        relevantList.setEmptyView(relevantView.findViewById(android.R.id.empty));
        relevantEmptyText = (TextView) relevantView.findViewById(R.id.empty_text);
        relevantEmptyText.setText("相关视频");
        relevantEmptyText.setTextColor(0xffffffff);

        relevantPopup = new PopupWindow(relevantView,
                ScreenUtil.getScreenHeight(getContext()), ScreenUtil.getScreenHeight(getContext()));
        relevantPopup.setOnDismissListener(dismissListener);
        relevantPopup.setFocusable(true);
        relevantPopup.setOutsideTouchable(true);
        relevantPopup.setTouchable(true);
        relevantPopup.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));
        relevantPopup.setAnimationStyle(R.style.relevant_popwin_anim_style);
    }

    /**
     * VISIBLE if any of the three bars that exist is visible, and GONE if none of them exists. For
     * example, with the top bar gone and the bottom bar visible the result is VISIBLE.
     */
    @Override
    public int getVisibility() {
        boolean visible = false;
        if (topControls != null) {
            visible = topControls.getVisibility() == View.VISIBLE;
        }
        if (bottomControls != null) {
            if (visible || bottomControls.getVisibility() == View.VISIBLE) {
                visible = true;
            }
        }
        if (programControls != null) {
            visible |= programControls.getVisibility() == View.VISIBLE;
        }
        return visible ? View.VISIBLE : View.GONE;
    }

    /**
     * 总控制条的显示
     *
     * @param visibility
     */
    @Override
    public void setVisibility(int visibility) {
        // 自身始终保持可见，只切换各个控制栏
        super.setVisibility(View.GONE);
        // Bars animate only when the requested state differs from the one worked out from them. A
        // repeated VISIBLE just restarts the 5-second hide timer. Any change also closes the
        // definition list.
        super.setVisibility(View.VISIBLE);
        if (visibility != getVisibility()) {
            boolean visible = visibility == View.VISIBLE;
            int upAnimationRes = visible ? R.anim.top_in : R.anim.top_out;
            int downAnimationRes = visible ? R.anim.bottom_in : R.anim.bottom_out;
            animateVisibility(topControls, visibility, upAnimationRes);
            animateVisibility(bottomControls, visibility, downAnimationRes);
            animateVisibility(programControls, visibility, visible ? R.anim.bottom_in : R.anim.bottom_out);
            setViewVisibility(definitionList, View.GONE);
            animationsSuppressed = false;
            if (visible) {
                handler.removeMessages(MSG_HIDE_CONTROLLER);
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 5000);
            } else {
                handler.removeMessages(MSG_HIDE_CONTROLLER);
            }
        } else if (visibility == View.VISIBLE) {
            handler.removeMessages(MSG_HIDE_CONTROLLER);
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 5000);
        }
    }

    /**
     * The animation is loaded on every call but started only after the first change. The
     * visibility is set right away in every case, so the final state never depends on the
     * animation ending.
     */
    private void animateVisibility(View view, int visibility, int inAnimationRes) {
        if (view != null) {
            final Animation animationIn = AnimationUtils.loadAnimation(getContext(), inAnimationRes);
            animationIn.setFillAfter(false);
            animationIn.setAnimationListener(animationListener);
            if (!animationsSuppressed) {
                view.startAnimation(animationIn);
            }
            view.setVisibility(visibility);
        }
    }

    /**
     * Tiny ids update miniLayoutId and tinyLayoutId, and full ids update fullLayoutId and
     * fullLayoutBackup. Any other id is inflated without being recorded. For -1, mini and full are
     * cleared and an empty placeholder View is added, so every later lookup returns null.
     */
    public void setControllerLayoutID(int controllerLayoutId) {
        if (controllerLayoutId == R.layout.cnplayer_controller_tiny_program ||
                controllerLayoutId == R.layout.cnplayer_controller_tiny_live ||
                controllerLayoutId == R.layout.cnplayer_controller_tiny_tv ||
                controllerLayoutId == R.layout.cnplayer_controller_tiny_inter) {
            miniLayoutId = controllerLayoutId;
            tinyLayoutId = controllerLayoutId;
        }
        if (controllerLayoutId == R.layout.cnplayer_controller_full ||
                controllerLayoutId == R.layout.cnplayer_controller_vod ||
                controllerLayoutId == R.layout.cnplayer_controller_news ||
                controllerLayoutId == R.layout.cnplayer_controller_inter ||
                controllerLayoutId == R.layout.cnplayer_controller_tv) {
            fullLayoutId = controllerLayoutId;
            fullLayoutBackup = controllerLayoutId;
        }
        // Old widgets are dropped, and all widget fields below are looked up again from the new
        // tree.
        removeAllViews();
        if (controllerLayoutId == -1) {
            miniLayoutId = -1;
            fullLayoutId = -1;
            controllerView = null;
        } else {
            controllerView = LayoutInflater.from(getContext()).inflate(controllerLayoutId, this, false);
        }
        if (controllerView == null) {
            controllerView = new View(getContext());
        }
        addView(controllerView);
        // Popups belong to the previous layout and are closed. Their dismiss listener shows the
        // bars again.
        dismissHelp();
        dismissRelevant();

        setViewVisibility(controllerView, View.VISIBLE);
        progressSeekBar = (SeekBar) controllerView.findViewById(R.id.mediacontroller_progress);

        if (progressSeekBar != null) {
            // Per-mille scale: updateProgressDisplay and ControllerSeekListener both convert
            // through 1000.
            progressSeekBar.setMax(1000);
        }

        videoRecycler = (RecyclerView) controllerView.findViewById(R.id.player_control_videoss);
        // The camera adapter is created once and reused across layout changes, so its items and
        // selection carry over.
        if (videoListAdapter == null) {
            videoListAdapter = new RecommendAdapter(this, getContext());
        }
        if (videoRecycler != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            videoRecycler.setLayoutManager(linearLayoutManager);
            videoRecycler.setAdapter(videoListAdapter);
        }

        titleText = (AlwaysMarqueeTextView) controllerView.findViewById(R.id.title_text);
        lengthText = (TextView) controllerView.findViewById(R.id.length);
        timeText = (TextView) controllerView.findViewById(R.id.time);
        timeEndText = (TextView) controllerView.findViewById(R.id.time_end);
        rightControls = controllerView.findViewById(R.id.player_control_right);
        topControls = controllerView.findViewById(R.id.player_control_top);
        bottomControls = controllerView.findViewById(R.id.player_control_bottom);
        programControls = controllerView.findViewById(R.id.controller_program);

        interactView = findViewById(R.id.inter_action_view);
        rightActionRound = (ImageView) findViewById(R.id.right_action_round);
        leftActionRound = (ImageView) findViewById(R.id.left_action_round);

        retryTag = (TextView) findViewById(R.id.top_retry_tag);

        retryButton = (Button) findViewById(R.id.top_retry);
        setOnItemClick(retryButton);

        rightActionButton = (Button) findViewById(R.id.right_action_btn);
        setOnItemClick(rightActionButton);
        leftActionButton = (Button) findViewById(R.id.left_action_btn);
        setOnItemClick(leftActionButton);

        setOnItemClick(controllerView.findViewById(R.id.btn_help));
        setOnItemClick(controllerView.findViewById(R.id.btn_relevant));

        pauseButton = (ImageButton) controllerView.findViewById(R.id.pause);
        setOnItemClick(pauseButton);
        setOnItemClick(findViewById(R.id.btn_back));
        fullscreenButton = (ImageButton) controllerView.findViewById(R.id.mini_fullscreen);
        setOnItemClick(fullscreenButton);
        setOnItemClick(controllerView.findViewById(R.id.media_favorite));
        dlnaButton = controllerView.findViewById(R.id.media_dlna);
        setOnItemClick(dlnaButton);
        setOnItemClick(controllerView.findViewById(R.id.media_share));
        downloadButton = controllerView.findViewById(R.id.media_downlod);
        setOnItemClick(downloadButton);
        setOnItemClick(controllerView.findViewById(R.id.btn_comment));

        barrageButton = (Button) controllerView.findViewById(R.id.open_barrage);
        setOnItemClick(barrageButton);

        definitionButton = (Button) findViewById(R.id.definition);
        definitionList = (ListView) findViewById(R.id.definition_list);

        leftActionProgress = (ProgressBar) findViewById(R.id.left_action_progress);
        rightActionProgress = (ProgressBar) findViewById(R.id.right_action_progress);

        leftActionText = (TextView) findViewById(R.id.left_action_text);
        rightActionText = (TextView) findViewById(R.id.right_action_text);
        leftActionNumber = (TextView) findViewById(R.id.left_action_number);
        rightActionNumber = (TextView) findViewById(R.id.right_action_number);


        // The button names the action it offers: with the stored flag true it reads "关闭弹幕".
        if (barrageButton != null) {
            barrageButton.setVisibility(barrageVisibility);
            boolean openBarrage = preferences.getBooleanOrDefault("is_open_barrage", true);
            barrageButton.setText(openBarrage ? "关闭弹幕" : "开启弹幕");
        }

        if (definitionButton != null) {
            definitionButton.setOnClickListener(this);
        }

        if (definitionList != null) {
            definitionList.setOnItemClickListener(definitionItemClick);
            definitionList.setAdapter(definitionAdapter);
        }

        if (definitionButton != null) {
            definitionButton.setText(currentDefinition);
        }

        favoriteImage = (ImageView) controllerView.findViewById(R.id.media_favorite_img);

        adInfoView = controllerView.findViewById(R.id.ad_info);
        setOnItemClick(adInfoView);
        adImage = (ImageView) controllerView.findViewById(R.id.ad_image);
        adTitleText = (TextView) controllerView.findViewById(R.id.ad_title);

        updateFavoriteIcon();

        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Volume percent from the stream index. For example, index 7 of 15 gives 46.
        volumePercent = (int) ((currentVolume / (float) maxVolume) * 100);
        try {
            // 获得当前亮度
            contentResolver = getContext().getContentResolver();
            // System brightness from 0 to 255, so 200 gives 78 percent. If the setting is missing,
            // the previous values stay.
            brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            brightnessPercent = (int) ((brightness / 255f) * 100);
        } catch (Settings.SettingNotFoundException e1) {
            e1.printStackTrace();
        }

        if (progressSeekBar != null) {
            progressSeekBar.setOnSeekBarChangeListener(seekListener);
            progressSeekBar.setThumbOffset(15);
        }

        // Programme-dependent state is applied again here because setProgram may have run against
        // the widgets of an earlier layout.
        if (titleText != null && program != null) {
            titleText.setText(program.getTitle());
        }

        if (downloadButton != null && program != null && program.isLive()) {
            downloadButton.setVisibility(View.GONE);
        }
        if (downloadButton != null && program != null) {
            downloadButton.setClickable(!StringUtil.isEmpty(program.getMp4()));
        }

        if (dlnaButton != null && program != null && (program.isLive() || StringUtil.isEmpty(program.getMp4()))) {
            dlnaButton.setVisibility(View.GONE);
        }

        // The retry controls are considered for a non-VIP programme or a paid order. showRetry
        // also needs the programme's retry flag.
        if (program != null && (!isVip() || videoPlayer != null && videoPlayer.payOrder != null && videoPlayer.payOrder
                .isPaid())) {
            showRetry();
        }
        interButton = controllerView.findViewById(R.id.btn_inter);
        flashImage = (ImageView) controllerView.findViewById(R.id.flash);

        if (interButton != null) {
            interButton.setOnClickListener(this);
        }
        updateSeekEnabled();
    }

    /**
     * VIP means a non-empty flag other than "0". "1" counts; "0" and an empty flag do not.
     */
    private boolean isVip() {
        return program != null && !StringUtil.isEmpty(program.getVipFlag()) && !program.getVipFlag().equals("0");
    }

    /**
     * videoListAdapter is created in setControllerLayoutID, which init calls, so it is never null
     * here.
     */
    public void setCameraData(NewsCameraItem newCamera, List<NewsCameraItem> allList, NewsCameraAdapter cameraAdapter) {
        this.cameraAdapter = cameraAdapter;
        videoListAdapter.setCurrentItem(newCamera);
        videoListAdapter.setItems(allList);
    }

    public void setNewsSelect(NewsCameraItem cameraItem) {
        videoListAdapter.selectItem(cameraItem);
    }

    /** A camera tapped in either camera list: both lists mark it and the player plays its address. */
    public void selectCamera(NewsCameraItem item) {
        setNewsSelect(item);
        if (cameraAdapter != null) {
            cameraAdapter.selectItem(item);
        }
        if (videoPlayer != null) {
            videoPlayer.processVideoUrl(item.getUrl());
        }
    }

    /**
     * The visibility is stored only while the current layout has the button, so a layout without
     * it leaves the remembered value unchanged.
     */
    public void setBarrageBtnVisibility(int visibility) {
        if (barrageButton != null) {
            barrageVisibility = visibility;
            barrageButton.setVisibility(barrageVisibility);
        }
    }

    private void hideAd() {
        if (adInfoView != null) {
            adInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Showing an ad also brings up the bars, which starts the 5-second hide timer. The bars can
     * then hide while the ad stays visible.
     */
    private void showAd(AdProduct currentAd) {
        if (adInfoView != null) {
            setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(currentAd.getImg(), adImage);
            adTitleText.setText(currentAd.getTitle());
            adInfoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The filled or outline icon follows whether FavoriteUtil currently stores this programme.
     */
    private void updateFavoriteIcon() {
        if (program != null && favoriteImage != null) {
            boolean mediaExist = FavoriteUtil.isFavorite(getContext(), program);
            favoriteImage.setImageResource(mediaExist ? R.drawable.btn_detail_collect_select : R.drawable.btn_detail_collect);
        }
    }

    public void setVideoView(CNMediaPlayer videoView) {
        videoPlayer = videoView;
    }

    /**
     * Seeking is disabled for the "ivod" type and enabled for every other type, including when
     * there is no programme.
     */
    private void updateSeekEnabled() {
        if (progressSeekBar != null) {
            progressSeekBar.setEnabled(!(program != null && "ivod".equals(program.getType())));
        }
    }

    public void showRetry() {
        if (program != null && program.isRetryFlag() && retryTag != null && retryButton != null) {
            setViewVisibility(retryTag, View.VISIBLE);
            setViewVisibility(retryButton, View.VISIBLE);
        }
    }

    /**
     * Definitions are listed in a fixed order (流畅, 清晰, 标清, 高清), one for each non-empty m3u8
     * address. The default is 清晰 if present, else 流畅, else index 0. All four give default 1; only
     * m3u8_l and m3u8_h give [流畅, 标清] with default 0. An empty list keeps the previous
     * currentDefinition.
     */
    public void setProgram(Program program) {
        this.program = program;
        if (program != null) {
            List<DefinitionItem> list = new ArrayList<>();
            int defaultIndex = 0;
            if (!StringUtil.isEmpty(program.getM3u8_l())) {
                defaultIndex = list.size();
                list.add(new DefinitionItem("流畅", program.getM3u8_l()));
            }

            if (!StringUtil.isEmpty(program.getM3u8())) {
                defaultIndex = list.size();
                list.add(new DefinitionItem("清晰", program.getM3u8()));
            }

            if (!StringUtil.isEmpty(program.getM3u8_h())) {
                list.add(new DefinitionItem("标清", program.getM3u8_h()));
            }
            if (!StringUtil.isEmpty(program.getM3u8_uh())) {
                list.add(new DefinitionItem("高清", program.getM3u8_uh()));
            }

            if (list.size() > 0) {
                currentDefinition = list.get(defaultIndex).getTitle();
            }

            if (definitionButton != null) {
                definitionButton.setText(currentDefinition);
            }
            definitionAdapter.setItems(list);
            definitionAdapter.setSelectedIndex(defaultIndex);
        }
        if (downloadButton != null && program != null && program.isLive()) {
            downloadButton.setVisibility(GONE);
        }
        if (downloadButton != null && program != null) {
            downloadButton.setClickable(!StringUtil.isEmpty(program.getMp4()));
        }

        if (dlnaButton != null && program != null && (program.isLive() || StringUtil.isEmpty(program.getMp4()))) {
            dlnaButton.setVisibility(View.GONE);
        }

        // With a null programme isVip is false, so this branch runs, but showRetry then does
        // nothing.
        if (!isVip() || videoPlayer != null && videoPlayer.payOrder != null && videoPlayer.payOrder.isPaid()) {
            showRetry();
        }

        updateSeekEnabled();
        if (titleText != null && program != null) {
            titleText.setText(program.getTitle());
        }
        updateFavoriteIcon();

        // Related items are fetched only while the adapter is empty, so switching programmes keeps
        // the first set. Detail types carry their own recommendations; other types load by doc ID
        // (live) or media ID, and results arrive through the callbacks below. Nothing is loaded
        // inside a DetailNewsConferenceActivity.
        if (program != null && relevantAdapter.getCount() == 0) {
            if (program instanceof InterVodDetails) {
                relevantAdapter.setData(((InterVodDetails) program).getRecommend(), true);
                if (relevantEmptyText != null) {
                    relevantEmptyText.setText("暂时没有相关视频");
                }
            } else if (program instanceof InterImpendDetailPage) {
                relevantAdapter.setData(((InterImpendDetailPage) program).getRecommend(), true);
                if (relevantEmptyText != null) {
                    relevantEmptyText.setText("暂时没有相关视频");
                }
            } else if (!(getContext() instanceof DetailNewsConferenceActivity)) {
                // getType must be non-null here; a null type throws from equals.
                if (program.getType().equals("live")) {
                    DataLoader.loadInterDetail(getContext(), interDetailCallback, program.getDocID());
                } else {
                    DataLoader.loadVodDetail(getContext(), mediaDetailCallback, program.getMediaId());
                }
            }
        }
    }

    private void setOnItemClick(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    private void setViewVisibility(View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    /**
     * The icon is set before the player call. The pause drawable means the video is playing.
     */
    private void togglePlayPause() {
        if (videoPlayer != null) {
            if (videoPlayer.videoView.isPlaying()) {
                setPlayIcon(false);
                videoPlayer.videoView.pause();
            } else {
                setPlayIcon(true);
                videoPlayer.replayOrStart();
            }
        }
    }

    /**
     * direction is a change in percent, not a stream step. For example, 46 + 10 = 56, and with max
     * 15 that gives index 8 (8.4 truncated). The stream is written only when the index changes,
     * and flags 0 show no system volume UI.
     */
    public int adjustVolume(int direction) {
        handler.removeMessages(MSG_HIDE_CONTROLLER);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 5000);
        volumePercent += direction;
        volumePercent = clamp(volumePercent, 0, 100);
        int newVolume = (int) (volumePercent / 100.0f * maxVolume);
        if (newVolume != currentVolume) {
            currentVolume = newVolume;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        }
        return volumePercent;
    }

    public int clamp(int val, int lower, int upper) {
        if (val < lower) return lower;
        if (val > upper) return upper;
        return val;
    }

    /**
     * The lower bound is 1, not 0, so the window is never set fully dark. For example, 78 + 5 = 83
     * percent gives 211 on the 0-255 scale. The context must be an Activity for the cast to
     * succeed.
     */
    public int adjustBrightness(int direction) {
        handler.removeMessages(MSG_HIDE_CONTROLLER);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 5000);
        brightnessPercent += direction;
        brightnessPercent = clamp(brightnessPercent, 1, 100);
        int newBrightness = (int) (brightnessPercent / 100.0f * 255);
        if (newBrightness != brightness) {
            Activity activity = (Activity) getContext();
            brightness = newBrightness;
            setWindowBrightness(activity, brightness);
        }
        return brightnessPercent;
    }

    /**
     * offset is in seconds. From 60000 ms, -10 clamps into [0, durationMs] to 50000 and returns
     * "00:50". Live programmes and a missing player return "" without seeking.
     */
    public String seekRelative(int offset, boolean fromUser) {
        String time = "";
        if (!(program != null && program.isLive()) && videoPlayer != null) {
            this.seekEnabled = fromUser;
            int seekValue = clamp(currentPosition + offset * 1000, 0, durationMs);
            seekToPosition(fromUser, seekValue);
            time = formatTime((long) (seekValue / 1000));
        }
        return time;
    }

    /**
     * All three flags must allow it, so progress-driven seeks are dropped during a drag, after a
     * non-user relative seek, or when controls are disabled.
     */
    public void updateProgressIfEnabled(boolean fromUser, int progress) {
        if (seekEnabled && progressUpdates && this.controlsEnabled) {
            seekToPosition(fromUser, progress);
        }
    }

    protected void setPlayIcon(boolean playing) {
        if (pauseButton != null && controlsEnabled) {
            final int resId = playing ? R.drawable.mc_btn_pause : R.drawable.mc_btn_play;
            pauseButton.setImageResource(resId);
        }
    }

    /**
     * The display always moves to the position, but the player seeks only when fromUser is true. A
     * target exactly equal to the duration pauses instead of seeking.
     */
    public void seekToPosition(boolean fromUser, int position) {
        if (videoPlayer != null) {
            int max = (int) videoPlayer.videoView.getDuration();
            updateProgressDisplay(position, max);
            if (fromUser) {
                if (position == max) {
                    videoPlayer.videoView.pause();
                } else {
                    videoPlayer.seekToPosition(position);
                }
            }
        }
    }

    /**
     * Hours appear only when non-zero: 3725 s gives "1:02:05" and 125 s gives "02:05".
     */
    protected String formatTime(long time) {
        int totalSeconds = (int) time;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds) : String.format
                (Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public void updateProgressDisplay(int position, int duration) {
        // Live programmes hide and disable the seek bar and show "直播中" with empty time fields.
        // Position and duration are not stored for them.
        if (program != null && program.isLive()) {
            if (progressSeekBar != null) {
                progressSeekBar.setVisibility(GONE);
                progressSeekBar.setEnabled(false);
            }
            if (lengthText != null) {
                lengthText.setText("直播中");
            }
            if (timeText != null) {
                timeText.setText("");
            }
            if (timeEndText != null) {
                timeEndText.setText("");
            }
        } else {
            currentPosition = position;
            durationMs = duration;
            if (progressSeekBar != null) {
                if (duration > 0) {
                    // 1000L keeps the product in long arithmetic. A position of 3,000,000 ms times
                    // 1000 is 3e9, past the int limit. A zero duration skips the update and avoids
                    // dividing by zero.
                    long pos = 1000L * position / duration;
                    progressSeekBar.setProgress((int) pos);
                }
                // Buffer percent is scaled to the per-mille bar, so 40 percent gives 400.
                int percent = videoPlayer.getBufferPercentage();
                progressSeekBar.setSecondaryProgress(percent * 10);
            }
            if (lengthText != null) {
                lengthText.setText(formatTime((long) (duration / 1000)));
            }
            if (timeText != null) {
                timeText.setText(formatTime((long) (position / 1000)));
            }

            if (timeEndText != null) {
                timeEndText.setText(formatTime((long) (position / 1000)) + "/" + formatTime((long) (duration / 1000)));
            }
        }
    }

    /**
     * Restarts the 5-second countdown, so the bars stay up for a full 5 seconds after the latest
     * interaction.
     */
    private void resetHideTimer() {
        handler.removeMessages(MSG_HIDE_CONTROLLER);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 5000);
    }

    @Override
    public void onClick(View view) {
        // Ids come from whichever layout is inflated. Views without a registered listener never
        // reach here, and unknown ids fall through.
        switch (view.getId()) {
            case R.id.btn_back:
                if (controllerListener != null) {
                    controllerListener.onBackClick();
                }
                break;

            case R.id.btn_relevant:
                showRelevant();
                break;

            case R.id.btn_comment:
                if (controllerListener != null) {
                    controllerListener.onCommentClick();
                }
                break;

            case R.id.pause:
                togglePlayPause();
                break;

            case R.id.open_barrage:
                // The stored flag is flipped. Turning barrage off also clears what is on screen,
                // and the button text switches to the action now offered.
                boolean isOpen = preferences.getBooleanOrDefault("is_open_barrage", true);
                barrageButton.setText(isOpen ? "开启弹幕" : "关闭弹幕");
                if (isOpen) {
                    // 是否打开
                    if (videoPlayer.barrage != null) {
                        videoPlayer.barrage.clear();
                    }
                    preferences.put("is_open_barrage", Boolean.valueOf(false));
                } else {
                    preferences.put("is_open_barrage", Boolean.valueOf(true));
                }
                break;

            // Opening the list restarts the hide timer so the bars do not vanish while a
            // definition is being picked.
            case R.id.definition:
                if (definitionList != null) {
                    definitionList.setVisibility(definitionList.getVisibility() == View.VISIBLE ? View.GONE : View
                            .VISIBLE);
                    resetHideTimer();
                }
                break;

            case R.id.top_retry:
                if (videoPlayer != null) {
                    videoPlayer.reloadStream();
                }
                break;

            case R.id.btn_inter:
                if (interactDelegate != null) {
                    interactDelegate.onInteractClick();
                }
                break;

            case R.id.left_action_btn:
                // 两次互动点击至少间隔5秒
                if (lastActionTime <= 0 || lastActionTime + 5000 <= System.currentTimeMillis()) {
                    // With a pushed vote, the first button is sent, but only after a login check.
                    // Without one, the interaction handler gets 17. The time is stamped even when
                    // login fails, so the 5-second lock still starts.
                    if (pushItem != null) {
                        List<PushItemButton> buttons = pushItem.getButton();
                        if (buttons != null && buttons.size() > 0 && checkLogin()) {
                            sendInteraction(buttons.get(0));
                        }
                    } else if (interactionHandler != null) {
                        interactionHandler.handle(17);
                    }
                    lastActionTime = System.currentTimeMillis();
                    showInteractButtons();
                }
                break;

            case R.id.right_action_btn:
                if (lastActionTime <= 0 || lastActionTime + 5000 <= System.currentTimeMillis()) {
                    // Mirrors the left button: it needs at least two buttons, sends the second
                    // one, and otherwise passes 18 to the handler.
                    if (pushItem != null) {
                        List<PushItemButton> buttons = pushItem.getButton();
                        if (buttons != null && buttons.size() > 1 && checkLogin()) {
                            sendInteraction(buttons.get(1));
                        }
                    } else if (interactionHandler != null) {
                        interactionHandler.handle(18);
                    }
                    lastActionTime = System.currentTimeMillis();
                    showInteractButtons();
                }
                break;

            case R.id.media_share:
                // Sharing needs a page URL. The template gets the title and media ID, and the type
                // picks the anchor layout; "freeview" shares like "live". Any other type does
                // nothing.
                if (program != null && !StringUtil.isEmpty(program.getPageUrl())) {
                    String shareContent = String.format(getContext().getString(R.string.share_template), program
                            .getTitle(), program.getMediaId());
                    if (program.getType().equals("live")) {
                        ShareUtil.share((Activity) getContext(), R.id.live_layout, 1, program.getTitle(), shareContent,
                                program.getImg(), program.getPageUrl());
                    } else if (program.getType().equals("program")) {
                        ShareUtil.share((Activity) getContext(), R.id.program_layout, 1, program.getTitle(),
                                shareContent, program.getImg(), program.getPageUrl());
                    } else if (program.getType().equals("itvoff") || program.getType().equals("iliveoff")) {
                        ShareUtil.share((Activity) getContext(), R.id.live_off_layout, 1, program.getTitle(),
                                shareContent, program.getImg(), program.getPageUrl());
                    } else if (program.getType().equals("ivod")) {
                        ShareUtil.share((Activity) getContext(), R.id.vod_layout, 1, program.getTitle(), shareContent,
                                program.getImg(), program.getPageUrl());
                    } else if (program.getType().equals("freeview")) {
                        ShareUtil.share((Activity) getContext(), R.id.live_layout, 1, program
                                .getTitle(), shareContent, program.getImg(), program
                                .getPageUrl());
                    }
                }
                break;

            case R.id.media_favorite:
                toggleFavorite();
                break;

            case R.id.media_downlod:
                if (program != null) {
                    // DownloadHelper receives the whole programme. The button is made unclickable
                    // when the programme has no mp4 address.
                    DownloadHelper.download(getContext(), program);
                }
                break;

            case R.id.media_dlna:
                if (program != null) {
                    // The device chooser receives the mp4 address and title as the "path" and
                    // "title" extras, and nothing happens without an mp4 address.
                    if (!StringUtil.isEmpty(program.getMp4())) {
                        Intent intent = new Intent(getContext(), ChooseDecives.class);
                        intent.putExtra("path", program.getMp4());
                        intent.putExtra("title", program.getTitle());
                        getContext().startActivity(intent);
                    }
                }
                break;

            case R.id.mini_fullscreen:
                if (controllerListener != null) {
                    controllerListener.onFullScreenClick();
                }
                break;

            case R.id.btn_help:
                showHelp();
                break;

            case R.id.ad_info:
                // The ad opens as a "web" programme built from its URL and ID, through the same
                // launcher used for other programmes.
                if (currentAd != null) {
                    Program program = new Program();
                    program.setUrl(currentAd.getUrl());
                    program.setTitle("");
                    program.setType("web");
                    program.setDocID(currentAd.getId());
                    ProgramLauncher.launch(getContext(), program);
                }
                break;

            case R.id.exit:
                dismissHelp();
                break;

            default:
                break;
        }

    }

    /**
     * The result comes back through interactionListener to the player's onSendResult. Callers
     * check that pushItem is set.
     */
    private void sendInteraction(PushItemButton button) {
        UserProfile user = AuthManager.getInstance(getContext()).getUserProfile();
        InteractionApi.send(getContext(), button.getText(), user, button.getType(), pushItem.getProgram_id(), "",
                pushItem.getQz_id(), interactionListener);
    }

    /**
     * The context must be a BaseActivity. When logged out, it shows the login fragment in
     * R.id.foreground, sets the title and returns false.
     */
    private boolean checkLogin() {
        boolean isLogin = AuthManager.getInstance(getContext()).isLoggedIn();
        if (!isLogin) {
            ((BaseActivity) getContext()).showFragment(R.id.foreground, LoginFragment.newInstance(R.id.foreground));
            ((BaseActivity) getContext()).setPageTitle("登录");
            DisplayUtil.showToast(getContext(), "请先登录");
        }
        return isLogin;
    }

    /**
     * The icon is chosen from the state before the toggle, inverted, so it shows the new state
     * without asking FavoriteUtil again.
     */
    private void toggleFavorite() {
        boolean mediaExist = FavoriteUtil.isFavorite(getContext(), program);
        if (mediaExist) {
            FavoriteUtil.removeFavorite(getContext(), program);
        } else {
            FavoriteUtil.addFavorite(getContext(), program);
        }
        if (favoriteImage != null) {
            favoriteImage.setImageResource(mediaExist ? R.drawable.btn_detail_collect : R.drawable
                    .btn_detail_collect_select);
        }
    }

    /**
     * 175 of 255 dims the buttons. Each ring gets its own 5-second spin, and
     * RotateAnimationListener restores them at the end, matching the 5-second gap between presses.
     */
    public void showInteractButtons() {
        if (interactView != null && rightActionRound != null && leftActionRound != null && leftActionButton != null &&
                rightActionButton != null) {
            leftActionButton.getBackground().setAlpha(175);
            rightActionButton.getBackground().setAlpha(175);
            rightActionRound.setVisibility(View.VISIBLE);
            leftActionRound.setVisibility(View.VISIBLE);
            rightActionRound.startAnimation(getUnClickAnimation());
            leftActionRound.startAnimation(getUnClickAnimation());
        }
    }

    public void setInteractRatingData(InteractTopStepData data) {
        interactData = data;
        // Vote counts are strings. The H fractions are parsed and scaled by 100, so "0.35" becomes
        // 35. A non-numeric value makes Double.valueOf throw.
        if (interactData != null && interactView != null) {
            double interactWidth = ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dpToPx(getContext(), 128.0F);
            rightActionNumber.setText(interactData.getNumber_right());
            leftActionNumber.setText(interactData.getNumber_left());
            leftActionProgress.setProgress((int) (Double.valueOf(interactData.getH_left()) * 100));
            rightActionProgress.setProgress((int) (Double.valueOf(interactData.getH_right()) * 100));

            leftActionText.setText(interactData.getText_left());
            rightActionText.setText(interactData.getText_right());
        }
    }

    /**
     * One full turn around the view's centre over 5000 ms. A new instance is made for each ring
     * because one Animation cannot drive two views.
     */
    private Animation getUnClickAnimation() {

        RotateAnimation endAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        endAnimation.setDuration(5000);
        endAnimation.setAnimationListener(rotateAnimationListener);
        return endAnimation;
    }

    /**
     * Shows the bars and the button, and replaces any pending timeout with a new 30-second one
     * that hides only the button.
     */
    public void showInterButton() {
        if (interButton != null) {
            setVisibility(View.VISIBLE);
            interButton.setVisibility(View.VISIBLE);
            handler.removeMessages(800);
            handler.sendEmptyMessageDelayed(800, 30000);
            flashImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.inter_btn));
        }
    }

    public void hideInterButton() {
        if (interButton != null) {
            interButton.setVisibility(View.GONE);
        }
    }

    public void setInteractFragmentDelegate(InteractDelegate delegate) {
        interactDelegate = delegate;
    }

    public void setControllerListener(PlayerControllerListener listener) {
        this.controllerListener = listener;
    }

    /**
     * "UD" and "AB" pick the button images. Any other type leaves the area hidden but still
     * returns true. False means only that the layout has no interaction area. Without stored
     * counts, the labels come from the first two buttons, so the vote must have at least two.
     */
    public boolean showInteractItem(PushItemVirtual vitem) {
        if (interactView != null) {
            pushItem = vitem;
            int leftRes = -1;
            int rightRes = -1;
            if (vitem.getQz_type().equals("UD")) {
                leftRes = R.drawable.btn_top;
                rightRes = R.drawable.btn_step;
            } else if (vitem.getQz_type().equals("AB")) {
                leftRes = R.drawable.btn_action_a;
                rightRes = R.drawable.btn_action_b;
            }
            if (leftRes > 0 && rightRes > 0) {
                interactView.findViewById(R.id.left_action_btn).setBackgroundResource(leftRes);
                interactView.findViewById(R.id.right_action_btn).setBackgroundResource(rightRes);
                interactView.setVisibility(View.VISIBLE);
                setVisibility(View.VISIBLE);

                if (interactData == null) {
                    leftActionNumber.setText("0");
                    rightActionNumber.setText("0");
                    leftActionProgress.setProgress(0);
                    rightActionProgress.setProgress(0);
                    leftActionText.setText(vitem.getButton().get(0).getText());
                    rightActionText.setText(vitem.getButton().get(1).getText());
                } else {
                    setInteractRatingData(interactData);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Clears both the vote and its counts, so the next vote starts from zeros unless new counts
     * arrive first.
     */
    public void clearInteract() {
        pushItem = null;
        interactData = null;
        if (interactView != null) {
            interactView.setVisibility(View.GONE);
        }
    }

    /**
     * Works only once the related popup has been built, since relevantList is created with it.
     */
    public void setNextItem(int index) {
        if (relevantAdapter != null && relevantAdapter.getCount() > index && relevantList != null) {
            relevantList.setSelection(index);
        }
    }

    /**
     * A position past the end shows a toast and resets the player's ad state. Otherwise the host
     * activity receives the media ID (programme detail) or the doc ID (interactive VOD). In any
     * other context nothing happens.
     */
    public void playRelevant(int position) {
        if (relevantAdapter != null && relevantAdapter.getCount() > 0) {
            if (position < relevantAdapter.getCount()) {
                Program program;
                if (relevantAdapter.getItem(position) instanceof MVodDetail) {
                    MVodDetail vodDetail = (MVodDetail) relevantAdapter.getItem(position);
                    program = vodDetail.toProgram();
                } else {
                    program = (Program) relevantAdapter.getItem(position);
                }
                if (getContext() instanceof DetailProgramActivity) {
                    DetailProgramActivity activity = (DetailProgramActivity) getContext();
                    activity.sendMessage(program.getMediaId());
                } else if (getContext() instanceof DetailInterVodActivity) {
                    DetailInterVodActivity vodActivity = (DetailInterVodActivity) getContext();
                    vodActivity.sendMessage(program.getDocID());
                }
            } else {
                ToastUtil.show(getContext(), "已经是最后的视频了");
                videoPlayer.resetAdState();
            }
        }
    }

    /**
     * Restores the ids that -1 cleared, then inflates the full or tiny layout according to the
     * player's mode and shows the bars.
     */
    public void restoreControllerLayout() {
        if (videoPlayer != null) {
            miniLayoutId = tinyLayoutId;
            fullLayoutId = fullLayoutBackup;
            setControllerLayoutID(videoPlayer.isFullScreenMode() ? fullLayoutBackup : tinyLayoutId);
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * An inner class, so ControllerRelevantAdapter creates it through an outer instance
     * (view.new).
     */
    final class RelevantItemHolder {
        private ImageView image;
        private TextView title;
        private TextView content;

        RelevantItemHolder(View itemView) {
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
        }

        private void bind(MVodDetail detail) {
            if (detail != null) {
                ImageLoader.getInstance().displayImage(detail.getMAM_SmallPosterUrl(), image);
                title.setText(detail.getTitle());
                content.setText(detail.getDocDescription());
            }
        }

        private void bind(Program program) {
            if (program != null) {
                ImageLoader.getInstance().displayImage(program.getImg(), image);
                title.setText(program.getTitle());
                content.setText(program.getDesc());
            }
        }
    }

    class ControllerHandler extends Handler {
        WeakReference<CNControllerView> viewWeakReference;

        ControllerHandler(CNControllerView reference) {
            viewWeakReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            CNControllerView view = viewWeakReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case MSG_HIDE_TIP:
                    view.hideTip();
                    break;

                case MSG_HIDE_CONTROLLER:
                    view.hide();
                    break;

                case MSG_CHECK_AD:
                    view.checkAds();
                    break;

                case 800:
                    view.hideInterButton();
                    break;

                default:
                    break;
            }
        }
    }

    public interface InteractDelegate {
        void onInteractClick();
    }

    /**
     * Passes the result of a sent vote to the player, if one is set.
     */
    static class PlayerInteractionListener implements InteractionApi.InteractionListener {
        private final CNControllerView view;

        PlayerInteractionListener(CNControllerView view) {
            this.view = view;
        }

        @Override
        public void onResult(boolean isOK) {
            if (view.videoPlayer != null) {
                view.videoPlayer.onSendResult(isOK);
            }
        }
    }

    /** The related items of the popup list: MVodDetail or Program rows. */
    static class ControllerRelevantAdapter extends RelevantAdapter {
        private final CNControllerView view;

        ControllerRelevantAdapter(CNControllerView view) {
            this.view = view;
        }

        /**
         * Rows are recycled through convertView with the holder in its tag. An item of another
         * type leaves the recycled row's old content.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(view.getContext()).inflate(R.layout.item_relevant, parent, false);
                convertView.setTag(view.new RelevantItemHolder(convertView));
            }
            RelevantItemHolder holder = (RelevantItemHolder) convertView.getTag();
            Object item = getItem(position);
            if (item instanceof MVodDetail) {
                holder.bind((MVodDetail) item);
            } else if (item instanceof Program) {
                holder.bind((Program) item);
            }
            return convertView;
        }
    }

    static class PopupDismissListener implements PopupWindow.OnDismissListener {
        private final CNControllerView view;

        PopupDismissListener(CNControllerView view) {
            this.view = view;
        }

        @Override
        public void onDismiss() {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Dragging stops the progress updates; letting go seeks to the per-mille position. */
    static class ControllerSeekListener implements SeekBar.OnSeekBarChangeListener {
        private final CNControllerView view;

        ControllerSeekListener(CNControllerView view) {
            this.view = view;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            view.progressUpdates = false;
            view.handler.removeMessages(MSG_HIDE_CONTROLLER);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            view.progressUpdates = true;
            view.seekEnabled = true;
            view.seekToPosition(true, (int) ((long) seekBar.getProgress() * view.durationMs / 1000));
            view.resetHideTimer();
        }
    }

    static class RelevantItemClickListener implements AdapterView.OnItemClickListener {
        private final CNControllerView view;

        RelevantItemClickListener(CNControllerView view) {
            this.view = view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
            view.dismissRelevant();
            view.playRelevant(position);
        }
    }

    static class ControllerAnimationListener implements Animation.AnimationListener {
        ControllerAnimationListener(CNControllerView view) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** The related videos of a programme. */
    static class VodDetailCallback implements DetailCallback<MVodDetail> {
        private final CNControllerView view;

        VodDetailCallback(CNControllerView view) {
            this.view = view;
        }

        /**
         * Replaces the related rows and switches the empty text so an empty result reads as "no
         * related videos". Errors leave the list unchanged.
         */
        @Override
        public void onDetail(List<MVodDetail> details) {
            view.relevantAdapter.setData(details, true);
            if (view.relevantEmptyText != null) {
                view.relevantEmptyText.setText("暂时没有相关视频");
            }
        }

        @Override
        public void onError(ErrorMessage error) {
        }
    }

    /** The related items of a live programme. */
    static class InterDetailCallback implements PageCallback<InterImpendDetailPage> {
        private final CNControllerView view;

        InterDetailCallback(CNControllerView view) {
            this.view = view;
        }

        @Override
        public void onPage(InterImpendDetailPage page) {
            if (page != null) {
                view.relevantAdapter.setData(page.getRecommend(), true);
            }
            if (view.relevantEmptyText != null) {
                view.relevantEmptyText.setText("暂时没有相关视频");
            }
        }

        @Override
        public void onError(ErrorMessage error) {
        }
    }

    /** After the 5-second wait the action buttons can be pressed again. */
    static class RotateAnimationListener implements Animation.AnimationListener {
        private final CNControllerView view;

        RotateAnimationListener(CNControllerView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (view.leftActionButton != null && view.rightActionButton != null) {
                view.leftActionButton.getBackground().setAlpha(255);
                view.rightActionButton.getBackground().setAlpha(255);
            }
            view.setViewVisibility(view.leftActionRound, View.GONE);
            view.setViewVisibility(view.rightActionRound, View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** A definition plays its address from the current position. */
    static class DefinitionItemClickListener implements AdapterView.OnItemClickListener {
        private final CNControllerView view;

        DefinitionItemClickListener(CNControllerView view) {
            this.view = view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
            DefinitionItem definition = view.definitionAdapter.getItem(position);
            view.definitionAdapter.setSelectedIndex(position);
            view.currentDefinition = definition.getTitle();
            if (view.definitionButton != null) {
                view.definitionButton.setText(view.currentDefinition);
            }
            view.setViewVisibility(view.definitionList, View.GONE);
            if (view.videoPlayer != null) {
                long position0 = view.videoPlayer.videoView.getCurrentPosition();
                view.videoPlayer.processVideoUrl(definition.getUrl());
                view.videoPlayer.videoView.seekTo(position0);
            }
        }
    }

    /** The cameras of a press conference: a camera plays its address and is marked in the host's list too. */
    static class RecommendAdapter extends NewsCameraAdapter {
        private final CNControllerView view;

        RecommendAdapter(CNControllerView view, Context context) {
            super(context);
            this.view = view;
        }

        @Override
        protected void onItemClick(NewsCameraItem item) {
            view.selectCamera(item);
        }
    }
}
