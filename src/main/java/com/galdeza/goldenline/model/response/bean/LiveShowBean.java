/*
 * Carries one live show's data (media URLs, title and description, price, schedule strings,
 * category, viewer and order counts, gift details and state) and moves it between Android
 * components as a Parcelable. Several overloaded constructors each fill a different subset of
 * fields; any field a constructor skips keeps its Java default, except orderGiftCount and
 * orderGiftImg, which start as 0 and an empty string. The price is stored as a string in
 * hundredths and converted to a float only by getLiveShowPrice. writeToParcel and the Parcel
 * constructor must list the same fields in the same order with the same types, otherwise every
 * later field is read wrongly.
 */
package com.galdeza.goldenline.model.response.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * 直播
 */
public class LiveShowBean implements Parcelable {
    /**
     * Public as well as having a getter and setter; in the parcel it sits after playUrl, not at
     * the top where it is declared.
     */
    public int contentType; // 直播内容类型

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * None of the constructors set this; it gets a value only from setChannelId or from a parcel,
     * where it is the first value written and read.
     */
    private String channelId;
    private String liveShowCover;
    private String liveShowthumbnailImg;
    private String liveShowtitle;
    private String liveShowDes;
    /**
     * Kept as text in hundredths. The int-taking constructors store String.valueOf of their
     * argument, the all-String constructor stores its argument unchanged, and getLiveShowPrice
     * parses it and divides by 100.
     */
    private String liveShowPrice;
    private String liveShowStartTime;
    private String liveShowEndTime;
    /**
     * The all-String constructor fills this with Integer.parseInt of its text argument; the other
     * constructors take it as an int.
     */
    private int liveShowCategoryId;
    private String liveShowCategory;
    private int liveShowOnLinePeople;
    private String liveShowId;
    private String liveShowVideoId;
    private String liveShowPrevueId;
    /**
     * Only the constructors that take a long set this; the all-String constructor has no such
     * parameter, so it stays 0 there.
     */
    private long liveShowPrevueTimeLength;
    private String liveShowShareUrl;
    private String liveShowChatRoomId;
    private String createTime;
    private int isOrdered;
    private int orderedNumber;
    /**
     * Constructors and the setter keep the list reference they are given; a parcelled copy comes
     * back as a new list built by createStringArrayList.
     */
    private List<String> orderImages;
    /**
     * Among the constructors only the theatreSeat variant that takes a long prevue length assigns
     * this; otherwise it comes from the setter or a parcel.
     */
    private String theatreSeat;
    /**
     * Exposed through getLiveState and setLiveState, whose names differ from the field.
     */
    private int liveShowState;
    /**
     * Set by the 24- and 26-argument constructors, by setPlayUrl, or from a parcel.
     */
    private String playUrl;
    /**
     * orderImg, orderTitle and orderGiftId are set by no constructor, only by their setters or
     * from a parcel.
     */
    private String orderImg;
    private String orderTitle;
    private long orderGiftId;
    /**
     * These two initialisers apply to every constructor; only the 26-argument constructor, the
     * setters and the Parcel constructor replace them, and passing null there replaces the
     * empty-string default with null.
     */
    private int orderGiftCount = 0;
    private String orderGiftImg = "";
    /**
     * Set only through setOfflineUrl or from a parcel; it is the third-to-last value in the parcel
     * layout.
     */
    private String offlineUrl;

    public String getOfflineUrl() {
        return offlineUrl;
    }

