/*
 * Result holder with userid, errorinfo, flowwarn and resultcode strings. The class does no
 * conversion or checks, so each getter returns exactly what its setter stored.
 */
package com.galdeza.goldenline.model;

public class LiveShowUnionNumber {

    private String userid;
    private String errorinfo;
    private String flowwarn;
    private String resultcode;

    public void setFlowwarn(String flowwarn) {
        this.flowwarn = flowwarn;
    }

    public void setErrorinfo(String errorinfo) {
        this.errorinfo = errorinfo;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFlowwarn() {
        return flowwarn;
    }

    public String getErrorinfo() {
        return errorinfo;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getUserid() {
        return userid;
    }
}
