/*
 * Gives static entry points for user operations: each method fetches the instance from
 * UserServiceProvider.getInstance() and passes its arguments on unchanged, in the same order as
 * the method with the same name. The class holds no state and checks no arguments, and the result
 * arrives only through the Callback given. Whatever instance the provider returns decides the real
 * behavior.
 */
package com.galdeza.libs.user;

import com.galdeza.libs.util.data.network.Callback;

import java.io.File;

/**
 * 用户操作业务，通过操作接口实现
 */

public class UserUtil {
    /*第三方登入*/
    public static void thirdPartyLogin(int thirdPlatId, String thirdId,
                                         String accessToken, String nickname,
                                         String faceUrl, String gender,
                                         String clientPlat, Callback callback) {
        // The provider is looked up on every call rather than cached, so any change in what
        // getInstance returns applies at once.
        UserServiceProvider.getInstance().thirdPartyLogin(thirdPlatId, thirdId, accessToken,
                nickname, faceUrl, gender, clientPlat, callback);
    }
    /*发送短信*/
    public static void sendMessage(int type, String mobile, Callback callback) {
        // The type value is passed on without a range check, so a value outside the purpose
        // constants reaches the service as it is.
        UserServiceProvider.getInstance().sendMessage(type, mobile, callback);
    }
    /*快速登入*/
    public static void quickLogin(String token, String userId,
                                  String clientPlat, Callback callback) {
        // Passes the token and userId straight on to the provider's quick login.
        UserServiceProvider.getInstance().quickLogin(token, userId, clientPlat, callback);
    }
    /*用户注册*/
    public static void register(String username, String password,
                                String nickname, String gender,
                                String clientPlat, Callback callback) {
        // Forwards registration with the same argument order as the service method.
        UserServiceProvider.getInstance().register(username, password, nickname,
                gender, clientPlat, callback);
    }
    /*用户登录*/
    public static void login(String username, String password,
                             String clientPlat, Callback callback) {
        // No credentials are stored here; they go straight to the provider.
        UserServiceProvider.getInstance().login(username, password, clientPlat,
                callback);
    }
    /*更新用户信息*/
    public static void updateUserExtInfo(String token, String userInfo,
                                         Callback callback) {
        // Sends userInfo as a single string.
        UserServiceProvider.getInstance().updateUserExtInfo(token, userInfo, callback);
    }
    /*更新手机号码*/
    public static void updateMobile(String token, String mobile,
                                    String verificationCode, Callback callback) {
        // The verification code is normally the one requested through sendMessage.
        UserServiceProvider.getInstance().updateMobile(token, mobile, verificationCode,
                callback);
    }
    /*重置密码*/
    public static void modifyPwdWithMob(String mobile, String password,
                                        String verificationCode, Callback callback) {
        // Resets a password by mobile number with no token, unlike the update methods.
        UserServiceProvider.getInstance().modifyPwdWithMob(mobile, password,
                verificationCode, callback);
    }
    /*上传头像*/
    public static void uploadFace(String token, String clientPlat, File file,
                                  Callback callback) {
        // Passes the File object through unchanged.
        UserServiceProvider.getInstance().uploadFace(token, clientPlat, file, callback);
    }
    /*查询用户信息*/
    public static void queryUserInfo(String token, String clientPlat,
                                     Callback callback) {
        // Fetches the current user's info by token and clientPlat.
        UserServiceProvider.getInstance().queryUserInfo(token, clientPlat, callback);
    }
    /*修改用户信息*/
    public static void modifyUserInfo(String token, String userInfoKey,
                                                        String value, Callback callback) {
        // Sends a single key and value per call.
        UserServiceProvider.getInstance().modifyUserInfo(token, userInfoKey, value, callback);
    }
    /*反馈内容提交*/
    public static void feedback(String token, String content, Callback callback) {
        // Submits the feedback content unchanged.
        UserServiceProvider.getInstance().feedback(token, content, callback);
    }
    /*第三方账号绑定*/
    public static void bindThird(String token, int thirdPlatId, String accessToken, Callback callback) {
        // A repeat bind is reported through the callback, as ERROR_THIRDPLAT_BINDED.
        UserServiceProvider.getInstance().bindThird(token, thirdPlatId, accessToken, callback);
    }
    /*查询个人页面接口*/
    public static void queryMoreUserInfo(String token, String clientPlat, Callback callback) {
        // Forwards the arguments in order for the personal-page query.
        UserServiceProvider.getInstance().queryMoreUserInfo(token, clientPlat, callback);
    }

}
