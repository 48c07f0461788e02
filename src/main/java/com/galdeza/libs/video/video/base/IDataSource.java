package com.galdeza.libs.video.video.base;

/**
 * 视频源定义: a video known by its id rather than by its address. The player asks the video
 * service for the play address of the id when it opens the source, and again on every reload, so
 * an implementation may return different values over time.
 */
public interface IDataSource {

	/**
	 * 视频ID: the channel id of a live stream or the id of a vod video.
	 */
	public String getDataSourceId();

	/**
	 * 视频类型: "live" or "vod". Any other value fails with MEDIA_ERROR_GET_PLAYURL_TYPE.
	 */
	public String getDataSourceType();

	/**
	 * 清晰度: the definition asked for, "1" to "4".
	 */
	public String getDataSourceRate();
}
