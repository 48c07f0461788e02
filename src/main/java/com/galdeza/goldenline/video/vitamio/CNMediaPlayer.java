/*
 * Plays a live or on-demand program inside one view that stacks a video surface, a touch layer, a
 * controller, a loading view, a pay panel, a pre-roll ad view, an image ad and rotating cut ads.
 * setProgram records history and then resolves the stream address in one of three ways: directly,
 * through ResolveUrlTask, or through a Volley UrlRequest for live hosts. Each way ends in
 * setVideoPath, which sets the buffer size, listeners, saved position and pre-roll ad.
 * PlayerHandler drives two self-rescheduling loops: a 500 ms refresh that updates progress, the
 * image-ad countdown and the pay wall, and a cut-ad rotation. Buffering callbacks count stalls and
 * start a Timer that reports watch time while playing, with a final report on pause, pay wall or
 * exit.
 */
package com.galdeza.goldenline.video.vitamio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.galdeza.goldenline.BaseActivity;
import com.galdeza.goldenline.DetailInterVodActivity;
import com.galdeza.goldenline.DetailProgramActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ShockwaveApplication;
import com.galdeza.goldenline.animation.Barrage;
import com.galdeza.goldenline.animation.CutAdView;
import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.client.ad.AdVideoView;
import com.galdeza.goldenline.client.ad.MiniAdPlayerListener;
import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.dao.History;
import com.galdeza.goldenline.dao.HistoryDao;
import com.galdeza.goldenline.interaction.InteractionBase;
import com.galdeza.goldenline.interaction.InteractionListener;
import com.galdeza.goldenline.model.AdCut;
import com.galdeza.goldenline.model.AdSplashProbeFreq;
import com.galdeza.goldenline.model.ErrorMessage;
import com.galdeza.goldenline.model.InterVodDetails;
import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.model.PushItemPress;
import com.galdeza.goldenline.openfire.MessageInfo;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.util.ApiUtils;
import com.galdeza.goldenline.util.DisplayUtil;
import com.galdeza.goldenline.util.Logger;
import com.galdeza.goldenline.util.PreferenceStore;
import com.galdeza.goldenline.util.StringUtils;
import com.galdeza.goldenline.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 媒体播放器（直播和视频）
 */

