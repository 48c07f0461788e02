/*
 * Holds one record's values as plain fields with getters and setters, and converts itself to and
 * from an Android Parcel so it can be passed between components. It also implements Serializable,
 * so it can travel through either mechanism. Each of the two data constructors fills only part of
 * the fields and leaves the rest at 0 or null. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order for a round trip to give back equal values.
 */
package com.galdeza.goldenline.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 此项目代表放映厅信息
 */

public class ScreenInfoBean implements Parcelable, Serializable {
    /**
     * The 11-argument constructor fills id through state, and the 9-argument constructor fills
     * title through areaBottom. hallId and currentScreen are set only through their setters or by
     * reading a Parcel.
     */
    private int id;
    private String createTime;
    private String updateTime;
    private int enabled;
    private int theatreId;
    private int hallId;
    private String areaName;
    private String areaDesc;
    private int areaNum;
    private int areaTotalNum;
    private int areaSort;
    private int state;
    private String title;
    private int price;
    private int seatCount;
    private int currentSeats;
    private int areaTop;
    private int areaLeft;
    private int areaCenter;
    private int areaRight;
    private int areaBottom;
    private int currentScreen;


    /**
     * Reads values in exactly the order writeToParcel writes them, with hallId before id. Moving,
     * adding or removing a read on one side without the same change on the other shifts every
     * later value into the wrong field. A string that was written as null is read back as null.
     */
    protected ScreenInfoBean(Parcel in) {
        hallId = in.readInt();
        id = in.readInt();
        createTime = in.readString();
        updateTime = in.readString();
        enabled = in.readInt();
        theatreId = in.readInt();
        areaName = in.readString();
        areaDesc = in.readString();
        areaNum = in.readInt();
        areaTotalNum = in.readInt();
        areaSort = in.readInt();
        state = in.readInt();
        title = in.readString();
        price = in.readInt();
        seatCount = in.readInt();
        currentSeats = in.readInt();
        areaTop = in.readInt();
        areaLeft = in.readInt();
        areaCenter = in.readInt();
        areaRight = in.readInt();
        areaBottom = in.readInt();
        currentScreen = in.readInt();
    }

    /**
     * Android's Parcelable contract requires a public static field with this exact name; the
     * framework looks it up and calls createFromParcel when it rebuilds an instance from a Parcel.
     */
    public static final Creator<ScreenInfoBean> CREATOR = new Creator<ScreenInfoBean>() {
        @Override
        public ScreenInfoBean createFromParcel(Parcel in) {
            return new ScreenInfoBean(in);
        }

        @Override
        public ScreenInfoBean[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null; the framework
            // fills it when it unparcels a typed array.
            return new ScreenInfoBean[size];
        }
    };

    public int getHallId() {
        return hallId;
    }

    public void setHallId(int hallId) {
        this.hallId = hallId;
    }


    /**
     * Fills only the eleven fields passed in; title, price, the seat and area-position ints,
     * hallId and currentScreen stay at 0 or null.
     */
    public ScreenInfoBean(int id, String createTime, String updateTime, int enabled,
                          int theatreId, String areaName, String areaDesc, int areaNum,
                          int areaTotalNum, int areaSort, int state) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.enabled = enabled;
        this.theatreId = theatreId;
        this.areaName = areaName;
        this.areaDesc = areaDesc;
        this.areaNum = areaNum;
        this.areaTotalNum = areaTotalNum;
        this.areaSort = areaSort;
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getTheatreId() {
        return theatreId;
    }

