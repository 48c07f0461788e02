/*
 * Describes one program item for display: video url, type and tag codes, title, description,
 * online count, a label tag, start time and image urls, plus two display flags and optional ticket
 * data. It is Parcelable and Serializable. writeToParcel and the Parcel constructor share one
 * field order covering nine fields, so after a Parcel round trip the display flags, ticket price
 * and theater info come back as their initial values.
 */
package com.galdeza.goldenline.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class IntensityProgramBean implements Parcelable, Serializable {
    private String url;//视频url
    private int videoType;
    private int videoTag;

    private String title;
    private String des;
    private int online;//在线人数
    private int tag;//标签热门 直播
    private String time;//播放开始时间

    /**
     * Defaults to false, so the divider stays hidden unless setShowCutLine(true) is called.
     */
    private boolean isShowCutLine;//是否显示下面的分割线

    /**
     * 图片
     */
    private List<String> imgs;
    /**
     * Starts true, unlike the cut line flag, so the video tag shows unless switched off; the
     * Parcel constructor also runs this initializer, so unparceled items have it true.
     */
    private boolean isShowVideoTag=true;

    public Integer getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(Integer ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    /**
     * A boxed Integer, so null is possible and distinct from a price of 0; callers that unbox it
     * must check for null first.
     */
    private Integer ticketPrice;//是否是要花钱买票

    private TheaterInfoBean theaterInfoBean;//包含剧场图和价

    public TheaterInfoBean getTheaterInfoBean() {
        return theaterInfoBean;
    }

    public void setTheaterInfoBean(TheaterInfoBean theaterInfoBean) {
        this.theaterInfoBean = theaterInfoBean;
    }
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(int videoTag) {
        this.videoTag = videoTag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public IntensityProgramBean() {
    }

    /**
     * Leaves ticketPrice and theaterInfoBean null and the two flags at their defaults; set them
     * afterwards when needed.
     */
    public IntensityProgramBean(String url, int videoType, int videoTag, String title, String des, int online, int tag, String time, List<String> imgs) {
        this.url = url;
        this.videoType = videoType;
        this.videoTag = videoTag;
        this.title = title;
        this.des = des;
        this.online = online;
        this.tag = tag;
        this.time = time;
        this.imgs = imgs;
    }

    public boolean isShowCutLine() {
        return isShowCutLine;
    }

    public void setShowCutLine(boolean showCutLine) {
        isShowCutLine = showCutLine;
    }

    public boolean isShowVideoTag() {
        return isShowVideoTag;
    }

    public void setShowVideoTag(boolean showVideoTag) {
        isShowVideoTag = showVideoTag;
    }

    @Override
    public String toString() {
        return "IntensityProgramBean{" +
                "url='" + url + '\'' +
                ", videoType=" + videoType +
                ", videoTag=" + videoTag +
                ", title='" + title + '\'' +
                ", des='" + des + '\'' +
                ", online=" + online +
                ", tag=" + tag +
                ", time='" + time + '\'' +
                ", imgs=" + imgs +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence is the format the Parcel constructor expects; a new field has to be added
     * to both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.videoType);
        dest.writeInt(this.videoTag);
        dest.writeString(this.title);
        dest.writeString(this.des);
        dest.writeInt(this.online);
        dest.writeInt(this.tag);
        dest.writeString(this.time);
        // The image list is written as a string list; a null list comes back as null from
        // createStringArrayList.
        dest.writeStringList(this.imgs);
    }

    /**
     * Android calls createFromParcel to rebuild single items and newArray to size arrays of them.
     */
    public static final Creator<IntensityProgramBean> CREATOR = new Creator<IntensityProgramBean>() {
        @Override
        public IntensityProgramBean createFromParcel(Parcel source) {
            return new IntensityProgramBean(source);
        }

        @Override
        public IntensityProgramBean[] newArray(int size) {
            return new IntensityProgramBean[size];
        }
    };

    /**
     * Reads the fields in exactly the order written above; any field not read here keeps its
     * declared initial value.
     */
    protected IntensityProgramBean(Parcel in) {
        this.url = in.readString();
        this.videoType = in.readInt();
        this.videoTag = in.readInt();
        this.title = in.readString();
        this.des = in.readString();
        this.online = in.readInt();
        this.tag = in.readInt();
        this.time = in.readString();
        this.imgs = in.createStringArrayList();
    }
}
