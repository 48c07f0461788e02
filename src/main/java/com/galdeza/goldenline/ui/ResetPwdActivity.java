/*
 * Runs a two-step password reset: the first panel collects a phone number and SMS code, and the
 * second collects a new password that is then sent through UserApi. initView creates the API,
 * attaches the click listeners and adds three TextWatchers constructed with this activity. The
 * phone, smsCode and newPwd fields hold the entered values that the click handlers read.
 * updateInfoComplete derives infoComplete from phone and smsCode, and that flag gates the move to
 * the second panel. submitNewPassword signs both the request and the password with SignUtil before
 * calling resetPassword.
 */
package com.galdeza.goldenline.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ScreenUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.SignUtil;
import com.galdeza.goldenline.util.ToastUtil;

/**
 * 重置密码
 */
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.movie_icon)
    ImageView movie_icon;
    @Bind(R.id.mBack)
    ImageButton mBack;
    @Bind(R.id.llReset1)
    LinearLayout llReset1;
    @Bind(R.id.et_bindingPhone)
    EditText et_bindingPhone;
    @Bind(R.id.imgbtn_getCode)
    ImageButton imgbtn_getCode;
    @Bind(R.id.et_verificationCode)
    EditText et_verificationCode;
    @Bind(R.id.img_next_steps)
    ImageView img_next_steps;
    @Bind(R.id.llReset2)
    LinearLayout llReset2;
    @Bind(R.id.et_set_newPwd)
    EditText et_set_newPwd;
    @Bind(R.id.img_sure)
    ImageView img_sure;
    /**
     * Changed only by updateInfoComplete and read when the next-step button is clicked.
     */
    private boolean infoComplete;
    UserApi resetPwdApi;
    String phone;//手机号
    String newPwd;//新密码
    String smsCode;//验证码

    private void initView() {
        // 初始化网络
        resetPwdApi = ServiceFactory.create("http://app.portal.example:8080/goldenline-portal-clt",
                UserApi.class);
        img_next_steps.setOnClickListener(this);
        img_sure.setOnClickListener(this);
        imgbtn_getCode.setOnClickListener(this);
        et_bindingPhone.addTextChangedListener(new SearchPhoneWatcher(this));
        et_verificationCode.addTextChangedListener(new SearchCodeWatcher(this));
        et_set_newPwd.addTextChangedListener(new NewPwdWatcher(this));
    }

    // 获取短信
    private void requestSmsCode() {
        // Type "a" is also the type sent with the reset request in submitNewPassword.
        String type = "a";
        // 调用短信接口
        resetPwdApi.getSmsCode(type, "", new SmsCodeCallback(this));
    }

    //确定新密码
    private void submitNewPassword() {
        String type = "a";
        String terminal = "2";

        LogUtil.d("changeInfo----------phone------" + phone);

        // 请求签名
        String Signature = SignUtil.sign("SMS_SIGN_SECRET_PLACEHOLDER"
                + ScreenUtil.getScreenInfo(getBaseContext()) + smsCode);

        // 新密码签名
        String newPwdSignature = SignUtil.sign(newPwd + "PASSWORD_SIGN_SECRET_PLACEHOLDER");

        resetPwdApi.resetPassword(phone, newPwdSignature, "", type, terminal, Signature, new ResetPwdCallback(this));
    }

    /**
     * True only when both phone and smsCode are non-null. Empty strings still count as complete,
     * and the length checks in onClick reject them.
     */
    final void updateInfoComplete() {
        if (phone == null || smsCode == null) {
            infoComplete = false;
        } else {
            infoComplete = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpwd);
        initView();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        setTitleText("重置密码");
        movie_icon.setImageResource(R.mipmap.share_weixin);
        movie_icon.setOnClickListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mBack:
                    finish();
                    break;
                case R.id.imgbtn_getCode:
                    // A code is requested only for a non-null phone of exactly 11 characters; a
                    // 10-character entry gets the format toast instead.
                    if (phone != null) {
                        if (phone.length() == 11) {
                            requestSmsCode();
                        } else {
                            ToastUtil.show(this, "手机格式不正确");
                        }

                    } else {
                        ToastUtil.show(this, "请填写手机号");
                    }
                    break;
                case R.id.img_next_steps:
                    // Moving to the second panel needs infoComplete, an 11-character phone and a
                    // 6-character code. The check is local only: the first panel is hidden and the
                    // second shown.
                    if (infoComplete) {
                        if (phone.length() == 11) {
                            if (smsCode.length() == 6) {
                                llReset1.setVisibility(View.GONE);
                                llReset2.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.show(this, "验证码格式不正确");
                            }
                        } else {
                            ToastUtil.show(this, "手机格式不正确");
                        }
                    } else {
                        ToastUtil.show(this, "填写信息不完整");
                    }
                    break;
                case R.id.img_sure:
                    // Submits with whatever newPwd currently holds; no length or null check is
                    // made here.
                    submitNewPassword();
                    break;
            }

    }


}