public class CNMediaPlayer extends InteractionBase implements MiniAdPlayerListener,
        CNTouchView.TouchListener, ControllerCallback, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener {

    private static final String logTag = Logger.getTag(CNMediaPlayer.class);
    /**
     * Static, so every player shares it: initViews sets it to the most recently built player, and
     * finishCurrentActivity uses it.
     */
    private static CNMediaPlayer currentPlayer;

    public CNVideoView videoView = null;
    public CNTouchView touchView = null;
    public CNControllerView controllerView = null;
    public CNPrepareView prepareView = null;
    public CNPrompt prompt = null;
    /**
     * Starts from the screen orientation in initViews, then changes only through setFullScreen.
     */
    protected boolean isFullScreen = false;
    /**
     * Set by onCompletion so that replayOrStart rewinds to 0 instead of calling start.
     * setVideoPath, seekToPosition and resumePlayback clear it.
     */
    protected boolean needsRestart = false;
    //互动相关控件
    public Barrage barrage;
    /**
     * Full pay panel shown when an unpaid VIP program reaches its free trial limit, or when the
     * buy link in the trial banner is tapped.
     */
    protected CNPayOrder payOrder;
    TextView actionSuccessText;
    /**
     * Trial banner with the buy link and a close button. Its visibility follows isVip in
     * setProgram and onSingleTap.
     */
    View payOrderView;
    /**
     * Image-ad overlay. While it is visible, refreshPlayback counts down adCountdownMs from
     * adStartTime and hides it when the time runs out.
     */
    View adImageLayout;
    public View centerLayout;
    private AdVideoView adVideoView;
    private  TextView payOrderTimerText;
    TextView adTimeText;
    private ImageView adImageView;
    public ImageView explainImage;
    /**
     * Rotation list for showCutAd. setCutAds and setCutAdsSeconds replace it, and clearCutAds
     * empties it.
     */
    List<AdCut> cutAds;
    /**
     * Last cut ad shown. onCompletion and CutAdEventListener.onAward read it to request the award.
     */
    AdCut currentCutAd;
    private CutAdView cutAdView;
    /**
     * Length of the image-ad countdown, set only when the image has finished loading.
     */
    long adCountdownMs;
    long adStartTime;
    private InteractionListener interactionListener;
    private boolean unusedFlag = false;
    private BaseActivity.HostLoginListener hostLoginListener = new PlayerLoginListener(this);
    private FragmentManager.OnBackStackChangedListener fragmentLifecycleListener = new FragmentLifecycleListener(this);
    /**
     * Incremented before use, so with three ads the order is index 1, 2, 0, 1 and so on. Index 0
     * is shown first only when the list has one entry.
     */
    int adIndex = 0;
    /**
     * Counts reloadStream calls and is sent as the retry query parameter by ResolveUrlTask.
     */
    private int retryCount = 0;
    /**
     * Holds the keys "player_position", "show_explain" and "bAuto", plus a per-path key written on
     * completion.
     */
    PreferenceStore playerPrefs = null;
    /**
     * Empty until setVideoPath runs. onAttachedToWindow treats an empty path as "stream not loaded
     * yet".
     */
    private String videoPath = "";
    private Program program = null;
    /**
     * Set first in onDetachedFromWindow, so addresses that arrive late from ResolveUrlTask or
     * Volley are dropped by setVideoPath.
     */
    private boolean isDetached = false;
    /**
     * Last extra value from info code 901, shown in the buffering message. It is reset to 0 when
     * buffering starts, so no speed is shown until a new value arrives.
     */
    private int bufferSpeedKB = 0;
    /**
     * While true, hideAdImage and onAdPlayerStop leave the main video paused. The buffering-end
     * info code restarts it instead.
     */
    private boolean isBuffering = false;
    private View.OnClickListener clickListener = new PlayerClickListener(this);
    /**
     * True whenever the cut-ad list is null or empty. onCompletion requests an award only when it
     * is false.
     */
    private boolean noAds = true;
    /**
     * Static, so a value set through one player applies to all of them. showCutAd raises anything
     * under 10000 ms to 10000.
     */
    private static int adIntervalMs = 2000;
    /**
     * Handed to the host activity on completion when the "bAuto" preference is true.
     */
    private int nextPosition = 0;
    /**
     * Static. Used only to log how long address resolution took.
     */
    private static long urlResolveStartTime = 0;
    /**
     * Starts true, so a buffering-end event before the first resumePlayback does not start the
     * video.
     */
    private boolean isPaused = true;
    /**
     * One-shot flag: the next resumePlayback or buffering end skips starting the video and clears
     * the flag. onAdPlayerStart also clears it.
     */
    private boolean skipResumeOnce = false;
    /**
     * Pre-roll ad position saved by pausePlayback and restored by resumePlayback. It is zeroed
     * when the ad starts or stops.
     */
    private int adVideoPosition = 0;
    private CutAdView.CutAdListener cutAdListener = new CutAdEventListener(this);
    private Timer probeTimer;
    private ProbeTask probeTask;
    /**
     * Number of buffering starts on the current stream. The value 1 marks the initial load, and
     * the probe timer refuses to start until it is at least 1. resetAdState zeroes it.
     */
    private int probeCount = 0;
    /**
     * Seconds watched since the last report. It is written from the Timer thread and the UI
     * thread, always inside synchronized blocks on this player.
     */
    private long watchedSeconds = 0;
    /**
     * Cleared when a probe timer starts and set by reportWatchDuration. Repeated pause, pay wall
     * and exit calls in one period therefore send only the first report.
     */
    private boolean isReported = false;    // 该段时间是否上报
    /**
     * Time of the last probe tick, or of the task's creation. reportWatchDuration adds the whole
     * seconds elapsed since then; while it is 0 nothing is added.
     */
    private long probeStartTime = 0;
    private long reportEndTime = 0;        // 上报时间点
    /**
     * Static. initViews sets it false and stopPlayback sets it true; finishCurrentActivity does
     * nothing while it is true.
     */
    private static boolean isReleased = true;
    /**
     * Carries message 1 (refresh), 4 (error toast) and 4100 (cut ad). It holds the player only
     * weakly.
     */
    private PlayerHandler handler = new PlayerHandler(this);

    public CNMediaPlayer(Context paramContext) {
        this(paramContext, null);
    }

    public CNMediaPlayer(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    /**
     * Builds the view tree and marks this player as current. When the context is a BaseActivity,
     * it also registers the login listener and the back-stack listener on that activity.
     */
    public CNMediaPlayer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initViews();
        configureLayerType();
        // Other context types get no login or back-stack callbacks, so the pay panel is then never
        // rechecked through them.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).setHostLoginListener(hostLoginListener);
            ((BaseActivity) getContext()).getStackManager().addOnBackStackChangedListener(fragmentLifecycleListener);
        }
    }

    /**
     * A program counts as VIP when its flag is present and not "0". For example, "1" is VIP, while
     * null, "" and "0" are not.
     */
    private boolean isVip() {
        return program != null && !StringUtils.isEmpty(program.getVipFlag()) && !program.getVipFlag().equals("0");
    }

    /**
     * Finishes the activity of the last built player unless stopPlayback has run since. The
     * player's context must be an Activity for the cast to succeed.
     */
    public static void finishCurrentActivity() {
        if (!isReleased) {
            if (currentPlayer != null) {
                ((Activity) currentPlayer.getContext()).finish();
            }
        }
    }

    /**
     * Runs every 500 ms through message 1. With adCountdownMs 5000 and 1200 ms elapsed, the ad
     * label shows (5000-1200)/1000+1 = 4, and the overlay closes once more than 5000 ms have
     * passed.
     */
    private void refreshPlayback() {
        int i;
        if (adImageLayout.getVisibility() == View.VISIBLE) {
            long diff = System.currentTimeMillis() - adStartTime;
            adTimeText.setText((adCountdownMs - diff) / 1000 + 1 + "");
            if (diff > adCountdownMs) {
                hideAdImage();
            }
        }
        // Position in milliseconds, compared directly with vip_pay_time. setProgram divides that
        // same value by 1000 to show seconds.
        i = (int) videoView.getCurrentPosition();
        if (this.program != null && this.payOrder != null) {
            // isPayOrderShown stops the wall from being raised again on every tick once it is up.
            if (!videoView.isPayOrderShown()) {
                // Raises the pay wall for an unpaid VIP program at the trial limit. It hides the
                // banner and touch layer, removes the controller layout, pauses playback and
                // closes out the watch-time period.
                if ((isVip() && !this.payOrder.isPaid()) && i >= this.program.getVip_pay_time()) {
                    payOrderView.setVisibility(View.GONE);
                    videoView.setPayOrder(true);
                    this.payOrder.setVisibility(View.VISIBLE);
                    touchView.setVisibility(View.GONE);
                    controllerView.setControllerLayoutID(-1);
                    videoView.pause();
                    cancelProbeTimer();
                    reportWatchDuration();
                }
            }
        }
        controllerView.updateProgressIfEnabled(false, i);
        controllerView.setPlayIcon(videoView.isPlaying());
        // Reschedules itself, so the loop keeps running until onDetachedFromWindow removes message
        // 1.
        handler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Shows the next cut ad and schedules the following one.
     */

    private void showCutAd() {
        // Removing pending 4100 messages first keeps a single rotation chain even when showCutAd
        // is called from several places.
        handler.removeMessages(4100);
        // An ad is shown only if the list is non-empty, the video is playing, the controller's
        // relevant panel is closed and the ad view exists.
        if (cutAds != null && cutAds.size() > 0 && videoView.isPlaying() && !controllerView.isRelevantShowing() && cutAdView != null) {
            controllerView.setVisibility(View.GONE);
            if (adIntervalMs < 10000) {
                adIntervalMs = 10 * 1000;
            }

            // show new ad
            adIndex++;
            if (adIndex >= cutAds.size()) {
                adIndex = 0;
            }
            currentCutAd = cutAds.get(adIndex);
            // ad view
            if (currentCutAd != null) {
                cutAdView.setCutAdEventListener(cutAdListener);
                cutAdView.setAdCut(currentCutAd);
                cutAdView.startAnimation();
            }
        }
        // Reschedules even when nothing was shown, so the rotation keeps polling until pause,
        // completion, clearCutAds or detach removes it.
        handler.sendEmptyMessageDelayed(4100, adIntervalMs);
    }

    /**
     * Target of handler message 4, which ResolveUrlTask posts with the resolver's error code.
     */
    private void setShowErrorMessage(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    /**
     * A value of 0 means "not known yet". PlayerLoginListener resets it to 0 so the next lookup
     * picks up the new user.
     */
    private int cachedUserId;

    /**
     * Caches the first non-zero uid. While the user id is 0 (not logged in), every call asks
     * AuthManager again.
     */
    private int getUserId() {
        if (cachedUserId == 0) {
            cachedUserId = AuthManager.getInstance(getContext()).getUser().getUid();
        }
        return cachedUserId;
    }

    private RequestQueue requestQueue;

    /**
     * flag is the award value echoed in the toast by AwardCallback. mediaFlag is "100" when
     * requested from onCompletion and "101" when requested from the cut ad view.
     */
    private void requestAward(final String flag, String mediaFlag) {
        int id = getUserId();
        if (id == 0) {
            /**判断登录*/
            DisplayUtil.showMessage(getContext(), "请先登录");
        } else {
            // cachedUserId was filled by the getUserId call above, so it equals id here.
            ApiUtils.postAward(getContext(), new AwardCallback(this, flag), mediaFlag, flag, "" + cachedUserId);
        }
    }


    /**
     * Forces a hardware layer on API levels 11 through 20 when the view is not already hardware
     * accelerated. Other levels are left unchanged.
     */
    @TargetApi(11)
    private void configureLayerType() {
        if (Build.VERSION.SDK_INT  >= 11 && Build.VERSION.SDK_INT  < 21 && !isHardwareAccelerated()) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public void setControllerVisibility(int visibility) {
        if (controllerView != null) {
            controllerView.setVisibility(visibility);
        }
    }

    public void setNextPosition(int pos) {
        nextPosition = pos;
    }

    /**
     * Must run before any other method, because it finds every child view that the rest of the
     * class dereferences. It also resets the static isReleased and currentPlayer to this player.
     */
    private void initViews() {
        isReleased = false;
        currentPlayer = this;
        LayoutInflater.from(getContext()).inflate(R.layout.cnplayer_videoview_vitamio, this);
        centerLayout = findViewById(R.id.center_layout);
        adVideoView = (AdVideoView) findViewById(R.id.media_ad_video);
        actionSuccessText = (TextView) findViewById(R.id.action_success);
        this.videoView = ((CNVideoView) findViewById(R.id.media_videoview));
        this.touchView = ((CNTouchView) findViewById(R.id.media_touchview));
        this.prepareView = ((CNPrepareView) findViewById(R.id.media_prepare));
        this.cutAdView = ((CutAdView) findViewById(R.id.cut_ad_view));
        this.barrage = (Barrage) findViewById(R.id.screen_shoot);
        payOrder = (CNPayOrder) findViewById(R.id.media_pay_order);
        this.controllerView = ((CNControllerView) findViewById(R.id.media_controller));
        payOrderView = findViewById(R.id.pay_order);
        payOrderTimerText = (TextView) findViewById(R.id.pay_order_timer);
        adImageLayout = findViewById(R.id.ad_image_layout);
        adImageView = (ImageView) findViewById(R.id.ad_image);
        adTimeText = (TextView) findViewById(R.id.ad_time);
        this.payOrderTimerText.setOnClickListener(this.clickListener);
        findViewById(R.id.pay_order_timer_close).setOnClickListener(this.clickListener);
        this.adImageLayout.setOnClickListener(this.clickListener);
        this.payOrder.setListener(new PayOrderCallback(this));
        this.playerPrefs = new PreferenceStore(getContext());
        // Configuration orientation 1 is portrait, so any other orientation starts the player in
        // full-screen mode.
        this.isFullScreen = (getResources().getConfiguration().orientation != 1);
        this.prompt = ((CNPrompt) findViewById(R.id.prompt));
        // Created here but started and stopped in onAttachedToWindow and onDetachedFromWindow.
        this.requestQueue = Volley.newRequestQueue(getContext());
        this.explainImage = ((ImageView) findViewById(R.id.explain));
        findViewById(R.id.btn_back).setOnClickListener(this.clickListener);
    }

    /**
     * Order matters: analytics and controller reset come first, then the trial banner, cut ads and
     * history, and only then address resolution. The stream therefore starts with the banner and
     * ad state for the new program already in place.
     */
    public void setProgram(Program program) {
        this.program = program;
        Analytics.reportPlay(getContext(), program, 1, ShockwaveApplication.startPage);
        this.controllerView.setProgram(program);
        this.controllerView.restoreControllerLayout();
        this.videoView.setPayOrder(false);
        if (payOrder != null) {
            if (payOrderView != null) {
                payOrderView.setVisibility(isVip() ? View.VISIBLE : View.GONE);
                // The trial limit is stored in milliseconds and shown in seconds. For example,
                // 30000 becomes "30".
                String str2 = "" + program.getVip_pay_time() / 1000;
                SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder("您可以免费试看前" + str2 + "秒\n立即购买观看完整版");
                int i = str2.length();
                // The span starts after the 8-character prefix, the digits and the 2 characters
                // "秒\n", and covers the 4-character buy phrase. With "30" it runs from 12 to 16.
                localSpannableStringBuilder.setSpan(new ForegroundColorSpan(-13647203), 10 + i, i + 10 + 4, 33);
                payOrderTimerText.setText(localSpannableStringBuilder);
            }
            payOrder.setVipProductId(program);
            payOrder.setVisibility(View.GONE);
        }
        if (touchView != null) {
            touchView.setVisibility(View.VISIBLE);
        }
        if (program != null && program instanceof InterVodDetails) {
            // Interactive VOD programs bring their own cut ads with a 2000 ms interval, which
            // showCutAd later raises to 10 s.
            setCutAds(((InterVodDetails) program).getCutad(), 2000);
        }
        Logger.debug("MediaPlayer", "setProgram:" + program.toString());
        // Programs of types itvon, iliveon, square and album are kept out of the viewing history.
        if (!(program.getType().equals("itvon") || program.getType().equals("iliveon") || program.getType().equals("square") || program.getType().equals("album"))) {
            recordHistory(program);
        }
        // The m3u8 address wins whenever it is longer than one character; otherwise the mp4
        // address is used. getM3u8 must not return null here.
        if (program.getM3u8().length() > 1) {
            processVideoUrl(program.getM3u8());
        } else {
            processVideoUrl(program.getMp4());
        }
    }

    /**
     * Keeps at most 25 history rows. A program already present is deleted and inserted again. A
     * new program is inserted after deleting one row from the unordered limit(1) query when 25
     * rows already exist.
     */
    private void recordHistory(Program program) {
        HistoryDao historyDao = GreenDaoHelper.getInstance(getContext()).getHistoryDao();
        long count = historyDao.queryBuilder().where(HistoryDao.Properties.Id.eq(program.getDocID())).count();
        long all_count;
        if (count > 0) {
            historyDao.deleteByKey(program.getDocID());
        }else{
            all_count = historyDao.queryBuilder().count();
            List<History> histories;
            if (all_count >= 25) {//only record 25
                histories = historyDao.queryBuilder().limit(1).list();
                historyDao.deleteByKey(histories.get(0).getId());
            }
        }
        // 新增
        historyDao.insert(new History(program.getDocID(), program.getMediaId(),
                program.getTitle(), program.getImg(), program.getDesc(),
                program.getType()));
    }

    public void setControllerID(int resId) {
        this.controllerView.setControllerLayoutID(resId);
        this.controllerView.setVisibility(View.VISIBLE);
    }

    /**
     * Ignored after detach or for an empty path. For live or tv types the buffer is 512 KB, for
     * local_video it is 0, and otherwise it is 256 KB.
     */
    private void setVideoPath(String path) {
        if (!isDetached) {
            videoPath = path;
            this.prepareView.setMediaPlayer(this);
            if (!TextUtils.isEmpty(videoPath)) {
                if (program != null) {
                    String type = this.program.getType();
                    if (type.equals("local_video")) {
                        this.videoView.setBufferSize(0);
                    }else if (type.contains("live") || type.contains("tv")) {
                        this.videoView.setBufferSize(512 * 1024);
                    }else {
                        this.videoView.setBufferSize(256 * 1024);
                    }
                }else{
                    this.videoView.setBufferSize(256 * 1024);
                }
                videoView.setVideoURI(Uri.parse(path));
                videoView.requestFocus();
                videoView.setOnInfoListener(this);
                videoView.setOnBufferingUpdateListener(this);
                videoView.setOnPreparedListener(this);
                videoView.setOnErrorListener(this);
                videoView.setOnCompletionListener(this);
                touchView.setListener(this);
                controllerView.setVideoView(this);
                // A freshly set source must start rather than rewind, so a stale completion flag
                // is cleared here.
                needsRestart = false;
                int seekPosition = getSeekPosition();
                // The saved position is skipped when it is not positive, when there is no program,
                // for live or VIP programs, or when the duration still reads 0.
                if ((seekPosition <= 0) || program == null || program.isLive() || videoView.getDuration() == 0 || isVip()) {
                    // do nothing
                }else{
                    videoView.seekTo(seekPosition);
                    Logger.info("-----", seekPosition + "");
                }
                // The pre-roll ad is removed for VIP content, when there is no program, or when
                // showAd returns false for the channel.
                if (program == null || isVip()) {
                    adVideoView.removeAd();
                } else {
                    if (!adVideoView.showAd(program.getCMSChannelName(), this))
                        adVideoView.removeAd();
                }
            }
        }
    }

    public void seekToPosition(int pos) {
        this.needsRestart = false;
        this.videoView.seekTo(pos);
    }

    /**
     * One shared key for all paths: any non-empty path resumes from the last saved position,
     * whichever video it came from.
     */
    private int getSeekPosition() {
        return (this.videoPath != null) && (this.videoPath.length() != 0) ?
               this.playerPrefs.getInt("player_position") : 0;
    }

    /**
     * With a 600000 ms video, positions below 590000 and above 599000 are saved. Anything in
     * between leaves the previous value untouched, and a zero position or duration saves nothing.
     */
    protected void savePlayPosition() {
        if ((this.videoPath == null) || (this.videoPath.length() == 0)) {
            return;
        }
        float videoCurrentSeconds = videoView.getCurrentPosition();
        float videoMaxSeconds = videoView.getDuration();
        if (videoCurrentSeconds <= 0.0f || videoMaxSeconds <= 0.0f) {
            return;
        }
        if (videoCurrentSeconds < (videoMaxSeconds - 10000)) {
            this.playerPrefs.putInt("player_position", (int) videoCurrentSeconds);
        }else if (videoCurrentSeconds > (videoMaxSeconds - 1000)) {
            this.playerPrefs.putInt("player_position", (int) videoCurrentSeconds);
        }
    }

    /**
     * Closes the watch-time period before pausing and stops the cut-ad rotation. It also remembers
     * the pre-roll ad's position so resumePlayback can continue it.
     */
    public void pausePlayback() {
        cancelProbeTimer();
        reportWatchDuration();
        handler.removeMessages(4100);
        savePlayPosition();
        videoView.pause();
        isPaused = true;
        if (adVideoView != null) {
            if (adVideoView.getChildCount() != 0 && adVideoView.getVideoView() != null) {
                adVideoView.getVideoView().pause();
                adVideoPosition = adVideoView.getVideoView().getCurrentPosition();
            }
        }
    }

    /**
     * Releases the current player, shows the caching view and resolves the m3u8 address again,
     * with a higher retry count that ResolveUrlTask sends along.
     */
    public void reloadStream() {
        if (program != null && program.getM3u8()!=null && videoView != null) {
            this.videoView.releasePlayer();
        }
        this.prepareView.showCaching();
        this.retryCount += 1;
        processVideoUrl(program.getM3u8());
    }

    /**
     * Restarts probing, which does nothing before the first buffering start, and restarts the ad
     * loops. It returns early while a pre-roll ad is present, so the main video then waits for
     * onAdPlayerStop.
     */
    public void resumePlayback() {
        startProbeTimer();
        if (adVideoView != null) {
            if (adVideoView.getChildCount() != 0 && adVideoView.getVideoView() != null) {
                adVideoView.getVideoView().seekTo(adVideoPosition);
                adVideoView.getVideoView().start();
            }
        }
        handler.sendEmptyMessageDelayed(4100, adIntervalMs);
        this.needsRestart = false;
        this.isPaused = false;
        if (adVideoView != null && adVideoView.getChildCount() != 0) {
            return;
        }
        // isPaused was just cleared above, so the start depends only on the playback state and the
        // one-shot skip flag.
        if (!skipResumeOnce) {
            if (videoView.isInPlaybackState() && !this.isPaused && videoView.isInPlaybackState()) {
                videoView.start();
            }
        }else {
            skipResumeOnce = false;
        }
    }

    /**
     * Zeroes the shared saved position and marks the player released, so finishCurrentActivity
     * stops acting on it.
     */
    public void stopPlayback() {
        if (videoView != null) {
            videoView.releasePlayer();
        }
        this.playerPrefs.putInt("player_position", 0);
        isReleased = true;
    }

    /**
     * After completion, needsRestart makes this rewind to 0 instead of calling start.
     */
    public void replayOrStart() {
        this.prepareView.hideLoading();
        if (this.needsRestart) {
            this.needsRestart = false;
            this.videoView.seekTo(0);
        }else {
            this.videoView.start();
        }
    }

    /**
     * Removing before adding keeps the back-stack listener from being registered twice when the
     * view is reattached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.isDetached = false;
        this.requestQueue.start();
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).getStackManager().removeOnBackStackChangedListener(fragmentLifecycleListener);
            ((BaseActivity) getContext()).getStackManager().addOnBackStackChangedListener(fragmentLifecycleListener);
        }
        // Restarts the 500 ms refresh loop that onDetachedFromWindow stopped.
        this.handler.sendEmptyMessage(1);
        // setProgram may run while the view is detached, in which case setVideoPath drops the
        // address. This branch loads the stream once the view is attached.
        if ((this.program != null) && TextUtils.isEmpty(this.videoPath)) {
            // An http address ending in .mp4 goes straight to setVideoPath. Any other address
            // takes the resolution path.
            if (program.getM3u8().startsWith("http") && program.getM3u8().endsWith(".mp4")) {
                Logger.debug("MediaPlayer", "attached to window video url:"+program.getM3u8());
                setVideoPath(program.getM3u8());
            } else {
                processVideoUrl(program.getM3u8());
            }
        }
    }

    /**
     * A null address is only reported. An unexpected extension is reported but still played. http
     * addresses on the live host go through Volley, other http addresses through ResolveUrlTask,
     * and non-http paths are set directly.
     */
    protected void processVideoUrl(String url) {
        if (url == null) {
            Analytics.reportEvent(getContext(), this.program.getMediaId(), this.program.getType(), "null_url", "30200");
        }else{
            if (!(url.endsWith(".m3u8") || url.endsWith(".mp4")) && !url.contains("ips.streaming.example")) {
                Analytics.reportEvent(getContext(), this.program.getMediaId(), this.program.getType(), "wrong_url", "30200");
            }
            Logger.debug("MediaPlayer", "process video url:" + url);
            if (url.startsWith("http")) {
                if (url.contains("live.streaming.example")) {
                    requestVideoUrl(url);
                    return;
                }
                urlResolveStartTime = System.currentTimeMillis();
                Logger.debug("Debug Url Time", "start process ips, " + urlResolveStartTime);
                new ResolveUrlTask().execute(url);
                return;
            }
            setVideoPath(url);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Set before anything else so that address results still in flight are ignored by
        // setVideoPath.
        this.isDetached = true;
        super.onDetachedFromWindow();
        this.handler.removeMessages(1);
        this.handler.removeMessages(4100);
        this.requestQueue.stop();
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).getStackManager().removeOnBackStackChangedListener(fragmentLifecycleListener);
        }
    }

    /**
     * The explain overlay appears only on the first prepare ever: the stored flag is read before
     * it is written as true.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.prepareView.hideLoading();
        boolean explained = playerPrefs.getBoolean("show_explain");
        playerPrefs.putBoolean("show_explain", true);
        if (explainImage != null && !explained) {
            explainImage.setVisibility(View.VISIBLE);
            explainImage.setOnClickListener(clickListener);
        }
        startCutAdTimer();
    }

    /**
     * Writes the static interval shared by all players. An empty or null list turns noAds on.
     */
    public void setCutAds(List<AdCut> cutAds, int adIntervalMs) {
        this.adIntervalMs = adIntervalMs;
        this.cutAds = cutAds;
        noAds = (cutAds == null || cutAds.size() == 0);
    }

    /**
     * Same as setCutAds but takes seconds: 15 becomes 15000 ms.
     */
    public void setCutAdsSeconds(List<AdCut> cutAds, int adIntervalSeconds) {
        this.adIntervalMs = adIntervalSeconds * 1000;
        this.cutAds = cutAds;
        noAds = (cutAds == null || cutAds.size() == 0);
    }

    /**
     * Arms the first cut ad only when the video is ready and the list is non-empty, replacing any
     * pending one.
     */
    public void startCutAdTimer() {
        if (videoView.isReady() && cutAds != null && cutAds.size() > 0) {
            handler.removeMessages(4100);
            handler.sendEmptyMessageDelayed(4100, adIntervalMs);
        }
    }

    /**
     * cutAds must be non-null here, because clear is called on it directly.
     */
    public void clearCutAds() {
        handler.removeMessages(4100);
        cutAds.clear();
        noAds = true;
    }

    /**
     * A percentage above 100 starts the player. Local videos get no loading message.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        if (percent > 100) {
            mediaPlayer.start();
        }
        if (this.program == null || !"local_video".equals(this.program.getType())) {
            this.prepareView.setMSG("正在读取视频 " + percent + "%  " + (bufferSpeedKB == 0 ? "" : bufferSpeedKB + "KB/s") + "，请稍等");
        }
    }

    public int getBufferPercentage() {
        if (videoView != null) {
            return videoView.getBufferPercentage();
        }
        return 0;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // 701 is handled as buffering start, 702 as buffering end and 901 as a speed update. Every
        // code returns true.
        switch (what) {
            case 701:
                // Counted before anything else, so the first buffering start (count 1) marks the
                // initial load and later ones are reported as stalls.
                reportBufferEvent();
                isBuffering = true;
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                if ((this.program == null) || (!"local_video".equals(this.program.getType()))) {
                    this.prepareView.showCaching();
                }
                this.bufferSpeedKB = 0;
                break;
            case 702:
                isBuffering = false;
                // The main video restarts only when no pre-roll ad is present, the player is not
                // paused and the one-shot skip flag is clear.
                if ((adVideoView == null) || (adVideoView.getChildCount() == 0)) {
                    if (!skipResumeOnce) {
                        if (videoView.isInPlaybackState() && !this.isPaused) {
                            videoView.start();
                            onAdWatched();
                        }
                    }else {
                        skipResumeOnce = false;
                    }
                }
                this.prepareView.hideLoading();
                break;
            case 901:
                this.bufferSpeedKB = extra;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Acts only when exactly one buffering start has been seen. It reports play stage 2 and starts
     * watch-time probing once per stream; later stalls do not restart it from here.
     */
    private void onAdWatched() {
        if (probeCount == 1) {
            Analytics.reportPlay(getContext(), program, 2, ShockwaveApplication.startPage);
            startProbeTimer();
        }
    }

    /**
     * 开启探测timer
     */
    final void startProbeTimer() {
        // Probing stays off until the stream has buffered at least once. Gson returns null for a
        // missing preference, which leaves the default of "10" seconds.
        if (this.probeCount < 1) {
            return;
        }
        PreferenceStore preferenceStore = new PreferenceStore(getContext());
        List<AdSplashProbeFreq> freqList = new Gson().fromJson(preferenceStore.getString("video_probe_freq"), new ProbeFreqListType(this).getType());
        // calculate video length
        String freq = "10";
        long videoSeconds = videoView.getDuration() / 1000;
        // For VOD, the first entry whose duration exceeds the video length is picked, otherwise
        // the last entry. With entries 600→"30" and 3600→"60", a 300 s video gets 30 and a 5000 s
        // video gets 60. Live streams always use the first entry.
        if (freqList != null && freqList.size() > 0) {
            if (!this.program.isLive()) {
                AdSplashProbeFreq probeFreq;
                for (int i = 0; i < freqList.size(); i++) {
                    probeFreq = freqList.get(i);
                    // last
                    freq = freqList.get(freqList.size() - 1).getFreq();
                    if (videoSeconds < Long.valueOf(probeFreq.getDuration())) {
                        freq = freqList.get(i).getFreq();
                        break;
                    }
                }
            }else {
                freq = freqList.get(0).getFreq();
            }
        }
        this.isReported = false;
        // A cancelled Timer cannot be scheduled again, so any old one is cancelled and a new Timer
        // is built each time.
        cancelProbeTimer();
        this.probeTimer = new Timer();
        this.probeTask = new ProbeTask(freq);
        // The first tick comes after one full period, and every later tick after the same period.
        this.probeTimer.schedule(this.probeTask, Long.valueOf(freq) * 1000, Long.valueOf(freq) * 1000);
    }

    /**
     * 退出
     */
    public void exitPlayback() {
        // Releases the player and then closes out the watch-time state.
        if (videoView != null) {
            videoView.releasePlayer();
        }
        resetAdState();
    }

    /**
     * 重置计时状态
     */
    public void resetAdState() {
        // Sends the final duration only if probing could have started. Zeroing the counters lets
        // the next stream's first buffering start count as 1 again.
        if (probeCount >= 1) {
            cancelProbeTimer();
            reportWatchDuration();
        }
        probeCount = 0;
        watchedSeconds = 0;
    }

    /**
     * 上报观看时长
     */
    private void reportWatchDuration() {
        // Adds whole seconds since the last tick, so 7.8 s after a tick adds 7. The total is
        // zeroed even when the report below is skipped.
        String duration;
        synchronized (this) {
            reportEndTime = System.currentTimeMillis();
            long diffTime = probeStartTime > 0 ? (reportEndTime - probeStartTime) / 1000 : 0;
            watchedSeconds += diffTime;
            duration = String.valueOf(watchedSeconds);
            watchedSeconds = 0;
        }
        // 确保一段时间内只上报一次
        if (program == null || isReported) {
            return;
        }
        Analytics.reportDuration(getContext(), program.getMediaId(), program.getType(), "2", duration);
        isReported = true;
    }

    /**
     * Either object may be null before the first startProbeTimer, so both are checked.
     */
    private void cancelProbeTimer() {
        if (probeTask != null) {
            probeTask.cancel();
        }
        if (probeTimer != null) {
            probeTimer.cancel();
        }
    }

    /**
     * The first buffering start is not reported. The 2nd through 11th are reported as 30301
     * through 30310; for example, probeCount 2 gives "01" and probeCount 11 gives "10". Later
     * stalls are not reported.
     */
    private void reportBufferEvent() {
        probeCount++;
        if (probeCount > 1 && probeCount <= 11) {
            String count = probeCount - 1 < 10 ? "0" + (probeCount - 1) : "" + (probeCount - 1);
            Analytics.reportEvent(getContext(), program.getMediaId(), program.getType(), "play_buffer", "303" + count);
        }
    }

    /**
     * The error view is shown only while the view has a window token. Analytics are sent in every
     * case, and returning true marks the error as handled.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        String msg = "";
        if ((getWindowToken() != null) && (this.prepareView != null)) {
            switch (what) {
                case 200:
                    msg = "VideoView_error_text_invalid_progressive_playback";
                    this.prepareView.showError(R.string.toast_msg_unknown);
                    break;
                default:
                    msg = "VideoView_error_text_unknown";
                    this.prepareView.showError(R.string.toast_msg_load_fail);
                    break;
            }
        }
        Analytics.reportEvent(getContext(), this.program.getMediaId(), this.program.getType(), describeError(what, extra), "30100");
        Logger.debug("CNMediaPlayer", " " + msg);

        return true;
    }

    /**
     * Builds an analytics label. For example, what 1 with extra -110 gives
     * "Error:MEDIA_ERROR_UNKNOWN：,ExtraMEDIA_ERROR_TIMED_OUT", and an unlisted extra such as 42 is
     * appended as "42".
     */
    private String describeError(int what, int extra) {
        String whatError = "";
        switch (what) {
            default:
                whatError = "VideoView_error_text_unknown";
                break;
            case 1:
                whatError = "MEDIA_ERROR_UNKNOWN：";
                break;
            case 200:
                whatError = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
                break;
        }
        String extraError = "";
        switch (extra) {
            default:
                extraError = extra + "";
                break;
            case -1010:
                extraError = "MEDIA_ERROR_UNSUPPORTED";
                break;
            case -5:
                extraError = "MEDIA_ERROR_IO";
                break;
            case -1007:
                extraError = "MEDIA_ERROR_MALFORMED";
                break;
            case -110:
                extraError = "MEDIA_ERROR_TIMED_OUT";
                break;
        }
        return "Error:".concat(whatError).concat(",Extra").concat(extraError);
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        this.prepareView.hideLoading();
    }

    /**
     * Stops the cut-ad rotation, requests the completion award for the last cut ad on interactive
     * VOD programs, and arms a rewind for the next replay.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        handler.removeMessages(4100);
        if (currentCutAd != null && !noAds && program instanceof InterVodDetails) {
            requestAward(currentCutAd.getAward(), "100");
        }
        savePlayPosition();
        this.prepareView.hideLoading();
        // This per-path key is separate from "player_position", which getSeekPosition reads and
        // savePlayPosition has just written.
        this.playerPrefs.putInt("player_" + this.videoPath, 0);
        this.needsRestart = true;
        // With auto-play on, the host activity is handed nextPosition. Only DetailProgramActivity
        // and DetailInterVodActivity are handled.
        if (this.playerPrefs.getBoolean("bAuto")) {
            if ((getContext() instanceof DetailProgramActivity)) {
                ((DetailProgramActivity) getContext()).seekTo(nextPosition);
            }else if ((getContext() instanceof DetailInterVodActivity)) {
                ((DetailInterVodActivity) getContext()).setPosition(nextPosition);
            }
        }
    }

    @Override
    public int onBrightnessSlide(int percent) {
        return controllerView.adjustBrightness(percent);
    }

    @Override
    public int onVolumeSlide(int percent) {
        return controllerView.adjustVolume(percent);
    }

    /**
     * Seeking by gesture works only while the controller's seek bar exists and is enabled;
     * otherwise it returns an empty label.
     */
    @Override
    public String onProgressSlide(int delta, boolean deltaOrPosition) {
        return controllerView.progressSeekBar != null && controllerView.progressSeekBar.isEnabled()
               ? controllerView.seekRelative(delta, deltaOrPosition) : "";
    }

    /**
     * Toggles the controller. When the controller opens on an unpaid VIP program whose wall is not
     * up, the trial banner is shown again.
     */
    @Override
    public void onSingleTap() {
        boolean flag = controllerView.getVisibility() == View.VISIBLE;
        if (flag) {
            controllerView.setVisibility(View.GONE);
        }else {
            if (this.program != null && this.payOrder != null && !this.videoView.isPayOrderShown()) {
                if (this.isVip() && !this.payOrder.isPaid()) {
                    this.payOrderView.setVisibility(View.VISIBLE);
                }
            }
            controllerView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isFullScreenMode() {
        return isFullScreen;
    }

    /**
     * Swaps between the full and mini controller layouts. The base onSendResult is called
     * directly, so no result toast appears and interactionListener is not notified.
     */
    public void setFullScreen(boolean isFull) {
        this.isFullScreen = isFull;
        if (isFull) {
            this.controllerView.setControllerLayoutID(this.controllerView.getFullControllerLayoutID());
        }else {
            this.controllerView.setControllerLayoutID(this.controllerView.getMiniControllerLayoutID());
        }
        super.onSendResult(false);
    }

    /**
     * Nothing happens when the item or its content is null. The controller's interaction button is
     * shown whenever a prompt is attempted.
     */
    public void showPushItem(PushItemPress itemPress, boolean isVertical) {
        if (itemPress == null || itemPress.getContent() == null) {
            return;
        }
        if (prompt != null) {
            prompt.show(itemPress, isVertical);
        }
        controllerView.showInterButton();
    }

    /**
     * Method 1 is a Volley POST. UrlResponseListener passes the resulting address to setVideoPath.
     */
    private void requestVideoUrl(String url) {
        this.requestQueue.add(new UrlRequest(this, 1, url, new UrlResponseListener(this), null));
    }

    /**
     * Does nothing unless both the interaction view and the controller exist.
     */
    public void hideOverlay() {
        if (interactionView != null && controllerView != null) {
            this.interactionView.setVisibility(View.GONE);
            this.controllerView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isOverlayVisible() {
        return interactionView != null && interactionView.getVisibility() == View.VISIBLE;
    }

    /**
     * Runs the base handling, shows the result text and then forwards the result to any registered
     * listener.
     */
    @Override
    public void onSendResult(boolean isOK) {
        super.onSendResult(isOK);
        showActionResult(isOK);
        if (interactionListener != null) {
            interactionListener.onActionResult(isOK);
        }
    }

    /**
     * ActionSuccessAnimationListener hides the text again when the animation ends.
     */
    protected void showActionResult(boolean isSuccess) {
        actionSuccessText.setVisibility(View.VISIBLE);
        actionSuccessText.setText(isSuccess?"发送成功":"发送失败");
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.action_success);
        animation.setAnimationListener(new ActionSuccessAnimationListener(this));
        actionSuccessText.startAnimation(animation);
    }

    @Override
    public void showBarrage(MessageInfo msgInfo, boolean isAddToCache) {
        // msgInfo.getMsg() must not return null, because the filters below call contains on it.
        String txt = msgInfo.getMsg();
        PreferenceStore preferenceStore = new PreferenceStore(getContext());
        // Skipped when barrages are off (they default to on), for enter and exit notices, while
        // the player is hidden, or when getStackManager() has a back stack. The context must be a
        // BaseActivity.
        if (!preferenceStore.getBooleanOrDefault("is_open_barrage", true) ||
            barrage == null ||
            txt.contains("进入直播间") ||
            txt.contains("退出直播间") ||
            getVisibility() != View.VISIBLE ||
            ((BaseActivity) getContext()).getStackManager().getBackStackEntryCount() != 0) {
            return;
        }
        barrage.addMessage(msgInfo, isAddToCache);
    }

    public void setInteractionListener(InteractionListener mInteractionListener) {
        interactionListener = mInteractionListener;
    }

    /**
     * A new pre-roll ad starts from 0 and cancels any pending one-shot skip.
     */
    @Override
    public void onAdPlayerStart() {
        adVideoPosition = 0;
        skipResumeOnce = false;
    }

    @Override
    public void onAdPlayerStop() {
        // The ad is removed before the main video starts. onAdWatched then begins probing if the
        // stream has already buffered once.
        adVideoPosition = 0;
        adVideoView.removeAd();
        if (!isBuffering) {
            videoView.start();
            onAdWatched();
        }
    }

    /**
     * ad image
     */
    public void hideAdImage() {
        // Closes the image ad. The main video resumes unless it is buffering, in which case the
        // buffering end restarts it.
        videoView.setShowAD(false);
        adImageLayout.setVisibility(View.GONE);
        if (!isBuffering) {
            videoView.start();
        }
    }

    /**
     * The overlay appears only after the image loads. The second argument becomes the countdown
     * length in milliseconds.
     */
    public void showAdImage(String imgUrl, long adStartTimeMs) {
        videoView.setShowAD(true);
        ImageLoader.getInstance().displayImage(imgUrl, adImageView, new AdImageLoadListener(this, adStartTimeMs));
    }

    /**
     * Holds the player weakly so that pending delayed messages do not keep a discarded view alive.
     */
    private static class PlayerHandler extends Handler {
        WeakReference<CNMediaPlayer> playerRef;

        PlayerHandler(CNMediaPlayer activity) {
            this.playerRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CNMediaPlayer media = this.playerRef.get();
            switch (msg.what) {
                case 1: {
                    media.refreshPlayback();
                    break;
                }
                case 4: {
                    media.setShowErrorMessage(msg.obj.toString());
                    break;
                }
                case 4100: {
                    media.showCutAd();
                    break;
                }
                default:
                    break;
            }
        }
    }

    static long unusedTimestamp;

    /**
     * Resolves http addresses containing "ips" in the background, adding retry, client id and user
     * id. Other addresses pass through unchanged.
     */
    public class ResolveUrlTask extends AsyncTask {
        int requestUserId;
        String clientId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The ids are read on the UI thread before the background work, which then only reads
            // these fields.
            clientId = PreferenceStore.getInstance(CNMediaPlayer.this.getContext()).getString("clientid");
            this.requestUserId = CNMediaPlayer.this.getUserId();
        }

        @Override
        protected Object doInBackground(Object... params) {
            String url = "";
            if (params.length > 0 && params[0] != null) {
                url = params[0].toString();
                if (url.startsWith("http") && url.contains("ips")) {
                    try {
                        // For example, with retryCount 1, client id "c" and uid 7, the address
                        // gets "&retry=1&uid=c&sid=7" appended.
                        url = url.concat("&retry=" + CNMediaPlayer.this.retryCount);
                        url = url.concat("&uid=" + clientId).concat("&sid=" + requestUserId);
                        ErrorMessage msg = DisplayUtil.requestErrorMessage(url);
                        // On code "0" the message text is the play address. Otherwise message 4
                        // shows the code, and the augmented address is still returned and played.
                        if (msg.getErrorCode().equals("0")) {
                            url = msg.getErrorMessage();
                        }else {
                            android.os.Message errMsg = new android.os.Message();
                            errMsg.what = 4;
                            errMsg.obj = "error code:" + msg.getErrorCode();
                            CNMediaPlayer.this.handler.sendMessage(errMsg);
                        }
                    }
                    catch (IOException e) {
                        // After an IOException the augmented address is returned unchanged.
                        Logger.error(CNMediaPlayer.logTag, e.getMessage(), e);
                    }
                }
            }
            return url;
        }

        @Override
        protected void onPostExecute(Object o) {
            // setVideoPath drops the result if the view was detached while the task ran.
            Logger.debug("Debug Url Time", "finish get url:" + o.toString() + ", finish time=" + (System.currentTimeMillis() - CNMediaPlayer.urlResolveStartTime));
            setVideoPath(o.toString());
        }
    }

    /**
     * Runs on the Timer thread. Each tick adds one period to watchedSeconds, restamps
     * probeStartTime and reports the running total as type "1".
     */
    class ProbeTask extends TimerTask {
        private String freq = "10";

        public ProbeTask(String freq) {
            this.freq = freq;
            // Stamping in the constructor lets reportWatchDuration count time even before the
            // first tick.
            probeStartTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            String duration;
            synchronized (CNMediaPlayer.this) {
                watchedSeconds += Long.valueOf(freq);
                duration = String.valueOf(watchedSeconds);
                probeStartTime = System.currentTimeMillis();
            }
            // Sent outside the lock. program must be non-null while the timer runs.
            Analytics.reportDuration(getContext(), program.getMediaId(), program.getType(), "1", duration);
        }

        @Override
        public boolean cancel() {
            return super.cancel();
        }
    }

    /** Login from a fragment over the player: the order relation is checked again for the new user. */
    static class PlayerLoginListener implements BaseActivity.HostLoginListener {
        private final CNMediaPlayer player;

        PlayerLoginListener(CNMediaPlayer player) {
            this.player = player;
        }

        @Override
        public void onHostLogin() {
            // Clearing the cached id makes the next getUserId call fetch the newly logged-in user.
            player.cachedUserId = 0;
            if (player.program != null && player.payOrder != null) {
                player.payOrder.setVipProductId(player.program);
            }
        }
    }

    /** The host's back stack: the order panel rechecks once the login or payment fragment is gone. */
    static class FragmentLifecycleListener implements FragmentManager.OnBackStackChangedListener {
        private final CNMediaPlayer player;

        FragmentLifecycleListener(CNMediaPlayer player) {
            this.player = player;
        }

        @Override
        public void onBackStackChanged() {
            if (player.program != null && player.payOrder != null) {
                player.payOrder.onBackStackChanged();
            }
        }
    }

    /**
     * Dispatches taps on the trial banner, its close button, the image ad, the explain overlay and
     * the back button.
     */
    static class PlayerClickListener implements View.OnClickListener {
        private final CNMediaPlayer player;

        PlayerClickListener(CNMediaPlayer player) {
            this.player = player;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pay_order_timer:
                    // "立即购买": the order panel comes up before the free part ends.
                    player.payOrderView.setVisibility(View.GONE);
                    player.videoView.setPayOrder(true);
                    player.payOrder.setVisibility(View.VISIBLE);
                    player.touchView.setVisibility(View.GONE);
                    player.videoView.pause();
                    break;
                case R.id.pay_order_timer_close:
                    player.payOrderView.setVisibility(View.GONE);
                    break;
                // Tapping the image ad closes it before the countdown ends.
                case R.id.ad_image_layout:
                    player.hideAdImage();
                    break;
                case R.id.explain:
                    player.explainImage.setVisibility(View.GONE);
                    break;
                case R.id.btn_back:
                    ((Activity) player.getContext()).onBackPressed();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the controller while a cut ad animates and requests the cut award for the current ad.
     */
    static class CutAdEventListener implements CutAdView.CutAdListener {
        private final CNMediaPlayer player;

        CutAdEventListener(CNMediaPlayer player) {
            this.player = player;
        }

        @Override
        public void onStart() {
            player.controllerView.setVisibility(View.GONE);
        }

        @Override
        public void onAward() {
            if (player.currentCutAd != null) {
                player.requestAward(player.currentCutAd.getCut_award(), "101");
            }
        }
    }

    /**
     * Success requires a non-null result with code "0". Anything else shows the failure toast.
     */
    static class AwardCallback extends com.galdeza.goldenline.network.callback.ResultCallback<ErrorMessage> {
        private final CNMediaPlayer player;
        private final String award;

        AwardCallback(CNMediaPlayer player, String award) {
            this.player = player;
            this.award = award;
        }

        @Override
        public void onResult(ErrorMessage result) {
            boolean ok = result != null && "0".equals(result.getErrorCode());
            ToastUtils.show(player.getContext(), ok ? "获得奖励 " + award : "领取奖励失败");
        }
    }

    /** The order panel's answers: paid lifts the pay wall, not paid keeps it. */
    static class PayOrderCallback implements CNPayOrder.PayOrderListener {
        private final CNMediaPlayer player;

        PayOrderCallback(CNMediaPlayer player) {
            this.player = player;
        }

        /**
         * A pay-state change only asks the controller to show its retry control.
         */
        @Override
        public void onPayStateChanged() {
            player.controllerView.showRetry();
        }

        /**
         * Always hides both pay views. The video restarts only if the pay wall had paused it, so
         * the trial-banner case keeps its current playback state.
         */
        @Override
        public void onPaySuccess() {
            player.payOrderView.setVisibility(View.GONE);
            player.payOrder.setVisibility(View.GONE);
            player.touchView.setVisibility(View.VISIBLE);
            if (player.videoView.isPayOrderShown()) {
                player.videoView.setPayOrder(false);
                player.controllerView.restoreControllerLayout();
                player.videoView.start();
            }
        }

        @Override
        public void onNotPaid() {
            // While the wall is not up, a VIP program that is not paid shows the trial banner.
            if (!player.videoView.isPayOrderShown() && player.isVip()) {
                player.payOrderView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Anonymous TypeToken subclass that carries the generic List<AdSplashProbeFreq> type Gson
     * needs in startProbeTimer.
     */
    static class ProbeFreqListType extends TypeToken<List<AdSplashProbeFreq>> {
        ProbeFreqListType(CNMediaPlayer player) {
        }
    }

    /** Asks a live address for its play address: an ErrorMessage whose message is the address when the code is "0". */
    static class UrlRequest extends Request<String> {
        private final Response.Listener<String> listener;

        UrlRequest(CNMediaPlayer player, int method, String url, Response.Listener<String> listener,
                   Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.listener = listener;
        }

        /**
         * The charset comes from the response headers. If the code is not "0", the body parses to
         * null or the encoding is unsupported, the request's own address is delivered instead.
         */
        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                ErrorMessage msg = new Gson().fromJson(new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers)), ErrorMessage.class);
                String url = msg != null && "0".equals(msg.getErrorCode()) ? msg.getErrorMessage() : getUrl();
                return Response.success(url, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return Response.success(getUrl(), HttpHeaderParser.parseCacheHeaders(response));
            }
        }

        @Override
        protected void deliverResponse(String url) {
            listener.onResponse(url);
        }
    }

    /**
     * Hands the Volley result to setVideoPath, which ignores it after detach.
     */
    static class UrlResponseListener implements Response.Listener<String> {
        private final CNMediaPlayer player;

        UrlResponseListener(CNMediaPlayer player) {
            this.player = player;
        }

        @Override
        public void onResponse(String url) {
            player.setVideoPath(url);
        }
    }

    /**
     * Only the end callback matters: it hides the result text shown by showActionResult.
     */
    static class ActionSuccessAnimationListener implements Animation.AnimationListener {
        private final CNMediaPlayer player;

        ActionSuccessAnimationListener(CNMediaPlayer player) {
            this.player = player;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            player.actionSuccessText.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /** The image ad shows once loaded and counts down durationMs; the video waits behind it. */
    static class AdImageLoadListener extends SimpleImageLoadingListener {
        private final CNMediaPlayer player;
        private final long durationMs;

        AdImageLoadListener(CNMediaPlayer player, long durationMs) {
            this.player = player;
            this.durationMs = durationMs;
        }

        /**
         * The countdown starts when the image is ready, not when it was requested, and the main
         * video is paused behind the overlay.
         */
        @Override
        public void onLoadingComplete(String imageUri, View view, android.graphics.Bitmap loadedImage) {
            player.adCountdownMs = durationMs;
            player.adStartTime = System.currentTimeMillis();
            player.adImageLayout.setVisibility(View.VISIBLE);
            player.videoView.pause();
        }

        /**
         * A failed load goes through hideAdImage, which clears the ad flag and resumes the video
         * unless it is buffering.
         */
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            player.hideAdImage();
        }
    }
}
