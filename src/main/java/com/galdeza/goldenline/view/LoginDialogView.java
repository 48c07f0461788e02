/*
 * Shows a centered, full-width login dialog offering WeChat, Sina, QQ and phone sign-in, recording
 * analytics events along the way. For each social platform a click installs a config on the shared
 * social SDK and asks it for the user's platform profile. It then picks icon, uid and name out of
 * the returned map and hands them to a per-platform method that posts them to the third_login
 * endpoint. All three posting methods read the reply alike: code "200" without a mobile opens
 * BindPhoneActivity, and with a mobile it stores the user, broadcasts UserChangedEvent and shows a
 * toast.
 */
package com.galdeza.goldenline.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.activity.BindPhoneActivity;
import com.galdeza.goldenline.activity.LoginActivity;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.bean.LoginInfoBean;
import com.galdeza.goldenline.event.UserChangedEvent;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.ToastMaxUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：登录dialog
 */
public class LoginDialogView extends Dialog {
    /**
     * Applied in onCreate after all listeners are wired, deciding whether Back cancels the dialog;
     * nothing in this class changes it from true.
     */
    private boolean iscancelable = true;
    /**
     * Passed to setCanceledOnTouchOutside, so it governs touches outside the dialog window rather
     * than the Back key.
     */
    private boolean isBackCancelable = true;
    private View view;

