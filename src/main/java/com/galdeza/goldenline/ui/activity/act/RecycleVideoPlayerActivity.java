/*
 * Plays one live show or recorded programme at a time from a scrolling list, with the list, layout
 * and item lookup supplied by subclasses. playAt resolves an item, stops the current stream and
 * hands a new PlayerDataSource to the VideoView. The media listeners then drive the controller and
 * info overlays. The flags playing, prepared, seeking, pendingSeek, pausedByLifecycle,
 * stoppedByUser and hasError are shared by listeners, lifecycle callbacks and touch handlers, so
 * every start or pause decision depends on them together. Orientation changes move the player
 * between a cached in-list rectangle and full screen.
 */
package com.galdeza.goldenline.ui.activity.act;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.PlayerDataSource;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.model.EventPlayerListFullScreen;
import com.galdeza.goldenline.ui.widget.CNAccelerometerSensor;
import com.galdeza.goldenline.ui.widget.PlayerListLayoutParent;
import com.galdeza.goldenline.ui.widget.PlayerListRecyclerView;
import com.galdeza.goldenline.ui.widget.player.PlayerControllerView;
import com.galdeza.goldenline.ui.widget.player.PlayerInfoView;
import com.galdeza.goldenline.ui.widget.player.PlayerTouchView;
import com.galdeza.goldenline.util.BrightnessController;
import com.galdeza.goldenline.util.NetWorkStateReceiver;
import com.galdeza.goldenline.util.PlayerListScroller;
import com.galdeza.libs.util.NetUtil;
import com.galdeza.libs.video.video.VideoView;
import com.galdeza.libs.video.video.base.IMediaPlayer;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;

