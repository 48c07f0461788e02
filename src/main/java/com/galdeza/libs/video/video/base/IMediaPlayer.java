package com.galdeza.libs.video.video.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * 播放器接口定义
 */
public interface IMediaPlayer {

	/*================================1.错误码定义================================*/
	public static final String MEDIA_TAG_PLAY = "播放";

	/**
	 * Tag for the play-URL request step. The message strings below that begin with the same text
	 * belong to it.
	 */
	public static final String MEDIA_TAG_GET_PLAYURL = "获取视频地址";

	/**
	 * Text for MEDIA_ERROR_GET_PLAYURL_ERROR (-6002). Its sub-cases add one digit to that code:
	 * auth -60021, video id -60022, type -60023. Each sub-case has a matching _MESSAGE string
	 * here, so add a new code and its text together.
	 */
	public static final String MEDIA_ERROR_GET_PLAYURL_ERROR_MESSAGE = "获取视频地址失败";
	
	public static final String MEDIA_ERROR_GET_PLAYURL_AUTH_MESSAGE = "获取视频地址失败_认证失败";

	public static final String MEDIA_ERROR_GET_PLAYURL_ID_MESSAGE = "获取视频地址失败_视频ID出错";
	
	public static final String MEDIA_ERROR_GET_PLAYURL_TYPE_MESSAGE = "获取视频地址失败_视频TYPE出错";

	/**
	 * Text for MEDIA_INFO_GET_PLAYURL_SUCCESS (6002), the positive twin of the -6002 error. It is
	 * an info code, meant for OnInfoListener rather than OnErrorListener.
	 */
	public static final String MEDIA_INFO_GET_PLAYURL_SUCCESS_MESSAGE = "获取视频地址成功";

	public static final String MEDIA_INFO_TAG_GET_PLAYINFO = "获取视频信息";

	/**
	 * Text for MEDIA_ERROR_GET_PLAYINFO_ERROR (-6004). Its sub-codes follow the same one-digit
	 * pattern: activityId -60041, vid -60042. Success is the info code 6004.
	 */
	public static final String MEDIA_ERROR_GET_PLAYINFO_ERROR_MESSAGE = "获取视频信息失败";

	public static final String MEDIA_ERROR_GET_PLAYINFO_AUTH_MESSAGE = "获取视频信息失败_认证失败";
	
	public static final String MEDIA_ERROR_GET_PLAYINFO_ACTIVITYID_MESSAGE = "获取视频信息失败_视频activityId出错";

	public static final String MEDIA_ERROR_GET_PLAYINFO_VID_MESSAGE = "获取视频信息失败_视频vid出错";

	public static final String MEDIA_INFO_GET_PLAYINFO_SUCCESS_MESSAGE = "获取视频信息成功";

	/**
	 * Unspecified media player error.
	 * unknown error.
	 */
	public static final int MEDIA_ERROR_UNKNOWN = 1;

	/**
	 * Unspecified media player info.
	 * unknown info
	 */
	public static final int MEDIA_INFO_UNKNOWN = 1;
	/*
	 * 播放类库内部错误
	 */
	/**
	 * 不支持的传输协议
	 * un support media protocol to open.
	 */
	public static final int MEDIA_ERROR_UNSUPPORT_PROTOCOL = -10001;
	/**
	 * dns解析失败
	 * parse dns failed.
	 */
	public static final int MEDIA_ERROR_DNS_PARSE_FAILED = -10002;
	/**
	 * socket创建失败
	 * tcp socket create failed.
	 */
	public static final int MEDIA_ERROR_CREATE_SOCKET_FAILED = -10003;
	/**
	 * tcp连接失败
	 * connect server failed.
	 */
	public static final int MEDIA_ERROR_CONNECT_SERVER_FAILED = -10004;
	/**
	 * 错误请求 服务器无法理解请求的格式
	 * http 400 error.
	 */
	public static final int MEDIA_ERROR_BAD_REQUEST = -10005;
	/**
	 * 未授权 请求未授权
	 * http 401 error.
	 */
	public static final int MEDIA_ERROR_UNAUTHORIZED_CLIENT = -10006;
	/**
	 * 禁止 服务器拒绝请求
	 * http 403 error.
	 */
	public static final int MEDIA_ERROR_ACCESSS_FORBIDDEN = -10007;
	/**
	 * 未找到 服务器找不到请求的网页
	 * http 404 error.
	 */
	public static final int MEDIA_ERROR_TARGET_NOT_FOUND = -10008;
	/**
	 * 未知错误
	 * other error code.
	 */
	public static final int MEDIA_ERROR_OTHER_ERROR_CODE = -10009;
	/**
	 * 服务器异常 服务器遇到错误，无法完成请求
	 * http 500 error.
	 */
	public static final int MEDIA_ERROR_SERVER_EXCEPTION = -10010;
	/**
	 * 获取的数据无效 服务器错误
	 * invalid result from server.
	 */
	public static final int MEDIA_ERROR_INVALID_DATA = -10011;
	/**
	 * unsupport video codec.
	 */
	public static final int MEDIA_ERROR_UNSUPPORT_VIDEO_CODEC = -10012;
	/**
	 * unsupport audio codec.
	 */
	public static final int MEDIA_ERROR_UNSUPPORT_AUDIO_CODEC = -10013;
	/**
	 * video decoder failed.
	 */
	public static final int MEDIA_ERROR_VIDEO_DECODE_FAILED = -10016;
	/**
	 * audio decoder failed.
	 */
	public static final int MEDIA_ERROR_AUDIO_DECODE_FAILED = -10017;
	/**
	 * 300溢出 描述：请求重定向的次数太多
	 * too many http 300.
	 */
	public static final int MEDIA_ERROR_3XX_OVERFLOW = -10018;
	
