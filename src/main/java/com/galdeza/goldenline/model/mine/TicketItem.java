/*
 * Flat record for one live-show ticket: show identifiers, titles, images, times, price, state,
 * chat room, sign-up data and gift details. toLiveShowBean converts it into a LiveShowBean for
 * code that works with live shows. Several fields have no accessor here and are read only by that
 * conversion, so their values depend on how the instance was filled.
 */
package com.galdeza.goldenline.model.mine;

import com.galdeza.goldenline.model.response.bean.LiveShowBean;

import java.util.List;

public class TicketItem {

    private String createTime;
    private int isOrdered;
    private String liveShowCategory;
    private int liveShowCategoryId;
    private String liveShowChatRoomId;
    private String liveShowCover;
    private String liveShowDes;
    private String liveShowEndTime;
    private String liveShowId;
    private int liveShowOnLinePeople;
    private String liveShowPrevueId;
    /**
     * The price is held as text but must hold an integer, because toLiveShowBean parses it.
     */
    private String liveShowPrice;
    private String liveShowShareUrl;
    private String liveShowStartTime;
    /**
     * Reached only through getLiveState and setLiveState; no accessor here uses the field's own
     * name.
     */
    private int liveShowState;//直播状态
    private String liveShowVideoId;
    private String liveShowthumbnailImg;
    private String liveShowtitle;
    /**
     * summaryImg, orderImages, orderedNumber and playUrl have no getter or setter in this class;
     * toLiveShowBean is the only code here that reads them.
     */
    private String summaryImg ;//活动简介图

    private String theatreSeat ;//演讲厅座位信息
    private List<String> orderImages ;//头像列表
    private int orderedNumber ; //已报名人数
    private String playUrl ; //播放地址

    //内容类型，默认0
    public int contentType ;

    private int orderGiftCount = 0;//礼物数量，默认为0
    private String orderGiftImg = "";//礼物图标，默认为空

    public int getOrderGiftCount() {
        return orderGiftCount;
    }

    public void setOrderGiftCount(int orderGiftCount) {
        this.orderGiftCount = orderGiftCount;
    }

    public String getOrderGiftImg() {
        return orderGiftImg;
    }

    public void setOrderGiftImg(String orderGiftImg) {
        this.orderGiftImg = orderGiftImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsOrdered() {
        return isOrdered;
    }

    public void setIsOrdered(int isOrdered) {
        this.isOrdered = isOrdered;
    }

    public String getLiveShowCategory() {
        return liveShowCategory;
    }

    public void setLiveShowCategory(String liveShowCategory) {
        this.liveShowCategory = liveShowCategory;
    }

    public int getLiveShowCategoryId() {
        return liveShowCategoryId;
    }

    public void setLiveShowCategoryId(int liveShowCategoryId) {
        this.liveShowCategoryId = liveShowCategoryId;
    }

    public String getLiveShowChatRoomId() {
        return liveShowChatRoomId;
    }

    public void setLiveShowChatRoomId(String liveShowChatRoomId) {
        this.liveShowChatRoomId = liveShowChatRoomId;
    }

    public String getLiveShowCover() {
        return liveShowCover;
    }

    public void setLiveShowCover(String liveShowCover) {
        this.liveShowCover = liveShowCover;
    }

    public String getLiveShowDes() {
        return liveShowDes;
    }

    public void setLiveShowDes(String liveShowDes) {
        this.liveShowDes = liveShowDes;
    }

    public String getLiveShowEndTime() {
        return liveShowEndTime;
    }

    public void setLiveShowEndTime(String liveShowEndTime) {
        this.liveShowEndTime = liveShowEndTime;
    }

    public String getLiveShowId() {
        return liveShowId;
    }

    public void setLiveShowId(String liveShowId) {
        this.liveShowId = liveShowId;
    }

    public int getLiveShowOnLinePeople() {
        return liveShowOnLinePeople;
    }

    public void setLiveShowOnLinePeople(int liveShowOnLinePeople) {
        this.liveShowOnLinePeople = liveShowOnLinePeople;
    }

    public String getLiveShowPrevueId() {
        return liveShowPrevueId;
    }

    public void setLiveShowPrevueId(String liveShowPrevueId) {
        this.liveShowPrevueId = liveShowPrevueId;
    }

    public String getLiveShowPrice() {
        return liveShowPrice;
    }

    public void setLiveShowPrice(String liveShowPrice) {
        this.liveShowPrice = liveShowPrice;
    }

    public String getLiveShowShareUrl() {
        return liveShowShareUrl;
    }

    public void setLiveShowShareUrl(String liveShowShareUrl) {
        this.liveShowShareUrl = liveShowShareUrl;
    }

    public String getLiveShowStartTime() {
        return liveShowStartTime;
    }

    public void setLiveShowStartTime(String liveShowStartTime) {
        this.liveShowStartTime = liveShowStartTime;
    }

    public String getLiveShowVideoId() {
        return liveShowVideoId;
    }

    public void setLiveShowVideoId(String liveShowVideoId) {
        this.liveShowVideoId = liveShowVideoId;
    }

    public String getLiveShowthumbnailImg() {
        return liveShowthumbnailImg;
    }

    public void setLiveShowthumbnailImg(String liveShowthumbnailImg) {
        this.liveShowthumbnailImg = liveShowthumbnailImg;
    }

    public String getLiveShowtitle() {
        return liveShowtitle;
    }

    public void setLiveShowtitle(String liveShowtitle) {
        this.liveShowtitle = liveShowtitle;
    }

    /**
     * Returns liveShowState, under a name shorter than the field's.
     */
    public int getLiveState() {
        return liveShowState;
    }

    public void setLiveState(int liveShowState) {
        this.liveShowState = liveShowState;
    }

    public String getTheatreSeat() {
        return theatreSeat;
    }

    public void setTheatreSeat(String theatreSeat) {
        this.theatreSeat = theatreSeat;
    }

    /**
     * Copies every field positionally into a LiveShowBean and inserts the fixed value 0L in the
     * slot after liveShowPrevueId. liveShowPrice is parsed with Integer.parseInt, so "30" becomes
     * 30, while null, "" or "9.9" throw NumberFormatException and no bean is returned.
     */
    public LiveShowBean toLiveShowBean(){
        return new LiveShowBean(liveShowCover,liveShowthumbnailImg,liveShowtitle,liveShowDes,Integer.parseInt(liveShowPrice)
                ,liveShowStartTime,liveShowEndTime,liveShowCategoryId,liveShowCategory,liveShowOnLinePeople,liveShowId
                ,liveShowVideoId,liveShowPrevueId,0L,liveShowShareUrl,liveShowChatRoomId,createTime,isOrdered,orderedNumber
                ,orderImages,playUrl,liveShowState,contentType,summaryImg,orderGiftCount,orderGiftImg);
    }
}
