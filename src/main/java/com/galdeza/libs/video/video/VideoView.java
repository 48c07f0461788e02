package com.galdeza.libs.video.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.libs.video.video.base.IDataSource;
import com.galdeza.libs.video.video.base.IMediaPlayer;
import com.galdeza.libs.video.video.base.IVideoView;

import java.io.FileDescriptor;
import java.util.Map;

/**
 * 播放器View: a FrameLayout holding a SurfaceView that shows an AndroidMediaPlayer.
 * <p>
 * Every setDataSource opens the source at once and prepares it; start() is meant for the prepared
 * callback. An IDataSource is played after its play address has been asked from the video service
 * (see AndroidMediaPlayer). reload() opens the last source again. The surface keeps the video's
 * aspect ratio: it fits inside the view, or with VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
 * fills it and is cropped.
 */
public class VideoView extends FrameLayout implements IVideoView {


	private final RenderView renderView;
	private SurfaceHolder surfaceHolder;
	private AndroidMediaPlayer mediaPlayer;
	private boolean released = false;

	/**
	 * The last source given: an IDataSource, a String path, a Uri or a FileDescriptor.
	 */
	private Object source;
	private Context sourceContext;
	private Map<String, String> sourceHeaders;

	private boolean looping = false;
	private int connectTimeout = 10000;
	private int readTimeout = 10000;

	private IMediaPlayer.OnPreparedListener preparedListener;
	private IMediaPlayer.OnCompletionListener completionListener;
	private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
	private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
	private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
	private IMediaPlayer.OnErrorListener errorListener;
	private IMediaPlayer.OnInfoListener infoListener;
	private IMediaPlayer.OnPlayStateListener playStateListener;

	public VideoView(Context context) {
		this(context, null);
	}

