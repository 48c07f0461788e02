/*
 * Keyword search response holding four result lists: PgcListBean entries, online and appointment
 * LiveShowBean lists, and VideoDemandBean entries. The lists are plain references, null until set
 * and returned without copying. PgcListBean is a static nested class, so an instance needs no
 * enclosing KeywordsearchBean, and its fields describe one theatre-style result.
 */
package com.galdeza.goldenline.model.home;

import com.galdeza.goldenline.model.response.BaseResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;

import java.util.List;

public class KeywordsearchBean extends BaseResponse {

    private List<PgcListBean> pgcList;
    private List<LiveShowBean> onLineLiveList;
    private List<LiveShowBean> appointmentList;
    private List<VideoDemandBean> videoDemandList;

    /**
     * Does not append super.toString(), so the BaseResponse fields are absent from this text.
     */
    @Override
    public String toString() {
        return "KeywordsearchBean{" +
                "pgcList=" + pgcList +
                ", onLineLiveList=" + onLineLiveList +
                ", appointmentList=" + appointmentList +
                ", videoDemandList=" + videoDemandList +
                '}';
    }

    public List<VideoDemandBean> getVideoDemandList() {
        return videoDemandList;
    }

    public void setVideoDemandList(List<VideoDemandBean> videoDemandList) {
        this.videoDemandList = videoDemandList;
    }

    public List<PgcListBean> getPgcList() {
        return pgcList;
    }

    public void setPgcList(List<PgcListBean> pgcList) {
        this.pgcList = pgcList;
    }

    public List<LiveShowBean> getOnLineLiveList() {
        return onLineLiveList;
    }

    public void setOnLineLiveList(List<LiveShowBean> onLineLiveList) {
        this.onLineLiveList = onLineLiveList;
    }

    public List<LiveShowBean> getAppointmentList() {
        return appointmentList;
    }

    public void setAppointmentList(List<LiveShowBean> appointmentList) {
        this.appointmentList = appointmentList;
    }

    /**
     * Holds one theatre-style result. Its int and long fields read 0 until set, the same as an
     * explicit 0, while its strings start as null.
     */
    public static class PgcListBean {

        /**
         * boxOffice is kept as a string, so no numeric check or arithmetic happens here.
         */
        private String boxOffice;
        private String channelId;
        /**
         * Per-entry code and errMsg sit inside each result, so one list can mix entries with
         * different values.
         */
        private int code;
        /**
         * createTime and updateTime are longs, which leaves room for values beyond int range;
         * nothing here formats or compares them.
         */
        private long createTime;
        /**
         * enabled and isOrdered are plain ints; nothing here restricts them to a range or converts
         * them to booleans.
         */
        private int enabled;
        private String errMsg;
        private int isOrdered;
        /**
         * Held as a single string; nothing here splits it into parts.
         */
        private String playTour;
        private String theatreCover;
        private String theatreDes;
        private int theatreFans;
        /**
         * theatreId is an int while channelId is a String, so the two identifiers can't be
         * compared without conversion.
         */
        private int theatreId;
        private String theatreName;
        private int theatreVideoCount;
        /**
         * type and contentType are two separate ints; setType and getType touch only type.
         */
        private int type;
        private long updateTime;
        /**
         * Public with no getter or setter, so code reads and writes it directly; toString leaves
         * it out.
         */
        public int contentType;//内容类型

        public String getBoxOffice() {
            return boxOffice;
        }

        public void setBoxOffice(String boxOffice) {
            this.boxOffice = boxOffice;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getEnabled() {
            return enabled;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public int getIsOrdered() {
            return isOrdered;
        }

        public void setIsOrdered(int isOrdered) {
            this.isOrdered = isOrdered;
        }

        public String getPlayTour() {
            return playTour;
        }

        public void setPlayTour(String playTour) {
            this.playTour = playTour;
        }

        public String getTheatreCover() {
            return theatreCover;
        }

        public void setTheatreCover(String theatreCover) {
            this.theatreCover = theatreCover;
        }

        public String getTheatreDes() {
            return theatreDes;
        }

        public void setTheatreDes(String theatreDes) {
            this.theatreDes = theatreDes;
        }

        public int getTheatreFans() {
            return theatreFans;
        }

        public void setTheatreFans(int theatreFans) {
            this.theatreFans = theatreFans;
        }

        public int getTheatreId() {
            return theatreId;
        }

        public void setTheatreId(int theatreId) {
            this.theatreId = theatreId;
        }

        public String getTheatreName() {
            return theatreName;
        }

        public void setTheatreName(String theatreName) {
            this.theatreName = theatreName;
        }

        public int getTheatreVideoCount() {
            return theatreVideoCount;
        }

        public void setTheatreVideoCount(int theatreVideoCount) {
            this.theatreVideoCount = theatreVideoCount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Prints every private field in declaration order; the public contentType is not included.
         */
        @Override
        public String toString() {
            return "PgcListBean{" +
                    "boxOffice='" + boxOffice + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", code=" + code +
                    ", createTime=" + createTime +
                    ", enabled=" + enabled +
                    ", errMsg='" + errMsg + '\'' +
                    ", isOrdered=" + isOrdered +
                    ", playTour='" + playTour + '\'' +
                    ", theatreCover='" + theatreCover + '\'' +
                    ", theatreDes='" + theatreDes + '\'' +
                    ", theatreFans=" + theatreFans +
                    ", theatreId=" + theatreId +
                    ", theatreName='" + theatreName + '\'' +
                    ", theatreVideoCount=" + theatreVideoCount +
                    ", type=" + type +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }
}
