/*
 * Stores the signed-in user's record as one JSON string under the key "ZZSY_LOGIN_INFOS" through
 * SpUtils. Separate keys hold the latest app version offered by the server. Each profile getter
 * reads the whole string and parses it into a UserInfoBean with GsonUtil before returning one
 * field. Each profile setter reads the bean, changes fields and writes the whole bean back as
 * JSON. Login state is whether that string is non-empty, and the getters and setters use the
 * parsed bean without a null check, so they rely on a record saved by setInfo(String).
 */
package com.galdeza.goldenline.utils;

import android.text.TextUtils;

import com.galdeza.goldenline.bean.UserInfoBean;

public class UserUtils {

    //保存登录的data信息
    public static void setInfo(String json) {
        LogUtils.i("infos--" + json);
        SpUtils.putString("ZZSY_LOGIN_INFOS", json);
    }

    //获取登录的data信息
    public static String getInfo() {
        // The preference is read twice, once for the log line and once for the return value.
        LogUtils.i("infos--" + SpUtils.getString("ZZSY_LOGIN_INFOS"));
        return SpUtils.getString("ZZSY_LOGIN_INFOS");
    }

    //获取用户头像
    public static String getHeader() {
        UserInfoBean login = GsonUtil.GsonToBean(SpUtils.getString("ZZSY_LOGIN_INFOS"), UserInfoBean.class);
        // Returns the uploaded icon URL when it is non-empty and otherwise falls back to
        // third_icon.
        if (login.user_icon_url != null && !TextUtils.isEmpty(login.user_icon_url)) {
            return login.user_icon_url;
        }
        return login.third_icon;
    }

    //获取用户头像图片ID
    public static String getHeaderID() {
        UserInfoBean login = GsonUtil.GsonToBean(SpUtils.getString("ZZSY_LOGIN_INFOS"), UserInfoBean.class);
        return login.user_icon_id;
    }

    //保存用户头像、昵称、性别、生日
    public static void setInfo(String user_icon_url, String user_title, String sex, String birth) {
        // Only these four fields are replaced; the rest of the parsed record is written back with
        // them as one JSON string.
        UserInfoBean login = GsonUtil.GsonToBean(SpUtils.getString("ZZSY_LOGIN_INFOS"), UserInfoBean.class);

        login.user_icon_url = user_icon_url;
        login.user_title = user_title;
        login.sex = sex;
        login.birth = birth;

        SpUtils.putString("ZZSY_LOGIN_INFOS", GsonUtil.GsonString(login));
    }
    //保存wechatId
    public static void setWxId(String wx_id) {
        // The same read, change and write-back pattern as the four-field setInfo, touching only
        // wx_id.
        UserInfoBean login = GsonUtil.GsonToBean(SpUtils.getString("ZZSY_LOGIN_INFOS"), UserInfoBean.class);
        login.wx_id = wx_id;
        SpUtils.putString("ZZSY_LOGIN_INFOS", GsonUtil.GsonString(login));
    }
    //保存wb_id
    public static void setWbId(String wb_id) {
        UserInfoBean login = GsonUtil.GsonToBean(SpUtils.getString("ZZSY_LOGIN_INFOS"), UserInfoBean.class);

        login.wb_id = wb_id;

        SpUtils.putString("ZZSY_LOGIN_INFOS", GsonUtil.GsonString(login));
    }

    //保存QQId
    public static void setQQId(String qq_id) {
        UserInfoBean login = GsonUtil.GsonToBean(SpUtils.getString("ZZSY_LOGIN_INFOS"), UserInfoBean.class);

        login.qq_id = qq_id;

        SpUtils.putString("ZZSY_LOGIN_INFOS", GsonUtil.GsonString(login));
    }

    //获取用户昵称
    public static String getUsername() {
        UserInfoBean login = GsonUtil.GsonToBean(SpUtils.getString("ZZSY_LOGIN_INFOS"), UserInfoBean.class);
        return login.user_title;
    }

    //获取用户性别
    public static String getSex() {
        UserInfoBean login = GsonUtil.GsonToBean(SpUtils.getString("ZZSY_LOGIN_INFOS"), UserInfoBean.class);
        return login.sex;
    }

    //获取户生日
    public static String getBirth() {
        UserInfoBean login = GsonUtil.GsonToBean(SpUtils.getString("ZZSY_LOGIN_INFOS"), UserInfoBean.class);
        return login.birth;
    }

    //获取用户id
    public static String getUserId() {
        UserInfoBean login = GsonUtil.GsonToBean(SpUtils.getString("ZZSY_LOGIN_INFOS"), UserInfoBean.class);
        return login.id;
    }

    //获取已绑定手机号
    public static String getMobile() {
        UserInfoBean login = GsonUtil.GsonToBean(SpUtils.getString("ZZSY_LOGIN_INFOS"), UserInfoBean.class);
        return login.mobile;
    }

    //判断是否登录
    public static boolean isLogined() {
        // Any non-empty string counts as logged in; its contents are not parsed here.
        boolean isLogined = !TextUtils.isEmpty(SpUtils.getString("ZZSY_LOGIN_INFOS"));
        return isLogined;
    }

    //获取WeChatId
    public static String getWxId() {
        UserInfoBean login = GsonUtil.GsonToBean(SpUtils.getString("ZZSY_LOGIN_INFOS"), UserInfoBean.class);
        return login.wx_id;
    }

    //获取WeiBoId
    public static String getWbId() {
        UserInfoBean login = GsonUtil.GsonToBean(SpUtils.getString("ZZSY_LOGIN_INFOS"), UserInfoBean.class);
        return login.wb_id;
    }

    //获取qq_id
    public static String getQQId() {
        UserInfoBean login = GsonUtil.GsonToBean(SpUtils.getString("ZZSY_LOGIN_INFOS"), UserInfoBean.class);
        return login.qq_id;
    }

    //清除登录
    public static void logout() {
        // Writes an empty string rather than removing the key, which isLogined then reads as
        // logged out.
        SpUtils.putString("ZZSY_LOGIN_INFOS", "");
    }

    //    保存新版本信息
    public static void setVersionInfo(String version_name, String version_create, String version_url, String version_description, String isforce) {
        // version_create is saved under "zzsy_version_code", so getVersionCode returns the value
        // passed here as version_create. All five values, including the force-update flag, are
        // kept as strings.
        SpUtils.putString("zzsy_version_name", version_name);
        SpUtils.putString("zzsy_version_url", version_url);
        SpUtils.putString("zzsy_version_code", version_create);
        SpUtils.putString("zzsy_version_description", version_description);
        SpUtils.putString("zzsy_version_force_update", isforce);

    }

    //    获取版本号名称
    public static String getVersionName() {
        // Returns the saved server version name, or "" when none was saved; the installed version
        // comes from UIUtils.getVersionName.
        String info = SpUtils.getString("zzsy_version_name");
        return info;
    }

    //获新版本软件下载地址
    public static String getVersionUrl() {
        String info = SpUtils.getString("zzsy_version_url");
        return info;
    }

    //    版本描述
    public static String getVersionDesc() {
        String info = SpUtils.getString("zzsy_version_description");
        return info;
    }

    //获取版本Code值
    public static String getVersionCode() {
        String info = SpUtils.getString("zzsy_version_code");
        return info;
    }

    //    版本是否强制更新
    public static String getForceUpdate() {
        String info = SpUtils.getString("zzsy_version_force_update");
        return info;
    }
}
