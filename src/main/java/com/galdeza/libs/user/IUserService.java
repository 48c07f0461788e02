/*
 * Declares the account operations of a user service: third-party login, SMS verification, quick
 * login, registration, login, profile and mobile updates, password reset by mobile, avatar upload,
 * feedback, third-party binding and profile queries. Each method returns void and takes a
 * Callback, so results arrive through that callback instead of a return value. The int constants
 * hold result codes in bands: 41xxx parameter checks, 42xxx account operations, 43xxx SMS service
 * and 100000 and up for message sending. Each message_ string gives the readable text for the code
 * with the matching name. Purpose values and result codes share numbers (REGISTER_OR_MODIFY_MOBILE
 * and ERROR_PARAM are both 1, QUICK_LOGIN and SUCCESS both 0), so an int is read by where it is
 * passed.
 */
package com.galdeza.libs.user;

import com.galdeza.libs.util.data.network.Callback;

import java.io.File;

/**
 * 用户操作接口
 */

public interface IUserService {

    /*注册或修改手机号*/
    int REGISTER_OR_MODIFY_MOBILE = 1;
    /*找回更改密码*/
    int RETRIEVE_OR_MODIFY_PASSWORD = 2;
    /*快速登入*/
    int QUICK_LOGIN = 0;
    /*参数无效*/
    int ERROR_PARAM = 1;
    /*网络错误*/
    int ERROR_NETWORK = 1001;
    /*服务器响应错误*/
    int ERROR_SERVER = 1002;
    /*未发现记录*/
    int ERROR_NOT_FOUND_RECORD = 40002;
    /*其他错误*/
    int ERROR_OTHER = 40005;
    /*成功*/
    int SUCCESS = 0;
    /*访问令牌无效*/
    int ERROR_TOKEN_INVALID = 8;
    /*验证token错误*/
    int ERROR_TOKEN_CHECKING = 9;


    /*用户名问题*/
    int ERROR_USER_NAME = 41001;
    /*验证码问题*/
    int ERROR_VERIFICATION_CODE_LENGTH = 41002;
    /*邮件错误*/
    int ERROR_MAIL = 41003;


    /*密码内容错误*/
    int ERROR_PASSWORD_CONTENT = 41004;
    /*无效的客户端平台*/
    int ERROR_CLIENT_PLAT = 41005;
    /*手机号已存在*/
    int ERROR_MOBILE_EXIST = 41006;
    /*邮箱已存在*/
    int ERROR_MAIL_EXIST = 41007;
    /*用户昵称已存在*/
    int ERROR_NICK_NAME_EXIST = 41008;
    /*验证码错误*/
    int ERROR_VERIFICATION_CODE = 41009;
    /*无效的手机号*/
    int ERROR_MOBILE = 41010;
    /*手机号未注册*/
    int ERROR_MOBILE_NOT_REGISTER = 41011;
    /*昵称无效*/
    int ERROR_NICK_NAME_LENGTH = 41012;
    /*无效的性别*/
    int ERROR_GENDER = 41013;
    /*无效的第三方平台编号*/
    int ERROR_THIRD_PLAT_ID = 41014;
    /*无效的地址*/
    int ERROR_ADDRESS = 41015;
    /*无效的face_url*/
    int ERROR_FACE_URL = 41016;
    /*无效的邮箱格式*/
    int ERROR_MAIL_FORMAT = 41017;
    /*无效的type*/
    int ERROR_TYPE_INVALID = 41018;
    /*反馈长度无效*/
    int ERROR_FEEDBACK_LENGTH = 41019;

    /*用户不存在*/
    int ERROR_USER_NOT_FOUND = 42001;
    /*用户名或密码错误*/
    int ERROR_USERNAME_OR_PASSWORD = 42002;
    /*密码错误*/
    int ERROR_PASSWORD = 42003;

    /*操作失败*/
    int ERROR_OPERATE = 42004;
    /**
     * Codes 42005 to 42012 cover failed updates, upload, feedback insert and binding; 42010 is not
     * assigned here.
     */
    int ERROR_CHANGE_USERNAME_FAILED = 42005;
    int ERROR_CHANGE_NICKNAME_FAILED = 42006;
    int ERROR_UPLOAD_FILE_FAILED = 42007;
    int ERROR_UPDATE_FACE = 42008;
    int ERROR_FEEDBACK_INSERT_FAILED = 42009;
    /**
     * Returned when the third-party account is already bound; binding again is refused.
     */
    int ERROR_THIRDPLAT_BINDED = 42011;
    int ERROR_BIND_FAILED = 42012;

    /*短信服务异常*/
    int ERROR_MESSAGE_SERVER = 43001;
    /**
     * Raised when the SMS service's reply cannot be parsed, as distinct from 43001, where the
     * service itself fails.
     */
    int ERROR_MESSAGE_SERVER_ANALYSIS = 43002;
    /**
     * Starts a separate band above the 4xxxx scheme for message-sending failures.
     */
    int ERROR_MESSAGE_OTHER = 100000;
    /*短信太频繁*/
    int ERROR_SEND_MESSAGE_TO_MUCH = 100001;
    /*短信发送失败*/
    int ERROR_SEND_MESSAGE_FAILED = 100002;


    /**
     * Text for SUCCESS (0).
     */
    String message_success = "成功";
    /**
     * Text for ERROR_PARAM (1).
     */
    String message_error_param = "请求参数无效";
    String message_error_network = "网络连接失败";
    String message_error_server = "服务器响应结果有误";
    String message_error_not_found_record = "未发现记录";
    String message_error_other = "其他错误";
    /**
     * The two token texts pair with ERROR_TOKEN_INVALID (8) and ERROR_TOKEN_CHECKING (9).
     */
    String message_error_token_invalid = "token已失效";
    String message_error_token_checking = "token验证失败";