	/**
	 * 获取播放地址 播放请求错误
	 */
	public static final int MEDIA_ERROR_GET_PLAYURL_ERROR = -6002;
	
	/**
	 * 播放器错误
	 */
	public static final int MEDIA_ERROR_PLAY_ERROR = -6003;
	
	/**
	 * 获取播放基本信息 播放请求错误
	 */
	public static final int MEDIA_ERROR_GET_PLAYINFO_ERROR = -6004;
	/**
	 * 获取播放基本信息 播放ACTIVITYID错误
	 */
	public static final int MEDIA_ERROR_GET_PLAYINFO_ACTIVITYID = -60041;
	
	/**
	 * 获取播放基本信息 播放VID错误
	 */
	public static final int MEDIA_ERROR_GET_PLAYINFO_VID = -60042;
	
	/**
	 * 获取播放地址  认证错误
	 */
	public static final int MEDIA_ERROR_GET_PLAYURL_AUTH = -60021;
	
	/**
	 * 获取播放地址  播放视频id错误
	 */
	public static final int MEDIA_ERROR_GET_PLAYURL_ID = -60022;
	
	/**
	 * 获取播放地址  播放视频type错误
	 */
	public static final int MEDIA_ERROR_GET_PLAYURL_TYPE = -60023;

	
	/*
	 * 平台的解码错误码定义
	 */
	/**
	 * Android system errno.
	 */
	public static final int MEDIA_ERROR_IO = -1004;
	/**
	 * Android err -110.
	 * Android system errno.
	 */
	public static final int MEDIA_ERROR_TIMED_OUT = -110;
	/**
	 * bitstream unsupported.
	 */
	public static final int MEDIA_ERROR_UNSUPPORTED = -1010;
	/**
	 * bitstream malformed.
	 */
	public static final int MEDIA_ERROR_MALFORMED = -1007;
	/**
	 * media server died.
	 */
	public static final int MEDIA_ERROR_SERVER_DIED = 100;

	/**
	 * The video is streamed and its container is not valid for progressive playback i.e the video's index (e.g moov atom) is not at the start of the file.
	 */
	public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;

	/*================================2.提示码定义================================*/
	/**
	 * Info and warning codes for the media player framework.
	 */
	public static final int MEDIA_INFO_STARTED_AS_NEXT = 2;

	/**
	 * 开始渲染视频帧
	 */
	public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
	
	/**
	 * 获取播放地址 获取播放地址成功
	 */
	public static final int MEDIA_INFO_GET_PLAYURL_SUCCESS = 6002;
	
	/**
	 * 获取播放基本信息事件 获取播放基本信息成功
	 */
	public static final int MEDIA_INFO_GET_PLAYINFO_SUCCESS = 6004;
	
	/**
	 * 视频可旋转角度变化事件
	 */
	public static final int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

	/**
	 * 音频开始渲染事件
	 */
	public static final int MEDIA_INFO_AUDIO_RENDERING_START = 10002;

