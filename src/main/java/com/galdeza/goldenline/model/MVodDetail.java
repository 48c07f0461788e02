/*
 * Holds one media detail record as mutable fields with getters and setters, on top of whatever
 * ErrorMessage carries. The only accessor with logic is the small-poster getter, which falls back
 * to the main poster. toProgram hands almost every field to Program's 24-argument constructor,
 * renaming several on the way and scaling the free-play length by 1000, so a field added or
 * renamed here usually needs a matching change there.
 */
package com.galdeza.goldenline.model;

import com.galdeza.goldenline.util.StringUtils;

public class MVodDetail extends ErrorMessage {
	protected String docID;
	protected String mediaId;
	protected String title;
	protected String type;

	/**
	 * toProgram passes MAM_NodeID and MAM_NodeName to Program as its cid and cname, not to
	 * Program's own MAM_NodeID and MAM_NodeName fields.
	 */
	protected String MAM_NodeID;
	protected String MAM_NodeName;
	protected String MAM_CPNAME;

	/**
	 * toProgram passes MAM_VideoUrl as Program's m3u8 and MAM_VideoFlashUrl as Program's mp4.
	 */
	protected String MAM_VideoUrl;
	protected String MAM_VideoFlashUrl;
	protected String pageUrl;
	protected String MAM_PosterUrl;
	protected String MAM_SmallPosterUrl;
	protected String CMSChannelName;

	protected String docDescription;
	/**
	 * Starts as "1"; toProgram does not carry status into Program.
	 */
	protected String status = "1";
	protected String MAM_ProducerID;
	protected String MAM_VideoEditor;

	/**
	 * Starts as "" rather than null, so a record that never sets it passes "" through toProgram.
	 */
	protected String vip_product_id = "";
	/**
	 * toProgram multiplies this by 1000 and stores it as Program's vip_pay_time, so the default of
	 * 0 gives 0 there instead of Program's own 60000 default.
	 */
	protected long freePlayLength;

	protected String MAM_TVColumMarkID;
	protected String MAM_TVColumMarkName;
	protected boolean retryFlag = false;

	protected String CMCCID;
	/**
	 * The three variant URLs become Program's m3u8_l, m3u8_h and m3u8_uh, in that order.
	 */
	protected String MAM_VideoLUrl;
	protected String MAM_VideoHUrl;
	protected String MAM_VideoUHUrl;

	public String getMAM_VideoLUrl() {
		return MAM_VideoLUrl;
	}

	public void setMAM_VideoLUrl(String val) {
		this.MAM_VideoLUrl = val;
	}

	public String getMAM_VideoHUrl() {
		return MAM_VideoHUrl;
	}

	public void setMAM_VideoHUrl(String val) {
		this.MAM_VideoHUrl = val;
	}

	public String getMAM_VideoUHUrl() {
		return MAM_VideoUHUrl;
	}

	public void setMAM_VideoUHUrl(String val) {
		this.MAM_VideoUHUrl = val;
	}

	public String getDocID() {
		return docID;
	}

	public void setDocID(String docID) {
		this.docID = docID;
	}

	public String getMediaId() {
		return mediaId;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMAM_NodeID() {
		return MAM_NodeID;
	}

	public void setMAM_NodeID(String val) {
		this.MAM_NodeID = val;
	}

	public String getMAM_NodeName() {
		return MAM_NodeName;
	}

	public void setMAM_NodeName(String val) {
		this.MAM_NodeName = val;
	}

	public String getMAM_CPNAME() {
		return MAM_CPNAME;
	}

	public void setMAM_CPNAME(String val) {
		this.MAM_CPNAME = val;
	}

	public String getMAM_VideoUrl() {
		return MAM_VideoUrl;
	}

	public void setMAM_VideoUrl(String val) {
		this.MAM_VideoUrl = val;
	}

	public String getMAM_VideoFlashUrl() {
		return MAM_VideoFlashUrl;
	}

	public void setMAM_VideoFlashUrl(String val) {
		this.MAM_VideoFlashUrl = val;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getCMSChannelName() {
		return CMSChannelName;
	}

	public void setCMSChannelName(String val) {
		this.CMSChannelName = val;
	}

	public String getVip_product_id() {
		return vip_product_id;
	}

	public void setVip_product_id(String vip_product_id) {
		this.vip_product_id = vip_product_id;
	}

	/**
	 * Returns MAM_PosterUrl whenever StringUtils.isEmpty reports the small poster empty, so a
	 * record with only the large poster still yields an image; if both are empty, the large
	 * poster's value is returned as it is.
	 */
	public String getMAM_SmallPosterUrl() {
		return StringUtils.isEmpty(MAM_SmallPosterUrl) ? MAM_PosterUrl
				: MAM_SmallPosterUrl;
	}

	public void setMAM_SmallPosterUrl(String val) {
		this.MAM_SmallPosterUrl = val;
	}

	public String getMAM_PosterUrl() {
		return MAM_PosterUrl;
	}

	public void setMAM_PosterUrl(String val) {
		this.MAM_PosterUrl = val;
	}

	public String getDocDescription() {
		return docDescription;
	}

	public void setDocDescription(String docDescription) {
		this.docDescription = docDescription;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMAM_ProducerID() {
		return MAM_ProducerID;
	}

	public void setMAM_ProducerID(String val) {
		this.MAM_ProducerID = val;
	}

	public long getFreePlayLength() {
		return freePlayLength;
	}

	public void setFreePlayLength(long freePlayLength) {
		this.freePlayLength = freePlayLength;
	}

	public String getMAM_VideoEditor() {
		return MAM_VideoEditor;
	}

	public void setMAM_VideoEditor(String val) {
		this.MAM_VideoEditor = val;
	}

	public String getMAM_TVColumMarkID() {
		return MAM_TVColumMarkID;
	}

	public void setMAM_TVColumMarkID(String val) {
		this.MAM_TVColumMarkID = val;
	}

	public String getMAM_TVColumMarkName() {
		return MAM_TVColumMarkName;
	}

	public void setMAM_TVColumMarkName(String val) {
		this.MAM_TVColumMarkName = val;
	}

	public boolean isRetryFlag() {
		return retryFlag;
	}

	public void setRetryFlag(boolean retryFlag) {
		this.retryFlag = retryFlag;
	}

	public String getCMCCID() {
		return CMCCID;
	}

	public void setCMCCID(String val) {
		this.CMCCID = val;
	}

	/**
	 * Reads the MAM_SmallPosterUrl field directly, so the getter's fallback to MAM_PosterUrl is
	 * not applied to Program's img. MAM_CPNAME is passed twice, once as cpid and once as CPName.
	 * CMCCID, status and MAM_PosterUrl are not passed. Example: a freePlayLength of 30 reaches
	 * Program as 30000.
	 */
	public Program toProgram() {
		return new Program(docID, MAM_CPNAME, MAM_SmallPosterUrl, type,
				MAM_VideoUrl, MAM_VideoLUrl, MAM_VideoHUrl, MAM_VideoUHUrl,
				MAM_VideoFlashUrl, docDescription, freePlayLength * 1000,
				vip_product_id, MAM_CPNAME, MAM_ProducerID, MAM_VideoEditor,
				pageUrl, mediaId, title, MAM_NodeID, MAM_NodeName,
				MAM_TVColumMarkID, MAM_TVColumMarkName, retryFlag,
				CMSChannelName);
	}
}
