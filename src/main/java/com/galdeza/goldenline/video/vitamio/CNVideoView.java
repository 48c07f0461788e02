package com.galdeza.goldenline.video.vitamio;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galdeza.goldenline.util.Logger;

import io.vov.vitamio.MediaPlayer;

/**
 * The player's video surface: one Vitamio MediaPlayer per address, prepared as soon as an address
 * is set and shown on this surface once it exists. The pay-wall and ad flags are kept here for
 * CNMediaPlayer.
 */
public class CNVideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private MediaPlayer player;
    private SurfaceHolder surfaceHolder;
    private boolean prepared = false;
    private long pendingSeek = -1;
    private long bufferSize = 0;
    private int bufferPercent = 0;
    private boolean payOrderShown = false;
    private boolean showAD = false;

    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnInfoListener onInfoListener;

    public CNVideoView(Context context) {
        this(context, null);
    }

    public CNVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CNVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    /** An address set over one that plays (another definition) goes on from its position. */
    public void setVideoURI(Uri uri) {
        long position = getCurrentPosition();
        releasePlayer();
        pendingSeek = position;
        player = new MediaPlayer(getContext());
        player.setBufferSize(bufferSize);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(onInfoListener);
        try {
            player.setDataSource(getContext(), uri);
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.prepareAsync();
        } catch (Exception e) {
            Logger.error("CNVideoView", "cannot open " + uri, e);
            onError(player, 1, -1004);
        }
    }

    public void setBufferSize(int size) {
        bufferSize = size;
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        pendingSeek = -1;
        bufferPercent = 0;
    }

    public boolean isInPlaybackState() {
        return player != null && prepared;
    }

    public boolean isReady() {
        return isInPlaybackState();
    }

    public void start() {
        if (isInPlaybackState() && !payOrderShown) {
            player.start();
        }
    }

    public void pause() {
        if (isInPlaybackState() && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && player.isPlaying();
    }

    /** Before the player is prepared the position is kept and sought once it is. */
    public void seekTo(long msec) {
        if (isInPlaybackState()) {
            player.seekTo(msec);
        } else {
            pendingSeek = msec;
        }
    }

    public long getDuration() {
        return isInPlaybackState() ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? player.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        return bufferPercent;
    }

    public boolean isPayOrderShown() {
        return payOrderShown;
    }

    public void setPayOrder(boolean shown) {
        payOrderShown = shown;
    }

    public void setShowAD(boolean show) {
        showAD = show;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfoListener = l;
        if (player != null) {
            player.setOnInfoListener(l);
        }
    }

    /** Plays as soon as it is prepared, unless an image ad or the pay wall is in front. */
    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (pendingSeek > 0) {
            mp.seekTo(pendingSeek);
        }
        pendingSeek = -1;
        if (!showAD && !payOrderShown) {
            mp.start();
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(mp);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        return onErrorListener != null && onErrorListener.onError(mp, what, extra);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
