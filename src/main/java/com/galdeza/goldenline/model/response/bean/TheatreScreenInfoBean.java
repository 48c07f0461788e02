/*
 * Holds one screening hall's record as plain fields: its own id, creation and update times kept as
 * strings, an int enabled flag, the owning theatre and live ids, and the hall's id, name,
 * description, seat count, sort value and status. Values go in through the full constructor or the
 * setters and come back out through the getters unchanged, with no validation or derived state.
 * toString renders every field for logging.
 */
package com.galdeza.goldenline.model.response.bean;

/**
 * 影院影厅信息数实体
 */
public class TheatreScreenInfoBean {
    // Id
    private String id;
    // 创建时间
    private String createTime;
    // 更新时间
    private String updateTime;
    // 是否有效
    private int enabled;
    // 所属影院Id
    private String theatreId;
    // 所属直播Id
    private String liveId;
    // 影厅Id
    private int hallId;
    // 影厅名
    private String hallName;
    // 影厅描述
    private String hallDesc;
    // 影厅位置数
    private int totalNumber;
    // 排位值
    private int hallSort;
    // 影厅状态
    private int hallStatus;

    /**
     * Leaves every String field null and every int field 0, so a bean that is only partly filled
     * afterwards reports 0 for enabled, hallId, totalNumber, hallSort and hallStatus.
     */
    public TheatreScreenInfoBean() {

    }

    /**
     * Assigns the twelve arguments straight to the fields of the same name with no checks.
     * Neighbouring parameters share types (id, createTime and updateTime are Strings; totalNumber,
     * hallSort and hallStatus are ints), so arguments passed in the wrong order still compile and
     * land silently in the wrong fields.
     */
    public TheatreScreenInfoBean(String id, String createTime, String updateTime, int enabled, String theatreId,
                                 String liveId,
                                 int hallId, String hallName, String hallDesc, int totalNumber, int hallSort, int
                                         hallStatus) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.enabled = enabled;
        this.theatreId = theatreId;
        this.liveId = liveId;
        this.hallId = hallId;
        this.hallName = hallName;
        this.hallDesc = hallDesc;
        this.totalNumber = totalNumber;
        this.hallSort = hallSort;
        this.hallStatus = hallStatus;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getTheatreId() {
        return theatreId;
    }

    public void setTheatreId(String theatreId) {
        this.theatreId = theatreId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getHallId() {
        return hallId;
    }

    public void setHallId(int hallId) {
        this.hallId = hallId;
    }

    public String getHallName() {
        return hallName;
    }

    public void setHallName(String hallName) {
        this.hallName = hallName;
    }

    public String getHallDesc() {
        return hallDesc;
    }

    public void setHallDesc(String hallDesc) {
        this.hallDesc = hallDesc;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getHallSort() {
        return hallSort;
    }

    public void setHallSort(int hallSort) {
        this.hallSort = hallSort;
    }

    public int getHallStatus() {
        return hallStatus;
    }

    public void setHallStatus(int hallStatus) {
        this.hallStatus = hallStatus;
    }

    /**
     * String fields are wrapped in single quotes and int fields are not, so a null hallName prints
     * as hallName='null' while an unset hallSort prints as hallSort=0.
     */
    @Override
    public String toString() {
        return "TheatreScreenInfoBean{" +
                "id='" + id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", enabled=" + enabled +
                ", theatreId='" + theatreId + '\'' +
                ", liveId='" + liveId + '\'' +
                ", hallId=" + hallId +
                ", hallName='" + hallName + '\'' +
                ", hallDesc='" + hallDesc + '\'' +
                ", totalNumber=" + totalNumber +
                ", hallSort=" + hallSort +
                ", hallStatus=" + hallStatus +
                '}';
    }
}
