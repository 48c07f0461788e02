/*
 * Carries one video entry: its category, cover, title and description, theatre details, several
 * video URLs, creation time, watch count, discuss times and UUID. The class implements Parcelable
 * so an entry can travel inside an Android Parcel. writeToParcel writes the nineteen stored fields
 * in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads them back
 * in that same order. contentType stands outside that scheme and is not carried across a Parcel.
 */
package com.galdeza.goldenline.model.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoDemandBean implements Parcelable {

    private String vdCategory;
    private int vdCategoryId;
    private String vdCover;
    private String vdId;
    private String vdShareUrl;
    private String vdShowDes;
    private String vdShowTitle;
    private int vdTheatreId;
    private String vdTheatreImg;
    private String vdTheatreName;
    private String vdThumbnailImg;
    private String vdVideoHUrl;
    private String vdVideoLUrl;
    private String vdVideoUrl;
    private String createTime;
    private int vdWatchCount;
    private String vdDiscussTimes;
    private String vdUUID;
    private String vdVideoUHUrl;
    /**
     * Because it is absent from both Parcel methods, a copy rebuilt through CREATOR has
     * contentType 0, and the receiver must set it again. It is also missing from the constructors
     * and from toString.
     */
    public int contentType;//视频类别，不写入Parcel

    /**
     * Leaves the String fields null and the int fields 0; a bean built this way can still be
     * parcelled, because writeString accepts null.
     */
    public VideoDemandBean() {
    }

    /**
     * Takes the nineteen stored fields in the same order they are written to a Parcel. The int
     * arguments sit in the 2nd, 8th and 16th positions, and the rest are Strings, so swapping two
     * adjacent Strings compiles without complaint.
     */
    public VideoDemandBean(String vdCategory, int vdCategoryId, String vdCover, String vdId, String
            vdShareUrl, String vdShowDes, String vdShowTitle, int vdTheatreId, String vdTheatreImg, String
                                   vdTheatreName, String vdThumbnailImg, String vdVideoHUrl, String vdVideoLUrl,
                           String
                                   vdVideoUrl, String createTime, int vdWatchCount, String vdDiscussTimes,
                           String
                                   vdUUID, String vdVideoUHUrl) {
        this.vdCategory = vdCategory;
        this.vdCategoryId = vdCategoryId;
        this.vdCover = vdCover;
        this.vdId = vdId;
        this.vdShareUrl = vdShareUrl;
        this.vdShowDes = vdShowDes;
        this.vdShowTitle = vdShowTitle;
        this.vdTheatreId = vdTheatreId;
        this.vdTheatreImg = vdTheatreImg;
        this.vdTheatreName = vdTheatreName;
        this.vdThumbnailImg = vdThumbnailImg;
        this.vdVideoHUrl = vdVideoHUrl;
        this.vdVideoLUrl = vdVideoLUrl;
        this.vdVideoUrl = vdVideoUrl;
        this.createTime = createTime;
        this.vdWatchCount = vdWatchCount;
        this.vdDiscussTimes = vdDiscussTimes;
        this.vdUUID = vdUUID;
        this.vdVideoUHUrl = vdVideoUHUrl;
    }

    /**
     * Each read must match writeToParcel position for position, because a Parcel stores values by
     * position and not by name. If one read were dropped or moved, for example reading vdCover
     * before vdCategoryId, every later field would take its neighbour's value or the wrong type.
     * The constructor is protected, so code outside the class rebuilds beans through CREATOR.
     */
    protected VideoDemandBean(Parcel in) {
        vdCategory = in.readString();
        vdCategoryId = in.readInt();
        vdCover = in.readString();
        vdId = in.readString();
        vdShareUrl = in.readString();
        vdShowDes = in.readString();
        vdShowTitle = in.readString();
        vdTheatreId = in.readInt();
        vdTheatreImg = in.readString();
        vdTheatreName = in.readString();
        vdThumbnailImg = in.readString();
        vdVideoHUrl = in.readString();
        vdVideoLUrl = in.readString();
        vdVideoUrl = in.readString();
        createTime = in.readString();
        vdWatchCount = in.readInt();
        vdDiscussTimes = in.readString();
        vdUUID = in.readString();
        vdVideoUHUrl = in.readString();
    }

    /**
     * Android finds this object by its exact public static final name CREATOR when it unparcels a
     * VideoDemandBean. createFromParcel simply hands the Parcel to the reading constructor above.
     */
    public static final Creator<VideoDemandBean> CREATOR = new Creator<VideoDemandBean>() {
        @Override
        public VideoDemandBean createFromParcel(Parcel in) {
            return new VideoDemandBean(in);
        }

        @Override
        public VideoDemandBean[] newArray(int size) {
            return new VideoDemandBean[size];
        }
    };

    public int getVdWatchCount() {
        return vdWatchCount;
    }

    public void setVdWatchCount(int vdWatchCount) {
        this.vdWatchCount = vdWatchCount;
    }

    public String getVdDiscussTimes() {
        return vdDiscussTimes;
    }

    public void setVdDiscussTimes(String vdDiscussTimes) {
        this.vdDiscussTimes = vdDiscussTimes;
    }

    public String getVdCategory() {
        return vdCategory;
    }

    public void setVdCategory(String vdCategory) {
        this.vdCategory = vdCategory;
    }

    public int getVdCategoryId() {
        return vdCategoryId;
    }

    public void setVdCategoryId(int vdCategoryId) {
        this.vdCategoryId = vdCategoryId;
    }

    public String getVdCover() {
        return vdCover;
    }

    public void setVdCover(String vdCover) {
        this.vdCover = vdCover;
    }

    public String getVdId() {
        return vdId;
    }

    public void setVdId(String vdId) {
        this.vdId = vdId;
    }

    public String getVdShareUrl() {
        return vdShareUrl;
    }

    public void setVdShareUrl(String vdShareUrl) {
        this.vdShareUrl = vdShareUrl;
    }

    public String getVdShowDes() {
        return vdShowDes;
    }

    public void setVdShowDes(String vdShowDes) {
        this.vdShowDes = vdShowDes;
    }

    public String getVdShowTitle() {
        return vdShowTitle;
    }

    public void setVdShowTitle(String vdShowTitle) {
        this.vdShowTitle = vdShowTitle;
    }

    public int getVdTheatreId() {
        return vdTheatreId;
    }

    public void setVdTheatreId(int vdTheatreId) {
        this.vdTheatreId = vdTheatreId;
    }

    public String getVdTheatreImg() {
        return vdTheatreImg;
    }

    public void setVdTheatreImg(String vdTheatreImg) {
        this.vdTheatreImg = vdTheatreImg;
    }

    public String getVdTheatreName() {
        return vdTheatreName;
    }

    public void setVdTheatreName(String vdTheatreName) {
        this.vdTheatreName = vdTheatreName;
    }

    public String getVdThumbnailImg() {
        return vdThumbnailImg;
    }

    public void setVdThumbnailImg(String vdThumbnailImg) {
        this.vdThumbnailImg = vdThumbnailImg;
    }

    public String getVdVideoHUrl() {
        return vdVideoHUrl;
    }

    public void setVdVideoHUrl(String vdVideoHUrl) {
        this.vdVideoHUrl = vdVideoHUrl;
    }

    public String getVdVideoLUrl() {
        return vdVideoLUrl;
    }

    public void setVdVideoLUrl(String vdVideoLUrl) {
        this.vdVideoLUrl = vdVideoLUrl;
    }

    public String getVdVideoUrl() {
        return vdVideoUrl;
    }

    public void setVdVideoUrl(String vdVideoUrl) {
        this.vdVideoUrl = vdVideoUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVdUUID() {
        return vdUUID;
    }

    public void setVdUUID(String vdUUID) {
        this.vdUUID = vdUUID;
    }

    public String getVdVideoUHUrl() {
        return vdVideoUHUrl;
    }

    public void setVdVideoUHUrl(String vdVideoUHUrl) {
        this.vdVideoUHUrl = vdVideoUHUrl;
    }

    /**
     * Lists the nineteen parcelled fields in their Parcel order and leaves out contentType.
     */
    @Override
    public String toString() {
        return "VideoDemandBean{" +
                "vdCategory='" + vdCategory + '\'' +
                ", vdCategoryId=" + vdCategoryId +
                ", vdCover='" + vdCover + '\'' +
                ", vdId='" + vdId + '\'' +
                ", vdShareUrl='" + vdShareUrl + '\'' +
                ", vdShowDes='" + vdShowDes + '\'' +
                ", vdShowTitle='" + vdShowTitle + '\'' +
                ", vdTheatreId=" + vdTheatreId +
                ", vdTheatreImg='" + vdTheatreImg + '\'' +
                ", vdTheatreName='" + vdTheatreName + '\'' +
                ", vdThumbnailImg='" + vdThumbnailImg + '\'' +
                ", vdVideoHUrl='" + vdVideoHUrl + '\'' +
                ", vdVideoLUrl='" + vdVideoLUrl + '\'' +
                ", vdVideoUrl='" + vdVideoUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                ", vdWatchCount=" + vdWatchCount +
                ", vdDiscussTimes='" + vdDiscussTimes + '\'' +
                ", vdUUID='" + vdUUID + '\'' +
                ", vdVideoUHUrl='" + vdVideoUHUrl + '\'' +
                '}';
    }

    /**
     * Returns 0 because none of the written fields are file descriptors, so the
     * CONTENTS_FILE_DESCRIPTOR bit is not set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes defines the parcel layout. A new field needs a write here and a
     * read at the same position in the Parcel constructor. The flags argument is ignored, and null
     * Strings are written as null markers that readString returns as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vdCategory);
        dest.writeInt(vdCategoryId);
        dest.writeString(vdCover);
        dest.writeString(vdId);
        dest.writeString(vdShareUrl);
        dest.writeString(vdShowDes);
        dest.writeString(vdShowTitle);
        dest.writeInt(vdTheatreId);
        dest.writeString(vdTheatreImg);
        dest.writeString(vdTheatreName);
        dest.writeString(vdThumbnailImg);
        dest.writeString(vdVideoHUrl);
        dest.writeString(vdVideoLUrl);
        dest.writeString(vdVideoUrl);
        dest.writeString(createTime);
        dest.writeInt(vdWatchCount);
        dest.writeString(vdDiscussTimes);
        dest.writeString(vdUUID);
        dest.writeString(vdVideoUHUrl);
    }
}
