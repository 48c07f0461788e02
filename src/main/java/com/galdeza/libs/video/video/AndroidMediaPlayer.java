package com.galdeza.libs.video.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.libs.video.video.base.IDataSource;
import com.galdeza.libs.video.video.base.IMediaPlayer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * IMediaPlayer on top of the platform android.media.MediaPlayer.
 * <p>
 * An IDataSource is opened in two steps. First the play address of its id is asked from the video
 * service with a GET on
 * {@code <host>/open/api2/vod_ips/vodplayByAPP?vId=<id>&rate=<rate>} (type "vod") or
 * {@code <host>/open/api2/live_ips/liveplayByAPP?channelId=<id>&rate=<rate>} (type "live"), the
 * same endpoints ProbeVideoUtil reports to. The answer is JSON with the address under "url". Then
 * that address is given to the platform player. A prepareAsync() made while the address is still
 * being asked for is carried out once it arrives. The service's address goes through
 * ServiceFactory.resolve, so the system property "goldenline.server" replaces its scheme, host and port.
 */
public class AndroidMediaPlayer implements IMediaPlayer {


	private static final String PLAY_HOST = "https://api.example";
	private static final String PLAY_PATH = "/open/api2";

	private final MediaPlayer player = new MediaPlayer();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private IDataSource source;
	private String dataSource = "";
	private Context sourceContext;
	private Uri sourceUri;
	private Map<String, String> sourceHeaders;
	private FileDescriptor sourceFd;
	/**
	 * Counts play-address requests, so an answer that arrives after a newer request, a reset or a
	 * release is dropped.
	 */
	private int requestId = 0;
	private boolean resolving = false;
	private boolean preparePending = false;
	private boolean prepared = false;
	private boolean released = false;
	private boolean playState = false;
	private boolean auth = false;
	private boolean looping = false;
	private int connectTimeout = 10000;
	private int readTimeout = 10000;
	private float leftVolume = 1f;
	private float rightVolume = 1f;

	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnBufferingUpdateListener bufferingUpdateListener;
	private OnSeekCompleteListener seekCompleteListener;
	private OnVideoSizeChangedListener videoSizeChangedListener;
	private OnErrorListener errorListener;
	private OnInfoListener infoListener;
	private OnPlayStateListener playStateListener;

