/*
 * Holds one radio or TV record as public fields with no methods, sent through Java serialization.
 * It repeats many LiveShowBean names but types liveShowId and liveShowChatRoomId as int and
 * declares several fields as Object.
 */
package com.galdeza.goldenline.model.response.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 电台/电视对像
 */

public class RecordBean implements Serializable {

    public String channelId;
    public String liveShowCover;
    public String liveShowthumbnailImg;
    public String liveShowtitle;
    public String liveShowDes;
    public String liveShowPrice;
    public String liveShowStartTime;
    public String liveShowEndTime;
    public int liveShowCategoryId;
    public String liveShowCategory;
    public int liveShowOnLinePeople;
    /**
     * An int here, whereas LiveShowBean keeps liveShowId as a String, so values passed between the
     * two need converting.
     */
    public int liveShowId;
    public String liveShowVideoId;
    public String liveShowPrevueId;
    public String liveShowShareUrl;
    public String createTime;
    public int isOrdered;
    public int orderedNumber;
    public int liveShowState;
    public int orderGiftCount;
    public String summaryImg;
    public List<String> orderImages;
    public String playUrl;
    public String offlineUrl;
    public int contentType;
    public String orderImg;
    public String orderTitle;
    /**
     * Declared as Object, so readers must check the runtime type before casting, and any value
     * stored must itself be Serializable for the record to serialize.
     */
    public Object baseUsers;
    public Object liveOrder;
    public int liveShowChatRoomId;
    public Object liveShowTotalPeople;
    public Object orderPriceImg;
    public Object orderGiftId;
    public Object orderGiftImg;

}
