/*
 * Phone-number login screen. It reads the number and password, rejects empty input, and sends the
 * number with a signed password to the server through UserApi, whose result goes to
 * PhoneLoginCallback. onCreate creates the API client and wires the country selector, the
 * forgotten-password touch handler and the login button. onCreateOptionsMenu sets up the toolbar,
 * where the menu text "注册" opens CreatePersonDataActivity and the back button finishes the
 * activity.
 */
package com.galdeza.goldenline.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.SignUtil;
import com.galdeza.goldenline.util.ToastUtil;

public class LoginPhoneActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.toolbar_tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar_tv_menu)
    TextView menuTitle;
    @Bind(R.id.toolbar_ib_back)
    ImageButton mBack;
    @Bind(R.id.select_country)
    ImageView Select_country;
    @Bind(R.id.tv_country)
    TextView tv_country;
    @Bind(R.id.et_phone_login_number)
    EditText et_phone_login_number;
    @Bind(R.id.et_phone_login_pwd)
    EditText et_phone_login_pwd;
    @Bind(R.id.forgetPwd)
    LinearLayout forgetPwd;
    @Bind(R.id.btn_phone_login)
    Button btn_login;
    private UserApi api;
    /**
     * Both inputs are refreshed from the text fields on every login attempt, so each click uses
     * the current text.
     */
    private  String phoneNumber;
    String password;

    private void setupListeners() {
        Select_country.setOnClickListener(this);
        // The forgotten-password area reacts to touches through its own listener, not through
        // onClick.
        forgetPwd.setOnTouchListener(new ForgetPwdTouchListener(this));
        btn_login.setOnClickListener(this);
    }

    private void readInputs() {
        phoneNumber = et_phone_login_number.getText().toString();
        password = et_phone_login_pwd.getText().toString();
    }

    /**
     * Example: an empty number or an empty password shows a toast and sends nothing; a request is
     * made only when both are filled.
     */
    private void attemptLogin() {
        readInputs();
        if(TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(password)){
            ToastUtil.show(this,"用户名和密码不能为空");
        }else{
            // the password is sent as a salted hash
            String psw = SignUtil.sign(password+"PASSWORD_SALT_PLACEHOLDER");
            // The Callback argument makes the call asynchronous, so the result arrives later in
            // PhoneLoginCallback.
            api.login(phoneNumber, psw,"a","2", new PhoneLoginCallback(this));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_phone_login:
                attemptLogin();
                break;
            case R.id.toolbar_ib_back:
                finish();
                break;
            case R.id.toolbar_tv_menu:
                startActivity(new Intent(this, CreatePersonDataActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        api = ServiceFactory.create("http://app.portal.example:8080/portal-clt", UserApi.class);
        setupListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        setActionBarTitle("手机登录");
        menuTitle.setText("注册");
        menuTitle.setTextColor(Color.BLACK);
        menuTitle.setOnClickListener(this);
        return super.onCreateOptionsMenu(menu);
    }
}
