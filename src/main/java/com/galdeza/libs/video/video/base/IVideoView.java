/*
 * Declares the API of a video view that plays media through an IMediaPlayer, which getMediaPlayer
 * exposes. Most methods share names and signatures with IMediaPlayer methods, and the listeners
 * are IMediaPlayer's nested callback types. Data source, playback control, live-stream settings
 * and auth calls all go through this one interface.
 */
package com.galdeza.libs.video.video.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import java.io.FileDescriptor;
import java.util.Map;

/**
 * VideoView接口
 */
public interface IVideoView {

	/*================================1.VideoView API================================*/
	public IMediaPlayer getMediaPlayer();

	/**
	 * sets a data source
	 * @param context      the Context to use when resolving the Uri
	 * @param uri          the content URI to play
	 * @param headers      the headers for the URI
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setDataSource(Context context, Uri uri, Map<String, String> headers);
	/**
	 * Unlike IMediaPlayer's setDataSource overloads, none of these declares checked exceptions, so
	 * implementations must handle an IOException from the player themselves instead of passing it
	 * on.
	 */
	public void setDataSource(Context context, Uri uri);
	public void setDataSource(String path);
	public void setDataSource(FileDescriptor fd);
	public void setDataSource(IDataSource mediaDataSource);

	/**
	 * These listeners are IMediaPlayer's callback types, so each callback receives an
	 * IMediaPlayer, not this view.
	 */
	public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l);

	public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l);

	public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l);

	public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l);

	public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener l);

	public void setPlayerMute(int mute);

	public void setVolume(float leftVolume, float rightVolume);

	/**
	 * Seconds, as in IMediaPlayer.setBufferTimeMax.
	 */
	public void setBufferTimeMax(float seconds);

	public void prepareAsync() throws IllegalStateException;

	public void start() throws IllegalStateException;

	public void pause() throws IllegalStateException;

	public void stop() throws IllegalStateException;

	public void seekTo(long msec) throws IllegalStateException;

	public boolean isPlaying();

	public long getDuration();

	public long getCurrentPosition();

	public void reset();

	public void release();

	public void setScreenOnWhilePlaying(boolean screenOn);

	/**
	 * Mode takes IMediaPlayer's constants, 1 for scale to fit or 2 for scale to fit with cropping;
	 * getVideoScalingMode below has no IMediaPlayer counterpart.
	 */
	public void setVideoScalingMode(int mode);

	public int getVideoScalingMode();

	public boolean setRotateDegree(int degrees);

	public Bitmap getScreenShot();

	/*================================2.直播API================================*/
	public String getDataSource();

	/**
	 * The what code is one of IMediaPlayer's MEDIA_ERROR_* values, for example -1004 for an I/O
	 * error.
	 */
	public void setOnErrorListener(IMediaPlayer.OnErrorListener l);

	public void setOnInfoListener(IMediaPlayer.OnInfoListener l);

	public void setTimeout(int connectTimeout, int readTimeout);

	public long getDecodedDataSize();

	public void setLooping(boolean isLooping);

	public void reload();

	public void reload(String url, boolean flushCache);

	public boolean isLooping();

	public int getVideoWidth();

	public int getVideoHeight();

	public boolean getPlayState();

	/**
	 * The callback gets only a boolean, true for play and false for pause, and no player
	 * reference.
	 */
	public void setOnPlayStateListener(IMediaPlayer.OnPlayStateListener l);
	
    public void auth();
	
	public boolean isAuth();

}