    public void setOfflineUrl(String offlineUrl) {
        this.offlineUrl = offlineUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public LiveShowBean() {
    }

    /**
     * Reads the 33 values in exactly the order writeToParcel writes them, including summaryImg and
     * orderUrl last even though they are declared further down; reordering one side alone shifts
     * every later read.
     */
    protected LiveShowBean(Parcel in) {
        this.channelId = in.readString();
        this.liveShowCover = in.readString();
        this.liveShowthumbnailImg = in.readString();
        this.liveShowtitle = in.readString();
        this.liveShowDes = in.readString();
        this.liveShowPrice = in.readString();
        this.liveShowStartTime = in.readString();
        this.liveShowEndTime = in.readString();
        this.liveShowCategoryId = in.readInt();
        this.liveShowCategory = in.readString();
        this.liveShowOnLinePeople = in.readInt();
        this.liveShowId = in.readString();
        this.liveShowVideoId = in.readString();
        this.liveShowPrevueId = in.readString();
        this.liveShowPrevueTimeLength = in.readLong();
        this.liveShowShareUrl = in.readString();
        this.liveShowChatRoomId = in.readString();
        this.createTime = in.readString();
        this.isOrdered = in.readInt();
        this.orderedNumber = in.readInt();
        // Pairs with writeStringList in writeToParcel; both must stay at this same position.
        this.orderImages = in.createStringArrayList();
        this.theatreSeat = in.readString();
        this.liveShowState = in.readInt();
        this.playUrl = in.readString();
        // contentType is read here, after playUrl, because writeToParcel writes it at that point.
        this.contentType = in.readInt();
        this.orderImg = in.readString();
        this.orderTitle = in.readString();
        this.orderGiftId = in.readLong();
        this.orderGiftCount = in.readInt();
        this.orderGiftImg = in.readString();
        this.offlineUrl = in.readString();
        this.summaryImg = in.readString();
        this.orderUrl = in.readString();
    }

    /**
     * Fills the basic listing fields only; channelId, theatreSeat, liveShowState, playUrl,
     * contentType, summaryImg, orderUrl, offlineUrl and the order fields keep their defaults. For
     * example, a price of 1999 is stored as "1999" and getLiveShowPrice then returns 19.99.
     */
    public LiveShowBean(String liveShowCover, String liveShowthumbnailImg, String liveShowtitle, String liveShowDes, int liveShowPrice,
                        String liveShowStartTime, String liveShowEndTime, int liveShowCategoryId,
                        String liveShowCategory, int liveShowOnLinePeople, String liveShowId, String liveShowVideoId,
                        String liveShowPrevueId, long liveShowPrevueTimeLength, String liveShowShareUrl,
                        String liveShowChatRoomId, String createTime, int isOrdered, int orderedNumber,
                        List<String> orderImages) {
        this.liveShowCover = liveShowCover;
        this.liveShowthumbnailImg = liveShowthumbnailImg;
        this.liveShowtitle = liveShowtitle;
        this.liveShowDes = liveShowDes;
        // Converts the int price to text so that every constructor leaves the field in the same
        // string form that the parcel and the getter expect.
        this.liveShowPrice = String.valueOf(liveShowPrice);
        this.liveShowStartTime = liveShowStartTime;
        this.liveShowEndTime = liveShowEndTime;
        this.liveShowCategoryId = liveShowCategoryId;
        this.liveShowCategory = liveShowCategory;
        this.liveShowOnLinePeople = liveShowOnLinePeople;
        this.liveShowId = liveShowId;
        this.liveShowVideoId = liveShowVideoId;
        this.liveShowPrevueId = liveShowPrevueId;
        this.liveShowPrevueTimeLength = liveShowPrevueTimeLength;
        this.liveShowShareUrl = liveShowShareUrl;
        this.liveShowChatRoomId = liveShowChatRoomId;
        this.createTime = createTime;
        this.isOrdered = isOrdered;
        this.orderedNumber = orderedNumber;
        this.orderImages = orderImages;
    }

    /**
     * Same as the 20-argument form, plus playUrl, liveShowState, contentType and summaryImg.
     */
    public LiveShowBean(String liveShowCover, String liveShowthumbnailImg, String liveShowtitle, String liveShowDes, int liveShowPrice,
                        String liveShowStartTime, String liveShowEndTime, int liveShowCategoryId,
                        String liveShowCategory, int liveShowOnLinePeople, String liveShowId, String liveShowVideoId,
                        String liveShowPrevueId, long liveShowPrevueTimeLength, String liveShowShareUrl,
                        String liveShowChatRoomId, String createTime, int isOrdered, int orderedNumber,
                        List<String> orderImages, String playUrl, int liveShowState, int contentType, String summaryImg) {
        this.liveShowCover = liveShowCover;
        this.liveShowthumbnailImg = liveShowthumbnailImg;
        this.liveShowtitle = liveShowtitle;
        this.liveShowDes = liveShowDes;
        this.liveShowPrice = String.valueOf(liveShowPrice);
        this.liveShowStartTime = liveShowStartTime;
        this.liveShowEndTime = liveShowEndTime;
        this.liveShowCategoryId = liveShowCategoryId;
        this.liveShowCategory = liveShowCategory;
        this.liveShowOnLinePeople = liveShowOnLinePeople;
        this.liveShowId = liveShowId;
        this.liveShowVideoId = liveShowVideoId;
        this.liveShowPrevueId = liveShowPrevueId;
        this.liveShowPrevueTimeLength = liveShowPrevueTimeLength;
        this.liveShowShareUrl = liveShowShareUrl;
        this.liveShowChatRoomId = liveShowChatRoomId;
        this.createTime = createTime;
        this.isOrdered = isOrdered;
        this.orderedNumber = orderedNumber;
        this.orderImages = orderImages;
        this.playUrl = playUrl;
        this.liveShowState = liveShowState;
        this.contentType = contentType;
        this.summaryImg = summaryImg;
    }

    /**
     * Extends the 24-argument form with orderGiftCount and orderGiftImg, overriding their field
     * initialisers of 0 and the empty string.
     */
    public LiveShowBean(String liveShowCover, String liveShowthumbnailImg, String liveShowtitle, String liveShowDes, int liveShowPrice,
                        String liveShowStartTime, String liveShowEndTime, int liveShowCategoryId,
                        String liveShowCategory, int liveShowOnLinePeople, String liveShowId, String liveShowVideoId,
                        String liveShowPrevueId, long liveShowPrevueTimeLength, String liveShowShareUrl,
                        String liveShowChatRoomId, String createTime, int isOrdered, int orderedNumber,
                        List<String> orderImages, String playUrl, int liveShowState, int contentType, String summaryImg, int orderGiftCount, String orderGiftImg) {
        this.liveShowCover = liveShowCover;
        this.liveShowthumbnailImg = liveShowthumbnailImg;
        this.liveShowtitle = liveShowtitle;
        this.liveShowDes = liveShowDes;
        this.liveShowPrice = String.valueOf(liveShowPrice);
        this.liveShowStartTime = liveShowStartTime;
        this.liveShowEndTime = liveShowEndTime;
        this.liveShowCategoryId = liveShowCategoryId;
        this.liveShowCategory = liveShowCategory;
        this.liveShowOnLinePeople = liveShowOnLinePeople;
        this.liveShowId = liveShowId;
        this.liveShowVideoId = liveShowVideoId;
        this.liveShowPrevueId = liveShowPrevueId;
        this.liveShowPrevueTimeLength = liveShowPrevueTimeLength;
        this.liveShowShareUrl = liveShowShareUrl;
        this.liveShowChatRoomId = liveShowChatRoomId;
        this.createTime = createTime;
        this.isOrdered = isOrdered;
        this.orderedNumber = orderedNumber;
        this.orderImages = orderImages;
        this.playUrl = playUrl;
        this.liveShowState = liveShowState;
        this.contentType = contentType;
        this.summaryImg = summaryImg;
        this.orderGiftImg = orderGiftImg;
        this.orderGiftCount = orderGiftCount;
    }

    /**
     * Takes theatreSeat in place of orderedNumber and orderImages, so orderedNumber stays 0 and
     * orderImages stays null.
     */
    public LiveShowBean(String liveShowCover, String liveShowthumbnailImg, String liveShowtitle, String liveShowDes, int liveShowPrice,
                        String liveShowStartTime, String liveShowEndTime, int liveShowCategoryId,
                        String liveShowCategory, int liveShowOnLinePeople, String liveShowId, String liveShowVideoId,
                        String liveShowPrevueId, long liveShowPrevueTimeLength, String liveShowShareUrl,
                        String liveShowChatRoomId, String createTime, int isOrdered, String theatreSeat) {
        this.liveShowCover = liveShowCover;
        this.liveShowthumbnailImg = liveShowthumbnailImg;
        this.liveShowtitle = liveShowtitle;
        this.liveShowDes = liveShowDes;
        this.liveShowPrice = String.valueOf(liveShowPrice);
        this.liveShowStartTime = liveShowStartTime;
        this.liveShowEndTime = liveShowEndTime;
        this.liveShowCategoryId = liveShowCategoryId;
        this.liveShowCategory = liveShowCategory;
        this.liveShowOnLinePeople = liveShowOnLinePeople;
        this.liveShowId = liveShowId;
        this.liveShowVideoId = liveShowVideoId;
        this.liveShowPrevueId = liveShowPrevueId;
        this.liveShowPrevueTimeLength = liveShowPrevueTimeLength;
        this.liveShowShareUrl = liveShowShareUrl;
        this.liveShowChatRoomId = liveShowChatRoomId;
        this.createTime = createTime;
        this.isOrdered = isOrdered;
        this.theatreSeat = theatreSeat;
    }

    /**
     * Variant for text input: the price is stored unchanged, and the category id and online count
     * are parsed into ints. liveShowPrevueTimeLength is not a parameter, so it stays 0.
     */
    public LiveShowBean(String liveShowCover, String liveShowthumbnailImg, String liveShowtitle, String liveShowDes, String liveShowPrice,
                        String liveShowStartTime, String liveShowEndTime, String liveShowCategoryId,
                        String liveShowCategory, String liveShowOnLinePeople, String liveShowId, String liveShowVideoId,
                        String liveShowPrevueId, String liveShowShareUrl,
                        String liveShowChatRoomId, String createTime, int isOrdered,
                        String theatreSeat, int liveShowState) {
        this.liveShowCover = liveShowCover;
        this.liveShowthumbnailImg = liveShowthumbnailImg;
        this.liveShowtitle = liveShowtitle;
        this.liveShowDes = liveShowDes;
        // No parsing happens here, so any text is accepted; a non-numeric price only fails later,
        // when getLiveShowPrice parses it.
        this.liveShowPrice = liveShowPrice;
        this.liveShowStartTime = liveShowStartTime;
        this.liveShowEndTime = liveShowEndTime;
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so
        // construction fails unless the category id is a valid integer.
        this.liveShowCategoryId = Integer.parseInt(liveShowCategoryId);
        this.liveShowCategory = liveShowCategory;
        // TextUtils.isEmpty treats null and "" alike, so both give 0; "35" gives 35, while
        // non-numeric text such as "n/a" still throws NumberFormatException.
        this.liveShowOnLinePeople = TextUtils.isEmpty(liveShowOnLinePeople) ? 0 : Integer.parseInt(liveShowOnLinePeople);
        this.liveShowId = liveShowId;
        this.liveShowVideoId = liveShowVideoId;
        this.liveShowPrevueId = liveShowPrevueId;
        this.liveShowShareUrl = liveShowShareUrl;
        this.liveShowChatRoomId = liveShowChatRoomId;
        this.createTime = createTime;
        this.isOrdered = isOrdered;
        this.liveShowState = liveShowState;
    }

    public String getSummaryImg() {
        return summaryImg;
    }

    public void setSummaryImg(String summaryImg) {
        this.summaryImg = summaryImg;
    }

    /**
     * No initialiser, so it is null unless set by the 24- or 26-argument constructor, the setter
     * or a parcel; its position after the constructors does not affect this.
     */
    private String summaryImg;
    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }
    /**
     * Set by no constructor; it is filled only by setOrderUrl or as the last value read from a
     * parcel.
     */
    private String orderUrl;
    public String getOrderImg() {
        return orderImg;
    }

