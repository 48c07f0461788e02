/*
 * Holds one video ad's data: its id, the video file address, the address a tap forwards to, and a
 * list of tracking addresses. VideoSupportService fills the fields by name from a JSON intent
 * extra through Gson.
 */
package com.galdeza.goldenline.client.ad;

import java.util.List;

/**
 * 视频广告元数据
 *
 */
public class ADVideoItem {
	String id;
	String videoURL;
	String forwardURL;
	List<String> statURL;

	/**
	 * 广告Id
	 *
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 视频资源地址
	 *
	 * @return the videoURL
	 */
	public String getVideoURL() {
		return videoURL;
	}

	public void setVideoURL(String videoURL) {
		this.videoURL = videoURL;
	}

	/**
	 * 点击广告后跳转的地址
	 *
	 * @return the forwardURL
	 */
	public String getForwardURL() {
		return forwardURL;
	}

	public void setForwardURL(String forwardURL) {
		this.forwardURL = forwardURL;
	}

	/**
	 * 视频效果跟踪地址
	 *
	 * @return the statURL
	 */
	public List<String> getStatURL() {
		return statURL;
	}

	public void setStatURL(List<String> statURL) {
		this.statURL = statURL;
	}

	@Override
	public String toString() {
		// Builds a brace-wrapped summary of the fields; null fields print as "null" and the list
		// prints through its own toString.
		return "{" +
				"id='" + id + '\'' +
				", videoURL='" + videoURL + '\'' +
				", forwardURL='" + forwardURL + '\'' +
				", statURL=" + statURL +
				'}';
	}
}
