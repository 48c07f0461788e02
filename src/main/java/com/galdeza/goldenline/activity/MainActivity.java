/*
 * Hosts the app's three main pages in a MainViewPager driven by a bottom tab bar, with a login
 * panel laid over them that offers phone sign-in and three third-party sign-ins. initView wires
 * the tabs and pager, logs out a stored user who has no mobile number, then starts the version
 * check and the switch-config request and sets up the login panel. switchTab keeps the pager page,
 * the tab highlight and the login panel's visibility in step. A third-party sign-in first fetches
 * the platform profile through UMShareAPI, then posts it to the third_login endpoint; a good reply
 * either opens BindPhoneActivity or stores the user and posts UserChangedEvent, which this
 * activity also receives. The EventBus subscription is made in initView and dropped in onDestroy.
 */
package com.galdeza.goldenline.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.goldenline.DialogActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.base.MainAdapter;
import com.galdeza.goldenline.bean.LoginInfoBean;
import com.galdeza.goldenline.bean.SWStateBean;
import com.galdeza.goldenline.bean.VersionInfoBean;
import com.galdeza.goldenline.event.LogoutEvent;
import com.galdeza.goldenline.event.UserChangedEvent;
import com.galdeza.goldenline.fragment.MeFragment;
import com.galdeza.goldenline.fragment.VideoFragment;
import com.galdeza.goldenline.fragment.main_left.MainRightFragment;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.SpUtils;
import com.galdeza.goldenline.utils.ToastMaxUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.galdeza.goldenline.view.MainViewPager;
import com.galdeza.goldenline.view.VersionUpdateService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 各模块导航器
 */

public class MainActivity extends BaseActivity {

    private RelativeLayout mainTab;
    private RelativeLayout videoTab;
    private RelativeLayout myTab;
    private ImageView mainIcon, videoIcon, myIcon;
    private TextView mainText, videoText, myText;
    /**
     * The order in which fragments are added to this list sets the page index used by switchTab: 0
     * is MainRightFragment, 1 is VideoFragment, 2 is MeFragment.
     */
    private ArrayList<Fragment> fragments;
    private MainRightFragment mainFragment;
    private VideoFragment videoFragment;
    private MeFragment meFragment;
    private MainViewPager viewPager;
    private MainAdapter adapter;

    /**
     * Overlay panel holding the sign-in choices. It is public; onBackPressed reads its visibility,
     * and switchTab (index 2 only), the close button and the UserChangedEvent handler set it.
     */
    public View loginLayout;
    private View wechatLoginLayout, phoneLoginLayout, sinaLoginLayout, qqLoginLayout;

    private TextView privacyText;

    /**
     * Time in milliseconds of the last back press that showed the exit prompt. It starts at 0, so
     * the first press always prompts, because any current time minus 0 is far above 1000.
     */
    private long lastBackPressTime = 0;

