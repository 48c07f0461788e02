/*
 * Models a response holding an error message, an int code and a list of DataBean records. Each
 * record describes a theatre with ids, name, cover, description, counters and several fields typed
 * only as Object. Both classes are Serializable, so the whole tree can be serialized provided
 * every value stored in an Object field is serializable too. Every member is a plain getter, a
 * setter or a toString. The outer toString includes each record through its own toString.
 */
package com.galdeza.goldenline.model;

import java.io.Serializable;
import java.util.List;

public class FindSubscribeBean implements Serializable {

    /**
     * errMsg :
     * code : 0
     * data : [{...}]
     */

    private String errMsg;
    private int code;
    /**
     * This is null until setData runs, so callers must treat an unset list differently from an
     * empty one.
     */
    private List<DataBean> data;

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * This stays null until set. The sample shows an empty string, which this class never supplies
     * by itself.
     */
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The list's toString calls DataBean.toString once per record.
        return "FindSubscribeBean{" +
                "errMsg='" + errMsg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Static and Serializable on its own, so a single record can be created or serialized without
     * the outer response.
     */
    public static class DataBean implements Serializable{
        /**
         * theatreId : 1188
         * theatreArray : null
         * type : 2
         * showId : null
         * createTime : 1474257369973
         * updateTime : 1474257369972
         * theatreName : 有房没房
         * theatreCover :
         * theatreCoverImgUrl : null
         * theatreDes : 有房没房
         * channelId : 1585
         * boxOffice : 1
         * theatreStatus : null
         * playTour : 11
         * userId : null
         * theatreFans : 10
         * isOrdered : 0
         * theatreVideoCount : 3
         * theatreActors : null
         * theatreShareUrl : null
         * mediaList : null
         * enabled : true
         * code : 0
         * errMsg :
         */

        private int theatreId;
        /**
         * The Object fields accept any value with no conversion. The sample shows null for each
         * one, so a caller must check for null and the runtime type before casting.
         */
        private Object theatreArray;
        private int type;
        private Object showId;
        /**
         * Both timestamps are longs. The sample values have thirteen digits, which fit in a long
         * but would overflow an int.
         */
        private long createTime;
        private long updateTime;
        private String theatreName;
        private String theatreCover;
        private Object theatreCoverImgUrl;
        private String theatreDes;
        /**
         * channelId, boxOffice and playTour are strings even though the sample shows numbers.
         * Arithmetic on them needs an explicit parse, which can throw NumberFormatException.
         */
        private String channelId;
        private String boxOffice;
        private Object theatreStatus;
        private String playTour;
        private Object userId;
        /**
         * Declared as a long, unlike the int counters around it.
         */
        private long theatreFans;
        /**
         * Stored as an int, with 0 in the sample. Nothing in this class treats it as a boolean.
         */
        private int isOrdered;
        private int theatreVideoCount;
        private Object theatreActors;
        private Object theatreShareUrl;
        private Object mediaList;
        /**
         * Declared as an int, so setEnabled takes a number. The sample lists true for this key.
         */
        private int enabled;
        /**
         * Each record carries its own code and errMsg alongside the outer response's pair.
         */
        private int code;
        private String errMsg;

        public int getTheatreId() {
            return theatreId;
        }

        public void setTheatreId(int theatreId) {
            this.theatreId = theatreId;
        }

        public Object getTheatreArray() {
            return theatreArray;
        }

        public void setTheatreArray(Object theatreArray) {
            this.theatreArray = theatreArray;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getShowId() {
            return showId;
        }

        public void setShowId(Object showId) {
            this.showId = showId;
        }

        /**
         * getCreateTime and getUpdateTime both return 0 until a setter runs.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getTheatreName() {
            return theatreName;
        }

        public void setTheatreName(String theatreName) {
            this.theatreName = theatreName;
        }

        public String getTheatreCover() {
            return theatreCover;
        }

        public void setTheatreCover(String theatreCover) {
            this.theatreCover = theatreCover;
        }

        /**
         * Returns Object, unlike theatreCover, which is a String, so callers have to cast the
         * result.
         */
        public Object getTheatreCoverImgUrl() {
            return theatreCoverImgUrl;
        }

        public void setTheatreCoverImgUrl(Object theatreCoverImgUrl) {
            this.theatreCoverImgUrl = theatreCoverImgUrl;
        }

        public String getTheatreDes() {
            return theatreDes;
        }

        public void setTheatreDes(String theatreDes) {
            this.theatreDes = theatreDes;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getBoxOffice() {
            return boxOffice;
        }

        public void setBoxOffice(String boxOffice) {
            this.boxOffice = boxOffice;
        }

        public Object getTheatreStatus() {
            return theatreStatus;
        }

        public void setTheatreStatus(Object theatreStatus) {
            this.theatreStatus = theatreStatus;
        }

        public String getPlayTour() {
            return playTour;
        }

        public void setPlayTour(String playTour) {
            this.playTour = playTour;
        }

        /**
         * userId is an Object while theatreId is an int, and readers must handle the null the
         * sample shows.
         */
        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public long getTheatreFans() {
            return theatreFans;
        }

        public void setTheatreFans(long theatreFans) {
            this.theatreFans = theatreFans;
        }

        public int getIsOrdered() {
            return isOrdered;
        }

        public void setIsOrdered(int isOrdered) {
            this.isOrdered = isOrdered;
        }

        public int getTheatreVideoCount() {
            return theatreVideoCount;
        }

        public void setTheatreVideoCount(int theatreVideoCount) {
            this.theatreVideoCount = theatreVideoCount;
        }

        public Object getTheatreActors() {
            return theatreActors;
        }

        public void setTheatreActors(Object theatreActors) {
            this.theatreActors = theatreActors;
        }

        public Object getTheatreShareUrl() {
            return theatreShareUrl;
        }

        public void setTheatreShareUrl(Object theatreShareUrl) {
            this.theatreShareUrl = theatreShareUrl;
        }

        public Object getMediaList() {
            return mediaList;
        }

        public void setMediaList(Object mediaList) {
            this.mediaList = mediaList;
        }

        /**
         * Returns the raw int, and each caller decides which values count as enabled.
         */
        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        @Override
        public String toString() {
            // Only the String fields are quoted. Object and numeric fields print bare, so a null
            // Object field prints null without quotes.
            return "DataBean{" +
                    "theatreId=" + theatreId +
                    ", theatreArray=" + theatreArray +
                    ", type=" + type +
                    ", showId=" + showId +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime +
                    ", theatreName='" + theatreName + '\'' +
                    ", theatreCover='" + theatreCover + '\'' +
                    ", theatreCoverImgUrl=" + theatreCoverImgUrl +
                    ", theatreDes='" + theatreDes + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", boxOffice='" + boxOffice + '\'' +
                    ", theatreStatus=" + theatreStatus +
                    ", playTour='" + playTour + '\'' +
                    ", userId=" + userId +
                    ", theatreFans=" + theatreFans +
                    ", isOrdered=" + isOrdered +
                    ", theatreVideoCount=" + theatreVideoCount +
                    ", theatreActors=" + theatreActors +
                    ", theatreShareUrl=" + theatreShareUrl +
                    ", mediaList=" + mediaList +
                    ", enabled=" + enabled +
                    ", code=" + code +
                    ", errMsg='" + errMsg + '\'' +
                    '}';
        }
    }
}
