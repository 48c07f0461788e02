/*
 * Plays one VideoView in place over a scrolling list, keeps its overlay where the user dragged it,
 * and expands it to full screen when the device turns. An item click reaches playVideo, which
 * stops the previous clip, points a new PlayerDataSource at the item and shows the player layout.
 * The player's prepared, seek, info, error and completion callbacks then update shared flags
 * (isPrepared, isPlaying, isSeeking, hasError) and the controller and info overlays. Lifecycle
 * callbacks pause and resume playback, register the connectivity receiver and the accelerometer
 * sensor, and save the current item to watch history when the view is destroyed.
 */
package com.galdeza.goldenline.ui.fragment;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.PlayerDataSource;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.base.BaseLoadFragment;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.ui.model.EventPlayerListFullScreen;
import com.galdeza.goldenline.ui.model.EventPlayerListPageChange;
import com.galdeza.goldenline.ui.widget.CNAccelerometerSensor;
import com.galdeza.goldenline.ui.widget.PlayerListLayoutParent;
import com.galdeza.goldenline.ui.widget.PlayerListRecyclerView;
import com.galdeza.goldenline.ui.widget.player.PlayerControllerView;
import com.galdeza.goldenline.ui.widget.player.PlayerInfoView;
import com.galdeza.goldenline.ui.widget.player.PlayerTouchView;
import com.galdeza.goldenline.util.BrightnessController;
import com.galdeza.goldenline.util.DanmakuController;
import com.galdeza.goldenline.util.HistoryStore;
import com.galdeza.goldenline.util.NetWorkStateReceiver;
import com.galdeza.goldenline.util.PlayerListScroller;
import com.galdeza.libs.util.NetUtil;
import com.galdeza.libs.video.video.VideoView;
import com.galdeza.libs.video.video.base.IMediaPlayer;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One instance is the listener for every player widget, the list, the network receiver and the
 * danmaku controller, so all of their callbacks read and write the same state fields below.
 */
