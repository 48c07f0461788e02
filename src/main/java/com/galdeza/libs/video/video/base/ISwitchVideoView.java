package com.galdeza.libs.video.video.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.io.FileDescriptor;
import java.util.Map;

/**
 * 切换视频接口定义
 */
public interface ISwitchVideoView {

	/*================================1.对外抛出接口================================*/
	/**
	 * 切换视频准备完毕后回调，可开始播放.
	 */
	public static interface OnSwitchVideoPreparedListener {
		/**
		 * 切换视频准备完毕后回调，可开始播放.
		 * @param mp the MediaPlayer that is ready for playback
		 */
		public void onSwitchVideoPrepared(IMediaPlayer mp);
	}

	/**
	 * 切换视频失败回调
	 */
	public static interface OnSwitchVideoErrorListener {
		/**
		 * 切换视频失败回调.
		 * @param mp      the IMediaPlayer the error pertains to
		 * @param what    the type of error that has occurred: IMediaPlayer.MEDIA_ERROR_XXX
		 * @param extra   an extra code, specific to the error. Typically implementation dependant
		 */
		public void onSwitchVideoError(IMediaPlayer mp, int what, int extra);
	}

	/*================================2.切换视频API================================*/
	public void switchVideo(String path);

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void switchVideo(Context context, Uri uri, Map<String, String> headers);

	public void switchVideo(Context context, Uri uri);

	public void switchVideo(FileDescriptor fd);

	/**
	 * No switchVideo overload declares exceptions. A failed switch is meant to be reported through
	 * OnSwitchVideoErrorListener instead.
	 */
	public void switchVideo(IDataSource dataSource);

	/**
	 * Start the switched video only after OnSwitchVideoPreparedListener has fired.
	 */
	public void switchVideoStart();

	public void releaseSwitchVideo();

	public IMediaPlayer getSwitchMediaPlayer();

}
