/*
 * A login overlay activity that offers WeChat sign-in through the Umeng social API, a button that
 * opens the phone login screen, and two buttons whose click handlers are empty. A WeChat
 * authorization result is reduced to an icon URL, a uid and a name, and thirdLogin posts them to
 * the server with OkGo. The reply either opens BindPhoneActivity when the account has no mobile
 * number, or stores the user, broadcasts UserChangedEvent and closes. The activity is registered
 * on EventBus from onCreate to onDestroy, so any UserChangedEvent, including the one it posts
 * itself, finishes it.
 */
package com.galdeza.goldenline.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galdeza.goldenline.R;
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
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DialogActivity extends FragmentActivity  {

    /**
     * Set to the newest instance in onCreate. onDestroy clears it only while it still points at
     * the instance being destroyed, so destroying an older copy after a newer one was created
     * keeps the newer reference.
     */
    public static DialogActivity instance;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep delivering
        // events to, and holding, the destroyed activity.
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any button can start a login, so the UserChangedEvent posted by
        // thirdLogin reaches onEventMainThread.
        EventBus.getDefault().register(this);
        instance=this;
        View view = View.inflate(this, R.layout.dialog_login, null);

        setContentView(view);

        // The window first fills the screen in both directions; the block at the end of onCreate
        // then sets the height to WRAP_CONTENT and centers it, so the final size is full width by
        // content height.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;    //宽度设置为全屏
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;     //高度设置为全屏

        getWindow().setAttributes(p);     //设置生效
        view.findViewById(R.id.colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(UIUtils.getContext(), "close_login");

                finish();
            }
        });

        final View wx = view.findViewById(R.id.wx_login);
        final View ll_login_by_phone = view.findViewById(R.id.ll_login_by_phone);

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(UIUtils.getContext(), "wx_login");

                // Makes getPlatformInfo run the WeChat authorization step before returning the
                // user info.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(UIUtils.getContext()).setShareConfig(config);
                UMShareAPI.get(UIUtils.getContext()).getPlatformInfo(DialogActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    // These fields are filled from onComplete's map. A key missing from the map
                    // leaves its field null, and thirdLogin is still called with that null.
                    private String uid;
                    private String userName;
                    private String iconUrl;

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.i("onStart");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // Walks every entry and matches only the exact keys "iconurl", "uid" and
                        // "name"; other keys are only logged. Example: the map {uid=abc, name=Li}
                        // gives uid "abc", userName "Li" and iconUrl null.
                        Set<Map.Entry<String, String>> entrys = map.entrySet();
                        for (Map.Entry<String, String> entry : entrys) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            LogUtils.i(key);
                            if (key.equals("iconurl")) {
                                iconUrl = value;
                            }
                            if (key.equals("uid")) {
                                uid = value;
                            }
                            if (key.equals("name")) {
                                userName = value;
                            }
                        }
                        thirdLogin(iconUrl, uid, userName);

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        LogUtils.i("onError");

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        LogUtils.i("onCancel");

                    }
                });
            }
        });

        final View tv_login_by_sina = view.findViewById(R.id.ll_login_by_sina);
        final View tv_login_by_qq = view.findViewById(R.id.ll_login_by_qq);
        ll_login_by_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(UIUtils.getContext(), "浮层登录页", "手机登录按钮");

                // Opens LoginActivity without finishing this dialog; it closes later when a
                // UserChangedEvent arrives.
                startActivity(new Intent(UIUtils.getContext(), LoginActivity.class));

            }
        });
        tv_login_by_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_login_by_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Runs after the full-screen setup above and overrides its height, centering the window.
        Window win = this.getWindow();
        win.setGravity(Gravity.CENTER);//对话框居中显示
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ActionBar.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ActionBar.LayoutParams.WRAP_CONTENT; // 高度
        win.setAttributes(lp);
    }
    /**
     * Sends the WeChat identity as form params with fixed values: reg_type "4", login_type "0" and
     * login_platform "1". The request is tagged with this activity so OkGo can look it up by that
     * tag.
     */
    private void thirdLogin(String iconUrl, String uid, String userName) {
        OkGo.post( ApiConfig.BASE_URL+"/20/api/mwlive/user/third_login.do")
                .tag(this)
                .params("third_id", uid)
                .params("user_title", userName)
                .params("reg_type", "4")
                .params("third_icon", iconUrl)
                .params("login_type", "0")
                .params("login_platform", "1")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            LogUtils.i("third_login---" + s);
                            LoginInfoBean LoginInfoBean = GsonUtil.GsonToBean(s, LoginInfoBean.class);

                            // Only code "200" continues; any other code ends silently. A null
                            // bean, code or data throws inside the try, and the catch shows the
                            // network error toast.
                            if (LoginInfoBean.code.equals("200")) {
                                // An account whose mobile is null or empty goes to
                                // BindPhoneActivity with its id and type "login". No user is saved
                                // here, and the dialog stays open.
                                if (LoginInfoBean.data.mobile == null || TextUtils.isEmpty(LoginInfoBean.data.mobile)) {
                                    Intent intent=new Intent(UIUtils.getContext(),BindPhoneActivity.class);
                                    intent.putExtra("user_id",LoginInfoBean.data.id);
                                    intent.putExtra("type","login");
                                    startActivity(intent);
                                } else {
                                    // Stores the user data serialized back to JSON, then posts the
                                    // event that other subscribers and this activity's own
                                    // onEventMainThread receive.
                                    UserUtils.setInfo(GsonUtil.GsonString(LoginInfoBean.data));
                                    EventBus.getDefault().post(new UserChangedEvent());
                                    ToastMaxUtils.getToastEmail().ToastShow("登录成功", R.drawable.login_ok);
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.i("third_login parse failed---" + e);
                            ToastUtils.show("网络异常");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport failures show the same toast as a reply that fails to parse.
                        super.onError(call, response, e);
                        ToastUtils.show("网络异常");
                    }
                });
    }
    @Subscribe
    public void onEventMainThread(UserChangedEvent event) {
        finish();

    }
}