	public AndroidMediaPlayer() {
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				prepared = true;
				if (preparedListener != null) {
					preparedListener.onPrepared(AndroidMediaPlayer.this);
				}
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				setPlayState(false);
				if (completionListener != null) {
					completionListener.onCompletion(AndroidMediaPlayer.this);
				}
			}
		});
		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				if (bufferingUpdateListener != null) {
					bufferingUpdateListener.onBufferingUpdate(AndroidMediaPlayer.this, percent);
				}
			}
		});
		player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(MediaPlayer mp) {
				if (seekCompleteListener != null) {
					seekCompleteListener.onSeekComplete(AndroidMediaPlayer.this);
				}
			}
		});
		player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
			@Override
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
				// The platform player has square pixels, so the sample aspect ratio is 1/1.
				if (videoSizeChangedListener != null) {
					videoSizeChangedListener.onVideoSizeChanged(AndroidMediaPlayer.this, width, height, 1, 1);
				}
			}
		});
		player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				// The platform info codes (3, 701, 702, ...) are the MEDIA_INFO_* values.
				return infoListener != null && infoListener.onInfo(AndroidMediaPlayer.this, what, extra);
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				prepared = false;
				setPlayState(false);
				return errorListener != null && errorListener.onError(AndroidMediaPlayer.this, what, extra);
			}
		});
	}

	/*================================播放地址================================*/

	/**
	 * Asks the video service for the play address of the source on a background thread. The
	 * answer is handled on the main thread.
	 */
	private void requestPlayUrl(final IDataSource dataSource) {
		final int id = ++requestId;
		final String videoId = dataSource.getDataSourceId();
		final String type = dataSource.getDataSourceType();
		final String rate = dataSource.getDataSourceRate();
		// Set before the checks too: their errors are reported later, like a failed request, so a
		// prepareAsync() in between must wait for them rather than reach the empty player.
		resolving = true;
		if (TextUtils.isEmpty(videoId)) {
			postPlayUrlError(id, MEDIA_ERROR_GET_PLAYURL_ID, MEDIA_ERROR_GET_PLAYURL_ID_MESSAGE);
			return;
		}
		if (!"live".equals(type) && !"vod".equals(type)) {
			postPlayUrlError(id, MEDIA_ERROR_GET_PLAYURL_TYPE, MEDIA_ERROR_GET_PLAYURL_TYPE_MESSAGE);
			return;
		}
		new Thread("PlayUrl") {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					String address = ServiceFactory.resolve(PLAY_HOST + PLAY_PATH
							+ ("vod".equals(type) ? "/vod_ips/vodplayByAPP?vId=" : "/live_ips/liveplayByAPP?channelId=")
							+ URLEncoder.encode(videoId, "UTF-8")
							+ "&rate=" + URLEncoder.encode(rate == null ? "" : rate, "UTF-8"));
					connection = (HttpURLConnection) new URL(address).openConnection();
					connection.setConnectTimeout(connectTimeout);
					connection.setReadTimeout(readTimeout);
					int code = connection.getResponseCode();
					if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
						postPlayUrlError(id, MEDIA_ERROR_GET_PLAYURL_AUTH, MEDIA_ERROR_GET_PLAYURL_AUTH_MESSAGE);
					} else if (code == HttpURLConnection.HTTP_NOT_FOUND) {
						postPlayUrlError(id, MEDIA_ERROR_GET_PLAYURL_ID, MEDIA_ERROR_GET_PLAYURL_ID_MESSAGE);
					} else if (code != HttpURLConnection.HTTP_OK) {
						postPlayUrlError(id, MEDIA_ERROR_GET_PLAYURL_ERROR, MEDIA_ERROR_GET_PLAYURL_ERROR_MESSAGE + " " + code);
					} else {
						String url = new JSONObject(readAll(connection.getInputStream())).optString("url");
						if (TextUtils.isEmpty(url)) {
							postPlayUrlError(id, MEDIA_ERROR_GET_PLAYURL_ERROR, MEDIA_ERROR_GET_PLAYURL_ERROR_MESSAGE);
						} else {
							postPlayUrl(id, url);
						}
					}
				} catch (Exception e) {
					LogUtil.error("AndroidMediaPlayer " + MEDIA_TAG_GET_PLAYURL + ": " + e);
					postPlayUrlError(id, MEDIA_ERROR_GET_PLAYURL_ERROR, MEDIA_ERROR_GET_PLAYURL_ERROR_MESSAGE);
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}.start();
	}

	private static String readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	private void postPlayUrl(final int id, final String url) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (id != requestId || released) {
					return;
				}
				resolving = false;
				auth = true;
				LogUtil.info("AndroidMediaPlayer " + MEDIA_INFO_GET_PLAYURL_SUCCESS_MESSAGE + " " + url);
				if (infoListener != null) {
					infoListener.onInfo(AndroidMediaPlayer.this, MEDIA_INFO_GET_PLAYURL_SUCCESS, 0);
				}
				try {
					player.setDataSource(url);
					dataSource = url;
					if (preparePending) {
						preparePending = false;
						player.prepareAsync();
					}
				} catch (Exception e) {
					LogUtil.error("AndroidMediaPlayer " + MEDIA_TAG_PLAY + ": " + e);
					notifyError(MEDIA_ERROR_PLAY_ERROR, 0);
				}
			}
		});
	}

	private void postPlayUrlError(final int id, final int what, final String message) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (id != requestId || released) {
					return;
				}
				resolving = false;
				preparePending = false;
				if (what == MEDIA_ERROR_GET_PLAYURL_AUTH) {
					auth = false;
				}
				LogUtil.error("AndroidMediaPlayer " + MEDIA_TAG_GET_PLAYURL + ": " + message);
				notifyError(what, 0);
			}
		});
	}

	/**
	 * Reports an error found outside the platform player, e.g. a bad data source.
	 */
	void notifyError(int what, int extra) {
		prepared = false;
		setPlayState(false);
		if (errorListener != null) {
			errorListener.onError(this, what, extra);
		}
	}

	private void setPlayState(boolean playing) {
		if (playState != playing) {
			playState = playing;
			if (playStateListener != null) {
				playStateListener.onPlayState(playing);
			}
		}
	}

	/*================================播放器API================================*/

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		player.setScreenOnWhilePlaying(screenOn);
	}

	@Override
	public long getDuration() {
		return prepared ? player.getDuration() : 0L;
	}

	/**
	 * Decodes the frame at the current position from the data source, so it blocks while a network
	 * source is read. Returns null when no frame can be had.
	 */
	@Override
	public Bitmap getScreenShot() {
		if (TextUtils.isEmpty(dataSource)) {
			return null;
		}
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			if (dataSource.startsWith("http")) {
				retriever.setDataSource(dataSource, new HashMap<String, String>());
			} else if (sourceUri != null) {
				retriever.setDataSource(sourceContext, sourceUri);
			} else {
				retriever.setDataSource(dataSource);
			}
			return retriever.getFrameAtTime(getCurrentPosition() * 1000L);
		} catch (RuntimeException e) {
			LogUtil.error("AndroidMediaPlayer getScreenShot: " + e);
			return null;
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				LogUtil.error("AndroidMediaPlayer getScreenShot: " + e);
			}
		}
	}

	@Override
	public long getCurrentPosition() {
		return prepared ? player.getCurrentPosition() : 0L;
	}

	@Override
	public void seekTo(long msec) throws IllegalStateException {
		if (prepared) {
			player.seekTo((int) msec);
		}
	}

	@Override
	public boolean isPlaying() {
		return !released && player.isPlaying();
	}

	/**
	 * Does nothing before the source is prepared; the prepared callback is the point to start.
	 */
	@Override
	public void start() throws IllegalStateException {
		if (prepared) {
			player.start();
			setPlayState(true);
		}
	}

	@Override
	public void pause() throws IllegalStateException {
		if (prepared) {
			player.pause();
			setPlayState(false);
		}
	}

	@Override
	public void stop() throws IllegalStateException {
		requestId++;
		resolving = false;
		preparePending = false;
		if (prepared) {
			player.stop();
		}
		prepared = false;
		setPlayState(false);
	}

	@Override
	public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		player.setDataSource(context, uri);
		dataSource = uri.toString();
		sourceContext = context;
		sourceUri = uri;
	}

	@Override
	public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
		player.setDataSource(fd);
		dataSource = "";
		sourceFd = fd;
	}

	@Override
	public void setAudioStreamType(int streamType) {
		player.setAudioStreamType(streamType);
	}

	@Override
	public void prepareAsync() throws IllegalStateException {
		if (resolving) {
			preparePending = true;
		} else {
			player.prepareAsync();
		}
	}

	@Override
	public void setLooping(boolean looping) {
		this.looping = looping;
		player.setLooping(looping);
	}

	@Override
	public boolean isLooping() {
		return looping;
	}

	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
		preparedListener = listener;
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
		completionListener = listener;
	}

	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		bufferingUpdateListener = listener;
	}

	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		seekCompleteListener = listener;
	}

	@Override
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		videoSizeChangedListener = listener;
	}

	/**
	 * Any value other than 0 mutes; 0 restores the volume last given to setVolume.
	 */
	@Override
	public void setPlayerMute(int mute) {
		if (mute != 0) {
			player.setVolume(0f, 0f);
		} else {
			player.setVolume(leftVolume, rightVolume);
		}
	}

	@Override
	public void setVolume(float leftVolume, float rightVolume) {
		this.leftVolume = leftVolume;
		this.rightVolume = rightVolume;
		player.setVolume(leftVolume, rightVolume);
	}

	@Override
	public int getAudioSessionId() {
		return player.getAudioSessionId();
	}

	@Override
	public void release() {
		// The play-state listener is not told: its owner is going away.
		released = true;
		requestId++;
		prepared = false;
		playState = false;
		player.release();
	}

	@Override
	public void reset() {
		requestId++;
		resolving = false;
		preparePending = false;
		prepared = false;
		source = null;
		dataSource = "";
		sourceContext = null;
		sourceUri = null;
		sourceHeaders = null;
		sourceFd = null;
		setPlayState(false);
		player.reset();
		player.setLooping(looping);
	}

	@Override
	public void setDisplay(SurfaceHolder sh) {
		player.setDisplay(sh);
	}

	@Override
	public void setSurface(Surface surface) {
		player.setSurface(surface);
	}

	@Override
	public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		player.setDataSource(path);
		dataSource = path;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		player.setDataSource(context, uri, headers);
		dataSource = uri.toString();
		sourceContext = context;
		sourceUri = uri;
		sourceHeaders = headers;
	}

	/**
	 * Starts asking for the play address; getDataSource() stays "" until it has arrived.
	 */
	@Override
	public void setDataSource(IDataSource dataSource) {
		source = dataSource;
		this.dataSource = "";
		requestPlayUrl(dataSource);
	}

	/**
	 * The address being played: the one given, or the one the video service answered for an
	 * IDataSource. Never null.
	 */
	@Override
	public String getDataSource() {
		return dataSource;
	}

	@Override
	public void setOnPlayStateListener(OnPlayStateListener listener) {
		playStateListener = listener;
	}

	/**
	 * The timeouts, in milliseconds, of the play-address request. The platform player keeps its
	 * own network timeouts.
	 */
	@Override
	public void setTimeout(int connectTimeout, int readTimeout) {
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	/**
	 * The platform player does not report how much it has decoded, so this is always 0.
	 */
	@Override
	public long getDecodedDataSize() {
		return 0L;
	}

	/**
	 * Opens the current source again and prepares it. An IDataSource asks for its play address
	 * again.
	 */
	@Override
	public void reload() {
		IDataSource current = source;
		String path = dataSource;
		Context context = sourceContext;
		Uri uri = sourceUri;
		Map<String, String> headers = sourceHeaders;
		FileDescriptor fd = sourceFd;
		reset();
		try {
			if (current != null) {
				setDataSource(current);
			} else if (fd != null) {
				setDataSource(fd);
			} else if (uri != null && headers != null) {
				setDataSource(context, uri, headers);
			} else if (uri != null) {
				setDataSource(context, uri);
			} else {
				setDataSource(path);
			}
			prepareAsync();
		} catch (Exception e) {
			LogUtil.error("AndroidMediaPlayer " + MEDIA_TAG_PLAY + ": " + e);
			notifyError(MEDIA_ERROR_PLAY_ERROR, 0);
		}
	}

	/**
	 * Plays url from the start. The platform player keeps no cache, so flushCache changes nothing.
	 */
	@Override
	public void reload(String url, boolean flushCache) {
		reset();
		try {
			setDataSource(url);
			prepareAsync();
		} catch (Exception e) {
			LogUtil.error("AndroidMediaPlayer " + MEDIA_TAG_PLAY + ": " + e);
			notifyError(MEDIA_ERROR_PLAY_ERROR, 0);
		}
	}

	/**
	 * Not applied: the platform player chooses its own buffer size.
	 */
	@Override
	public void setBufferTimeMax(float bufferTimeMax) {
	}

	@Override
	public int getVideoSarNum() {
		return 1;
	}

	@Override
	public int getVideoSarDen() {
		return 1;
	}

	@Override
	public void setVideoScalingMode(int mode) {
		player.setVideoScalingMode(mode);
	}

	/**
	 * The platform player cannot rotate its output; a view showing it can.
	 */
	@Override
	public boolean setRotateDegree(int degrees) {
		return false;
	}

	/**
	 * The platform player cannot mirror its output; a view showing it can.
	 */
	@Override
	public boolean setMirror(boolean isMirror) {
		return false;
	}

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		errorListener = listener;
	}

	@Override
	public void setOnInfoListener(OnInfoListener listener) {
		infoListener = listener;
	}

	/**
	 * true after start(), false after pause(), stop(), completion or an error.
	 */
	@Override
	public boolean getPlayState() {
		return playState;
	}

	@Override
	public int getVideoWidth() {
		return player.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		return player.getVideoHeight();
	}

	/**
	 * The video service checks the app on every play-address request, so this asks it again for
	 * the current IDataSource and plays the answer; isAuth() tells the outcome.
	 */
	@Override
	public void auth() {
		if (source != null) {
			reload();
		}
	}

	/**
	 * true once the video service has answered a play address, false after it refused one as
	 * unauthorised.
	 */
	@Override
	public boolean isAuth() {
		return auth;
	}
}
