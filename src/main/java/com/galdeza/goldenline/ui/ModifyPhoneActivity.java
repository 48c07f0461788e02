/*
 * Lets the signed-in user bind a new mobile number. The send-code button requests an SMS code
 * through UserApi. Save checks the number and code in submitBind before sending the bind request
 * with BindPhoneCallback. initData loads the user and API client and sets input limits, and the
 * back and save listeners are attached in onCreateOptionsMenu.
 */
package com.galdeza.goldenline.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserSession;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyPhoneActivity extends BaseActivity implements
		View.OnClickListener {

	private String userId;
	UserSession userManager;
	@Bind(R.id.phone_number)
	EditText mPhoneNum;
	@Bind(R.id.code)
	EditText mCode;
	@Bind(R.id.back)
	ImageButton mBack;
	@Bind(R.id.title)
	TextView mTittle;
	@Bind(R.id.save)
	TextView mSave;
	UserApi apiService;
	String mobile;

	private void initData() {
		userManager = new UserSession(this);
		apiService = ServiceFactory.create("http://api.example:8080/portal-clt", UserApi.class);
		userId = userManager.getUser().getUid();
		mobile = userManager.getUser().getMobile();
		
		// The limits given are 11 characters for the number, matching the 11 digits submitBind
		// requires, and 6 for the code.
		ToastUtil.limitLength(this, mPhoneNum, 11, "手机号码不能超过11位数");
		ToastUtil.limitLength(this, mCode, 6, "验证码不能超过6位数");
	}

	// 绑定手机号
	private void bindPhone(final String num,String validCode) {
		// The entered number and code are handed to BindPhoneCallback along with the request.
		apiService.mobileRequest("a", "bind",new BindPhoneCallback(this,validCode,num));
	}

	/**
	 * 发送短信请求Request
	 */
	private void requestSmsCode() {
		apiService.mobileRequest("a", "",new SmsCodeCallback(this));
	}

	/**
	 * Checks in order and stops at the first failure with a toast and a false return: the number
	 * must be non-empty, it must match 1 followed by ten digits, and the code must be non-empty.
	 * For example "12345678901" passes, while "1234567890", one digit short, fails the pattern.
	 * Returns true only once the bind request has been sent.
	 */
	public boolean submitBind(String num, String verifyCode) {
		if (!TextUtils.isEmpty(num)) {

			Pattern pattern = Pattern.compile("1[0-9]{10}");
			Matcher m = pattern.matcher(num);
			if (m.matches()) {

				if (!TextUtils.isEmpty(verifyCode)) {
					bindPhone(num, verifyCode);
					return true;
				} else {
					Toast.makeText(ModifyPhoneActivity.this, "验证码不能为空",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ModifyPhoneActivity.this, "号码有误",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(ModifyPhoneActivity.this, "手机号码不能为空",
					Toast.LENGTH_SHORT).show();
		}

		return false;
	}

	@OnClick(R.id.btn_code)
	void getSMSCode() {
		requestSmsCode();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;
		case R.id.save:
			submitBind(mPhoneNum.getText().toString().trim(), mCode.getText()
					.toString().trim());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_phone);
		initData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		mBack.setOnClickListener(this);
		setTitleText("手机号修改");
		mSave.setText("保存");
		mSave.setTextColor(Color.BLACK);
		mSave.setOnClickListener(this);
		return super.onCreateOptionsMenu(menu);
	}
}
