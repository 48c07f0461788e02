/*
 * Entry screen for signing in, with a close button, a link to phone login, and WeChat or QQ
 * sign-in. Third-party sign-in starts with ShareHelper.authorize using a ThirdPartyAuthListener.
 * registerThirdParty derives a prefixed account id from the platform's stored profile and asks the
 * server to register it. Responses that reach this activity as a Retrofit Callback are cast to
 * User, and an accepted error code leads to a login request with the stored account id. The
 * UserApi instance is created in onCreate, so every server call depends on onCreate having run.
 */
package com.galdeza.goldenline.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareHelper;
import com.galdeza.goldenline.util.ToastUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener, Callback {
    @Bind(R.id.login_close)
    ImageView loginClose;
    @Bind(R.id.rbtn_login_wechat)
    RadioButton rbtn_login_wechat;
    @Bind(R.id.rbtn_login_qq)
    RadioButton rbtn_login_qq;
    @Bind(R.id.btn_login)
    Button btn_login;
    UserApi api;
    /**
     * Set by registerThirdParty as prefix plus platform user id; loginWithThirdParty refuses to
     * log in while it is empty.
     */
    String thirdPartyId;
    String gender;
    private String loginPrefix;

    @Override
    public void success(Object response, Response response2) {
        handleRegisterResult((User) response, response2);
    }

    @Override
    public void failure(RetrofitError error) {
        ToastUtil.show(this, "登录失败" + error.getUrl());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_close:
                finish();
                break;
            case R.id.btn_login:
                startActivity(new Intent(this, LoginPhoneActivity.class));
                break;
            case R.id.rbtn_login_wechat:
                this.startThirdPartyLogin(Wechat.NAME);
                break;
            case R.id.rbtn_login_qq:
                this.startThirdPartyLogin(QQ.NAME);
                break;
        }
    }

    public void handleRegisterResult(User user, Response r) {
        LogUtil.log("third---user--r-" + user.toString());
        LogUtil.log("third---regis url---" + r.getUrl());
        // Only error codes "0" and "221" lead on to login; any other code, or a null code, ends
        // here with no message.
        if ("0".equals(user.getErrorCode()) || "221".equals(user.getErrorCode())) {
            loginWithThirdParty(user, user.getErrorCode());
        }
    }

    public void startThirdPartyLogin(String snsName) {
        ShareHelper.authorize(this, snsName, new ThirdPartyAuthListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        btn_login.setOnClickListener(this);
        rbtn_login_wechat.setOnClickListener(this);
        rbtn_login_qq.setOnClickListener(this);
        loginClose.setOnClickListener(this);
        api = ServiceFactory.create("http://app.portal.example:8080/portal-clt", UserApi.class);
    }

    private void loginWithThirdParty(User user, String type) {
        // thirdPartyId is filled only by registerThirdParty; without it the user sees "自动登录失败" and
        // no request is sent.
        if (!TextUtils.isEmpty(thirdPartyId)) {
            api.login(thirdPartyId, "123456", "a", "1", new LoginCallback2(
                    LoginActivity.this));
        } else {
            ToastUtil.show(LoginActivity.this, "自动登录失败");
        }
    }

    private void registerThirdParty(Platform platform, String thirdPartyToken) {
        // Example: a QQ profile with user id 12345 gives thirdPartyId "qq_12345". For a platform
        // name other than QQ or Wechat, the prefix keeps whatever value it had before.
        if ("QQ".equals(platform.getDb().getPlatformNname())) {
            loginPrefix = "qq_";
        } else if ("Wechat".equals(platform.getDb().getPlatformNname())) {
            loginPrefix = "wx_";
        }
        thirdPartyId = loginPrefix + platform.getDb().getUserId();
        String nickName = platform.getDb().getUserName();
        String icon = platform.getDb().getUserIcon();
        // Gender "m" maps to "1" and "f" to "0"; any other value leaves gender as it was.
        if ("m".equals(platform.getDb().getUserGender())) {
            gender = "1";
        } else if ("f".equals(platform.getDb().getUserGender())) {
            gender = "0";
        }
        LogUtil.log("3----------gender---" + platform.getDb().getUserGender());
        // Nickname, icon and token travel in the RegisterCallback2 rather than in the request.
        api.register("a", "register", new RegisterCallback2(LoginActivity.this, nickName, icon,
                thirdPartyToken));
    }
}
