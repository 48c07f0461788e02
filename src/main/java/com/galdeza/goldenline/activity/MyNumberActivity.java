/*
 * Shows the signed-in user's masked phone number and whether WeChat, Sina Weibo and QQ accounts
 * are bound, and lets the user bind or unbind each one. initView looks up the views and calls
 * initListeners, which paints each account row from the IDs held in UserUtils and installs the
 * click handlers. A click on an unselected icon runs UMShareAPI.getPlatformInfo, and its
 * onComplete passes the returned uid to bindThirdAccount; a click on a selected icon goes straight
 * to unbindThirdAccount. On a "200" reply both server calls update UserUtils and repaint the same
 * row, so each icon's selected flag is the state the next click reads. onActivityResult hands
 * activity results to the share SDK so the authorization started by getPlatformInfo can report
 * back.
 */
package com.galdeza.goldenline.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.bean.LoginInfoBean;
import com.galdeza.goldenline.bean.StateInfoBean;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyNumberActivity extends BaseActivity {
    /**
     * Filled in onResume with the masked mobile number rather than in initView.
     */
    private TextView phoneText;
    private TextView wxNameText;
    private TextView wbNameText;
    private TextView qqNameText;
    /**
     * Row that opens ChangeLoginPhoneActivity when tapped.
     */
    private View changePhoneLayout;
    /**
     * The selected flag of these three icons doubles as the bound state: initListeners and the
     * server callbacks set it, and the click handlers read it to choose between bind and unbind.
     */
    private ImageView wxBindState;
    private ImageView qqBindState;
    private ImageView sinaBindState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_number;
    }

    @RequiresApi(api = 21)
    @Override
    protected void initView(Bundle savedInstanceState) {
        phoneText = (TextView) findViewById(R.id.tv_phone);
        wxNameText = (TextView) findViewById(R.id.tv_wx_name);
        wbNameText = (TextView) findViewById(R.id.tv_wb_name);
        qqNameText= (TextView) findViewById(R.id.tv_qq_name);
        changePhoneLayout = findViewById(R.id.ll_change_phone);
        wxBindState= (ImageView) findViewById(R.id.wx_bind_state);
        qqBindState= (ImageView) findViewById(R.id.qq_bind_state);
        sinaBindState= (ImageView) findViewById(R.id.sina_bind_state);
        // Must run after the lookups above, because it reads and styles the views they assign.
        initListeners();
    }

    private void initListeners() {
        changePhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getContext(),ChangeLoginPhoneActivity.class);
                startActivity(intent);
            }
        });
        // A stored WeChat ID that is null or empty is shown as unbound with the lighter text
        // color; any other value is shown as bound.
        if (!(UserUtils.getWxId() == null)&&!TextUtils.isEmpty(UserUtils.getWxId())) {
            wxBindState.setSelected(true);
            wxNameText.setText("已绑定");
            wxNameText.setTextColor(Color.parseColor("#333333"));
        } else {
            wxBindState.setSelected(false);
            wxNameText.setText("未绑定");
            wxNameText.setTextColor(Color.parseColor("#999999"));
        }
        wxBindState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means bound, so the click unbinds using the stored ID; otherwise a
                // platform login is started to get an ID to bind.
                if (wxBindState.isSelected()) {
                    unbindThirdAccount(UserUtils.getWxId(), "4");
                } else {
                    UMShareConfig config = new UMShareConfig();
                    // Asks the SDK to run an authorization step whenever user info is requested,
                    // so the user goes through the platform login before a uid comes back.
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(UIUtils.getContext()).setShareConfig(config);
                    UMShareAPI.get(UIUtils.getContext()).getPlatformInfo(MyNumberActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                        // Stays null if the returned map has no "uid" key, and in that case null
                        // is what bindThirdAccount receives.
                        private String uid;

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            LogUtils.i("onStart");
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            // Logs every key the platform returned and keeps the value under
                            // "uid"; other fields are ignored.
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                LogUtils.i(key);
                                if (key.equals("uid")) {
                                    uid = value;
                                }
                            }
                            // "4" is the reg_type this activity uses for WeChat in both bind and
                            // unbind requests, and bindThirdAccount's callback maps it back to the
                            // WeChat row.
                            bindThirdAccount(uid, "4");
                        }

                        // A failed or cancelled login is only logged, so the icon stays unselected
                        // and nothing is sent to the server.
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
            }
        });
        // Weibo row, same pattern as WeChat but with reg_type "3".
        if (!(UserUtils.getWbId()==null)&&!TextUtils.isEmpty(UserUtils.getWbId())) {
            sinaBindState.setSelected(true);
            wbNameText.setText("已绑定");
            wbNameText.setTextColor(Color.parseColor("#333333"));
        }else{
            sinaBindState.setSelected(false);
            wbNameText.setText("未绑定");
            wbNameText.setTextColor(Color.parseColor("#999999"));
        }
        sinaBindState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sinaBindState.isSelected()){
                    unbindThirdAccount(UserUtils.getWbId(), "3");
                }else{
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(UIUtils.getContext()).setShareConfig(config);
                    // Same flow as the WeChat handler, using the SINA platform.
                    UMShareAPI.get(UIUtils.getContext()).getPlatformInfo(MyNumberActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
                        private String uid;

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            LogUtils.i("onStart");
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                LogUtils.i(key);
                                if (key.equals("uid")) {
                                    uid = value;
                                }
                            }
                            // "3" routes the success callback to the Weibo row and to
                            // UserUtils.setWbId.
                            bindThirdAccount(uid, "3");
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
            }
        });
        // QQ row, same pattern with reg_type "5".
        if (!(UserUtils.getQQId()==null)&&!TextUtils.isEmpty(UserUtils.getQQId())) {
            qqBindState.setSelected(true);
            qqNameText.setText("已绑定");
            qqNameText.setTextColor(Color.parseColor("#333333"));
        } else {
            qqBindState.setSelected(false);
            qqNameText.setText("未绑定");
            qqNameText.setTextColor(Color.parseColor("#999999"));
        }
        qqBindState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qqBindState.isSelected()) {
                    unbindThirdAccount(UserUtils.getQQId(), "5");
                } else {
                    UMShareConfig config = new UMShareConfig();
                    config.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(UIUtils.getContext()).setShareConfig(config);
                    // Same flow as the other two handlers, using the QQ platform.
                    UMShareAPI.get(UIUtils.getContext()).getPlatformInfo(MyNumberActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                        private String uid;

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            LogUtils.i("onStart");
                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                LogUtils.i(key);
                                if (key.equals("uid")) {
                                    uid = value;
                                }
                            }
                            // "5" routes the success callback to the QQ row and to
                            // UserUtils.setQQId.
                            bindThirdAccount(uid, "5");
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
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Re-read each time the activity comes to the foreground, so a number changed in
     * ChangeLoginPhoneActivity shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try{
            // Keeps the first three and last four characters, e.g. "13812345678" becomes
            // "138****5678"; the mobile getter is called once per use.
            phoneText.setText(UserUtils.getMobile().substring(0, 3) + "****" + UserUtils.getMobile().substring(UserUtils.getMobile().length() - 4, UserUtils.getMobile().length()));
        }catch (Exception e){
            // A null mobile, or one too short for the substrings, throws and leaves the field
            // blank.
            phoneText.setText("");
        }

    }

    /**
     * Posts the platform uid, the current mobile and the reg_type; tag(this) groups the request
     * under this activity in OkGo. The UI is changed only by the success callback, not when the
     * request is sent.
     */
    private void bindThirdAccount(String id, final String type) {
        OkGo.post(ApiConfig.BASE_URL + "/20/api/mwlive/user/user_apply_third_bind.do.do")
                .tag(this)
                .params("third_id", id)
                .params("mobile", UserUtils.getMobile())
                .params("reg_type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // s json
                        try {
                            LogUtils.i("third_login---" + s);
                            // A parse failure or a missing code field ends in the catch below,
                            // which shows a data-error toast and leaves the row as it was.
                            LoginInfoBean bean = GsonUtil.GsonToBean(s, LoginInfoBean.class);
                            // Only the code "200" counts as success; any other code shows the
                            // server's msg text.
                            if (bean.code.equals("200")) {
                                ToastUtils.show("绑定成功");
                                // Storing the ID in UserUtils keeps the bound state for the next
                                // time initListeners builds the screen, and the row is repainted
                                // here so this screen matches it straight away.
                                if (type.equals("3")) {
                                    UserUtils.setWbId(id);
                                    sinaBindState.setSelected(true);
                                    wbNameText.setText("已绑定");
                                    wbNameText.setTextColor(Color.parseColor("#333333"));
                                } else if (type.equals("4")) {
                                    UserUtils.setWxId(id);
                                    wxBindState.setSelected(true);
                                    wxNameText.setText("已绑定");
                                    wxNameText.setTextColor(Color.parseColor("#333333"));
                                } else if (type.equals("5")) {
                                    UserUtils.setQQId(id);
                                    qqBindState.setSelected(true);
                                    qqNameText.setText("已绑定");
                                    qqNameText.setTextColor(Color.parseColor("#333333"));
                                }
                            } else {
                                ToastUtils.show(bean.msg);
                            }
                        } catch (Exception e) {
                            ToastUtils.show("数据异常");
                        }
                    }

                    // Network failures only show a toast; no stored ID or icon changes.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show("网络异常");
                    }
                });
    }

    /**
     * Mirror of bindThirdAccount against the unbind endpoint, with the reply parsed as
     * StateInfoBean.
     */
    private void unbindThirdAccount(String id, final String type) {
        OkGo.post(ApiConfig.BASE_URL + "/20/api/mwlive/user/user_apply_third_unbind.do.do")
                .tag(this)
                .params("third_id", id)
                .params("mobile", UserUtils.getMobile())
                .params("reg_type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // s json
                        try {
                            LogUtils.i("user_apply_third_unbind---" + s);
                            StateInfoBean bean = GsonUtil.GsonToBean(s, StateInfoBean.class);
                            // Same success rule as binding: only "200", else the server message is
                            // shown.
                            if (bean.code.equals("200")) {
                                ToastUtils.show("解绑成功");
                                //取消绑定也要在这个页面修改信息

                                if (type.equals("3")) {
                                    // An empty ID is what the check in initListeners reads as
                                    // unbound, so the cleared state survives leaving this screen.
                                    UserUtils.setWbId("");
                                    sinaBindState.setSelected(false);
                                    wbNameText.setText("未绑定");
                                    wbNameText.setTextColor(Color.parseColor("#999999"));
                                } else if (type.equals("4")) {
                                    UserUtils.setWxId("");
                                    wxBindState.setSelected(false);
                                    wxNameText.setText("未绑定");
                                    wxNameText.setTextColor(Color.parseColor("#999999"));
                                } else if (type.equals("5")) {
                                    UserUtils.setQQId("");
                                    qqBindState.setSelected(false);
                                    qqNameText.setText("未绑定");
                                    qqNameText.setTextColor(Color.parseColor("#999999"));
                                }
                            } else {
                                ToastUtils.show(bean.msg);
                            }
                        } catch (Exception e) {
                            ToastUtils.show("数据异常");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show("网络异常");
                    }
                });
    }
    //返回结果处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the share SDK first, which finishes the getPlatformInfo flows
        // started above.
        UMShareAPI.get(MyNumberActivity.this).onActivityResult(requestCode, resultCode, data);
        // Only request code 11101 is also handed to the Tencent SDK, with no listener of its own.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
