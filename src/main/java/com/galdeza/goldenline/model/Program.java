/*
 * Carries one playable item as a wide set of mostly optional fields, built by several constructors
 * that each fill a different subset. Most string fields start as "", so their getters return empty
 * text rather than null, but some, such as videoUrl, startDate and vipFlag, start null, and docID
 * starts as "n/a". MVodDetail.toProgram feeds the 24-argument constructor. Other constructors
 * store parameters under differently named fields, so which getter returns a value depends on the
 * constructor that built the object. getDesc, getCpid and isLive derive their results, and two
 * string renderers close the class.
 */
package com.galdeza.goldenline.model;

import com.galdeza.goldenline.util.StringUtils;

import java.util.Date;

public class Program extends ErrorMessage {
    protected String ChannelGroupName; // 频道
    /**
     * Only the no-argument constructor keeps "n/a"; every other constructor overwrites it, with
     * null if null is passed.
     */
    protected String docID = "n/a";
    protected String mediaId = "";
    protected String title = "";
    /**
     * No constructor sets CurrentVideoID, colName or CurrentVideoName, so they stay null until
     * their setters run.
     */
    protected String CurrentVideoID;
    protected String colName;
    protected String CurrentVideoName;

    /**
     * The release fields, likeNum, userName and userId are likewise filled only through setters.
     */
    protected String releaseTiem;
    protected String releaseImg;
    protected String releaseDescription;
    protected String likeNum;
    protected String videoUrl;
    protected String MAM_NodeID;
    protected String videoFlashUrl;
    protected String MAM_NodeName;
    protected String userName;// 用户名称
    protected String userId;// 用户ID
    protected String startDate;
    protected String endDate;
    protected String address;
    protected String director;
    protected Date createDate;

    protected String img = "";
    protected String desc = "";
    /**
     * Only the five-argument constructor writes this field, and no setter exists for it; getDesc
     * reads it as a fallback for desc.
     */
    protected String docDescription = "";
    protected String type = "";
    protected String vipFlag;

    protected String cid = "";
    protected String cname = "";

    /**
     * Written by setCpid and the 24-argument constructor, but getCpid returns MAM_CPNAME, so this
     * value is not what getCpid or toString report.
     */
    protected String cpid = "";
    protected String MAM_CPNAME = "";
    protected String MAM_ProducerID = "";
    protected String MAM_VideoEditor = "";
    protected String m3u8 = "";
    // 流量不同的三种格式
    protected String m3u8_l = "";
    protected String m3u8_h = "";
    protected String m3u8_uh = "";
    protected String mp4 = "";

    protected String url = "";
    protected String request_login = "";
    protected String award = "";
    protected String roomId = "";
    protected String show = "";
    protected String vip_product_id = "";
    /**
     * 60 * 1000 gives 60000 by default. The 24-argument constructor replaces it with its
     * freePlayLength argument, which MVodDetail.toProgram has already multiplied by 1000.
     */
    protected long vip_pay_time = 60 * 1000;
    protected String star;
    protected String freeTickets;
    protected String orderNum;

    protected String MAM_TVColumMarkID = "";
    protected String MAM_TVColumMarkName = "";

    protected String pos = "";
    // 页面链接
    private String pageUrl = "";
    private boolean retryFlag = false;
    protected String CMSChannelName;// TV台栏目名称
    protected String subTitle;
    /**
     * Leaves every field at its declared default, including docID "n/a" and vip_pay_time 60000.
     */
    public Program() {

    }

    public Program(String docID, String mediaId, String title, String type) {
        super();
        this.docID = docID;
        this.mediaId = mediaId;
        this.title = title;
        this.type = type;
    }

    /**
     * Stores description in docDescription, not desc, so desc stays "" and getDesc returns the
     * description through its fallback.
     */
    public Program(String docID, String mediaId, String mp4, String type,
                   String description) {
        super();
        this.docID = docID;
        this.mediaId = mediaId;
        this.mp4 = mp4;
        this.type = type;
        this.docDescription = description;
    }

    /**
     * Parameters land in fields with other names: liveCode in mediaId, itvUrl in docID, name in
     * title, cid in show and cpInfo in roomId. The cid field itself stays "".
     */
    public Program(String type, String liveCode, String itvUrl, String name,
                   String cid, String cpInfo) {
        this.type = type;
        this.mediaId = liveCode;
        this.docID = itvUrl;
        this.title = name;
        this.show = cid;
        this.roomId = cpInfo;
    }

