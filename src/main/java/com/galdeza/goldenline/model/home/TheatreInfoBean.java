/*
 * Holds one theatre record as a mutable, serializable bean. It holds bookkeeping fields (id,
 * create and update times, enabled, state) plus the theatre's names, description, image, address,
 * phone, contacts, theatreLog and theatreLat. It is built empty or through the all-fields
 * constructor and read back through plain getters, and TheatreResponseBean carries one instance as
 * its data.
 */
package com.galdeza.goldenline.model.home;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields; changing any field
 * breaks deserialization of earlier serialized instances.
 */
public class TheatreInfoBean implements Serializable {

    private int id;
    private String createTime;
    private String updateTime;
    /**
     * enabled and state are plain ints with no allowed values enforced, both 0 by default.
     */
    private int enabled;
    private String theatreName;
    private String theatreEname;
    private String theatreDesc;
    private String theatreImg;
    private String theatreAddress;
    private String theatrePhone;
    private String theatreContacts;
    /**
     * theatreLog and theatreLat are Strings that nothing parses, so no numeric format or range is
     * checked.
     */
    private String theatreLog;
    private String theatreLat;
    private int state;

    /**
     * Leaves every String null and both ints 0.
     */
    public TheatreInfoBean() {
    }

    /**
     * Assigns all 14 fields in declaration order. Adjacent String parameters such as theatreLog
     * and theatreLat can be swapped without a compile error, which silently stores each value in
     * the other field.
     */
    public TheatreInfoBean(int id, String createTime, String updateTime, int enabled,
                           String theatreName, String theatreEname, String theatreDesc,
                           String theatreImg, String theatreAddress, String theatrePhone,
                           String theatreContacts, String theatreLog, String theatreLat, int state) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.enabled = enabled;
        this.theatreName = theatreName;
        this.theatreEname = theatreEname;
        this.theatreDesc = theatreDesc;
        this.theatreImg = theatreImg;
        this.theatreAddress = theatreAddress;
        this.theatrePhone = theatrePhone;
        this.theatreContacts = theatreContacts;
        this.theatreLog = theatreLog;
        this.theatreLat = theatreLat;
        this.state = state;
    }

    public int getId() {
        return id;
    }

    /**
     * Setters store the argument unchanged; null and empty values are accepted.
     */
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

    public String getTheatreName() {
        return theatreName;
    }

    public void setTheatreName(String theatreName) {
        this.theatreName = theatreName;
    }

    public String getTheatreEname() {
        return theatreEname;
    }

    public void setTheatreEname(String theatreEname) {
        this.theatreEname = theatreEname;
    }

    public String getTheatreDesc() {
        return theatreDesc;
    }

    public void setTheatreDesc(String theatreDesc) {
        this.theatreDesc = theatreDesc;
    }

    public String getTheatreImg() {
        return theatreImg;
    }

    public void setTheatreImg(String theatreImg) {
        this.theatreImg = theatreImg;
    }

    public String getTheatreAddress() {
        return theatreAddress;
    }

    public void setTheatreAddress(String theatreAddress) {
        this.theatreAddress = theatreAddress;
    }

    public String getTheatrePhone() {
        return theatrePhone;
    }

    public void setTheatrePhone(String theatrePhone) {
        this.theatrePhone = theatrePhone;
    }

    public String getTheatreContacts() {
        return theatreContacts;
    }

    public void setTheatreContacts(String theatreContacts) {
        this.theatreContacts = theatreContacts;
    }

    public String getTheatreLog() {
        return theatreLog;
    }

    public void setTheatreLog(String theatreLog) {
        this.theatreLog = theatreLog;
    }

    public String getTheatreLat() {
        return theatreLat;
    }

    public void setTheatreLat(String theatreLat) {
        this.theatreLat = theatreLat;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Prints fields in declaration order, quoting Strings and not ints; a null String prints as
     * 'null', so a default instance gives TheatreInfoBean{id=0, createTime='null'.
     */
    @Override
    public String
    toString() {
        return "TheatreInfoBean{" +
               "id=" + id +
               ", createTime='" + createTime + '\'' +
               ", updateTime='" + updateTime + '\'' +
               ", enabled=" + enabled +
               ", theatreName='" + theatreName + '\'' +
               ", theatreEname='" + theatreEname + '\'' +
               ", theatreDesc='" + theatreDesc + '\'' +
               ", theatreImg='" + theatreImg + '\'' +
               ", theatreAddress='" + theatreAddress + '\'' +
               ", theatrePhone='" + theatrePhone + '\'' +
               ", theatreContacts='" + theatreContacts + '\'' +
               ", theatreLog='" + theatreLog + '\'' +
               ", theatreLat='" + theatreLat + '\'' +
               ", state=" + state +
               '}';
    }
}