public abstract class RecycleVideoPlayerActivity extends BaseActivity implements PlayerListLayoutParent.OnParentTouchListener, PlayerListRecyclerView.RecyclerTouchCallback,

        PlayerControllerView.ControllerListener, PlayerInfoView.ControlListener, PlayerTouchView.GestureListener, NetWorkStateReceiver.NetworkStateListener, PlayerListScroller.ScrollHelperListener {
    /**
     * Last in-list geometry reported through onLayoutChanged, reapplied whenever the player
     * returns to portrait.
     */
    private int layoutWidth;
    private int layoutHeight;
    private float layoutOffsetX;
    private float layoutOffsetY;
    @BindView(R.id.playerLayout)
    PlayerListLayoutParent playerLayout;
    @BindView(R.id.playerControllerView)
    PlayerControllerView playerControllerView;
    @BindView(R.id.playerInfoView)
    PlayerInfoView playerInfoView;
    @BindView(R.id.playerTouchView)
    PlayerTouchView playerTouchView;
    @BindView(R.id.videoView)
    VideoView videoView;

    @BindView(R.id.danmuview)
    DanmakuView danmuview;
    private NetWorkStateReceiver networkReceiver;
    private PlayerListRecyclerView recyclerView;
    private PlayerListScroller recyclerHelper;
    private PlayerDataSource dataSource;
    /**
     * Intended play state rather than the player's actual state: resumePlayback restarts only when
     * this is true, and the play/pause button flips it.
     */
    private boolean playing = false;
    /**
     * Index of the loaded item; -1 means none, so after resetPlayer any non-negative playAt goes
     * through.
     */
    private int currentIndex = -1;
    private boolean hasMedia = false;
    /**
     * Touch state: scrolling is cleared on each touch down and set by any scroll, hidePending is
     * set by a parent touch, and onTouchUp combines the two to tell a tap from a scroll.
     */
    private boolean scrolling = false;
    private boolean hidePending = false;
    private int seekPosition;
    private int currentPosition;
    /**
     * Seek target from onPositionChanged, applied when a stream prepares; zero or less means no
     * seek, and each requested item resets it to -1.
     */
    private long pendingSeek = -1;
    /**
     * Last network type passed to onNetworkStateChanged; pauseIfNeeded compares it with 16385.
     */
    private int playState = -1;
    /**
     * Set when the user presses play in the info view, so pauseIfNeeded stops forcing a pause;
     * cleared when another item is requested.
     */
    private boolean stoppedByUser = false;
    private boolean hasError = false;
    private boolean seeking = false;
    /**
     * True from onPause or a hidden window until onResume or a shown window, so a stream that
     * prepares in between stays paused.
     */
    private boolean pausedByLifecycle = false;
    /**
     * Portrait always leaves full screen; landscape enters it only once the stream is prepared, so
     * turning the device before playback starts changes nothing.
     */
    private CNAccelerometerSensor.OrientationListener orientationListener = new CNAccelerometerSensor.OrientationListener() {
        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                onFullScreenToggle(false);
            } else if (prepared) {
                onFullScreenToggle(true);
            }
        }
    };
    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            // Turns the buffered percent into a position for the secondary bar. For example,
            // duration 200000 at 50 percent gives 100000, and 97 percent or more shows the full
            // duration; multiplying before dividing keeps the percent from being lost to integer
            // division.
            long duration = mp.getDuration();
            if (percent < 97) {
                duration = (duration * percent / 100);
            }
            if (playerControllerView != null) {
                playerControllerView.setSecondaryProgress((int) duration);
            }
        }

    };
    protected boolean prepared = false;
    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // With a pending seek, setting seeking defers the start to onSeekComplete. Otherwise
            // playback starts now unless lifecycle-paused, and playing is set to true either way
            // so resumePlayback can start it later.
            if (pendingSeek > 0) {
                seeking = true;
                mp.seekTo(pendingSeek);
            } else {
                setPlaying(!pausedByLifecycle);
                playing = true;
            }
            prepared = true;
        }
    };


    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            playing = false;
            if (playerControllerView != null) {
                playerControllerView.setPlayState(false);
            }
            if (playerControllerView != null) {
                playerControllerView.stopProgressUpdate();
            }
            // After an error, the error screen is left in place and prepared is kept. Only a clean
            // finish shows the end state: 4099 with a network, or 4098 plus a network message
            // without one.
            if (!hasError) {
                if (playerInfoView != null) {
                    if (NetUtil.checkNetwork(RecycleVideoPlayerActivity.this)) {
                        playerInfoView.updatePlayState(4099, true);
                    } else {
                        playerInfoView.updatePlayState(4098, true);
                        playerInfoView.setErrorText(getString(R.string.player_net_error));

                    }
                }
                prepared = false;
            }
        }
    };
    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // 701 calls setPlayState with true, and 702 or 3 call it with false, all with 4097 and
            // 8194.
            switch (what) {
                case 701:
                    if (playerInfoView != null) playerInfoView.setPlayState(4097, true, 8194);
                    break;
                case 702:
                    if (playerInfoView != null) playerInfoView.setPlayState(4097, false, 8194);
                    break;
                case 3:
                    if (playerInfoView != null) playerInfoView.setPlayState(4097, false, 8194);
                    break;
                default:
                    break;
            }
            return false;
        }
    };
    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i2) {
            // hasError blocks the completion listener's end-state update until onRetry clears it;
            // the message depends on whether NetUtil reports a network.
            playing = false;
            hasError = true;
            if (playerInfoView != null) {
                playerInfoView.updatePlayState(4098, true);
                if (NetUtil.checkNetwork(RecycleVideoPlayerActivity.this)) {
                    playerInfoView.setErrorText(getString(R.string.player_play_error));
                } else {
                    playerInfoView.setErrorText(getString(R.string.player_net_error));
                }

            }
            return false;
        }
    };
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            // Only seeks started by onPrepared or onReplay, which set seeking, restart playback;
            // gesture seeks from getSeekText leave seeking false.
            if (seeking) {
                seeking = false;
                setPlaying(true);
                playing = true;
            }
        }
    };
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i2, int i3, int i4) {

        }
    };
    private IMediaPlayer.OnPlayStateListener playStateListener = new IMediaPlayer.OnPlayStateListener() {
        @Override
        public void onPlayState(boolean playing) {
            // Each play-state change first gives pauseIfNeeded a chance to pause, then syncs the
            // button and progress ticking with the reported state.
            pauseIfNeeded();
            if (playerControllerView != null) {
                playerControllerView.setPlayState(playing);
            }
            if (playerControllerView != null) {
                playerControllerView.setProgressTicking(playing);
            }
        }
    };

    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupVideoView uses videoView without a null check, so the bound view must exist once
        // the layout is set.
        activity = this;
        setContentView(getLayoutResId());
        setupVideoView();
        setupListeners();
        if (cnAccelerometerSensor != null)
            cnAccelerometerSensor.setOrientationListener(orientationListener);
    }

    private void setupListeners() {
        // The subclass list is created here; playLiveShow later uses the scroller to bring the
        // playing index into view.
        recyclerView = createRecyclerView();
        recyclerHelper = new PlayerListScroller(this, this);
        recyclerView.setScrollHelper(recyclerHelper);
        recyclerView.setTouchListener(this);
        if (playerLayout != null) {
            playerLayout.setViewParentListener(this);
        }
        if (playerControllerView != null) {
            playerControllerView.setControllerListener(this);
        }
        if (playerInfoView != null) {
            playerInfoView.setInfoViewRetryListener(this);
        }
        if (playerTouchView != null) {
            playerTouchView.setTouchListener(this);
            // The gesture overlay starts hidden; onConfigurationChanged updates its visibility.
            playerTouchView.setVisible(false);
        }
    }

    private void setupVideoView() {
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

    protected abstract PlayerListRecyclerView createRecyclerView();

    protected abstract int getLayoutResId();

    /**
     * The subclass resolves the item; playLiveShow ignores a null item.
     */
    public void playAt(int position) {
        playLiveShow(getLiveShowAt(position), position);
    }

    public abstract LiveShowBean getLiveShowAt(int position);

    protected abstract void setInfoUi(boolean showInfo);

    protected abstract void setFullscreenUi(boolean showInfo);

    protected abstract void setControlsVisible(boolean controlsVisible);


    @Override
    public void onClick(int ctrlType) {
        // Maps controller codes: 12291 previous, 12290 next, 12292 play/pause, 12293 fullscreen,
        // 12289 danmaku. Play/pause flips the intended state and applies it directly.
        switch (ctrlType) {
            case 12291:
                onPrevClick();
                break;
            case 12290:
                onNextClick();
                break;
            case 12292:
                if (videoView != null) {
                    playing = !playing;
                    setPlaying(playing);
                }
                break;
            case 12293:
                toggleFullscreen();
                break;
            case 12289:
                Log.v("dfasdfsdf","dfasfas");
                onDanmakuToggle();
                break;
            default:
                break;
        }
    }

    protected abstract void onDanmakuToggle();

    protected abstract void onNextClick();

    protected abstract void onPrevClick();

    protected abstract void toggleFullscreen();

    @Override
    public void onRateChanged(int rate) {
    }

    @Override
    public void onBarrageToggle(boolean visible) {
        setControlsVisible(visible);
    }

    @Override
    public void onPositionChanged(long position) {
        // Only stored; onPrepared applies it if a stream prepares before playLiveShow resets it.
        pendingSeek = position;
    }

    @Override
    public void onFullScreenToggle(boolean isFullScreen) {
        // Only the requested orientation changes here; onConfigurationChanged reads it back to
        // choose the layout.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void playLiveShow(LiveShowBean item, int position) {
        if (item != null) {
            // These resets run even when the same item is requested again, which then returns
            // without reloading.
            stoppedByUser = false;
            pendingSeek = -1;
            //点击的是跟之前一样的条目，不处理
            if (currentIndex == position) {
                return;
            }
            // A negative position does nothing further. For a new index the old stream is stopped
            // first, then the overlays, controller mode and list scroll are set before the new
            // source is attached.
            if (position >= 0) {
                currentIndex = position;
                stopPlayback();
                hasMedia = true;
                if (playerInfoView != null) {
                    playerInfoView.setTitle(item.getLiveShowtitle());
                    playerInfoView.setPlayState(4097, true, 8193);
                }
                if (playerControllerView != null) {
                    playerControllerView.bindVideoWithMode(videoView, true, item.getLiveState() == 1 ? 20481 : 20482);
                    playerControllerView.setTitle(item.getLiveShowtitle());
                }

                if (recyclerHelper != null) {
                    recyclerHelper.scrollToIndex(recyclerView, currentIndex);
                }
                if (View.VISIBLE != playerLayout.getVisibility()) {
                    playerLayout.setVisibility(View.VISIBLE);
                }
                // Live state 1 plays the channel id as "live" with controller mode 20481; any
                // other state plays the prevue id as "vod" with mode 20482.
                String id = item.getLiveState() == 1 ? item.getChannelId() : item.getLiveShowPrevueId();
                String type = item.getLiveState() == 1 ? "live" : "vod";
                if (videoView != null) {
                    dataSource = new PlayerDataSource(id, type, "2");
                    videoView.setDataSource(dataSource);
                }

            }
        }
    }



    /**
     * Gives the view a fixed size as a FrameLayout child at absolute x and y; MATCH_PARENT with
     * zero offsets fills the parent.
     */
    private void layoutView(View view, int width, int height, float x, float y) {
        if (view != null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            view.setX(x);
            view.setY(y);
        }
    }

    private void stopPlayback() {

        if (videoView != null) {
            videoView.stop();

        }
        // Cleared so the orientation listener does not enter full screen until the next stream
        // prepares.
        prepared = false;
    }


    protected void resetPlayer() {
        hasMedia = false;
        if (playerLayout != null && playerLayout.getVisibility() != View.GONE) {
            playerLayout.setVisibility(View.GONE);
        }
        // Resetting to -1 lets the next playAt of any index reload, including the same index.
        currentIndex = -1;
        stopPlayback();
    }

    private void setPlaying(boolean playing) {
        if (videoView != null) {
            if (playing) {
                videoView.start();
            } else {
                videoView.pause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
        // Paired with the registration in onResume; unregistering a receiver that is not
        // registered throws, so the two calls must stay balanced.
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onResume() {
        registerNetworkReceiver();
        super.onResume();
        resumePlayback();
    }

    protected void registerNetworkReceiver() {
        if (networkReceiver == null) {
            networkReceiver = new NetWorkStateReceiver(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // resetPlayer runs before release, so the stream is stopped and the layout hidden before
        // the player is freed.
        EventBus.getDefault().unregister(this);
        resetPlayer();
        if (playerControllerView != null) {
            playerControllerView.stopProgressUpdate();
        }
        if (videoView != null) {
            videoView.release();
        }

        super.onDestroy();
    }

    private void resumePlayback() {
        pausedByLifecycle = false;
        // Restarts only if playback is intended and the player is not already running.
        if (videoView != null && !videoView.isPlaying() && playing) {
            setPlaying(true);
        }

    }

    private void pausePlayback() {
        pausedByLifecycle = true;
        if (videoView != null && videoView.isPlaying()) {
            setPlaying(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the requested orientation, not newConfig, and nothing changes
        // until an item has been loaded.
        boolean isPortrait = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (hasMedia) {
            if (playerTouchView != null) {
                playerTouchView.updateVisibility(isPortrait, true);
            }
            if (playerInfoView != null) {
                playerInfoView.setLandscape(isPortrait);
            }
            if (playerControllerView != null) {
                playerControllerView.reloadVideo(isPortrait);
            }
            playerControllerView.hideFavorite();
            playerControllerView.hideRateButton();
            playerControllerView.hideReward();
            setInfoUi(isPortrait);
            EventBus.getDefault().post(new EventPlayerListFullScreen(isPortrait));
            setFullscreenUi(isPortrait);
            // Portrait clears FLAG_FULLSCREEN and landscape sets it.
            setFullScreenFlag(isPortrait);
            // Portrait restores the rectangle cached by onLayoutChanged; landscape fills the
            // parent from the origin.
            if (isPortrait) {
                layoutView(playerLayout, layoutWidth, layoutHeight, layoutOffsetX, layoutOffsetY);
            } else {
                layoutView(playerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
            }
        }
    }

    private void setFullScreenFlag(boolean isUp) {
        if (isUp) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onPlay() {
        // Marks a user-initiated start, so pauseIfNeeded no longer pauses for the network state.
        stoppedByUser = true;
        if (playerInfoView != null) {
            playerInfoView.updatePlayState(4100, false);
        }
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void onNetworkStateChanged(int nType) {
        BrightnessController.handleNetworkState(nType);
        playState = nType;
        // Checks at once, so a change to 16385 pauses a running stream.
        pauseIfNeeded();
    }

    @Override
    public void onRetry(int position) {
        // Clearing hasError lets the next completion show its end state again.
        hasError = false;
        if (playerInfoView != null) {
            playerInfoView.setPlayState(4097, true, position);
        }
        if (videoView != null) {
            videoView.reload();
        }
    }

    @Override
    public void onBufferingChanged(boolean isBuff) {
        if (playerControllerView != null) {
            playerControllerView.setControllerViewVisible(!isBuff);
        }
    }

    @Override
    public void onReplay() {
        // Setting seeking makes onSeekComplete start playback from the beginning.
        seeking = true;
        if (videoView != null) {
            videoView.seekTo(0);
        }
        prepared = true;
    }

    @Override
    public void onShare() {
        onSwipeNext();
    }

    @Override
    public void onReward() {
        onSwipePrev();
    }

    protected abstract void onSwipePrev();


    protected abstract void onSwipeNext();

    @Override
    public void onBack(boolean isUp) {
        onFullScreenToggle(isUp);
    }

    @Override
    public void onLayoutChanged(int width, int height, float x, float y) {
        // Cached so that portrait layouts in onConfigurationChanged and onParentLayout can restore
        // this rectangle.
        layoutOffsetX = x;
        layoutOffsetY = y;
        layoutHeight = height;
        layoutWidth = width;
        layoutView(playerLayout, width, height, x, y);
    }

    @Override
    public void onWindowShown() {
        resumePlayback();
    }

    @Override
    public void onWindowHidden() {
        pausePlayback();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrolling = true;
    }

    @Override
    public void onParentTouch() {
        hidePending = true;
    }

    @Override
    public void onTouchUp() {
        // Toggles the controls only after a parent touch with no scroll since the last touch down,
        // and only when the info view is absent or not reporting isPlaying; hidePending is cleared
        // only in this case.
        if (!scrolling && hidePending) {
            if (playerInfoView == null || (playerInfoView != null && !playerInfoView.isPlaying())) {
                onTap();
            }
            hidePending = false;
        }
    }

    @Override
    public void onTouchDown2() {
        scrolling = false;
    }

    @Override
    public void onParentLayout(boolean refresh, int l, int t, int r, int b) {
        if (refresh && hasMedia) {
            boolean isPortrait = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            // In portrait the parent's top edge is added to the cached y offset; for example,
            // offset 300 with t = -120 places the player at 180.
            if (isPortrait) {
                layoutView(playerLayout, layoutWidth, layoutHeight, layoutOffsetX, t + layoutOffsetY);
            }
        }
    }


    @Override
    public String getSeekText(int lastTime, boolean isEnd) {
        // Gesture seek: onTouchDown captures the start position, each intermediate call adds
        // lastTime * 1000 clamped to 0..duration and refreshes the bar, and the end call seeks
        // there. For example, 30000 plus lastTime 5 gives 35000 and the text formatTime(35). The
        // end seek is at least 1, so a drag to 0 seeks to 1.
        if (isEnd) {
            int mSeekTarget = Math.max(1, currentPosition);
            seekPosition = mSeekTarget;
            if (videoView != null) {
                videoView.seekTo(seekPosition);
            }
            if (playerControllerView != null) {
                playerControllerView.setControllerSeekBarUpdateStatus(true);
            }
        } else {
            if (videoView != null) {
                currentPosition = clamp(currentPosition + lastTime * 1000, 0, (int) videoView.getDuration());
                if (playerControllerView != null) {
                    playerControllerView.refreshProgress(currentPosition, videoView.getDuration(), false);
                }
            }

        }
        return PlayerControllerView.formatTime(currentPosition / 1000);
    }

    /**
     * Bounds x to min..max; clamp(-5000, 0, 60000) is 0 and clamp(70000, 0, 60000) is 60000.
     */
    private int clamp(int x, int min, int max) {
        return (x < min ? min : (x > max ? max : x));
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
        // Gestures are allowed only while the info view exists and does not report isPlaying.
        return playerInfoView != null && !playerInfoView.isPlaying();
    }

    /**
     * Pauses only when the user has not pressed play, the player reports a playing state, and the
     * last network type is 16385.
     */
    private void pauseIfNeeded() {
        if (!stoppedByUser) {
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
    public void onBackPressed() {
        // In any non-portrait orientation, back first requests portrait; only from portrait does
        // it leave the activity.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }
}
