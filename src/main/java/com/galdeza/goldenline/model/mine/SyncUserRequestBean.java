package com.galdeza.goldenline.model.mine;

import android.content.Context;

import com.galdeza.goldenline.util.AppInfo;

/**
 * Request of UserApi.syncUser / syncUserInfo: copies the user-center profile to the app server.
 * A partial update (nickname, gender, location, face or mobile) sets only those fields and the
 * uid. Built with a Context (the full sync after login), it also carries the device id.
 */
public class SyncUserRequestBean {

    private String uid;
    private String hUid;
    private String nickName;
    private Integer gender;  // boxed: a partial update leaves it out of the JSON
    private String faceUrl;
    private String location;
    private String mobile;
    private String email;
    private String extInfo;
    private String deviceId;

    public SyncUserRequestBean() {
    }

    public SyncUserRequestBean(Context context) {
        this.deviceId = AppInfo.getDeviceId(context);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void sethUid(String hUid) {
        this.hUid = hUid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }
}