    /**
     * Maps renamed parameters: VideoChannelID and VideoChannelName go to cid and cname, CPName to
     * MAM_CPNAME, SuperProducer to MAM_ProducerID, docDescription to desc, and freePlayLength to
     * vip_pay_time with no further scaling. MAM_NodeID, MAM_NodeName, videoFlashUrl and the
     * docDescription field are not set here.
     */
    public Program(String docID, String cpid, String img, String type,
                   String m3u8, String m3u8_l, String m3u8_h, String m3u8_uh,
                   String mp4, String docDescription, long freePlayLength,
                   String vip_product_id, String CPName, String SuperProducer,
                   String VideoEditor, String pageUrl, String mediaid,
                   String title, String VideoChannelID, String VideoChannelName,
                   String TVColumMarkID, String TVColumMarkName, boolean retry,
                   String CMSChannelName) {
        this.docID = docID;
        this.mediaId = mediaid;
        this.title = title;
        this.cid = VideoChannelID;
        this.cname = VideoChannelName;
        this.cpid = cpid;
        this.img = img;
        this.desc = docDescription;
        this.type = type;
        this.m3u8 = m3u8;
        this.m3u8_l = m3u8_l;
        this.m3u8_h = m3u8_h;
        this.m3u8_uh = m3u8_uh;

        this.mp4 = mp4;
        this.desc = docDescription;
        this.vip_pay_time = freePlayLength;
        this.vip_product_id = vip_product_id;

        this.MAM_ProducerID = SuperProducer;
        this.MAM_VideoEditor = VideoEditor;
        this.MAM_CPNAME = CPName;

        this.pageUrl = pageUrl;

        this.MAM_TVColumMarkID = TVColumMarkID;
        this.MAM_TVColumMarkName = TVColumMarkName;
        this.retryFlag = retry;
        this.CMSChannelName = CMSChannelName;
    }

    /**
     * Fills star, orderNum, freeTickets, the start and end dates, director, subTitle and address
     * alongside the media fields; the dates are kept as the strings given.
     */
    public Program(String docID, String img, String type, String m3u8,
                   String mp4, String desc, String startDate, String mediaId,
                   String title, String star, String orderNum,
                   String freeTickets, String endDate, String director,
                   String subTitle, String address) {
        this.docID = docID;
        this.mediaId = mediaId;
        this.img = img;
        this.m3u8 = m3u8;
        this.mp4 = mp4;

        this.startDate = startDate;
        this.star = star;
        this.freeTickets = freeTickets;
        this.orderNum = orderNum;

        this.type = type;
        this.desc = desc;
        this.title = title;

        this.endDate = endDate;
        this.director = director;
        this.subTitle = subTitle;
        this.address = address;
    }

    /**
     * The videoUrl argument is stored in url, so getUrl returns it while getVideoUrl stays null.
     * createDate is set only here and by setCreateDate.
     */
    public Program(String docID, String mediaId, String type, String title,
                   String videoUrl, Date createDate) {
        this.docID = docID;
        this.mediaId = mediaId;
        this.type = type;
        this.title = title;
        this.url = videoUrl;
        this.createDate = createDate;
    }

    /**
     * Neither reads nor changes this instance. It builds a new Program with the four-argument
     * constructor and puts the same filePath in both m3u8 and mp4, so either playback getter
     * yields the local path.
     */
    public Program getLocalProgram(String docId, String mediaId, String title,
                                   String type, String filePath) {
        Program p = new Program(docId, mediaId, title, type);
        p.setM3u8(filePath);
        p.setMp4(filePath);
        return p;
    }

    public long getVip_pay_time() {
        return vip_pay_time;
    }