    public void setOrderImg(String orderImg) {
        this.orderImg = orderImg;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }


    public String getOrderGiftImg() {
        return orderGiftImg;
    }

    public void setOrderGiftImg(String orderGiftImg) {
        this.orderGiftImg = orderGiftImg;
    }

    /**
     * Returns liveShowState; the accessor pair uses a shorter name than the field.
     */
    public int getLiveState() {
        return liveShowState;
    }

    public void setLiveState(int liveShowState) {
        this.liveShowState = liveShowState;
    }

    public String getLiveShowCover() {
        return liveShowCover;
    }

    public void setLiveShowCover(String liveShowCover) {
        this.liveShowCover = liveShowCover;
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

    public String getLiveShowDes() {
        return liveShowDes;
    }

    public void setLiveShowDes(String liveShowDes) {
        this.liveShowDes = liveShowDes;
    }

    /**
     * Treats the stored text as hundredths: null or "" gives 0/100 = 0.0, "1999" gives 19.99, and
     * "12.5" gives 0.125, because Float.parseFloat accepts decimals. Text that is not a number
     * throws NumberFormatException.
     */
    public float getLiveShowPrice() {
        return TextUtils.isEmpty(liveShowPrice)
                ? Float.parseFloat("0") / 100
                : Float.parseFloat(liveShowPrice) / 100;
    }

    public long getOrderGiftId() {
        return orderGiftId;
    }

    public void setOrderGiftId(long orderGiftId) {
        this.orderGiftId = orderGiftId;
    }

    public int getOrderGiftCount() {
        return orderGiftCount;
    }

    public void setOrderGiftCount(int orderGiftCount) {
        this.orderGiftCount = orderGiftCount;
    }

    /**
     * Takes the raw text in hundredths rather than the float the getter returns, so setting
     * "19.99" makes getLiveShowPrice return about 0.1999.
     */
    public void setLiveShowPrice(String liveShowPrice) {
        this.liveShowPrice = liveShowPrice;
    }

    public String getLiveShowStartTime() {
        return liveShowStartTime;
    }

    public void setLiveShowStartTime(String liveShowStartTime) {
        this.liveShowStartTime = liveShowStartTime;
    }

    public String getLiveShowEndTime() {
        return liveShowEndTime;
    }

    public void setLiveShowEndTime(String liveShowEndTime) {
        this.liveShowEndTime = liveShowEndTime;
    }

    public int getLiveShowCategoryId() {
        return liveShowCategoryId;
    }

    public void setLiveShowCategoryId(int liveShowCategoryId) {
        this.liveShowCategoryId = liveShowCategoryId;
    }

    public String getLiveShowCategory() {
        return liveShowCategory;
    }

    public void setLiveShowCategory(String liveShowCategory) {
        this.liveShowCategory = liveShowCategory;
    }

    public int getLiveShowOnLinePeople() {
        return liveShowOnLinePeople;
    }

    public void setLiveShowOnLinePeople(int liveShowOnLinePeople) {
        this.liveShowOnLinePeople = liveShowOnLinePeople;
    }

    public String getLiveShowId() {
        return liveShowId;
    }

    public void setLiveShowId(String liveShowId) {
        this.liveShowId = liveShowId;
    }

    public String getLiveShowVideoId() {
        return liveShowVideoId;
    }

    public void setLiveShowVideoId(String liveShowVideoId) {
        this.liveShowVideoId = liveShowVideoId;
    }

    public String getLiveShowPrevueId() {
        return liveShowPrevueId;
    }

    public void setLiveShowPrevueId(String liveShowPrevueId) {
        this.liveShowPrevueId = liveShowPrevueId;
    }

    public long getLiveShowPrevueTimeLength() {
        return liveShowPrevueTimeLength;
    }

    public void setLiveShowPrevueTimeLength(long liveShowPrevueTimeLength) {
        this.liveShowPrevueTimeLength = liveShowPrevueTimeLength;
    }

    public String getLiveShowShareUrl() {
        return liveShowShareUrl;
    }

    public void setLiveShowShareUrl(String liveShowShareUrl) {
        this.liveShowShareUrl = liveShowShareUrl;
    }

    public String getLiveShowChatRoomId() {
        return liveShowChatRoomId;
    }

    public void setLiveShowChatRoomId(String liveShowChatRoomId) {
        this.liveShowChatRoomId = liveShowChatRoomId;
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

    public int getOrderedNumber() {
        return orderedNumber;
    }

    public void setOrderedNumber(int orderedNumber) {
        this.orderedNumber = orderedNumber;
    }

    public List<String> getOrderImages() {
        return orderImages;
    }

    public void setOrderImages(List<String> orderImages) {
        this.orderImages = orderImages;
    }

    public String getTheatreSeat() {
        return theatreSeat;
    }

    public void setTheatreSeat(String theatreSeat) {
        this.theatreSeat = theatreSeat;
    }

    /**
     * Prints the raw price text rather than the divided value, and includes only the fields listed
     * here; channelId, playUrl, contentType, the order and gift fields, offlineUrl, summaryImg and
     * orderUrl are left out.
     */
    @Override
    public String toString() {
        return "LiveShowBean{" +
                "liveShowCover='" + liveShowCover + '\'' +
                ", liveShowthumbnailImg='" + liveShowthumbnailImg + '\'' +
                ", liveShowtitle='" + liveShowtitle + '\'' +
                ", liveShowDes='" + liveShowDes + '\'' +
                ", liveShowPrice=" + liveShowPrice +
                ", liveShowStartTime='" + liveShowStartTime + '\'' +
                ", liveShowEndTime='" + liveShowEndTime + '\'' +
                ", liveShowCategoryId=" + liveShowCategoryId +
                ", liveShowCategory='" + liveShowCategory + '\'' +
                ", liveShowOnLinePeople=" + liveShowOnLinePeople +
                ", liveShowId='" + liveShowId + '\'' +
                ", liveShowVideoId='" + liveShowVideoId + '\'' +
                ", liveShowPrevueId='" + liveShowPrevueId + '\'' +
                ", liveShowPrevueTimeLength=" + liveShowPrevueTimeLength +
                ", liveShowShareUrl='" + liveShowShareUrl + '\'' +
                ", liveShowChatRoomId='" + liveShowChatRoomId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", isOrdered=" + isOrdered +
                ", orderedNumber=" + orderedNumber +
                ", orderImages=" + orderImages +
                ", theatreSeat=" + theatreSeat +
                ", liveShowState=" + liveShowState +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * The layout is 33 values written in a fixed order: Strings, with ints at categoryId,
     * onLinePeople, isOrdered, orderedNumber, liveShowState, contentType and orderGiftCount, longs
     * at prevueTimeLength and orderGiftId, and one string list. The Parcel constructor must mirror
     * it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channelId);
        dest.writeString(this.liveShowCover);
        dest.writeString(this.liveShowthumbnailImg);
        dest.writeString(this.liveShowtitle);
        dest.writeString(this.liveShowDes);
        dest.writeString(this.liveShowPrice);
        dest.writeString(this.liveShowStartTime);
        dest.writeString(this.liveShowEndTime);
        dest.writeInt(this.liveShowCategoryId);
        dest.writeString(this.liveShowCategory);
        dest.writeInt(this.liveShowOnLinePeople);
        dest.writeString(this.liveShowId);
        dest.writeString(this.liveShowVideoId);
        dest.writeString(this.liveShowPrevueId);
        dest.writeLong(this.liveShowPrevueTimeLength);
        dest.writeString(this.liveShowShareUrl);
        dest.writeString(this.liveShowChatRoomId);
        dest.writeString(this.createTime);
        dest.writeInt(this.isOrdered);
        dest.writeInt(this.orderedNumber);
        dest.writeStringList(this.orderImages);
        dest.writeString(this.theatreSeat);
        dest.writeInt(this.liveShowState);
        dest.writeString(this.playUrl);
        dest.writeInt(this.contentType);
        dest.writeString(this.orderImg);
        dest.writeString(this.orderTitle);
        dest.writeLong(this.orderGiftId);
        dest.writeInt(this.orderGiftCount);
        dest.writeString(this.orderGiftImg);
        dest.writeString(this.offlineUrl);
        dest.writeString(this.summaryImg);
        dest.writeString(this.orderUrl);
    }

    /**
     * The Android Parcel machinery looks up this public static CREATOR to rebuild instances
     * through the Parcel constructor; newArray only allocates an array of nulls.
     */
    public static final Creator<LiveShowBean> CREATOR = new Creator<LiveShowBean>() {
        @Override
        public LiveShowBean createFromParcel(Parcel source) {
            return new LiveShowBean(source);
        }

        @Override
        public LiveShowBean[] newArray(int size) {
            return new LiveShowBean[size];
        }
    };
}