	/**
	 * video track lagging.
	 */
	public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
	/**
	 * 缓冲开始事件 此时可在界面上开启buffering的动画.
	 */
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	/**
	 * 缓冲结束事件 此时可取消buffering的动画.
	 */
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	/**
	 * 网络带宽信息事件.
	 */
	public static final int MEDIA_INFO_NETWORK_BANDWIDTH = 703;
	/**
	 * bad interleaving.
	 */
	public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;
	/**
	 * not seekable.
	 */
	public static final int MEDIA_INFO_NOT_SEEKABLE = 801;
	/**
	 * metadata update.
	 */
	public static final int MEDIA_INFO_METADATA_UPDATE = 802;
	/**
	 * 下载速度过低 MEDIA_INFO_SPEED_LOW.
	 */
	public static final int MEDIA_INFO_SPEED_LOW = 40003;
	/**
	 * 建议重新加载
	 */
	public static final int MEDIA_INFO_SUGGEST_RELOAD = 40020;

	/**
	 * reload.
	 */
	public static final int MEDIA_INFO_RELOADED = 50001;

	/**
	 * subtitle track was not supported by the media framework.
	 */
	public static final int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;
	/**
	 * reading the subtitle track takes too long.
	 */
	public static final int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;
	/**
	 * string indicate text error message MEDIA_INFO_TIMED_TEXT_ERROR.
	 */
	public static final int MEDIA_INFO_TIMED_TEXT_ERROR = 900;

	/*================================3.设置项数值定义================================*/
	/**
	 * The surface flinger scaling mode.
	 * The scaling mode for surface flinger: Scale to the surface dimensions.
	 */
	public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
	/**
	 * The surface flinger scaling mode.
	 * The scaling mode for surface flinger: Scale to the surface dimensions, cropping if necessary to maintain the aspect ratio of the video.
	 */
	public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

	/*================================4.对外抛出接口================================*/
	/**
	 * 事件失败回调，错误码详情参考 IMediaPlayer.MEDIA_ERROR_XXX.
	 */
	public static interface OnErrorListener {
		/**
		 * 事件失败回调.
		 * @param mp the IMediaPlayer the error pertains to.
		 * @param what the type of error that has occurred: IMediaPlayer.MEDIA_ERROR_XXX.
		 * @param extra an extra code, specific to the error.
		 */
		boolean onError(IMediaPlayer mp, int what, int extra);
	}

	/**
	 * 事件回调.
	 */
	public static interface OnInfoListener {
		/**
		 * 事件回调.
		 * @param mp the IMediaPlayer the info pertains to.
		 * @param what the type of info or warning: IMediaPlayer.MEDIA_INFO_XXX.
		 * @param extra an extra code, specific to the info.
		 */
		boolean onInfo(IMediaPlayer mp, int what, int extra);
	}

	/**
	 * 日志事件回调.
	 */
	public static interface OnLogEventListener {
		/**
		 * 日志事件回调.
		 * @param mp the IMediaPlayer the info pertains to.
		 * @param message log message.
		 */
		void onLogEvent(IMediaPlayer mp, String message);
	}

	/**
	 * 准备完毕后回调，可开始播放.
	 */
	public static interface OnPreparedListener {
		/**
		 * 准备完毕后回调，可开始播放.
		 * @param mp the IMediaPlayer that is ready for playback.
		 */
		void onPrepared(IMediaPlayer mp);
	}

	/**
	 * 播放完毕后回调.
	 */
	public static interface OnCompletionListener {
		/**
		 * 播放完毕后回调.
		 * @param mp the IMediaPlayer that has finished playing a stream.
		 */
		void onCompletion(IMediaPlayer mp);
	}

	/**
	 * 缓冲百分比改变时回调.
	 */
	public static interface OnBufferingUpdateListener {
		/**
		 * 缓冲百分比改变时回调.
		 * @param mp the IMediaPlayer the update pertains to.
		 * @param percent buffering percentage.
		 */
		void onBufferingUpdate(IMediaPlayer mp, int percent);
	}

	/**
	 * seekTo调用完毕后回调.
	 */
	public static interface OnSeekCompleteListener {
		/**
		 * seekTo调用完毕后回调.
		 * @param mp the IMediaPlayer that has completed a seek operation.
		 */
		void onSeekComplete(IMediaPlayer mp);
	}