    public void setVip_pay_time(long vip_pay_time) {
        this.vip_pay_time = vip_pay_time;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Falls back to docDescription only when desc is empty and docDescription is not. Example: the
     * five-argument constructor leaves desc as "" and docDescription as "intro", so this returns
     * "intro"; if both are empty, desc is returned.
     */
    public String getDesc() {
        return (StringUtils.isEmpty(desc) && !StringUtils
                .isEmpty(docDescription)) ? docDescription : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns this so that calls can be chained, as setPos does; the other setters return void.
     */
    public Program setType(String type) {
        this.type = type;
        return this;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRequest_login() {
        return request_login;
    }

    public void setRequest_login(String request_login) {
        this.request_login = request_login;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    /**
     * Null-safe and case-sensitive: exactly four type strings count as live, so "LIVE" or a null
     * type gives false.
     */
    public boolean isLive() {
        return (type != null) && (type.equals("live")
                || type.equals("itvon") || type.equals("iliveon")
                || type.equals("freeview"));
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public String getMp4() {
        return mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns MAM_CPNAME, not the cpid field, so setCpid has no effect on this result.
     */
    public String getCpid() {
        return MAM_CPNAME;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getMAM_TVColumMarkID() {
        return MAM_TVColumMarkID;
    }

    public void setMAM_TVColumMarkID(String val) {
        this.MAM_TVColumMarkID = val;
    }

    public String getMAM_VideoEditor() {
        return MAM_VideoEditor;
    }

    public void setMAM_VideoEditor(String val) {
        this.MAM_VideoEditor = val;
    }

    public String getMAM_ProducerID() {
        return MAM_ProducerID;
    }

    public void setMAM_ProducerID(String val) {
        this.MAM_ProducerID = val;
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

    public String getPos() {
        return pos;
    }

    public Program setPos(String pos) {
        this.pos = pos;
        return this;
    }

    public String getMAM_NodeName() {
        return this.MAM_NodeName;
    }

    public void setMAM_NodeName(String val) {
        this.MAM_NodeName = val;
    }

    public String getMAM_NodeID() {
        return this.MAM_NodeID;
    }

    public void setMAM_NodeID(String val) {
        this.MAM_NodeID = val;
    }

    public String getCurrentVideoID() {
        return this.CurrentVideoID;
    }

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public void setCurrentVideoID(String val) {
        this.CurrentVideoID = val;
    }

    public String getCurrentVideoName() {
        return this.CurrentVideoName;
    }

    public void setCurrentVideoName(String val) {
        this.CurrentVideoName = val;
    }

    public String getChannelGroupName() {
        return this.ChannelGroupName;
    }

    public void setChannelGroupName(String val) {
        this.ChannelGroupName = val;
    }

    public String getCMSChannelName() {
        return CMSChannelName;
    }

    public void setCMSChannelName(String val) {
        this.CMSChannelName = val;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getFreeTickets() {
        return freeTickets;
    }

    public void setFreeTickets(String freeTickets) {
        this.freeTickets = freeTickets;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getVideoFlashUrl() {
        return videoFlashUrl;
    }

    public void setVideoFlashUrl(String videoFlashUrl) {
        this.videoFlashUrl = videoFlashUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReleaseTiem() {
        return releaseTiem;
    }

    public void setReleaseTiem(String releaseTiem) {
        this.releaseTiem = releaseTiem;
    }

    public String getReleaseImg() {
        return releaseImg;
    }

    public void setReleaseImg(String releaseImg) {
        this.releaseImg = releaseImg;
    }

    public String getReleaseDescription() {
        return releaseDescription;
    }

    public void setReleaseDescription(String releaseDescription) {
        this.releaseDescription = releaseDescription;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getM3u8_l() {
        return m3u8_l;
    }

    public void setM3u8_l(String m3u8_l) {
        this.m3u8_l = m3u8_l;
    }

    public String getM3u8_h() {
        return m3u8_h;
    }

    public void setM3u8_h(String m3u8_h) {
        this.m3u8_h = m3u8_h;
    }

    public String getM3u8_uh() {
        return m3u8_uh;
    }

    public void setM3u8_uh(String m3u8_uh) {
        this.m3u8_uh = m3u8_uh;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Lists a fixed subset of fields. cpid comes from getCpid, so it shows MAM_CPNAME, and desc is
     * the raw field, without getDesc's fallback.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Program{");
        builder.append("docID='").append(docID).append('\'');
        builder.append(", mediaId='").append(mediaId).append('\'');
        builder.append(", title='").append(title).append('\'');
        builder.append(", img='").append(img).append('\'');
        builder.append(", desc='").append(desc).append('\'');
        builder.append(", type='").append(type).append('\'');
        builder.append(", cid='").append(cid).append('\'');
        builder.append(", cname='").append(cname).append('\'');
        builder.append(", cpid='").append(getCpid()).append('\'');
        builder.append(", m3u8='").append(m3u8).append('\'');
        builder.append(", mp4='").append(mp4).append('\'');
        builder.append(", url='").append(url).append('\'');
        builder.append(", request_login='").append(request_login).append('\'');
        builder.append(", award='").append(award).append('\'');
        builder.append('}');
        return builder.toString();
    }

    /**
     * Emits only docID, mediaId, title and type, each wrapped in single quotes with no escaping; a
     * null field appears as the text null, for example type='null'.
     */
    public String toJsonString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("docID='" + this.docID + "', ");
        sb.append("mediaId='" + this.mediaId + "', ");
        sb.append("title='" + this.title + "', ");
        sb.append("type='" + this.type + "'");

        sb.append("}");
        return sb.toString();
    }
}