    /**
     * States the username rule: a mobile number or an email address.
     */
    String message_error_user_name = "用户名为手机或或邮箱";
    /**
     * States the code rule: 6 digits, paired with ERROR_VERIFICATION_CODE_LENGTH.
     */
    String message_error_verfication_code_length = "验证码为6位数字";
    /**
     * Email limit of 50 characters, paired with ERROR_MAIL (41003).
     */
    String message_error_mail = "邮箱不能超过50位";

    /**
     * Password rule: 6 to 20 letters or digits.
     */
    String message_error_password_content = "密码为6-20位字母或数字";
    String message_error_client_plat = "ClientPlat无效";
    String message_error_mobile_exist = "手机号已存在";
    String message_error_mail_exist = "该邮箱已存在";
    String message_error_nick_name_exist = "该昵称已存在";
    String message_error_verfication_code = "验证码错误";
    String message_error_mobile = "手机号无效";
    String message_error_mobile_not_register = "该手机号未注册";
    /**
     * Nickname limit of 15 Chinese characters.
     */
    String message_error_nick_name_length = "昵称不能超过15个汉字";
    String message_error_gender = "性别无效";
    String message_error_third_plat_id = "第三方平台编号无效";
    /**
     * Address limit of 120 Chinese characters.
     */
    String message_error_address = "地址不能超过120个汉字";
    /**
     * Avatar URL limit of 255 characters, paired with ERROR_FACE_URL.
     */
    String message_error_face_url = "头像不能超过255位";
    String message_error_mail_format = "邮箱格式错误";
    String message_error_type_invalid = "type无效";
    /**
     * Feedback limit of 1200 characters, paired with ERROR_FEEDBACK_LENGTH.
     */
    String message_feedback_length = "内容请控制在1200个字以内";

    /**
     * Texts for the 42001 to 42003 codes: user missing, bad credentials, bad password.
     */
    String message_error_user_not_found = "未发现此用户";
    String message_error_username_or_password = "用户名或密码错误";
    String message_error_password = "密码错误";

    String message_error_operate = "操作失败";
    String message_error_change_username_failed = "用户名更改失败";
    String message_error_change_nickname_failed = "昵称更改失败";
    String message_error_upload_file_failed = "文件上传失败";
    String message_error_update_face = "头像更新失败";
    String message_feedback_insert_failed = "用户反馈插入失败";
    /**
     * The already-bound case, ERROR_THIRDPLAT_BINDED (42011).
     */
    String message_error_thirdplat_binded = "第三方账号已绑定，不允许重复绑定";
    String message_error_bind_failed = "第三方账号绑定失败";

    /**
     * Texts for the SMS and message bands, 43001 through 100002.
     */
    String message_error_message_server = "短信服务异常";
    String message_error_message_server_analysis = "短信服务解析异常";
    String message_error_message_other = "消息其他错误";
    String message_error_send_message_failed = "短信发送失败";
    /**
     * Pairs with ERROR_SEND_MESSAGE_TO_MUCH (100001), sent when messages are requested too often.
     */
    String message_error_send_message_to_much = "短信发送次数过多";


    /*第三方登入*/
    void thirdPartyLogin(int thirdPlatId, String thirdId, String accessToken,
                         String nickname, String faceUrl,
                         String gender, String address, Callback callback);
    /*验证码（注册或找回密码）*/
    void sendMessage(int type, String mobile, Callback callback);
    /*快速登入*/
    void quickLogin(String token, String userId, String clientPlat,
                    Callback callback);
    /**
     * 用户注册
     *
     * @param username         手机号或邮箱
     * @param password         用户密码
     * @param nickname         用户昵称
     * @param gender           性别
     * @param clientPlat       客户端平台
     * @param callback         结果回调
     */
    void register(String username, String password,
                  String nickname, String gender, String clientPlat,
                  Callback callback);

    /**
     * 用户登入
     *
     * @param username   用户名
     * @param password   密码
     * @param clientPlat 客户端平台
     * @param callback   结果回调
     */
    void login(String username, String password, String clientPlat,
               Callback callback);

    /**
     * 更新用户信息
     *
     * @param token    token
     * @param userInfo 用户信息
     * @param callback 结果回调
     */
    void updateUserExtInfo(String token, String userInfo, Callback callback);

    /**
     * 更新用户手机号码
     *
     * @param token            token
     * @param mobile           手机号码
     * @param verificationCode 验证码
     * @param callback         结果回调
     */
    void updateMobile(String token, String mobile,
                      String verificationCode, Callback callback);

    /**
     * 使用手机号修改密码
     *
     * @param mobile           手机号
     * @param password         新密码
     * @param verificationCode 验证码
     * @param callback         结果回调
     */
    void modifyPwdWithMob(String mobile, String password,
                          String verificationCode, Callback callback);

    // 上传头像
    void uploadFace(String token, String clientPlat, File file, Callback callback);

    // 查询用户信息
    void queryUserInfo(String token, String clientPlat, Callback callback);

    // 修改用户信息
    void modifyUserInfo(String token, String userInfoKey,
                        String value, Callback callback);

    // 反馈内容提交
    void feedback(String token, String content, Callback callback);

    // 第三方账号绑定
    void bindThird(String token, int thirdPlatId, String accessToken, Callback callback);

    //查询个人页面接口
    void queryMoreUserInfo(String token, String userId, Callback callback);


}
