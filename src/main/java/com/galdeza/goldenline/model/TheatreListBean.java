/*
 * Holds a result code, an error message and a list of DataBean entries, each describing one video
 * with its theatre, titles, images, category, counts and several video URLs. Both classes are
 * plain holders with getters and setters. Nothing here validates, derives or copies values, and
 * neither class implements Serializable or Parcelable.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class TheatreListBean {

    private String errMsg;
    /**
     * This is a primitive int, so an unset code reads as 0 and cannot be told apart from a real 0.
     */
    private int code;
    /**
     * Stays null until setData is called, so callers iterating getData need a null check as well
     * as handling the empty case.
     */
    private List<DataBean> data;

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Quotes errMsg but not code or data. The list prints each DataBean through its own toString.
     */
    @Override
    public String toString() {
        return "TheatreListBean{" +
                "errMsg='" + errMsg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so DataBean instances can exist without any TheatreListBean. The outer class
     * refers to them only through its list.
     */
    public static class DataBean {

        private String vdCover;
        private String vdThumbnailImg;
        private String vdShowTitle;
        private String vdShowDes;
        private String vdTheatreImg;
        private String vdTheatreName;
        private String vdUUID;
        /**
         * vdTheatreId and vdId are primitive ints and read 0 when not set, while the string fields
         * read null.
         */
        private int vdTheatreId;
        private int vdId;
        private String vdShareUrl;
        /**
         * These three fields are typed Object, so any value type can be stored. The getters return
         * Object, and callers must check or cast before numeric use.
         */
        private Object vdWatchCount;
        private Object createTime;
        private Object vdDiscussTimes;
        private String vdCategory;
        private int vdCategoryId;
        /**
         * Three separate video URL strings are kept side by side; nothing here picks one over
         * another.
         */
        private String vdVideoUrl;
        private String vdVideoHUrl;
        private String vdVideoLUrl;

        /**
         * The getters and setters below give direct field access with no checks. Setting null is
         * allowed for every non-primitive field.
         */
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

        /**
         * Returns the stored object as is. A cast to a specific number type fails with
         * ClassCastException if another type was set.
         */
        public Object getVdWatchCount() {
            return vdWatchCount;
        }

        public void setVdWatchCount(Object vdWatchCount) {
            this.vdWatchCount = vdWatchCount;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getVdDiscussTimes() {
            return vdDiscussTimes;
        }

        public void setVdDiscussTimes(Object vdDiscussTimes) {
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

        /**
         * Strings are wrapped in single quotes, while ints and the three Object fields are not.
         * Null fields print as null, and Object fields print through their own toString.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "vdCover='" + vdCover + '\'' +
                    ", vdThumbnailImg='" + vdThumbnailImg + '\'' +
                    ", vdShowTitle='" + vdShowTitle + '\'' +
                    ", vdShowDes='" + vdShowDes + '\'' +
                    ", vdTheatreImg='" + vdTheatreImg + '\'' +
                    ", vdTheatreName='" + vdTheatreName + '\'' +
                    ", vdUUID='" + vdUUID + '\'' +
                    ", vdTheatreId=" + vdTheatreId +
                    ", vdId=" + vdId +
                    ", vdShareUrl='" + vdShareUrl + '\'' +
                    ", vdWatchCount=" + vdWatchCount +
                    ", createTime=" + createTime +
                    ", vdDiscussTimes=" + vdDiscussTimes +
                    ", vdCategory='" + vdCategory + '\'' +
                    ", vdCategoryId=" + vdCategoryId +
                    ", vdVideoUrl='" + vdVideoUrl + '\'' +
                    ", vdVideoHUrl='" + vdVideoHUrl + '\'' +
                    ", vdVideoLUrl='" + vdVideoLUrl + '\'' +
                    '}';
        }
    }
}