public abstract class VideoTypePlayerListFragment extends BaseLoadFragment implements ItemClickListener, PlayerListLayoutParent.OnParentTouchListener, PlayerListRecyclerView.RecyclerTouchCallback, PlayerControllerView.ControllerListener, PlayerInfoView.ControlListener, PlayerTouchView.GestureListener, NetWorkStateReceiver.NetworkStateListener, DanmakuController.DanmakuListener, PlayerListScroller.ScrollHelperListener {
    @BindView(R.id.danmuview)
    DanmakuView danmuview;
    @BindView(R.id.playerControllerView)
    PlayerControllerView playerControllerView;
    @BindView(R.id.playerInfoView)
    PlayerInfoView playerInfoView;
    @BindView(R.id.playerLayout)
    PlayerListLayoutParent playerLayout;
    @BindView(R.id.playerTouchView)
    PlayerTouchView playerTouchView;
    @BindView(R.id.videoView)
    VideoView videoView;
    public int loadState = 0;
    protected VideoDemandBean videoBean;
    protected DanmakuController danmakuController;
    protected CNAccelerometerSensor sensor;
    /**
     * currentPosition is the gesture-seek target in milliseconds: onTouchDown sets it from the
     * player, and getSeekText moves it. seekPosition is the value finally sent to seekTo.
     */
    private int currentPosition, seekPosition;
    private PlayerDataSource dataSource;
    private boolean isPlaying = false;
    /**
     * A value of -1 means no item is playing. playVideo ignores a click on the index already
     * playing, and resetPlayer restores -1 so the same item can start again.
     */
    private int currentIndex = -1;
    private boolean isVideoLoaded = false;
    private PlayerListRecyclerView recyclerView;
    private boolean isScrolling = false;
    private boolean isTouchDown = false;
    /**
     * A value of -1 means there is no resume position. onPositionChanged sets it and playVideo
     * clears it. onPrepared seeks to it only when it is above zero.
     */
    private long seekTimeMs = -1;
    private PlayerListScroller scroller;
    /**
     * Holds the last state reported by the network receiver. autoPause pauses only when this
     * equals 16385.
     */
    private int pendingPlayState = -1;
    /**
     * While true, autoPause does nothing. onPlay sets it and playVideo clears it.
     */
    private boolean isUserPaused = false;
    private boolean hasError = false;
    private boolean isSeeking = false;
    /**
     * Set by onPause and onTouchStop and cleared by onResume and onTouchStart. onPrepared reads it
     * so that a clip prepared while paused does not start.
     */
    private boolean isPausedByLifecycle = false;
    private boolean isPrepared = false;
    /**
     * dragX, dragY, layoutWidth and layoutHeight keep the last geometry from onMoveVideo.
     * Returning to portrait and onLayoutChanged re-apply them.
     */
    private float dragX;
    private float dragY;
    private int layoutHeight;
    private int layoutWidth;
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * An orientation of 1 always requests portrait. Any other value requests landscape only after
     * the clip is prepared, so tilting the device before playback is ready does not go full
     * screen.
     */
    private CNAccelerometerSensor.OrientationListener sensorListener = new CNAccelerometerSensor.OrientationListener() {
        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation == 1) {
                onFullScreenToggle(false);
            } else {
                if (isPrepared) {
                    onFullScreenToggle(true);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroyView unregisters while the fragment can outlive its view, so onViewCreated
        // registers again only when absent. EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
        sensor = new CNAccelerometerSensor(getActivity());
        sensor.setOrientationListener(sensorListener);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The player listeners and widget listeners are wired before any playback can start.
        // recyclerView comes from the subclass through createRecyclerView.
        setupVideoViewListeners();
        bindPlayerListeners();
        danmakuController = new DanmakuController(getActivity(), danmuview);
        danmakuController.setDanmakuListener(this);
    }

    private void bindPlayerListeners() {
        recyclerView = createRecyclerView();
        scroller = new PlayerListScroller(getActivity(), this);
        recyclerView.setScrollHelper(scroller);
        recyclerView.setTouchListener(this);
        if (playerLayout != null) playerLayout.setViewParentListener(this);
        if (playerControllerView != null) {
            playerControllerView.setControllerListener(this);
        }
        if (playerInfoView != null) {
            playerInfoView.setInfoViewRetryListener(this);
        }
        if (playerTouchView != null) {
            playerTouchView.setTouchListener(this);
            // The gesture layer starts hidden. onConfigurationChanged later updates its
            // visibility.
            playerTouchView.setVisible(false);
        }

    }

    private void setupVideoViewListeners() {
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
     * Below 97 percent the buffered bar is duration scaled by percent, for example 60000 ms at 50
     * percent gives 30000. At 97 or above the full duration is used, so the bar reaches the end.
     */
    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            long duration = mp.getDuration();
            if (percent < 97) duration = duration * percent / 100;
            if (playerControllerView != null) {
                playerControllerView.setSecondaryProgress((int) duration);
            }
        }
    };
    /**
     * With a pending resume position, this seeks first and leaves the start to onSeekComplete
     * through isSeeking. Otherwise it starts unless paused by the lifecycle. isPlaying is still
     * set to true, so resumeForLifecycle starts the clip later.
     */
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            isPrepared = true;
            if (seekTimeMs > 0) {
                isSeeking = true;
                iMediaPlayer.seekTo(seekTimeMs);
            } else {
                togglePlayback(!isPausedByLifecycle);
                isPlaying = true;
            }
        }
    };
    /**
     * When an error came first, the overlay keeps what errorListener set. Otherwise the end state
     * depends on network availability. isPrepared is cleared only in that branch, so the sensor
     * stops requesting landscape.
     */
    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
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
                    if (!NetUtil.checkNetwork(getActivity())) {
                        playerInfoView.updatePlayState(4098, true);
                        playerInfoView.setErrorText(getString(R.string.player_net_error));
                    } else {
                        playerInfoView.updatePlayState(4099, true);
                    }
                }
                isPrepared = false;
            }

        }
    };
    /**
     * Codes 3 and 702 call setPlayState with false, and 701 calls it with true. Other codes are
     * ignored, and false is returned in every case.
     */
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            switch (what) {
                case 3:
                    if (playerInfoView != null)
                        playerInfoView.setPlayState(4097, false, 8194);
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
            }
            return false;
        }
    };
    /**
     * hasError makes completionListener skip its overlay update. onRetry and onRateChanged clear
     * it.
     */
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            isPlaying = false;
            hasError = true;
            if (playerInfoView != null) {
                playerInfoView.updatePlayState(4098, true);
                if (!NetUtil.checkNetwork(getActivity())) {
                    playerInfoView.setErrorText(getString(R.string.player_net_error));
                } else {
                    playerInfoView.setErrorText(getString(R.string.player_play_error));
                }
            }
            return false;
        }
    };
    /**
     * This only acts on seeks flagged by onPrepared or onReplay. Gesture seeks from getSeekText do
     * not set isSeeking, so they never force a start.
     */
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            if (isSeeking) {
                isSeeking = false;
                togglePlayback(true);
                isPlaying = true;
            }
        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        }
    };
    /**
     * autoPause runs on every state change, before the controller's button and progress ticking
     * follow the new state.
     */
    private IMediaPlayer.OnPlayStateListener playStateListener = new IMediaPlayer.OnPlayStateListener() {
        @Override
        public void onPlayState(boolean playing) {
            autoPause();
            if (playerControllerView != null) {
                playerControllerView.setPlayState(playing);
            }
            if (playerControllerView != null) {
                playerControllerView.setProgressTicking(playing);
            }
        }
    };

    /**
     * videoBean is replaced only when the clicked object is a VideoDemandBean; otherwise the
     * previous bean is passed on. Dispatch is by the clicked view's id.
     */
    @Override
    public void onItemClick(View view, Object object, int index, int action) {
        if (object instanceof VideoDemandBean)
            videoBean = (VideoDemandBean) object;
        switch (view.getId()) {
            case R.id.itemPlayBtn:
                playVideo(videoBean, index);
                break;
            case R.id.ima_find_head:
                onHeadClick(videoBean);
                break;
            case R.id.playerItemLayout:
                onItemClick(videoBean);
                break;
            case R.id.playerShare:
                onShareClick(videoBean);
                break;
            case R.id.playerReward:
                onRewardClick(videoBean);
                break;
        }
    }

    /**
     * Ids 12289–12291 and 12293 go to subclass hooks. 12292 flips isPlaying and applies it
     * directly to the player.
     */
    @Override
    public void onClick(int id) {
        switch (id) {
            case 12289:
                onPlayPrevious();
                break;
            case 12290:
                onPlayNext();
                break;
            case 12291:
                onPlayAction();
                break;
            case 12292:
                if (videoView != null) {
                    isPlaying = !isPlaying;
                    togglePlayback(isPlaying);
                }
                break;
            case 12293:
                onMoreClick();
                break;
        }
    }

    @Override
    public void onBarrageToggle(boolean isVisible) {
        onAdjustVisible(isVisible);
    }

    /**
     * The stored position is applied the next time a clip is prepared.
     */
    @Override
    public void onPositionChanged(long position) {
        this.seekTimeMs = position;
    }

    /**
     * Requesting a new orientation leads to onConfigurationChanged, which re-lays out the player
     * and overlays.
     */
    @Override
    public void onFullScreenToggle(boolean landscape) {
        if (getActivity() != null) {
            if (landscape)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            else
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    public void success(Object o, Response response) {

    }

    @Override
    public void failure(RetrofitError error) {

    }

    protected abstract void onPlayPrevious();

    protected abstract void onPlayNext();

    protected abstract void onPlayAction();

    /**
     * The title, data source UUID and list scroll all come from the videoBean field, which
     * onItemClick sets before calling this method.
     */
    protected void playVideo(VideoDemandBean video, int index) {
        // isUserPaused and seekTimeMs are reset before the index check, so they are cleared even
        // when the click is then ignored. For example, a second click on index 3 while 3 plays
        // returns at the next line.
        if (video == null)
            return;
        isUserPaused = false;
        seekTimeMs = -1;
        if (currentIndex == index || index < 0) return;
        currentIndex = index;
        // The old clip is stopped before the new source is set, which also clears isPrepared until
        // the new one prepares.
        stopPlayback();
        isVideoLoaded = true;
        if (playerInfoView != null) {
            playerInfoView.setTitle(videoBean.getVdShowTitle());
            playerInfoView.setPlayState(4097, true, 8193);

        }
        if (playerControllerView != null) {
            playerControllerView.bindVideo(videoView, true);
            playerControllerView.setTitle(videoBean.getVdShowTitle());
        }
        // The list scrolls so the row being played is in view.
        if (scroller != null) {
            scroller.scrollToPlayPosition(recyclerView, currentIndex);
        }
        if (playerLayout.getVisibility() != View.VISIBLE)
            playerLayout.setVisibility(View.VISIBLE);
        if (videoView != null) {
            // A new data source is built on every play. onRateChanged later changes this same
            // instance's rate and sets it again.
            dataSource = new PlayerDataSource(videoBean.getVdUUID(), "vod", "2");
            videoView.setDataSource(dataSource);
        }
    }

    /**
     * The view's layout params are replaced with FrameLayout params of the given size, then the
     * view is placed with absolute setX/setY offsets.
     */
    private void layoutPlayerView(View curView, int width, int height, float curX, float curY) {
        if (curView != null) {
            Log.e("VideoTypePlayerListFrag", "curY:" + curY);
            curView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            curView.setX(curX);
            curView.setY(curY);
        }

    }

    private void stopPlayback() {
        if (videoView != null) {
            videoView.stop();
        }
        isPrepared = false;
    }

    /**
     * isVideoLoaded becomes false, so onConfigurationChanged and onLayoutChanged stop moving the
     * hidden layout.
     */
    protected void resetPlayer() {
        isVideoLoaded = false;
        if (playerLayout != null && playerLayout.getVisibility() != View.GONE)
            playerLayout.setVisibility(View.GONE);
        currentIndex = -1;
        stopPlayback();
    }

    private void togglePlayback(boolean isPlay) {
        if (videoView != null) {
            if (isPlay) {
                videoView.start();
            } else {
                videoView.pause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses before the receiver and sensor are released.
        pauseForLifecycle();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // call is wrapped in a try block.
        try {
            if (getHostContext() != null) {
                getHostContext().unregisterReceiver(netWorkStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sensor != null) {
            sensor.stop();
        }

    }

    @Override
    public void onResume() {
        // The receiver is registered before the superclass resumes. It is created once and reused
        // on each resume.
        registerNetworkReceiver();
        super.onResume();
        resumeForLifecycle();
        if (sensor != null)
            sensor.start();
    }

    protected void registerNetworkReceiver() {
        try {
            if (netWorkStateReceiver == null)
                netWorkStateReceiver = new NetWorkStateReceiver(this);
            if (getHostContext() != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                getHostContext().registerReceiver(netWorkStateReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The subscriber is removed, playback is stopped and the player released, and then the
        // current item is written to history.
        EventBus.getDefault().unregister(this);
        resetPlayer();
        if (playerControllerView != null) {
            playerControllerView.stopProgressUpdate();
        }
        if (videoView != null) {
            videoView.release();
        }

        saveWatchHistory();
        super.onDestroyView();
    }

    /**
     * An existing entry with the same id is removed before adding, so the item is stored once with
     * the current bean.
     */
    private void saveWatchHistory() {
        if (videoBean != null && !TextUtils.isEmpty(videoBean.getVdId())) {
            if (HistoryStore.contains(getHostContext(), videoBean.getVdId())) {
                HistoryStore.remove(getHostContext(), videoBean.getVdId());
            }
            HistoryStore.add(getHostContext(), videoBean);
        }
    }

    /**
     * The clip restarts only if the isPlaying flag says it should be playing and the player is not
     * already running.
     */
    private void resumeForLifecycle() {
        isPausedByLifecycle = false;
        if (videoView != null && (!videoView.isPlaying()) && isPlaying) {
            togglePlayback(true);
        }
    }

    private void pauseForLifecycle() {
        isPausedByLifecycle = true;
        if (videoView != null && (videoView.isPlaying())) {
            togglePlayback(false);
        }
    }

    /**
     * Any page change in the list stops playback and hides the player.
     */
    @Subscribe
    public void onEventCallBack(EventPlayerListPageChange event) {
        resetPlayer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the activity's requested orientation, not from newConfig.
        boolean isPortrait = getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (isVideoLoaded) {
            if (playerTouchView != null)
                playerTouchView.updateVisibility(isPortrait, true);
            if (playerInfoView != null) {
                playerInfoView.setLandscape(isPortrait);
            }
            if (playerControllerView != null) {
                playerControllerView.reloadVideo(isPortrait);
            }
            onControlChanged(isPortrait);
            EventBus.getDefault().post(new EventPlayerListFullScreen(isPortrait));
            onLockChanged(isPortrait);
            setFullScreenFlag(isPortrait);
            // Portrait restores the dragged size and position. Otherwise the layout fills its
            // parent at the origin.
            if (isPortrait) {
                layoutPlayerView(playerLayout, layoutWidth, layoutHeight, dragX, dragY);

            } else
                layoutPlayerView(playerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);

        }
    }

    private void setFullScreenFlag(boolean portrait) {
        if (getActivity() != null) {
            if (portrait)
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            else {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    protected abstract void onLockChanged(boolean isLocked);

    protected abstract void onControlChanged(boolean isLandscape);

    protected abstract void onAdjustVisible(boolean isVisible);

    /**
     * The info overlay is updated before playback starts.
     */
    @Override
    public void onPlay() {
        isUserPaused = true;
        if (playerInfoView != null)
            playerInfoView.updatePlayState(4100, false);

        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * The new state is stored, and autoPause runs at once so a current clip can pause.
     */
    @Override
    public void onNetworkStateChanged(int state) {
        BrightnessController.setNetState(state);
        pendingPlayState = state;
        autoPause();
    }

    /**
     * hasError is cleared so the next completion updates the overlay again. The type is passed on
     * as setPlayState's third argument.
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

    @Override
    public void onBufferingChanged(boolean isEnd) {
        if (playerControllerView != null) {
            playerControllerView.setControllerViewVisible(!isEnd);
        }

    }

    /**
     * The seek to 0 is flagged with isSeeking, so onSeekComplete starts playback. isPrepared is
     * set so the sensor can request landscape.
     */
    @Override
    public void onReplay() {
        isSeeking = true;
        if (videoView != null) {
            videoView.seekTo(0);
        }
        isPlaying = true;
        isPrepared = true;
    }

    @Override
    public void onShare() {
        onPreviousRequest();
    }

    @Override
    public void onReward() {
        onNextRequest();
    }

    @Override
    public void onBack(boolean landscape) {
        onFullScreenToggle(landscape);
    }

    /**
     * The geometry is stored so it can be re-applied after rotation or a list layout change.
     */
    @Override
    public void onMoveVideo(int width, int height, float x, float y) {
        this.dragX = x;
        this.dragY = y;
        this.layoutHeight = height;
        this.layoutWidth = width;
        Log.d("VideoTypePlayerListFrag", "onMoveVideo curX:" + x);
        layoutPlayerView(playerLayout, width, height, x, y);
    }

    /**
     * Touch start and stop reuse the lifecycle pause flag, so a clip prepared during a touch stays
     * paused.
     */
    @Override
    public void onTouchStart() {
        resumeForLifecycle();
    }

    @Override
    public void onTouchStop() {
        pauseForLifecycle();
    }

    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
        isScrolling = true;
    }

    @Override
    public void onParentTouch() {
        isTouchDown = true;
    }

    /**
     * A tap counts only if a parent touch-down was seen and no scroll happened since
     * onResetScroll. isTouchDown is cleared only in that case.
     */
    @Override
    public void onTouchUp() {
        if (!isScrolling && isTouchDown) {
            if (playerInfoView == null || (playerInfoView != null && !playerInfoView.isPlaying())) {
                onTap();
            }
            isTouchDown = false;
        }
    }

    @Override
    public void onResetScroll() {
        isScrolling = false;
    }

    /**
     * During a touch in portrait, the stored position is shifted down by the layout's new top t.
     */
    @Override
    public void onLayoutChanged(boolean isTouch, int l, int t, int r, int b) {
        if (isTouch && isVideoLoaded && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            layoutPlayerView(playerLayout, layoutWidth, layoutHeight, dragX, dragY + t);
        }
    }

    /**
     * For example, currentPosition 30000 with seek 5 gives 35000, clamped to the duration. On the
     * end event the player seeks to at least 1 ms. The returned text formats whole seconds, here
     * 35.
     */
    @Override
    public String getSeekText(int seek, boolean isEnd) {
        if (isEnd) {
            seekPosition = Math.max(1, currentPosition);
            if (videoView != null) videoView.seekTo(seekPosition);
            if (playerControllerView != null) {
                playerControllerView.setControllerSeekBarUpdateStatus(true);
            }
        } else {
            if (videoView != null) {
                currentPosition = clampSeek(currentPosition + (seek * 1000), 0, (int) videoView.getDuration());
                if (playerControllerView != null) {
                    playerControllerView.refreshProgress(currentPosition, videoView.getDuration(), false);
                }
            }
        }
        return PlayerControllerView.formatTime((long) (currentPosition / 1000));
    }

    /**
     * Bounds are inclusive. For example, -2000 gives 0, and 95000 with a duration of 90000 gives
     * 90000.
     */
    private int clampSeek(int currentPosition, int min, int duration) {
        if (currentPosition < min) return min;
        else if (currentPosition > duration) return duration;
        else return currentPosition;
    }

    @Override
    public void onTap() {
        if (playerControllerView != null)
            playerControllerView.toggleControllerVisible();

    }

    /**
     * The playhead is captured as the starting point for the gesture seek that follows.
     */
    @Override
    public void onTouchDown() {
        if (videoView != null) {
            currentPosition = (int) videoView.getCurrentPosition();
        }
    }

    /**
     * Gestures are enabled only when the info view exists and its isPlaying returns false.
     */
    @Override
    public boolean isGestureEnabled() {
        return playerInfoView != null && !playerInfoView.isPlaying();
    }

    /**
     * The clip pauses only when not user-flagged, the player reports playing, and the last network
     * state is 16385.
     */
    private void autoPause() {
        if (!isUserPaused && videoView != null && videoView.getPlayState() && pendingPlayState == 16385) {
            videoView.pause();
            if (playerInfoView != null) {
                playerInfoView.updatePlayState(4100, true);
            }
        }
    }

    /**
     * This relies on dataSource and videoBean from playVideo. Each rate code sets rate "1" to "4"
     * only if the matching URL is non-empty. Otherwise the overlay changes but the source stays
     * the same.
     */
    @Override
    public void onRateChanged(int rate) {
        hasError = false;
        if (playerInfoView != null) playerInfoView.setPlayState(4097, true, 8193);
        switch (rate) {
            case 16385:
                if (videoView != null && !TextUtils.isEmpty(videoBean.getVdVideoLUrl())) {
                    dataSource.setRate("1");
                    videoView.setDataSource(dataSource);
                }
                break;
            case 16386:
                if (videoView != null && !TextUtils.isEmpty(videoBean.getVdVideoUrl())) {
                    dataSource.setRate("2");
                    videoView.setDataSource(dataSource);
                }
                break;
            case 16387:
                if (videoView != null && !TextUtils.isEmpty(videoBean.getVdVideoHUrl())) {
                    dataSource.setRate("3");
                    videoView.setDataSource(dataSource);
                }
                break;
            case 16388:
                if (videoView != null && !TextUtils.isEmpty(videoBean.getVdVideoUHUrl())) {
                    dataSource.setRate("4");
                    videoView.setDataSource(dataSource);
                }
                break;
        }
    }

    @Override
    public void onHideRequest() {
        onTap();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDataLoaded(Object uiDataObject) {

    }

    protected abstract PlayerListRecyclerView createRecyclerView();

    protected abstract void onHeadClick(VideoDemandBean videoBean);

    protected abstract void onPreviousRequest();

    protected abstract void onNextRequest();

    protected abstract void onItemClick(VideoDemandBean videoBean);

    protected abstract void onMoreClick();

    protected abstract void onRewardClick(VideoDemandBean videoBean);

    protected abstract void onShareClick(VideoDemandBean videoBean);

    /**
     * Unlike isGestureEnabled, this call has no null check on playerInfoView.
     */
    @Override
    public void onInfoRetry() {
        if (!playerInfoView.isPlaying()) onTap();
    }
}