	/**
	 * 视频大小改变时回调.
	 */
	public static interface OnVideoSizeChangedListener {
		/**
		 * 视频大小改变时回调.
		 * @param mp　　　　　　the IMediaPlayer 视频大小改变.
		 * @param width　　　　　the width of the video.
		 * @param height　　　　 the height of the video.
		 * @param sar_num　　　　the numerator of the sample aspect ratio of the video.
		 * @param sar_den　　　　the denominator of the sample aspect ratio of the video.
		 */
		void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den);
	}

	/**
	 * 播放状态回调.
	 */
	public static interface OnPlayStateListener {
		/**
		 * 播放状态回调.
		 * @param playing true:play false:pause.
		 */
		void onPlayState(boolean playing);
	}
	
	/*================================5.播放器API================================*/
	//#########保持和系统MediaPlayer兼容#########//
	public void setScreenOnWhilePlaying(boolean screenOn);
	
	/**
	 * Durations and positions are long here, unlike the int used by the platform MediaPlayer these
	 * methods otherwise mirror, so do not narrow them to int.
	 */
	public long getDuration();

	public Bitmap getScreenShot();

	public long getCurrentPosition();

	/**
	 * Seek completion is signalled through OnSeekCompleteListener, not by this call returning.
	 */
	public void seekTo(long msec) throws IllegalStateException;

	public boolean isPlaying();

	/**
	 * Playback may begin once OnPreparedListener has fired. As with the platform player, a call in
	 * the wrong state may throw IllegalStateException.
	 */
	public void start() throws IllegalStateException;

	public void pause() throws IllegalStateException;

	public void stop() throws IllegalStateException;

	public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

	public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException;

	/**
	 * Takes an AudioManager.STREAM_* value, as the platform MediaPlayer does.
	 */
	public void setAudioStreamType(int streamType);

	/**
	 * Returns before the source is ready. Wait for OnPreparedListener before calling start().
	 */
	public void prepareAsync() throws IllegalStateException;

	public void setLooping(boolean looping);

	public boolean isLooping();

	public void setOnPreparedListener(OnPreparedListener listener);

	public void setOnCompletionListener(OnCompletionListener listener);

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

	public void setOnSeekCompleteListener(OnSeekCompleteListener listener);

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

	// ----------------------------------------
	// life cycle
	public void setPlayerMute(int mute);

	/**
	 * Gains are set per channel. The platform MediaPlayer this mirrors takes 0.0f to 1.0f for
	 * each.
	 */
	public void setVolume(float leftVolume, float rightVolume);

	public int getAudioSessionId();

	/**
	 * Under the platform MediaPlayer contract mirrored here, release() ends the instance for good.
	 * reset() instead returns it to idle so that a new data source can be set.
	 */
	public void release();

	public void reset();

	// ----------------------------------------
	// settings
	public void setDisplay(SurfaceHolder sh);

	public void setSurface(Surface surface);
	//#########保持和系统MediaPlayer兼容 end#########//

	public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

	/**
	 * Unlike the other setDataSource overloads, this one declares no checked exceptions.
	 */
	public void setDataSource(IDataSource dataSource);

	public String getDataSource();

	/****************************直播接口***************************************/
	public void setOnPlayStateListener(OnPlayStateListener listener);

	public void setTimeout(int connectTimeout, int readTimeout);

	public long getDecodedDataSize();

	public void reload();

	/**
	 * The info codes named for reloading are MEDIA_INFO_SUGGEST_RELOAD (40020) and
	 * MEDIA_INFO_RELOADED (50001).
	 */
	public void reload(String url, boolean flushCache);

	/**
	 * set bufferTime
	 * @param bufferTimeMax　　seconds to buffer
	 */
	public void setBufferTimeMax(float bufferTimeMax);

	/****************************视频处理***************************************/
	public int getVideoSarNum();

	/**
	 * The sample aspect ratio is num/den, so the displayed width is width * num / den, e.g. 720 *
	 * 16 / 15 = 768. Check that den is non-zero before dividing.
	 */
	public int getVideoSarDen();

	/**
	 * Takes VIDEO_SCALING_MODE_SCALE_TO_FIT (1) or VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
	 * (2), the same values as the platform MediaPlayer constants.
	 */
	public void setVideoScalingMode(int mode);

	/**
	 * The info code for rotation changes is MEDIA_INFO_VIDEO_ROTATION_CHANGED (10001).
	 */
	public boolean setRotateDegree(int degrees);

	public boolean setMirror(boolean isMirror);

	/**
	 * what is a MEDIA_ERROR_* code, and its sign alone does not mark an error. SERVER_DIED is 100
	 * and NOT_VALID_FOR_PROGRESSIVE_PLAYBACK is 200. MEDIA_ERROR_UNKNOWN and MEDIA_INFO_UNKNOWN
	 * are both 1, so read a code by the listener it arrived on.
	 */
	public void setOnErrorListener(OnErrorListener listener);

	/**
	 * what is a MEDIA_INFO_* code. BUFFERING_START (701) is meant to show a loading indicator and
	 * BUFFERING_END (702) to hide it.
	 */
	public void setOnInfoListener(OnInfoListener listener);

	public boolean getPlayState();

	public int getVideoWidth();
	
	public int getVideoHeight();
	
	public void auth();
	
	public boolean isAuth();

}
