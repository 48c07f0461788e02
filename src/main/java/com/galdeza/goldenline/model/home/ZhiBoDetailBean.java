/*
 * Serializable detail record for one live broadcast: identifiers, column and channel, titles,
 * images, timing, status, chat room, counts, pricing and recommendation data, each exposed through
 * a plain getter and setter. Instances are built either empty and filled through setters, or in
 * one step through the full constructor. No method checks or converts a value; every accessor
 * reads or writes its field directly, and toString renders the state for logging.
 */
package com.galdeza.goldenline.model.home;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and bytes written before the change will no longer
 * deserialize.
 */
public class ZhiBoDetailBean implements Serializable {


    /**
     * The only field the full constructor leaves unset and toString leaves out; it stays 0 until
     * setTag is called.
     */
    private int tag;//标签
    private int id;                     //直播ID
    private String createTime;          //创建时间
    private String updateTime;          //更新时间
    private int enabled;
    private int columnId;               //栏目ID
    private String columnName;          //栏目名称
    private int mediaChannelId;         //频道ID
    private String title;               //直播名
    private String subtitle;            //副标题
    private String img;                 //图片
    private int sort;
    private int status;                 //直播状态
    private String beginTime;           //开始时间
    private String endTime;             //结束时间
    private String extend1;
    private String extend;
    private String mom;
    /**
     * Held as a String, like maxOnlineNum and appointmentNum below, so any arithmetic or
     * comparison has to parse it first, and a null or non-numeric value reaches callers unchanged.
     */
    private String uv;                  //uv数
    private String appId;
    private String channelName;         //直播频道
    private String activityId;          //活动ID
    private String activityStatus;      //活动状态
    private String activityCategory;    //活动分类
    /**
     * A String rather than a boolean; nothing in this class limits which values it may hold.
     */
    private String isHorizontalScreen;  //是否横屏
    /**
     * Read and written through two accessor pairs, getvId/setvId and getVId/setVId, so a value set
     * through either pair is seen through the other.
     */
    private String vId;                 //视频ID
    private String extensions;
    private String showType;
    private String chatroomId;          //聊天室ID
    private String chatroomName;        //聊天室名
    private String maxOnlineNum;        //最大在线观看人数
    private String appointmentNum;      //预约数

    private String keywords;
    private int theatreId;              //演讲厅ID
    /**
     * price and discountPrice are plain ints set independently; nothing here ties one to the other
     * or rejects negative values.
     */
    private int price;                  //价格
    private int discountPrice;          //折扣价格
    private int recommendType;          //推荐类型

    /**
     * Leaves every int at 0 and every String at null, so a caller that reads before setting gets
     * those defaults.
     */
    public ZhiBoDetailBean(){

    }