    public void setTheatreId(int theatreId) {
        this.theatreId = theatreId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaDesc() {
        return areaDesc;
    }

    public void setAreaDesc(String areaDesc) {
        this.areaDesc = areaDesc;
    }

    public int getAreaNum() {
        return areaNum;
    }

    public void setAreaNum(int areaNum) {
        this.areaNum = areaNum;
    }

    public int getAreaTotalNum() {
        return areaTotalNum;
    }

    public void setAreaTotalNum(int areaTotalNum) {
        this.areaTotalNum = areaTotalNum;
    }

    public int getAreaSort() {
        return areaSort;
    }

    public void setAreaSort(int areaSort) {
        this.areaSort = areaSort;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Lists every field except hallId, so that value does not appear in log output.
     */
    @Override
    public String toString() {
        return "ScreenInfoBean{" +
                "id=" + id +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", enabled=" + enabled +
                ", theatreId=" + theatreId +
                ", areaName='" + areaName + '\'' +
                ", areaDesc='" + areaDesc + '\'' +
                ", areaNum=" + areaNum +
                ", areaTotalNum=" + areaTotalNum +
                ", areaSort=" + areaSort +
                ", state=" + state +
                ", title='" + title + '\'' +
                ", price=" + price +
                ", seatCount=" + seatCount +
                ", currentSeats=" + currentSeats +
                ", areaTop=" + areaTop +
                ", areaLeft=" + areaLeft +
                ", areaCenter=" + areaCenter +
                ", areaRight=" + areaRight +
                ", areaBottom=" + areaBottom +
                ", currentScreen=" + currentScreen +
                '}';
    }


    /**
     * Leaves every field at its default, 0 for ints and null for strings, for callers that fill
     * the object through setters.
     */
    public ScreenInfoBean() {
        super();
    }


    /**
     * Fills only the nine fields passed in; id, the timestamps, the area metadata, state, hallId
     * and currentScreen stay at 0 or null.
     */
    public ScreenInfoBean(String title, int price, int seatCount, int currentSeats, int areaTop, int areaLeft, int areaCenter, int areaRight, int areaBottom) {
        this.title = title;
        this.price = price;
        this.seatCount = seatCount;
        this.currentSeats = currentSeats;
        this.areaTop = areaTop;
        this.areaLeft = areaLeft;
        this.areaCenter = areaCenter;
        this.areaRight = areaRight;
        this.areaBottom = areaBottom;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public int getCurrentSeats() {
        return currentSeats;
    }

    public void setCurrentSeats(int currentSeats) {
        this.currentSeats = currentSeats;
    }

    public int getAreaTop() {
        return areaTop;
    }

    public void setAreaTop(int areaTop) {
        this.areaTop = areaTop;
    }

    public int getAreaLeft() {
        return areaLeft;
    }

    public void setAreaLeft(int areaLeft) {
        this.areaLeft = areaLeft;
    }

    public int getAreaCenter() {
        return areaCenter;
    }

    public void setAreaCenter(int areaCenter) {
        this.areaCenter = areaCenter;
    }

    public int getAreaRight() {
        return areaRight;
    }

    public void setAreaRight(int areaRight) {
        this.areaRight = areaRight;
    }

    public int getAreaBottom() {
        return areaBottom;
    }

    public void setAreaBottom(int areaBottom) {
        this.areaBottom = areaBottom;
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    public void setCurrentScreen(int currentScreen) {
        this.currentScreen = currentScreen;
    }

    /**
     * Returns 0 because the parcel carries only ints and strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and writes the fields in a fixed order that the Parcel constructor reads back
     * in the same sequence: hallId, then id, then the rest.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hallId);
        dest.writeInt(id);

        // writeString accepts null, so unset string fields survive the round trip as null.
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeInt(enabled);
        dest.writeInt(theatreId);
        dest.writeString(areaName);
        dest.writeString(areaDesc);
        dest.writeInt(areaNum);
        dest.writeInt(areaTotalNum);
        dest.writeInt(areaSort);
        dest.writeInt(state);
        dest.writeString(title);
        dest.writeInt(price);
        dest.writeInt(seatCount);
        dest.writeInt(currentSeats);
        dest.writeInt(areaTop);
        dest.writeInt(areaLeft);
        dest.writeInt(areaCenter);
        dest.writeInt(areaRight);
        dest.writeInt(areaBottom);
        dest.writeInt(currentScreen);
    }
}