    /**
     * Shows DialogActivity only while the splash_init_frist preference is empty. The first run
     * writes "1" into it, so later calls find it set and do nothing.
     */
    @Override
    protected void showFirstLaunchDialog() {

        String splash_init_frist = SpUtils.getString("splash_init_frist");

        if (TextUtils.isEmpty(splash_init_frist)) {

            // The flag is written before the dialog starts, so the dialog does not come back on
            // the next launch even if the user leaves it at once.
            SpUtils.putString("splash_init_frist", "1");

            Intent intent = new Intent(MainActivity.this, DialogActivity.class);

            startActivity(intent);

        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Order matters here. switchTab(0) runs before initLoginViews, which works only because index
     * 0 never touches loginLayout. Any earlier switchTab(2) would read a null loginLayout.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mainTab = (RelativeLayout) findViewById(R.id.rl_main);
        videoTab = (RelativeLayout) findViewById(R.id.rl_video);
        myTab = (RelativeLayout) findViewById(R.id.rl_my);

        mainIcon = (ImageView) findViewById(R.id.iv_main);
        videoIcon = (ImageView) findViewById(R.id.iv_video);
        myIcon = (ImageView) findViewById(R.id.iv_my);

        mainText = (TextView) findViewById(R.id.tv_main);
        videoText = (TextView) findViewById(R.id.tv_video);
        myText = (TextView) findViewById(R.id.tv_my);

        privacyText = (TextView) findViewById(R.id.tv_yinsi);
        // setFlags replaces all of the paint's flags with the underline flag, so anti-aliasing has
        // to be turned back on in the next line.
        privacyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyText.getPaint().setAntiAlias(true);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The privacy page address is handed to WebViewActivity under the "url" extra.
                Intent intent = new Intent(UIUtils.getContext(), WebViewActivity.class);
                intent.putExtra("url", "https://policy.example/privacypolicy.html");
                startActivity(intent);
            }
        });

        // Each tab click goes through switchTab with its page index, matching the order in which
        // the fragments are added below.
        mainTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View v) {
                switchTab(0);
            }
        });
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View v) {
                switchTab(1);
            }
        });
        myTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View v) {
                switchTab(2);
            }
        });
        viewPager = (MainViewPager) findViewById(R.id.main_viewPager);
        // A limit of 3 covers every other page from any position when there are only three pages,
        // so each fragment stays alive across tab changes.
        viewPager.setOffscreenPageLimit(3);

        fragments = new ArrayList<>();
        mainFragment = new MainRightFragment();
        fragments.add(mainFragment);
        videoFragment = new VideoFragment();
        fragments.add(videoFragment);
        meFragment = new MeFragment();
        fragments.add(meFragment);


        adapter = new MainAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        // A stored user record without a mobile number is cleared through UserUtils.logout. This
        // matches the login callbacks below, which send such users to BindPhoneActivity instead of
        // saving them.
        if (!TextUtils.isEmpty(UserUtils.getInfo())) {

            if (UserUtils.getMobile() == null || TextUtils.isEmpty(UserUtils.getMobile())) {

                UserUtils.logout();
            }
        }
        switchTab(0);
        //检测App版本更新
        checkAppVersion();

        //初始化登录相关view
        initLoginViews();
        //获取开关数据
        loadSwitchConfig();


        // For a VIEW intent, such as an opened link, the name and page query parameters are read
        // from the URI but are only logged.
        Intent intent = getIntent();
        if (intent != null && "android.intent.action.VIEW".equals(intent.getAction())) {
            Uri data = intent.getData();

            String name = data.getQueryParameter("name");
            String page = data.getQueryParameter("page");
            LogUtils.i("name----" + name);
            LogUtils.i("page----" + page);
        }

    }


    /**
     * Asks the server for the value of key sw_4 and caches it as a boolean under SW_STATE in
     * SpUtils. Every failure path writes false: network error, a code other than "200", and parse
     * or missing-field exceptions. So SW_STATE is true only after a good reply whose data.value is
     * true.
     */
    private void loadSwitchConfig() {
        GetRequest request = OkGo.get(ApiConfig.baseUrl + "/20/api/mwlive/switchconfig/getSWValueByKey.do").tag(this)
                .params("key", "sw_4");

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
                handleResponse(s, call, response);
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);

                SpUtils.putBoolean("SW_STATE", false);
            }

            // Called from onSuccess. It parses the raw JSON string into SWStateBean with GsonUtil
            // before checking it.
            public void handleResponse(String s, okhttp3.Call call, okhttp3.Response response) {

                try {
                    LogUtils.i("getSWValueByKey---" + s);
                    SWStateBean bean = GsonUtil.GsonToBean(s, SWStateBean.class);
                    // The code is compared as a string, so only the exact text "200" counts as
                    // success.
                    if (bean.code.equals("200")) {
                        if (bean.data.value) {

                            SpUtils.putBoolean("SW_STATE", true);
                        }else {
                            SpUtils.putBoolean("SW_STATE", false);
                        }
                    }else {

                        SpUtils.putBoolean("SW_STATE", false);
                    }
                } catch (Exception e) {
                    // This catches bad JSON and also a null bean, data or value, because any of
                    // these throws before a write happens.
                    SpUtils.putBoolean("SW_STATE", false);

                }

            }
        });
    }

    /**
     * Moves the pager without animation and enables only the chosen tab's icon and label, so
     * exactly one pair is enabled after each call. Each branch also records its own MobclickAgent
     * event. An index outside 0 to 2 matches no case and changes nothing.
     */
    private void switchTab(int index) {
        switch (index) {
            case 0:

                MobclickAgent.onEvent(UIUtils.getContext(), "直播大厅", "");

                viewPager.setCurrentItem(0, false);

                mainIcon.setEnabled(true);
                mainText.setEnabled(true);

                videoIcon.setEnabled(false);
                videoText.setEnabled(false);

                myIcon.setEnabled(false);
                myText.setEnabled(false);

                break;
            case 1:

                MobclickAgent.onEvent(UIUtils.getContext(), "视频按钮", "视频按钮");

                viewPager.setCurrentItem(1, false);

                mainIcon.setEnabled(false);
                mainText.setEnabled(false);

                myIcon.setEnabled(false);
                myText.setEnabled(false);

                videoIcon.setEnabled(true);
                videoText.setEnabled(true);

                break;
            case 2:
                // The personal tab shows the login panel when no user is logged in and hides it
                // otherwise. This is checked again on every visit and on each onResume.
                if (UserUtils.isLogined()) {
                    loginLayout.setVisibility(View.GONE);
                } else {
                    loginLayout.setVisibility(View.VISIBLE);
                }
                MobclickAgent.onEvent(UIUtils.getContext(), "个人按钮", "个人按钮");

                viewPager.setCurrentItem(2, false);

                mainIcon.setEnabled(false);
                mainText.setEnabled(false);

                videoIcon.setEnabled(false);
                videoText.setEnabled(false);

                myIcon.setEnabled(true);
                myText.setEnabled(true);

                break;
        }

    }

    /**
     * Back first closes an open login panel. Otherwise a press more than 1000 ms after the last
     * prompt only shows the prompt and restarts the window, and a press within that window exits.
     * Example: presses at 5000 and 5600 are 600 apart, so the second one exits; presses at 5000
     * and 6200 are 1200 apart, so the second one only prompts again.
     */
    @Override
    public void onBackPressed() {
        if (loginLayout.getVisibility() == View.VISIBLE) {
            loginLayout.setVisibility(View.GONE);
        } else {
            if ((System.currentTimeMillis() - lastBackPressTime) > 1000) {
                ToastUtils.show("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {


                // Exit path: finish through super, bring up the home screen, finish every activity
                // held by UIUtils, then end the process.
                super.onBackPressed();

                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(home);


                List<Activity> list = UIUtils.getActivityList();
                // The loop walks from the last index down to 0, so no entry is skipped even if
                // finishing an activity removes it from this list.
                for (int i = list.size() - 1; i >= 0; i--) {
                    Activity activity = list.get(i);
                    activity.finish();
                }

                // System.exit ends the whole process, including anything still running on other
                // threads, right after the finish calls above.
                System.exit(0);

            }
        }

    }

    /**
     * 检测版本更新
     */
    private void checkAppVersion() {

        // Posts type 2 to appconfig. On code "200" it stores the Android version fields through
        // UserUtils, then compares the server's android_version_code with the installed version.
        // Example: a server value of "35" against an installed 34 hands url, tips, version name
        // and force flag to VersionUpdateService; "34" does nothing.
        PostRequest request = OkGo.post(ApiConfig.baseUrl + "/20/api/mwlive/appinfo/appconfig.do").tag(this)
                .params("type", "2");
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
                handleResponse(s, call, response);
            }

            public void handleResponse(String s, okhttp3.Call call, okhttp3.Response response) {
                try {
                    LogUtils.i("appconfig---" + s);
                    VersionInfoBean bean = GsonUtil.GsonToBean(s, VersionInfoBean.class);
                    if (bean.code.equals("200")) {
                        // Storing the version info has its own catch, so a failure there still
                        // lets the update comparison run.
                        try {
                            UserUtils.setVersionInfo(bean.data.android_version,
                                    bean.data.android_version_code,
                                    bean.data.android_url,
                                    bean.data.android_tips,
                                    bean.data.android_force_update);
                        } catch (Exception e) {
                        }
                        // Integer.parseInt throws on a null or non-numeric code. The outer catch
                        // then swallows it, and no update prompt appears.
                        if (Integer.parseInt(bean.data.android_version_code) > UIUtils.getVersionCode()) {
                            //需要更新
                            VersionUpdateService.getVersionUpdateService(MainActivity.this,
                                    bean.data.android_url,
                                    bean.data.android_tips,
                                    bean.data.android_version,
                                    bean.data.android_force_update);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only a network failure gives feedback here; parse failures in handleResponse
                // pass silently.
                ToastUtils.show("网络异常");
            }
        });
    }

    /**
     * Re-applies the current tab on return, so the login panel reflects a login or logout done in
     * another activity, such as LoginActivity or BindPhoneActivity, while this one was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            switchTab(viewPager.getCurrentItem());
        } catch (Exception e) {
        }
    }

    private void initLoginViews() {
        loginLayout = findViewById(R.id.ll_login);
        // The empty listener makes the panel clickable, so taps on its background are consumed by
        // the panel and do not reach the page beneath it.
        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        wechatLoginLayout = findViewById(R.id.rl_wechat_login);
        phoneLoginLayout = findViewById(R.id.ll_login_by_phone);
        sinaLoginLayout = findViewById(R.id.ll_login_by_sina);
        qqLoginLayout = findViewById(R.id.ll_login_by_qq);

        setLoginClickListeners();
    }


    /**
     * Each third-party button builds a new UMShareConfig with isNeedAuthOnGetUserInfo(true) and
     * installs it on the shared UMShareAPI instance before calling getPlatformInfo. Because each
     * click replaces the config, the Sina-only auth type does not carry over to the other buttons.
     */
    private void setLoginClickListeners() {
        wechatLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(UIUtils.getContext()).setShareConfig(config);
                UMShareAPI.get(UIUtils.getContext()).getPlatformInfo(MainActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    // One listener is created per click, so these captured profile values never
                    // carry over from an earlier attempt.
                    private String userName;
                    private String iconUrl;
                    private String uid;

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.i("onStart");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // Copies iconurl, uid and name out of the profile map. A key missing from
                        // the map leaves its field null, and the null is passed on as it is to
                        // loginWithWeChat.
                        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // The values of any key containing "token", in any letter case, are
                            // logged as *** instead of their content.
                            LogUtils.i(key + "---" + (key.toLowerCase().contains("token") ? "***" : value));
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
                        loginWithWeChat(iconUrl, uid, userName);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        // Errors and cancels are only logged. The panel stays open, so the user
                        // can pick another sign-in.
                        LogUtils.i("onError");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        LogUtils.i("onCancel");
                    }
                });
            }
        });
        phoneLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Phone sign-in is handled entirely by LoginActivity. When the user returns,
                // onResume re-checks the login state and hides the panel.
                startActivity(new Intent(UIUtils.getContext(), LoginActivity.class));
            }
        });
        sinaLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                // Only the Sina button sets auth type 1 on its config.
                config.setSinaAuthType(1);
                UMShareAPI.get(UIUtils.getContext()).setShareConfig(config);
                UMShareAPI.get(UIUtils.getContext()).getPlatformInfo(MainActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
                    private String screenName;
                    private String uid;
                    private String iconUrl;

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.i("onStart");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        LogUtils.i("onComplete");
                        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            String key = entry.getKey();
                            String value = entry.getValue();
                            LogUtils.i(key + "---" + (key.toLowerCase().contains("token") ? "***" : value));
                            if (key.equals("iconurl")) {
                                iconUrl = value;
                            }
                            if (key.equals("uid")) {
                                uid = value;
                            }
                            // The Sina profile is read from screen_name rather than name for the
                            // display name. The QQ listener below does the same.
                            if (key.equals("screen_name")) {
                                screenName = value;
                            }
                        }
                        loginWithSina(iconUrl, uid, screenName);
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
        qqLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(UIUtils.getContext()).setShareConfig(config);
                UMShareAPI.get(UIUtils.getContext()).getPlatformInfo(MainActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                    private String screenName;
                    private String uid;
                    private String iconUrl;

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.i("onStart");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            String key = entry.getKey();
                            String value = entry.getValue();
                            LogUtils.i(key + "---" + (key.toLowerCase().contains("token") ? "***" : value));
                            if (key.equals("iconurl")) {
                                iconUrl = value;
                            }
                            if (key.equals("uid")) {
                                uid = value;
                            }
                            if (key.equals("screen_name")) {
                                screenName = value;
                            }
                        }
                        loginWithQQ(iconUrl, uid, screenName);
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
        // The close button only hides the panel; the current tab stays as it is.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginLayout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Sends the profile to third_login with reg_type 4, login_type 0 and login_platform 5. A "200"
     * reply whose user lacks a mobile number passes the user id to BindPhoneActivity with type
     * "login" and stores nothing. A reply that has a mobile number is saved as JSON through
     * UserUtils.setInfo and announced with UserChangedEvent.
     */
    private void loginWithWeChat(String wechatHeadUrl, String wechatId, String wechatName) {

        MobclickAgent.onEvent(UIUtils.getContext(),"wx_login");
        PostRequest request = OkGo.post(ApiConfig.baseUrl + "/20/api/mwlive/user/third_login.do").tag(this)
                .params("third_id", wechatId)
                .params("user_title", wechatName)
                .params("reg_type", "4")
                .params("third_icon", wechatHeadUrl)
                .params("login_type", "0")
                .params("login_platform", "5");
        request.execute(new StringCallback() {


            @Override
            public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
                handleResponse(s, call, response);
            }

            public void handleResponse(String s, okhttp3.Call call, okhttp3.Response response) {
                try {
                    LogUtils.i("third_login---" + s);
                    LoginInfoBean bean = GsonUtil.GsonToBean(s, LoginInfoBean.class);
                    if (bean.code.equals("200")) {

                        // With no phone number the account is not stored here. This matches
                        // initView, which logs out any stored user that lacks one.
                        if (bean.data.mobile == null || TextUtils.isEmpty(bean.data.mobile)) {
                            Intent intent = new Intent(UIUtils.getContext(), BindPhoneActivity.class);
                            intent.putExtra("user_id", bean.data.id);
                            intent.putExtra("type","login");
                            startActivity(intent);

                        } else {
                            UserUtils.setInfo(GsonUtil.GsonString(bean.data));
                            // UserChangedEvent reaches this activity's own subscriber below, which
                            // hides the login panel.
                            EventBus.getDefault().post(new UserChangedEvent());
                            ToastMaxUtils.getToastEmail().ToastShow("登录成功", R.drawable.succeed_toast);
                        }
                    } else {

                        ToastMaxUtils.getToastEmail().ToastShow("登录失败", R.drawable.fail_toast);
                    }
                } catch (Exception e) {

                    // Parse errors and null fields land here and show the same failure toast as a
                    // code other than "200".
                    ToastMaxUtils.getToastEmail().ToastShow("登录失败", R.drawable.fail_toast);
                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastMaxUtils.getToastEmail().ToastShow("网络异常", R.drawable.fail_toast);
            }
        });

    }


    /**
     * Same request and reply handling as loginWithWeChat. Only reg_type 5, login_type 2 and the
     * qq_login event differ.
     */
    private void loginWithQQ(String qqHeadUrl, String qqId, String qqName) {

        MobclickAgent.onEvent(UIUtils.getContext(),"qq_login");
        PostRequest request = OkGo.post(ApiConfig.baseUrl + "/20/api/mwlive/user/third_login.do").tag(this)
                .params("third_id", qqId)
                .params("user_title", qqName)
                .params("reg_type", "5")
                .params("third_icon", qqHeadUrl)
                .params("login_type", "2")
                .params("login_platform", "5");
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
                handleResponse(s, call, response);
            }

            public void handleResponse(String s, okhttp3.Call call, okhttp3.Response response) {
                try {
                    LogUtils.i("third_login---" + s);
                    LoginInfoBean bean = GsonUtil.GsonToBean(s, LoginInfoBean.class);
                    if (bean.code.equals("200")) {

                        if (bean.data.mobile == null || TextUtils.isEmpty(bean.data.mobile)) {
                            Intent intent = new Intent(UIUtils.getContext(), BindPhoneActivity.class);
                            intent.putExtra("user_id", bean.data.id);
                            intent.putExtra("type","login");
                            startActivity(intent);

                        } else {
                            UserUtils.setInfo(GsonUtil.GsonString(bean.data));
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
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastMaxUtils.getToastEmail().ToastShow("网络异常", R.drawable.fail_toast);
            }
        });
    }


    /**
     * Same request and reply handling as loginWithWeChat. Only reg_type 3, login_type 3 and the
     * sina_login event differ.
     */
    private void loginWithSina(String sinaHeadUrl, String sinaId, String sinaName) {

        MobclickAgent.onEvent(UIUtils.getContext(),"sina_login");
        PostRequest request = OkGo.post(ApiConfig.baseUrl + "/20/api/mwlive/user/third_login.do").tag(this)
                .params("third_id", sinaId)
                .params("user_title", sinaName)
                .params("reg_type", "3")
                .params("third_icon", sinaHeadUrl)
                .params("login_type", "3")
                .params("login_platform", "5");

        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, okhttp3.Call call, okhttp3.Response response) {
                handleResponse(s, call, response);
            }

            public void handleResponse(String s, okhttp3.Call call, okhttp3.Response response) {
                try {
                    LogUtils.i("third_login---" + s);
                    LoginInfoBean bean = GsonUtil.GsonToBean(s, LoginInfoBean.class);
                    if (bean.code.equals("200")) {

                        if (bean.data.mobile == null || TextUtils.isEmpty(bean.data.mobile)) {
                            Intent intent = new Intent(UIUtils.getContext(), BindPhoneActivity.class);
                            intent.putExtra("user_id", bean.data.id);
                            intent.putExtra("type","login");
                            startActivity(intent);

                        } else {

                            UserUtils.setInfo(GsonUtil.GsonString(bean.data));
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
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastMaxUtils.getToastEmail().ToastShow("网络异常", R.drawable.fail_toast);
            }
        });
    }

    /**
     * Hides the login panel whenever any poster sends UserChangedEvent, including this activity's
     * own third-party login callbacks.
     */
    @Subscribe
    public void onEventMainThread(UserChangedEvent event) {
        //登录成功
        loginLayout.setVisibility(View.GONE);
    }

    /**
     * After a logout, returns to the first tab so the personal page is not left showing.
     */
    @Subscribe
    public void onEventMainThread(LogoutEvent event) {
        switchTab(0);
    }

    /**
     * Drops the EventBus registration made in initView, so the bus keeps no reference to this
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every result is passed to UMShareAPI so it can finish a pending third-party authorization.
     * Results with request code 11101 also go to Tencent.onActivityResultData, with a null
     * listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