    /**
     * Uses the MyDialog theme and records the floating-login-page analytics event each time a
     * dialog is constructed, whether or not it is later shown.
     */
    public LoginDialogView(Context context) {
        super(context, R.style.MyDialog);
        MobclickAgent.onEvent(UIUtils.getContext(), "浮层登录页","");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated through UIUtils rather than the dialog's own context, and handed to
        // setContentView only after every listener below is attached.
        view = UIUtils.inflate(R.layout.dialog_login);
        // These flags are set again from the fields after setContentView; while both fields stay
        // true the result is the same.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Records close_login before dismissing; dismiss skips the cancel path that Back or an
        // outside touch would take.
        view.findViewById(R.id.colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(UIUtils.getContext(), "close_login");
                dismiss();
            }
        });
        final View wxLogin = view.findViewById(R.id.wx_login);
        View sinaLogin = view.findViewById(R.id.ll_login_by_sina);
        View qQLoginBtn = view.findViewById(R.id.ll_login_by_qq);
        View ll_login_by_phone = view.findViewById(R.id.ll_login_by_phone);
        wxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(UIUtils.getContext(), "wx_login");
                // The SDK instance is shared, so each social button installs its own config
                // immediately before requesting profile info; whichever config was set last
                // applies to the request.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(UIUtils.getContext()).setShareConfig(config);
                // Runs the platform's authorization from the foreground activity and reports back
                // through the listener with a map of profile fields; only onComplete carries the
                // login forward.
                UMShareAPI.get(UIUtils.getContext()).getPlatformInfo(UIUtils.getForegroundActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    // Held per listener, and a fresh listener is created on every click, so values
                    // from one attempt never carry into the next. A key missing from the map
                    // leaves its field null, and that null is what gets passed on to the login
                    // request.
                    private String iconurl;
                    private String uid;
                    private String name;

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.i("onStart");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // Scans every entry and matches three keys; WeChat's display name comes
                        // from "name". For example, a map {uid=u1, name=Li, iconurl=i1} results in
                        // wxLogin("i1", "u1", "Li").
                        for (Map.Entry<String, String> entry : data.entrySet()) {
                            String key=entry.getKey();
                            String value=entry.getValue();
                            LogUtils.i(key);
                            if(key.equals("iconurl")){
                                iconurl=value;
                            }
                            if(key.equals("uid")){
                                uid=value;
                            }
                            if(key.equals("name")){
                                name=value;
                            }
                        }
                       wxLogin(iconurl,uid,name);
                    }

                    // Errors and cancellation are only logged, so the dialog stays on screen and
                    // another sign-in method can be chosen.
                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        LogUtils.i("onError");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        LogUtils.i("onCancel");
                    }
                });
            }
        });
        ll_login_by_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(UIUtils.getContext(), "浮层登录页","手机登录按钮");
                // Opens the phone LoginActivity from the foreground activity rather than from the
                // dialog's context.
                UIUtils.getForegroundActivity().startActivity(new Intent(UIUtils.getContext(), LoginActivity.class));
            }
        });

        sinaLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                // Only the Sina path also sets an auth type of 1 on its config before requesting
                // info.
                config.setSinaAuthType(1);
                UMShareAPI.get(UIUtils.getContext()).setShareConfig(config);
                UMShareAPI.get(UIUtils.getContext()).getPlatformInfo(UIUtils.getForegroundActivity(), SHARE_MEDIA.SINA, new UMAuthListener() {
                    private String iconurl;
                    private String uid;
                    private String name;

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.i("onStart");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        LogUtils.i("onComplete");
                        for (Map.Entry<String, String> entry : data.entrySet()) {
                            String key=entry.getKey();
                            String value=entry.getValue();
                            LogUtils.i(key);
                            if(key.equals("iconurl")){
                                iconurl=value;
                            }
                            if(key.equals("uid")){
                                uid=value;
                            }
                            // Sina's display name is read from "screen_name", not the "name" key
                            // WeChat uses.
                            if(key.equals("screen_name")){
                                name=value;
                            }
                        }
                      sinaLogin(iconurl,uid,name);
                    }
                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        LogUtils.i("onError");
                    }
                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        LogUtils.i("onCancel");
                    }
                });
            }
        });
        // QQ follows the same config-then-request pattern and, like Sina, reads its name from
        // "screen_name".
        qQLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(UIUtils.getContext()).setShareConfig(config);
                UMShareAPI.get(UIUtils.getContext()).getPlatformInfo(UIUtils.getForegroundActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
                    private String iconurl;
                    private String uid;
                    private String name;
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.i("onStart");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        for (Map.Entry<String, String> entry : data.entrySet()) {
                            String key=entry.getKey();
                            String value=entry.getValue();
                            LogUtils.i(key);
                            if(key.equals("iconurl")){
                                iconurl=value;
                            }
                            if(key.equals("uid")){
                                uid=value;
                            }
                            if(key.equals("screen_name")){
                                name=value;
                            }
                        }
                       qqLogin(iconurl,uid,name);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        LogUtils.i("onError");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        LogUtils.i("onCancel");
                    }
                });
            }
        });
        // Cancel behaviour is reapplied from the two fields once the content is in place, so those
        // fields are where to change it.
        setContentView(view);
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        Window dialogWindow = getWindow();
        // Centered gravity, together with the MATCH_PARENT width below, stretches the dialog
        // across the screen while its height follows the layout.
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams l = dialogWindow.getAttributes();
        l.width = WindowManager.LayoutParams.MATCH_PARENT;
        l.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(l);
    }
    /**
     * Static, unlike qqLogin and sinaLogin, so it tags the request with the foreground activity
     * instead of the dialog; because OkGo cancels by tag, cancelling requests tagged with the
     * dialog leaves this one running. It posts the WeChat uid, name and icon with reg_type 4 and
     * login_type 0, and the wx_login event is recorded in the click handler rather than here.
     * login_platform is 5 in all three login methods.
     */
    private static void wxLogin(String iconurl,String uid,String name) {
        OkGo.post(ApiConfig.BASE_URL+"/20/api/mwlive/user/third_login.do")
                .tag(UIUtils.getForegroundActivity())
                .params("third_id",uid)
                .params("user_title",name)
                .params("reg_type","4")
                .params("third_icon",iconurl)
                .params("login_type","0")
                .params("login_platform","5")
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                // All reply handling sits inside try, so a malformed body, a null
                                // code, or a "200" reply without data ends in the failure toast
                                // instead of a crash.
                                try {
                                    LogUtils.i("third_login---"+s);
                                    LoginInfoBean loginInfoBean = GsonUtil.GsonToBean(s, LoginInfoBean.class);
                                    // Only a "200" code acts here; any other code falls through
                                    // with no toast, whereas qqLogin and sinaLogin show a failure
                                    // toast.
                                    if (loginInfoBean.code.equals("200")) {
                                        // A null or empty mobile means the account still needs a
                                        // phone number. For example,
                                        // {"code":"200","data":{"mobile":""}} opens
                                        // BindPhoneActivity carrying user_id taken from data.id
                                        // and type "login", and nothing is saved locally.
                                        if(loginInfoBean.data.mobile==null||TextUtils.isEmpty(loginInfoBean.data.mobile)||loginInfoBean.data.mobile.equals("")){
                                            Intent intent = new Intent(UIUtils.getContext(), BindPhoneActivity.class);
                                            intent.putExtra("user_id",loginInfoBean.data.id);
                                            intent.putExtra("type","login");
                                            UIUtils.getForegroundActivity().startActivity(intent);
                                        }
                                        else {
                                            // Only the data object is re-serialized and saved
                                            // through UserUtils, and this happens before
                                            // UserChangedEvent is posted, so subscribers that read
                                            // the stored user see the new login.
                                            String info = GsonUtil.GsonString(loginInfoBean.data);
                                            UserUtils.setInfo(info);
                                            //发送登录成功的event
                                            EventBus.getDefault().post(new UserChangedEvent());
                                            // The success toast here uses the login_ok icon,
                                            // whereas the other two methods use succeed_toast.
                                            ToastMaxUtils.getToastEmail().ToastShow("登录成功", R.drawable.login_ok);
                                        }
                                    }
                                } catch (Exception e) {
                                    ToastMaxUtils.getToastEmail().ToastShow("登录失败", R.drawable.fail_toast);
                                }
                             }
                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                                 ToastUtils.show("网络异常");
                             }
                         }
                );
    }


    /**
     * QQ variant of the same flow, sending reg_type 5 and login_type 2. It records qq_login before
     * posting and tags the request with this dialog.
     */
    private void qqLogin(String iconurl,String uid,String name) {
        MobclickAgent.onEvent(UIUtils.getContext(), "qq_login");
        OkGo.post(ApiConfig.BASE_URL+"/20/api/mwlive/user/third_login.do")
                .tag(this)
                .params("third_id",uid)
                .params("user_title",name)
                .params("reg_type","5")
                .params("third_icon",iconurl)
                .params("login_type","2")
                .params("login_platform","5")
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                try {
                                    LogUtils.i("third_login---"+s);
                                    LoginInfoBean loginInfoBean = GsonUtil.GsonToBean(s, LoginInfoBean.class);
                                    // Same "200" handling as wxLogin: an empty mobile leads to
                                    // phone binding, otherwise the user is stored and
                                    // UserChangedEvent is broadcast.
                                    if (loginInfoBean.code.equals("200")) {
                                        if(loginInfoBean.data.mobile==null||TextUtils.isEmpty(loginInfoBean.data.mobile)||loginInfoBean.data.mobile.equals("")){
                                            Intent intent = new Intent(UIUtils.getContext(), BindPhoneActivity.class);
                                            intent.putExtra("user_id",loginInfoBean.data.id);
                                            intent.putExtra("type","login");
                                            UIUtils.getForegroundActivity().startActivity(intent);
                                        }
                                        else {
                                            String info = GsonUtil.GsonString(loginInfoBean.data);
                                            UserUtils.setInfo(info);
                                            //发送登录成功的event
                                            EventBus.getDefault().post(new UserChangedEvent());
                                            ToastMaxUtils.getToastEmail().ToastShow("登录成功", R.drawable.succeed_toast);
                                        }
                                    } else {
                                        ToastMaxUtils.getToastEmail().ToastShow("登录失败", R.drawable.fail_toast);
                                    }
                                } catch (Exception e) {
                                    ToastMaxUtils.getToastEmail().ToastShow("登录失败", R.drawable.fail_toast);
                                }
                            }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                                 ToastMaxUtils.getToastEmail().ToastShow("网络异常", R.drawable.fail_toast);
                             }
                         }

        );
    }

    /**
     * Sina variant, sending reg_type 3 and login_type 3 and recording sina_login. Reply handling,
     * toasts and the dialog tag are identical to qqLogin.
     */
    private void sinaLogin(String iconurl,String uid,String name) {
        MobclickAgent.onEvent(UIUtils.getContext(), "sina_login");
        OkGo.post(ApiConfig.BASE_URL+"/20/api/mwlive/user/third_login.do")
                .tag(this)
                .params("third_id",uid)
                .params("user_title",name)
                .params("reg_type","3")
                .params("third_icon",iconurl)
                .params("login_type","3")
                .params("login_platform","5")
                .execute(new StringCallback() {
                             @Override
                             public void onSuccess(String s, Call call, Response response) {
                                try {
                                    LogUtils.i("third_login---"+s);
                                    LoginInfoBean loginInfoBean = GsonUtil.GsonToBean(s, LoginInfoBean.class);
                                    // The "200" check, the empty-mobile test and the
                                    // store-then-broadcast order match the other two methods, so a
                                    // change to one usually belongs in all three.
                                    if (loginInfoBean.code.equals("200")) {
                                        if(loginInfoBean.data.mobile==null||TextUtils.isEmpty(loginInfoBean.data.mobile)||loginInfoBean.data.mobile.equals("")){
                                            Intent intent = new Intent(UIUtils.getContext(), BindPhoneActivity.class);
                                            intent.putExtra("user_id",loginInfoBean.data.id);
                                            intent.putExtra("type","login");
                                            UIUtils.getForegroundActivity().startActivity(intent);
                                        }
                                        else {
                                            String info = GsonUtil.GsonString(loginInfoBean.data);
                                            UserUtils.setInfo(info);
                                            //发送登录成功的event
                                            EventBus.getDefault().post(new UserChangedEvent());
                                            ToastMaxUtils.getToastEmail().ToastShow("登录成功", R.drawable.succeed_toast);
                                        }
                                    } else {
                                        ToastMaxUtils.getToastEmail().ToastShow("登录失败", R.drawable.fail_toast);
                                    }
                                } catch (Exception e) {
                                    ToastMaxUtils.getToastEmail().ToastShow("登录失败", R.drawable.fail_toast);
                                }
                            }

                             @Override
                             public void onError(Call call, Response response, Exception e) {
                                 super.onError(call, response, e);
                                 ToastMaxUtils.getToastEmail().ToastShow("网络异常", R.drawable.fail_toast);
                             }
                         }

        );
    }
}
