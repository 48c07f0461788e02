/*
 * Holds a video id, a hall id and an area id, with a getter and setter each; it is not Parcelable.
 */
package com.galdeza.goldenline.model.request;

public class SeatsRequest {
    private String liveId; //视频id
    /**
     * hallId is a boxed Long, so it can be null, and unboxing a null from getHallId into a long
     * throws NullPointerException.
     */
    private Long hallId;      // 影厅id
    private String areaId;  //区域id

    public SeatsRequest() {
    }

    public SeatsRequest(String liveId, Long hallId, String areaId) {
        this.liveId = liveId;
        this.hallId = hallId;
        this.areaId = areaId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public Long getHallId() {
        return hallId;
    }

    public void setHallId(Long hallId) {
        this.hallId = hallId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
