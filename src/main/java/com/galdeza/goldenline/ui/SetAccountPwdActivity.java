/*
 * Collects a phone number and password and passes them on to VerifyPhoneNumActivity, together with
 * nick, gender and address from this screen's own launch intent. Text watchers built with this
 * activity are attached to both inputs. updateNextButton sets nextEnabled from mobile and
 * password, and onClick checks that flag before validating the values.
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
import com.galdeza.goldenline.ui.base.BaseActivity;

public class SetAccountPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both values may be null. TextUtils.isEmpty treats null and empty alike, so nextEnabled is
     * true only when neither is null, and onClick calls length() on them only in that case.
     */
    String mobile;
    String password;
    @Bind(R.id.select_country)
    ImageView Select_country;
    @Bind(R.id.et_phone_login_number)
    EditText et_phone_login_number;//手机号
    @Bind(R.id.et_phone_login_pwd)
    EditText et_phone_login_pwd;//密码
    @Bind(R.id.img_next)
    ImageView img_next;
    @Bind(R.id.tv_country)
    TextView tv_country;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.menu_edit)
    TextView menuTitle;
    @Bind(R.id.img_select)
    ImageButton mBack;
    /**
     * Starts false, so tapping next before any input shows the incomplete-form toast (填写信息不完整).
     */
    private boolean nextEnabled;

    private void initListeners() {
        Select_country.setOnClickListener(this);
        img_next.setOnClickListener(this);
        addTextWatchers();
    }

    private void addTextWatchers() {
        et_phone_login_number.addTextChangedListener(new MobileTextWatcher(this));
        et_phone_login_pwd.addTextChangedListener(new PasswordTextWatcher(this));
    }

    final void updateNextButton() {
        // If either value is missing, the button gets the btn_next_s image and is disabled. If
        // both are present, it gets btn_next_n and is enabled.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            img_next.setImageResource(R.drawable.btn_next_s);
            nextEnabled = false;
        } else {
            img_next.setImageResource(R.drawable.btn_next_n);
            nextEnabled = true;
        }
    }

    @Override
    public void onClick(View click) {
        Intent intent;
        switch (click.getId()) {
            case R.id.img_select:
                finish();
                break;
            case R.id.img_next:
                // The checks run in order: complete form, then a mobile of exactly 11 characters,
                // then a password of at least 6 characters. For example, an 11-character number
                // with a 5-character password reaches the password-length toast.
                if (nextEnabled) {
                    if (mobile.length() == 11) {
                        if (password.length() >= 6) {
                            // getStringExtra yields null for any of nick, gender or address that
                            // the caller did not supply, and that null is passed on unchanged.
                            intent = new Intent(SetAccountPwdActivity.this, VerifyPhoneNumActivity.class);
                            //nick gender address mobile pwd
                            intent.putExtra("nick", getIntent().getStringExtra("nick"));
                            intent.putExtra("gender", getIntent().getStringExtra("gender"));
                            intent.putExtra("address", getIntent().getStringExtra("address"));
                            intent.putExtra("mobile", mobile);
                            intent.putExtra("pwd", password);
                            startActivity(intent);
                        } else {
                            // A duration of 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(this, "密码长度应该大于6位", 0).show();
                        }
                    } else {
                        Toast.makeText(this, "手机格式不正确", 0).show();
                    }
                } else {
                    Toast.makeText(this, "填写信息不完整", 0).show();
                }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_account_pwd);
        initListeners();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // INVISIBLE hides the right-hand menu text but keeps its space in the title bar, unlike
        // GONE.
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        setTitleText("设置账号和密码");
        menuTitle.setVisibility(View.INVISIBLE);
        return super.onCreateOptionsMenu(menu);
    }
}
