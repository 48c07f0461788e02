/*
 * Login screen offering username and password login, Sina Weibo, QZone and WeChat authorization,
 * and links to two registration screens and password recovery. Each login path hides the keyboard
 * and shows the progress dialog before handing off to a callback or listener object. onUserProfile
 * takes a loaded profile, saves the account, stores the uid globally, binds GeXin push when needed
 * and closes the screen. Both registration screens start with request code 1, and a RESULT_OK from
 * either also closes this screen.
 */
package com.galdeza.goldenline;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.auth.BaseAuthActivity;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.model.GeXin;
import com.galdeza.goldenline.model.UserProfile;
import com.galdeza.goldenline.service.GeXinCallback;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.util.DisplayUtil;
import com.galdeza.goldenline.util.PreferenceStore;
import com.galdeza.goldenline.util.ScreenUtils;
import com.galdeza.goldenline.util.ShareUtils;
import com.galdeza.goldenline.util.ToastUtils;
import com.galdeza.goldenline.ui.activity.WebViewActivity;

public class UserLoginActivity extends BaseAuthActivity implements View.OnClickListener {

    private EditText usernameInput;
    private EditText passwordInput;
    private Button registerButton;
    /**
     * Receives the result of the GeXin binding requested in onUserProfile.
     */
    ResultCallback<GeXin> bindCallback = new GeXinCallback(this);

    private ProgressDialog progressDialog = null;
    /**
     * Chooses which credentials onUserProfile saves; password login sets it to false.
     */
    boolean quickLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        setActionbarView(findViewById(R.id.custom_actionbar));
        setTitleText("登录");
        initViews();
    }

    private void initViews() {
        // The dialog is built only once and reused by showProgress and dismissProgress.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(UserLoginActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.login_dialog));
        }
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_sina_sso).setOnClickListener(this);
        findViewById(R.id.btn_qq_sso).setOnClickListener(this);
        findViewById(R.id.btn_weixin_sso).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forgot_pwd).setOnClickListener(this);
        // The view with id delete_edit is relabelled as a visible register button and opens
        // UserRegisterActivity.
        registerButton = (Button) findViewById(R.id.delete_edit);
        registerButton.setText("注册");
        registerButton.setVisibility(View.VISIBLE);
        registerButton.setOnClickListener(this);
        usernameInput = (EditText) findViewById(R.id.input_username);
        passwordInput = (EditText) findViewById(R.id.input_password);
    }

    private void loginWithSina() {
        ScreenUtils.hideSoftInput(this);
        showProgress();
        ShareUtils.authorize(this, SinaWeibo.NAME, new SinaLoginListener(this));
    }

    private void loginWithQQ() {
        ScreenUtils.hideSoftInput(this);
        showProgress();
        ShareUtils.authorize(this, QZone.NAME, new QZoneLoginListener(this));
    }

    private void loginWithWeixin() {
        ScreenUtils.hideSoftInput(this);
        showProgress();
        ShareUtils.authorize(this, Wechat.NAME, new WechatLoginListener(this));
    }

    private void login(String username, String password) {
        // Username is checked before password, so only the first empty field shows an error, and
        // nothing is sent.
        if (TextUtils.isEmpty(username)) {
            this.usernameInput.setError("用户名不能为空");
            return;
        } else if (TextUtils.isEmpty(password)) {
            this.passwordInput.setError("密码不能为空");
            return;
        }
        ScreenUtils.hideSoftInput(this);
        showProgress();
        // Marks this as a password login so the typed username and password are saved on success.
        quickLogin = false;
        Analytics.login(this, profileCallback, username, password);
    }

    void onUserProfile(UserProfile userProfile) {
        Analytics.report(this, "1303", "");
        // saveCredentials starts as true.
        if (saveCredentials) {
            // 第三方登录账号以固定密码保存
            if (quickLogin) {
                AuthManager.getInstance(this).saveAccount(userProfile.getUname(), "QUICK_LOGIN_PASSWORD", userProfile);
            } else {
                AuthManager.getInstance(this).saveAccount(usernameInput.getText().toString(), passwordInput.getText().toString(), userProfile);
            }
        }
        // The uid is kept in a static field for use across the app.
        ShockwaveApplication.userId = userProfile.getUid();
        PreferenceStore ps = new PreferenceStore(this);
        String geUID = ps.getString("userID");
        // Binding is requested when the stored "userID" is empty or "0", or differs from this
        // user. For example, stored "42" with uid 42 skips binding, and stored "7" binds.
        if (TextUtils.isEmpty(geUID) || geUID.equals("0")) {
            Analytics.bindGeXin(this, bindCallback, String.valueOf(userProfile.getUid()));
        } else {
            if (!geUID.equals(String.valueOf(userProfile.getUid())))
                Analytics.bindGeXin(this, bindCallback, String.valueOf(userProfile.getUid()));
        }
        // Closes right away without waiting for the binding result.
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                String username = usernameInput.getText().toString();
                String password = passwordInput.getText().toString();
                // Without a network only a toast is shown and no login request is made.
                boolean isNetWorkOpen = DisplayUtil.isNetworkAvailable(this);
                if (isNetWorkOpen) {
                    login(username, password);
                } else {
                    ToastUtils.show(R.string.toast_msg_no_network, this);
                }
                break;
            case R.id.tv_forgot_pwd:
                // The URL is nested in a Bundle stored under the "url" extra, not passed as a
                // plain string.
                Intent i = new Intent(this, WebViewActivity.class);
                Bundle page = new Bundle();
                page.putString("url", "http://portal.example/user/pass.action");
                i.putExtra("url", page);
                i.putExtra("title", "找回密码");
                startActivity(i);
                break;
            case R.id.tv_register:
                // Uses the same request code as the register button, so success from either screen
                // closes login in onActivityResult.
                startActivityForResult(new Intent(this, UserFastAccessActivity.class), 1);
                break;
            case R.id.btn_sina_sso:
                loginWithSina();
                break;
            case R.id.btn_qq_sso:
                loginWithQQ();
                break;
            case R.id.btn_weixin_sso:
                loginWithWeixin();
                break;
            case R.id.delete_edit:
                startActivityForResult(new Intent(this, UserRegisterActivity.class), 1);
                break;
        }
    }

    private ProgressDialog waitDialog = null;
    private boolean saveCredentials = true;

    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Closes whichever of the two dialogs is showing.
     */
    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onActionbarBack() {
        // The keyboard is hidden before the base class handles back.
        ScreenUtils.hideSoftInput(this);
        super.onActionbarBack();
    }

    /**
     * Handles the profile returned by the password login request.
     */
    private ResultCallback<UserProfile> profileCallback = new UserProfileCallback(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
