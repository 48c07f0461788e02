/*
 * Describes a live program entry: video url, type and tag codes, title, description, online count,
 * label tag, start time, whether a ticket is needed, its price and theater info. Three
 * constructors fill growing subsets of these fields. The Parcelable code writes and reads ten of
 * them in one fixed order; theaterInfoBean is not part of that order, so it is null after a Parcel
 * round trip. It also declares Serializable.
 */
package com.galdeza.goldenline.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LiveProgramBean implements Parcelable, Serializable {
    private String url;
    private int videoType;
    private int videoTag;

    private String title;
    private String des;
    private int online;//在线人数
    private int tag;//标签热门 直播
    private String time;//播放开始时间
    /**
     * In a Parcel this flag is stored as one byte, 1 for true and 0 for false.
     */
    private boolean isBuyTicket;

    public Integer getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(Integer ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    /**
     * Boxed so it can be null; writeValue and readValue below carry that null through a Parcel,
     * which a plain writeInt could not.
     */
    private Integer ticketPrice;//是否是要花钱买票

    private TheaterInfoBean theaterInfoBean;//花钱的票信息

    public TheaterInfoBean getTheaterInfoBean() {
        return theaterInfoBean;
    }

    public void setTheaterInfoBean(TheaterInfoBean theaterInfoBean) {
        this.theaterInfoBean = theaterInfoBean;
    }

    public boolean isBuyTicket() {
        return isBuyTicket;
    }

    public void setBuyTicket(boolean buyTicket) {
        isBuyTicket = buyTicket;
    }

    public LiveProgramBean() {

    }

    /**
     * Short form for entries without tag, time or ticket data: tag stays 0, time null, isBuyTicket
     * false and ticketPrice null.
     */
    public LiveProgramBean(String url, int videoType, int videoTag, String title, String des, int online) {
        this.url = url;
        this.videoType = videoType;
        this.videoTag = videoTag;
        this.title = title;
        this.des = des;
        this.online = online;
    }

    /**
     * Fills every field except theaterInfoBean, which stays null.
     */
    public LiveProgramBean(String url, int videoType, int videoTag, String title, String des, int online, int tag, String time, boolean isBuyTicket, Integer ticketPrice) {
        this.url = url;
        this.videoType = videoType;
        this.videoTag = videoTag;
        this.title = title;
        this.des = des;
        this.online = online;
        this.tag = tag;
        this.time = time;
        this.isBuyTicket = isBuyTicket;
        this.ticketPrice = ticketPrice;
    }

    /**
     * Full form; the only constructor that sets theaterInfoBean.
     */
    public LiveProgramBean(String url, int videoType, int videoTag, String title, String des, int online, int tag, String time, boolean isBuyTicket, Integer ticketPrice, TheaterInfoBean theaterInfoBean) {
        this.url = url;
        this.videoType = videoType;
        this.videoTag = videoTag;
        this.title = title;
        this.des = des;
        this.online = online;
        this.tag = tag;
        this.time = time;
        this.isBuyTicket = isBuyTicket;
        this.ticketPrice = ticketPrice;
        this.theaterInfoBean = theaterInfoBean;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    @Override
    public String toString() {
        return "LiveProgramBean{" +
                "url='" + url + '\'' +
                ", videoType=" + videoType +
                ", videoTag=" + videoTag +
                ", title='" + title + '\'' +
                ", des='" + des + '\'' +
                ", online=" + online +
                ", tag=" + tag +
                ", time='" + time + '\'' +
                ", isBuyTicket=" + isBuyTicket +
                ", ticketPrice=" + ticketPrice +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten fields in the order the Parcel constructor reads them; changing one side without
     * the other shifts every later read.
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
        // Encoded as a byte: true becomes 1, false becomes 0.
        dest.writeByte(this.isBuyTicket ? (byte) 1 : (byte) 0);
        // writeValue records a type tag before the value, so a null price is written as null and
        // restored as null.
        dest.writeValue(this.ticketPrice);
    }

    /**
     * Lets Android rebuild entries from a Parcel through the protected constructor.
     */
    public static final Creator<LiveProgramBean> CREATOR = new Creator<LiveProgramBean>() {
        @Override
        public LiveProgramBean createFromParcel(Parcel source) {
            return new LiveProgramBean(source);
        }

        @Override
        public LiveProgramBean[] newArray(int size) {
            return new LiveProgramBean[size];
        }
    };

    protected LiveProgramBean(Parcel in) {
        this.url = in.readString();
        this.videoType = in.readInt();
        this.videoTag = in.readInt();
        this.title = in.readString();
        this.des = in.readString();
        this.online = in.readInt();
        this.tag = in.readInt();
        this.time = in.readString();
        // Any nonzero byte reads as true, matching the 1/0 encoding used when writing.
        this.isBuyTicket = in.readByte() != 0;
        // readValue uses the class loader to resolve the stored type; the cast yields null when a
        // null price was written.
        this.ticketPrice = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
