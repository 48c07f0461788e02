/*
 * Confirms a phone number during sign-up. onCreate reads the nickname, gender, address, mobile and
 * password from the Intent, shows the mobile and wires the controls. validateCode sets the confirm
 * arrow's image and the codeValid flag. The get-code button sends a request handled by
 * GetCodeCallback, and once codeValid is set the confirm arrow signs the code and password and
 * sends a register request. success hands the returned User to handleRegisterResponse, which saves
 * the session and opens MainActivity when the error code is 0.
 */
package com.galdeza.goldenline.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ScreenUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.SignUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserSession;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VerifyPhoneNumActivity extends BaseActivity implements View.OnClickListener, Callback {

    @Bind(R.id.PhoneNum)
    TextView PhoneNum;
    @Bind(R.id.et_verificationCode)
    EditText et_verificationCode;
    @Bind(R.id.imgbtn_getCode)
    ImageButton imgbtn_getCode;
    @Bind(R.id.img_sure)
    ImageView img_sure;
    String gender, nickname, address, mobile, verificationCode;
    /**
     * Gate for the confirm arrow. Only validateCode sets it, and it starts false, so confirming
     * before any input shows the format toast.
     */
    private boolean codeValid;
    UserApi userApi;
    private String password;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.mback)
    ImageButton mBack;
    @Bind(R.id.menu_title)
    TextView menuTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone_num);
        userApi = ServiceFactory.create("http://app.media-portal.example:8080/goldenline-portal-clt", UserApi.class);
        // getStringExtra returns null for a missing extra, so an absent mobile is shown as the
        // text null.
        nickname = getIntent().getStringExtra("nick");
        gender = getIntent().getStringExtra("gender");
        address = getIntent().getStringExtra("address");
        mobile = getIntent().getStringExtra("mobile");
        password = getIntent().getStringExtra("pwd");
        initViews();
    }

    final void validateCode(String verificationCode) {
        // Only the length is checked: "123456" or any other six characters pass, while "12345" or
        // an empty or null string fail.
        if (!TextUtils.isEmpty(verificationCode) && verificationCode.length() == 6) {
            img_sure.setImageResource(R.drawable.arrow_sure);
            codeValid = true;
        } else {
            img_sure.setImageResource(R.drawable.arrow2);
            codeValid = false;
        }
    }

    private void initViews() {
        PhoneNum.setText("当前手机号为：" + mobile);
        imgbtn_getCode.setOnClickListener(this);
        img_sure.setOnClickListener(this);
        addCodeWatcher();
    }

    private void sendVerifyCode() {
        userApi.execute("a", "", new GetCodeCallback(this));
    }

    private void addCodeWatcher() {
        et_verificationCode.addTextChangedListener(new CodeTextWatcher(this));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_getCode:
                sendVerifyCode();//获取验证码
                break;
            case R.id.img_sure:
                if (codeValid) {
                    // Passes the field verificationCode, not the text box content.
                    doRegister(verificationCode);//注册
                } else {
                    Toast.makeText(this, "验证码格式不正确", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mback:
                finish();
                break;
        }

    }

    public void handleRegisterResponse(User user, Response response) {
        // Comparing from the literal keeps a null error code on the failure branch instead of
        // throwing.
        if ("0".equals(user.getErrorCode())) {
            ToastUtil.show(this, user.getErrorMessage());
            UserSession session = new UserSession(this);
            session.setLoggedIn(true);
            // The password from the Intent is saved alongside the user; this activity is not
            // finished after MainActivity starts.
            session.saveUser(user, password);
            Intent intent = new Intent(getBaseContext(), MainActivity.class);
            intent.putExtra("showMe", true);
            startActivity(intent);
        } else {
            ToastUtil.show(getBaseContext(), user.getErrorMessage());
        }
        LogUtil.log("register------user--1--" + user.toString() + "------url-------" + response.getUrl());
    }

    // Signs the request parameters and the password before registering
    public void doRegister(String verificationCode) {
        // The signed string is a fixed prefix, then the device info, then the code; changing any
        // part changes sign.
        String params = "APP_SIGN_SECRET_PLACEHOLDER" + ScreenUtil.getDeviceInfo(getBaseContext()) + verificationCode;
        String sign = SignUtil.sign(params);
        // The token signs the password with a fixed suffix appended; both values go to
        // RegisterCallback rather than into the execute call's arguments.
        String token = SignUtil.sign(password + "PASSWORD_SALT_PLACEHOLDER");
        userApi.execute("a", "register", new RegisterCallback(this, token, sign));
    }

    @Override
    public void success(Object result, Response response) {
        handleRegisterResponse((User) result, response);
    }

    @Override
    public void failure(RetrofitError error) {
        // Only a toast is shown; codeValid and the views keep their state, so the user can retry.
        ToastUtil.show(this, error.getMessage());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        setPageTitle("验证手机号");
        menuTitle.setVisibility(View.INVISIBLE);
        return super.onCreateOptionsMenu(menu);
    }
}