	public VideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		renderView = new RenderView(context);
		addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
		renderView.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				surfaceHolder = holder;
				if (!released) {
					mediaPlayer.setDisplay(holder);
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				surfaceHolder = null;
				if (!released) {
					mediaPlayer.setDisplay(null);
				}
			}
		});
		mediaPlayer = createPlayer();
	}

	private AndroidMediaPlayer createPlayer() {
		AndroidMediaPlayer player = new AndroidMediaPlayer();
		player.setOnVideoSizeChangedListener(sizeListener);
		player.setTimeout(connectTimeout, readTimeout);
		player.setLooping(looping);
		return player;
	}

	/**
	 * Resizes the surface for the shown player, then passes the size on.
	 */
	private final IMediaPlayer.OnVideoSizeChangedListener sizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
		@Override
		public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
			if (mp == mediaPlayer) {
				renderView.setVideoSize(width, height);
				if (videoSizeChangedListener != null) {
					videoSizeChangedListener.onVideoSizeChanged(mp, width, height, sar_num, sar_den);
				}
			}
		}
	};

	private static void setPlayerSource(AndroidMediaPlayer player, Object src, Context context, Map<String, String> headers) throws Exception {
		if (src instanceof IDataSource) {
			player.setDataSource((IDataSource) src);
		} else if (src instanceof Uri) {
			player.setDataSource(context, (Uri) src, headers);
		} else if (src instanceof FileDescriptor) {
			player.setDataSource((FileDescriptor) src);
		} else {
			player.setDataSource((String) src);
		}
	}

	private void open(Object src, Context context, Map<String, String> headers) {
		source = src;
		sourceContext = context;
		sourceHeaders = headers;
		openSource();
	}

	private void openSource() {
		mediaPlayer.reset();
		try {
			setPlayerSource(mediaPlayer, source, sourceContext, sourceHeaders);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			LogUtil.error("VideoView " + IMediaPlayer.MEDIA_TAG_PLAY + ": " + e);
			// told later, as a player tells its errors, so a listener that reloads at once does not recurse
			final AndroidMediaPlayer player = mediaPlayer;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					player.notifyError(IMediaPlayer.MEDIA_ERROR_PLAY_ERROR, 0);
				}
			});
		}
	}

	/*================================1.VideoView API================================*/
	@Override
	public IMediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
		open(uri, context, headers);
	}

	@Override
	public void setDataSource(Context context, Uri uri) {
		open(uri, context, null);
	}

	@Override
	public void setDataSource(String path) {
		open(path, null, null);
	}

	@Override
	public void setDataSource(FileDescriptor fd) {
		open(fd, null, null);
	}

	@Override
	public void setDataSource(IDataSource mediaDataSource) {
		open(mediaDataSource, null, null);
	}

	@Override
	public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
		preparedListener = l;
		mediaPlayer.setOnPreparedListener(l);
	}

	@Override
	public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
		completionListener = l;
		mediaPlayer.setOnCompletionListener(l);
	}

	@Override
	public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
		bufferingUpdateListener = l;
		mediaPlayer.setOnBufferingUpdateListener(l);
	}

	@Override
	public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l) {
		seekCompleteListener = l;
		mediaPlayer.setOnSeekCompleteListener(l);
	}

	@Override
	public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener l) {
		videoSizeChangedListener = l;
	}

	@Override
	public void setPlayerMute(int mute) {
		mediaPlayer.setPlayerMute(mute);
	}

	@Override
	public void setVolume(float leftVolume, float rightVolume) {
		mediaPlayer.setVolume(leftVolume, rightVolume);
	}

	@Override
	public void setBufferTimeMax(float seconds) {
		mediaPlayer.setBufferTimeMax(seconds);
	}

	@Override
	public void prepareAsync() throws IllegalStateException {
		mediaPlayer.prepareAsync();
	}

	@Override
	public void start() throws IllegalStateException {
		mediaPlayer.start();
	}

	@Override
	public void pause() throws IllegalStateException {
		mediaPlayer.pause();
	}

	@Override
	public void stop() throws IllegalStateException {
		mediaPlayer.stop();
	}

	@Override
	public void seekTo(long msec) throws IllegalStateException {
		mediaPlayer.seekTo(msec);
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public long getDuration() {
		return mediaPlayer.getDuration();
	}

	@Override
	public long getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	@Override
	public void reset() {
		mediaPlayer.reset();
	}

	/**
	 * Ends the player for good.
	 */
	@Override
	public void release() {
		released = true;
		mediaPlayer.release();
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		mediaPlayer.setScreenOnWhilePlaying(screenOn);
	}

	/**
	 * Applied by sizing the surface, see the class comment.
	 */
	@Override
	public void setVideoScalingMode(int mode) {
		renderView.setScalingMode(mode);
	}

	@Override
	public int getVideoScalingMode() {
		return renderView.scalingMode;
	}

	/**
	 * A SurfaceView cannot turn its content, so only what the player itself supports is done.
	 */
	@Override
	public boolean setRotateDegree(int degrees) {
		return mediaPlayer.setRotateDegree(degrees);
	}

	@Override
	public Bitmap getScreenShot() {
		return mediaPlayer.getScreenShot();
	}

	/*================================2.直播API================================*/
	/**
	 * The address being played, "" while an IDataSource is still asking for it. Never null.
	 */
	@Override
	public String getDataSource() {
		return mediaPlayer.getDataSource();
	}

	@Override
	public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
		errorListener = l;
		mediaPlayer.setOnErrorListener(l);
	}

	@Override
	public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
		infoListener = l;
		mediaPlayer.setOnInfoListener(l);
	}

	@Override
	public void setTimeout(int connectTimeout, int readTimeout) {
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
		mediaPlayer.setTimeout(connectTimeout, readTimeout);
	}

	@Override
	public long getDecodedDataSize() {
		return mediaPlayer.getDecodedDataSize();
	}

	@Override
	public void setLooping(boolean isLooping) {
		looping = isLooping;
		mediaPlayer.setLooping(isLooping);
	}

	/**
	 * Opens the last source again; an IDataSource asks for its play address again.
	 */
	@Override
	public void reload() {
		if (source != null) {
			openSource();
		}
	}

	@Override
	public void reload(String url, boolean flushCache) {
		open(url, null, null);
	}

	@Override
	public boolean isLooping() {
		return looping;
	}

	@Override
	public int getVideoWidth() {
		return mediaPlayer.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		return mediaPlayer.getVideoHeight();
	}

	/**
	 * true after start(), false after pause(), stop(), completion or an error.
	 */
	@Override
	public boolean getPlayState() {
		return mediaPlayer.getPlayState();
	}

	@Override
	public void setOnPlayStateListener(IMediaPlayer.OnPlayStateListener l) {
		playStateListener = l;
		mediaPlayer.setOnPlayStateListener(l);
	}

	@Override
	public void auth() {
		mediaPlayer.auth();
	}

	@Override
	public boolean isAuth() {
		return mediaPlayer.isAuth();
	}

	/**
	 * The surface, measured to the video's aspect ratio within the size its parent offers.
	 */
	private static class RenderView extends SurfaceView {
		private int videoWidth;
		private int videoHeight;
		private int scalingMode = IMediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT;

		RenderView(Context context) {
			super(context);
		}

		void setVideoSize(int width, int height) {
			videoWidth = width;
			videoHeight = height;
			requestLayout();
		}

		void setScalingMode(int mode) {
			scalingMode = mode;
			requestLayout();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);
			if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
				// Fitting keeps the side along which the video is relatively wider; cropping keeps
				// the other one. E.g. a 1280x720 video in a 1000x1000 view fits as 1000x562 and
				// crops as 1777x1000.
				boolean videoWider = (long) videoWidth * height > (long) width * videoHeight;
				if (videoWider == (scalingMode != IMediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)) {
					height = (int) ((long) width * videoHeight / videoWidth);
				} else {
					width = (int) ((long) height * videoWidth / videoHeight);
				}
			}
			setMeasuredDimension(width, height);
		}
	}
}
