/*
 * Bundles the user's account, profile, social-login, VIP and wallet fields, all as strings; each
 * has a plain getter and setter except errorCode, which has only a getter, so a caller can patch
 * single fields before the object is stored again.
 */
package com.galdeza.goldenline.model;

/**
 * The signed-in user, as UserApi.syncUser / syncUserInfo return it (errorCode "0" on success)
 * and as UserService keeps it in the "Gold_User" preferences.
 */
public class User {

    /**
     * No setter exists, so code that builds or patches a User cannot set it; it stays null unless
     * filled from outside the class.
     */
    private String errorCode;
    /**
     * uid and cn_uid are separate fields with separate accessors; setting one leaves the other
     * unchanged.
     */
    private String uid;
    private String uname;
    private String nickname;
    private String avatar;
    private String gender;
    private String mobile;
    private String address;
    private String point;
    private String cn_token;
    private String cn_renrenUid;
    /**
     * qq, wechat and microblog are plain strings with no format check; a setter stores whatever it
     * is given, null included.
     */
    private String qq;
    private String wechat;
    private String microblog;
    /**
     * birthday and lasttime are text, not dates; the class neither parses nor checks them.
     */
    private String birthday;
    private String signature;
    private String constellation;
    /**
     * type is free text; the class defines no allowed values for it.
     */
    private String type;
    private String lasttime;
    /**
     * vip, superVip, vipLevel and goldBalance are kept as strings, so any numeric use needs
     * parsing by the caller; the class does no conversion or validation.
     */
    private String vip;
    private String superVip;
    private String goldBalance;
    private String vipLevel;
    private String vipDescribe;
    /**
     * token is independent of cn_token; each has its own setter and neither is derived from the
     * other.
     */
    private String token;
    /**
     * master is a plain string with no link to uid or cn_uid in this class.
     */
    private String master;
    private String cn_uid;

    public String getErrorCode() {
        return errorCode;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Setters assign directly with no null or format check, so passing null clears the field.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getCn_token() {
        return cn_token;
    }

    public void setCn_token(String cn_token) {
        this.cn_token = cn_token;
    }

    public String getCn_renrenUid() {
        return cn_renrenUid;
    }

    public void setCn_renrenUid(String cn_renrenUid) {
        this.cn_renrenUid = cn_renrenUid;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getMicroblog() {
        return microblog;
    }

    public void setMicroblog(String microblog) {
        this.microblog = microblog;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLasttime() {
        return lasttime;
    }

    /**
     * Stores the value exactly as passed; no time format is enforced.
     */
    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getSuperVip() {
        return superVip;
    }

    public void setSuperVip(String superVip) {
        this.superVip = superVip;
    }

    public String getGoldBalance() {
        return goldBalance;
    }

    /**
     * Overwrites the stored balance as given; nothing here adds to or subtracts from the old
     * value.
     */
    public void setGoldBalance(String goldBalance) {
        this.goldBalance = goldBalance;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipDescribe() {
        return vipDescribe;
    }

    public void setVipDescribe(String vipDescribe) {
        this.vipDescribe = vipDescribe;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getCn_uid() {
        return cn_uid;
    }

    public void setCn_uid(String cn_uid) {
        this.cn_uid = cn_uid;
    }
}