    /**
     * Assigns each field except tag, in declaration order. Many adjacent parameters share the type
     * String, so swapping two arguments, such as beginTime and endTime, still compiles and
     * silently stores them in each other's fields.
     */
    public ZhiBoDetailBean(int id, String createTime, String updateTime, int enabled, int columnId, String columnName, int mediaChannelId, String title, String subtitle, String img, int sort, int status, String beginTime, String endTime, String extend1, String extend, String mom, String uv, String appId, String channelName, String activityId, String activityStatus, String activityCategory, String isHorizontalScreen, String vId, String extensions, String showType, String chatroomId, String chatroomName, String maxOnlineNum, String appointmentNum, String keywords, int theatreId, int price, int discountPrice, int recommendType) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.enabled = enabled;
        this.columnId = columnId;
        this.columnName = columnName;
        this.mediaChannelId = mediaChannelId;
        this.title = title;
        this.subtitle = subtitle;
        this.img = img;
        this.sort = sort;
        this.status = status;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.extend1 = extend1;
        this.extend = extend;
        this.mom = mom;
        this.uv = uv;
        this.appId = appId;
        this.channelName = channelName;
        this.activityId = activityId;
        this.activityStatus = activityStatus;
        this.activityCategory = activityCategory;
        this.isHorizontalScreen = isHorizontalScreen;
        this.vId = vId;
        this.extensions = extensions;
        this.showType = showType;
        this.chatroomId = chatroomId;
        this.chatroomName = chatroomName;
        this.maxOnlineNum = maxOnlineNum;
        this.appointmentNum = appointmentNum;
        this.keywords = keywords;
        this.theatreId = theatreId;
        this.price = price;
        this.discountPrice = discountPrice;
        this.recommendType = recommendType;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Same field as getVId/setVId further down; the two pairs differ only in the case of the
     * letter after get and set.
     */
    public String getvId() {
        return vId;
    }
    public void setvId(String vId) {
        this.vId = vId;
    }


    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    public String getUpdateTime() {
        return updateTime;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
    public int getEnabled() {
        return enabled;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }
    public int getColumnId() {
        return columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
    public String getColumnName() {
        return columnName;
    }

    public void setMediaChannelId(int mediaChannelId) {
        this.mediaChannelId = mediaChannelId;
    }
    public int getMediaChannelId() {
        return mediaChannelId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public String getSubtitle() {
        return subtitle;
    }

    public void setImg(String img) {
        this.img = img;
    }
    public String getImg() {
        return img;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
    public int getSort() {
        return sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }
    public String getBeginTime() {
        return beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getEndTime() {
        return endTime;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }
    public String getExtend1() {
        return extend1;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
    public String getExtend() {
        return extend;
    }

    public void setMom(String mom) {
        this.mom = mom;
    }
    public String getMom() {
        return mom;
    }

    public void setUv(String uv) {
        this.uv = uv;
    }
    public String getUv() {
        return uv;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
    public String getAppId() {
        return appId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
    public String getChannelName() {
        return channelName;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
    public String getActivityId() {
        return activityId;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }
    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityCategory(String activityCategory) {
        this.activityCategory = activityCategory;
    }
    public String getActivityCategory() {
        return activityCategory;
    }

    public void setIsHorizontalScreen(String isHorizontalScreen) {
        this.isHorizontalScreen = isHorizontalScreen;
    }
    public String getIsHorizontalScreen() {
        return isHorizontalScreen;
    }

    /**
     * Second accessor pair for vId, sharing the field with getvId/setvId above.
     */
    public void setVId(String vId) {
        this.vId = vId;
    }
    public String getVId() {
        return vId;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }
    public String getExtensions() {
        return extensions;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }
    public String getShowType() {
        return showType;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }
    public String getChatroomId() {
        return chatroomId;
    }

    public void setChatroomName(String chatroomName) {
        this.chatroomName = chatroomName;
    }
    public String getChatroomName() {
        return chatroomName;
    }

    public void setMaxOnlineNum(String maxOnlineNum) {
        this.maxOnlineNum = maxOnlineNum;
    }
    public String getMaxOnlineNum() {
        return maxOnlineNum;
    }

    public void setAppointmentNum(String appointmentNum) {
        this.appointmentNum = appointmentNum;
    }
    public String getAppointmentNum() {
        return appointmentNum;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
    public String getKeywords() {
        return keywords;
    }

    public void setTheatreId(int theatreId) {
        this.theatreId = theatreId;
    }
    public int getTheatreId() {
        return theatreId;
    }

    public void setPrice(int price) {
        this.price = price;
    }
    public int getPrice() {
        return price;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }
    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }
    public int getRecommendType() {
        return recommendType;
    }

    /**
     * Prints every field except tag. String values are wrapped in single quotes and a null prints
     * as the word null (for example title='null'), while int values appear bare.
     */
    @Override
    public String toString() {
        return "ZhiBoDetailBean{" +
                "id=" + id +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", enabled=" + enabled +
                ", columnId=" + columnId +
                ", columnName='" + columnName + '\'' +
                ", mediaChannelId=" + mediaChannelId +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", img='" + img + '\'' +
                ", sort=" + sort +
                ", status=" + status +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", extend1='" + extend1 + '\'' +
                ", extend='" + extend + '\'' +
                ", mom='" + mom + '\'' +
                ", uv='" + uv + '\'' +
                ", appId='" + appId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", activityId='" + activityId + '\'' +
                ", activityStatus='" + activityStatus + '\'' +
                ", activityCategory='" + activityCategory + '\'' +
                ", isHorizontalScreen='" + isHorizontalScreen + '\'' +
                ", vId='" + vId + '\'' +
                ", extensions='" + extensions + '\'' +
                ", showType='" + showType + '\'' +
                ", chatroomId='" + chatroomId + '\'' +
                ", chatroomName='" + chatroomName + '\'' +
                ", maxOnlineNum='" + maxOnlineNum + '\'' +
                ", appointmentNum='" + appointmentNum + '\'' +
                ", keywords='" + keywords + '\'' +
                ", theatreId=" + theatreId +
                ", price=" + price +
                ", discountPrice=" + discountPrice +
                ", recommendType=" + recommendType +
                '}';
    }

}
