/*
 * Flat record for one collected video: cover and thumbnail images, title, description, theatre,
 * identifiers, share link, counts, category and four video URLs. Its one piece of logic, toVideo,
 * copies every field into a VideoDemandBean so the entry can be handled like any other video; the
 * remaining members only read or write their field.
 */
package com.galdeza.goldenline.model.mine;

import com.galdeza.goldenline.model.response.bean.VideoDemandBean;

public class CollectionListResponseData {
    private String vdCover;
    private String vdThumbnailImg;
    private String vdShowTitle;
    private String vdShowDes;
    private String vdTheatreImg;
    private String vdTheatreName;
    private String vdUUID;
    /**
     * vdTheatreId and vdId are ints, but toVideo passes vdId on as text while vdTheatreId stays
     * numeric.
     */
    private int vdTheatreId;
    private int vdId;
    private String vdShareUrl;
    private int vdWatchCount;
    private String createTime;
    /**
     * Held as a String although vdWatchCount is an int; toVideo passes it on as it stands.
     */
    private String vdDiscussTimes;
    private String vdCategory;
    private int vdCategoryId;
    /**
     * The four URLs are declared as UH, plain, H, L, but toVideo passes them in the order H, L,
     * plain and puts UH last, so the argument order there must match the VideoDemandBean
     * constructor rather than this field order.
     */
    private String vdVideoUHUrl;
    private String vdVideoUrl;
    private String vdVideoHUrl;
    private String vdVideoLUrl;

    /**
     * The only constructor: it sets vdUUID and leaves the other Strings null and the ints 0, so an
     * entry built here and converted at once yields a video with just its UUID filled in.
     */
    public CollectionListResponseData(String vdUUID) {
        this.vdUUID = vdUUID;
    }

    public String getVdCover() {
        return vdCover;
    }

    public void setVdCover(String vdCover) {
        this.vdCover = vdCover;
    }

    public String getVdThumbnailImg() {
        return vdThumbnailImg;
    }

    public void setVdThumbnailImg(String vdThumbnailImg) {
        this.vdThumbnailImg = vdThumbnailImg;
    }

    public String getVdShowTitle() {
        return vdShowTitle;
    }

    public void setVdShowTitle(String vdShowTitle) {
        this.vdShowTitle = vdShowTitle;
    }

    public String getVdShowDes() {
        return vdShowDes;
    }

    public void setVdShowDes(String vdShowDes) {
        this.vdShowDes = vdShowDes;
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

    public String getVdUUID() {
        return vdUUID;
    }

    public void setVdUUID(String vdUUID) {
        this.vdUUID = vdUUID;
    }

    public int getVdTheatreId() {
        return vdTheatreId;
    }

    public void setVdTheatreId(int vdTheatreId) {
        this.vdTheatreId = vdTheatreId;
    }

    public int getVdId() {
        return vdId;
    }

    public void setVdId(int vdId) {
        this.vdId = vdId;
    }

    public String getVdShareUrl() {
        return vdShareUrl;
    }

    public void setVdShareUrl(String vdShareUrl) {
        this.vdShareUrl = vdShareUrl;
    }

    public int getVdWatchCount() {
        return vdWatchCount;
    }

    public void setVdWatchCount(int vdWatchCount) {
        this.vdWatchCount = vdWatchCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getVdVideoUrl() {
        return vdVideoUrl;
    }

    public void setVdVideoUrl(String vdVideoUrl) {
        this.vdVideoUrl = vdVideoUrl;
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

    public String getVdVideoUHUrl() {
        return vdVideoUHUrl;
    }

    public void setVdVideoUHUrl(String vdVideoUHUrl) {
        this.vdVideoUHUrl = vdVideoUHUrl;
    }

    /**
     * Builds the VideoDemandBean positionally from every field of this record. The id is turned
     * into text by concatenating with an empty string, so vdId 42 becomes "42" and an unset vdId
     * becomes "0". Null Strings are passed through as null.
     */
    public VideoDemandBean toVideo(){
        return new VideoDemandBean(vdCategory,vdCategoryId,vdCover,""+vdId,vdShareUrl,vdShowDes,vdShowTitle
        ,vdTheatreId,vdTheatreImg,vdTheatreName,vdThumbnailImg,vdVideoHUrl,vdVideoLUrl,vdVideoUrl
                ,createTime,vdWatchCount,vdDiscussTimes,vdUUID,vdVideoUHUrl);
    }
}
