/*
 * Shows a full-height login-choice popup at the bottom of the foreground activity and runs
 * third-party login from it. The layout is inflated once into a static view and kept, while the
 * popup window and all click listeners are built again on every showSharePopw call. The WEIXIN
 * button asks UMShareAPI for the user's platform profile, pulls iconurl, uid and name from the
 * callback map and hands them to wxLogin. wxLogin posts them with OkGo. A "200" reply that has a
 * mobile number stores the user and posts UserChangedEvent; a "200" reply without one opens
 * BindPhoneActivity. The phone button opens LoginActivity, and the close button dismisses the
 * window.
 */
package com.galdeza.goldenline.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.activity.BindPhoneActivity;
import com.galdeza.goldenline.activity.LoginActivity;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.bean.LoginInfoBean;
import com.galdeza.goldenline.event.UserChangedEvent;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.ToastMaxUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录方式选择弹窗
 */
public class LoginPopView {
    /**
     * Static, so every LoginPopView instance shares this one inflated layout and the views found
     * in it.
     */
    private static View view;
    /**
     * Replaced on each showSharePopw call, so the close button dismisses whichever window was
     * created most recently.
     */
    private static PopupWindow shareWindow;
    private static View rl_wechat_login;
    private static View rl_phone_login;
    private static View tv_login_by_phone;
    private static View iv_close;

    /**
     * The foreground activity must be a BaseActivity, because it is cast for its root layout. That
     * root layout must already be measured, because its measured height becomes the popup height.
     */
    public void showSharePopw() {
        if (view == null) {
            view = UIUtils.inflate(R.layout.dialog_login);
        }
        //微信登录
        rl_wechat_login = view.findViewById(R.id.rl_wechat_login);
        //手机号登录
        rl_phone_login = view.findViewById(R.id.rl_phone_login);
        tv_login_by_phone = view.findViewById(R.id.tv_login_by_phone);
        iv_close = view.findViewById(R.id.iv_close);
        rl_wechat_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMShareConfig config = new UMShareConfig();
                // The config is set on the shared UMShareAPI instance before getPlatformInfo, so
                // this profile request runs with it.
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(UIUtils.getContext()).setShareConfig(config);
                // The profile arrives asynchronously in this listener. A new listener is made on
                // each click, so its three fields start out null.
                UMShareAPI.get(UIUtils.getContext()).getPlatformInfo(UIUtils.getForegroundActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    private String iconurl;
                    private String uid;
                    private String name;

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.i("onStart");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // Only three keys are taken. If one is missing, its field stays null and
                        // wxLogin still receives that null.
                        for (Map.Entry<String, String> entry : data.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // only the key is logged, the values may hold access tokens
                            LogUtils.i(key + "---");
                            if (key.equals("iconurl")) {
                                iconurl = value;
                            }
                            if (key.equals("uid")) {
                                uid = value;
                            }
                            if (key.equals("name")) {
                                name = value;
                            }
                        }
                        LoginPopView.this.wxLogin(iconurl, uid, name);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        // Errors and cancels are only logged: the popup stays open and the user
                        // sees no toast.
                        LogUtils.i("onError");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        LogUtils.i("onCancel");
                    }
                });
            }
        });
        rl_phone_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is not dismissed here, so it is still showing when the user returns
                // from LoginActivity.
                UIUtils.getForegroundActivity().startActivity(new Intent(UIUtils.getContext(), LoginActivity.class));
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWindow.dismiss();
            }
        });
        shareWindow = new PopupWindow(UIUtils.getContext());
        // Outside touches and focus, together with the non-null background set below, let a tap
        // outside or the back key dismiss the window.
        shareWindow.setOutsideTouchable(true);
        shareWindow.setFocusable(true);
        shareWindow.setHeight(((BaseActivity) UIUtils.getForegroundActivity()).getRootLayout().getMeasuredHeight());
        shareWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        shareWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Fully transparent, so only the layout's own drawing shows.
        shareWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        shareWindow.setContentView(view);
        // Anchored to the root layout at the bottom with zero offsets; combined with the measured
        // height, the popup covers the whole root area.
        shareWindow.showAtLocation(((BaseActivity) UIUtils.getForegroundActivity()).getRootLayout(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends the platform profile as form fields along with fixed reg_type, login_type and
     * login_platform values. The request is tagged with this instance so OkGo can cancel it by
     * tag.
     */
    private void wxLogin(String icon, String uid, String userName) {
        OkGo.post(ApiConfig.BASE_URL + "/20/api/mwlive/user/third_login.do")
                .tag(this)
                .params("third_id", uid)
                .params("user_title", userName)
                .params("reg_type", "4")
                .params("third_icon", icon)
                .params("login_type", "0")
                .params("login_platform", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            LogUtils.i("third_login---" + result);
                            LoginInfoBean infoBean = GsonUtil.GsonToBean(result, LoginInfoBean.class);
                            // If the reply does not parse, or the bean or its data is null, the
                            // resulting exception is caught below and reported as a failed login.
                            if (infoBean.code.equals("200")) {
                                // 已绑定手机号直接登录，否则去绑定手机号
                                if (infoBean.data.mobile != null && !TextUtils.isEmpty(infoBean.data.mobile)) {
                                    //保存用户信息
                                    UserUtils.setInfo(GsonUtil.GsonString(infoBean.data));
                                    //登录成功
                                    EventBus.getDefault().post(new UserChangedEvent());
                                    // Only a toast is shown; the popup itself is left open.
                                    ToastMaxUtils.getToastEmail().ToastShow("登录成功",R.drawable.succeed_toast);
                                } else {
                                    // The bind screen gets the server's user id and type "login".
                                    Intent intent = new Intent(UIUtils.getContext(), BindPhoneActivity.class);
                                    intent.putExtra("user_id", infoBean.data.id);
                                    intent.putExtra("type", "login");
                                    UIUtils.getForegroundActivity().startActivity(intent);
                                }
                            } else {
                                ToastMaxUtils.getToastEmail().ToastShow("登录失败",R.drawable.fail_toast);
                            }
                        }catch (Exception e){
                            // Parse or data errors give the same failure toast as a non-200 code.
                            ToastMaxUtils.getToastEmail().ToastShow("登录失败",R.drawable.fail_toast);
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport or HTTP failures get a separate network-error toast.
                        super.onError(call, response, e);
                        ToastMaxUtils.getToastEmail().ToastShow("网络异常",R.drawable.fail_toast);
                    }
                });
    }
}
