/*
 * Lets the signed-in user edit one profile item, chosen by the integer "flag" intent extra: 1
 * nickname, 2 mobile number with an SMS code, 3 email binding, 4 delivery contact (receiver,
 * mobile, address). initViews prefills the inputs from the AuthManager profile and shows only the
 * rows that mode needs. submit validates them and sends an Analytics request whose callback closes
 * the screen on success or shows a toast. In mode 2 a code is generated here and sent with the
 * number, and on success it is stored in PreferenceStore and later compared with the typed code. A
 * Timer and ButtonEnableHandler re-enable the send button after about 60 seconds.
 */
package com.galdeza.goldenline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.model.ErrorMessage;
import com.galdeza.goldenline.model.UserProfile;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.util.DisplayUtil;
import com.galdeza.goldenline.util.PreferenceStore;
import com.galdeza.goldenline.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;

public class UserPersonalEditActivity extends BaseActivity {

	//标题
	private TextView nameLabel;
	//昵称or收货人
	private EditText nameInput;
	//手机号
	private EditText mobileInput;
	//地址
	private EditText addressInput;
	//重新设置更改后的手机号
	EditText userMobileInput;
	//验证码
	private EditText keycodeInput;

	/**
	 * Clear buttons, one per input; ClearButtonWatcher shows each one only while its input holds
	 * text, and onClick empties the matching input.
	 */
	private ImageButton deleteNameButton;
	private ImageButton deleteMobileButton;
	private ImageButton deleteAddressButton;
	private ImageButton deleteUserMobileButton;
	private ImageButton deleteKeycodeButton;
	//获取验证码按钮
    private Button identifyCodeButton;

	/**
	 * hint and initialValue become the input hint and the action-bar title; fieldValue is the
	 * profile value prefilled into nameInput.
	 */
	private String hint;
	private String fieldKey;
	private String fieldValue;
	private String initialValue;

	/**
	 * Value of the "flag" extra, 0 when absent; 0 or any value above 4 matches no branch in
	 * initViews or submit, so nothing is prefilled and submit sends nothing.
	 */
	private int mode;

	/**
	 * Last code from generateVerifyCode, 0 until the first send; sendCodeCallback reads it again
	 * when the reply arrives, and the button stays unclickable meanwhile so no new code replaces
	 * it.
	 */
	long verifyCode = 0;
	int uid;

	/**
	 * Holds the mobile number and code of the last successful send under two keys, which submit
	 * compares against the inputs.
	 */
	PreferenceStore store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_personal_edit);
		setActionbarView(findViewById(R.id.custom_actionbar));

		this.initViews();

		// Created on the main thread after initViews, so its messages run on that thread; it must
		// exist before any countdown can end.
		handler = new ButtonEnableHandler(this);

	}

	private void initViews() {
		store = new PreferenceStore(this);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText("");

		nameLabel = (TextView) findViewById(R.id.name);
		nameInput = (EditText) findViewById(R.id.input_name);
		// Each watcher's index selects the clear button it toggles: 1 name, 2 mobile, 3 address, 4
		// user mobile, 5 code.
		nameInput.addTextChangedListener(new ClearButtonWatcher(1));
		mobileInput = (EditText) findViewById(R.id.input_mobile);
		mobileInput.addTextChangedListener(new ClearButtonWatcher(2));
		addressInput = (EditText) findViewById(R.id.input_address);
		addressInput.addTextChangedListener(new ClearButtonWatcher(3));
		deleteNameButton = (ImageButton)findViewById(R.id.delete_name);
		deleteNameButton.setOnClickListener(this);
		deleteMobileButton = (ImageButton)findViewById(R.id.delete_mobile);
		deleteMobileButton.setOnClickListener(this);
		deleteAddressButton = (ImageButton)findViewById(R.id.delete_address);
		deleteAddressButton.setOnClickListener(this);
		deleteUserMobileButton = (ImageButton)findViewById(R.id.delete_user_mobile);
		deleteUserMobileButton.setOnClickListener(this);
		deleteKeycodeButton = (ImageButton)findViewById(R.id.delete_keycode);
		deleteKeycodeButton.setOnClickListener(this);
		mode = getIntent().getIntExtra("flag", 0);
		//验证码初始化
		View mobile_keycode = findViewById(R.id.mobile_keycode_layout);
		// The code row starts hidden; only mode 2 shows it again below.
		mobile_keycode.setVisibility(View.GONE);
		identifyCodeButton = (Button) findViewById(R.id.getmobile_identify_code);
		identifyCodeButton.setOnClickListener(this);
		userMobileInput = (EditText)findViewById(R.id.input_user_mobile);
		userMobileInput.addTextChangedListener(new ClearButtonWatcher(4));
		keycodeInput = (EditText) findViewById(R.id.input_keycode);
		keycodeInput.addTextChangedListener(new ClearButtonWatcher(5));
		UserProfile userProfile = AuthManager.getInstance(this).getUserProfile();
		uid = userProfile.getUid();

		if (mode == 1) {
			initialValue = "";
			fieldKey = "nickname";
			hint = "";
			fieldValue = userProfile.getNickname();
		} else if (mode == 2) {
			initialValue = "";
			fieldKey = "mobile";
			hint = "";
			fieldValue = userProfile.getMobile();
			userMobileInput.setText(fieldValue);
			// Puts the cursor after the prefilled text, with a null value giving position 0.
			// Setting the text also fires ClearButtonWatcher, so the clear button appears at once
			// for a nonempty number.
			userMobileInput.setSelection(fieldValue==null ? 0 : (fieldValue.length() > 0 ? fieldValue.length():0));
			//初始化验证码EditText
			View mobileHitTip = findViewById(R.id.mobile_keycode_layout);
			mobileHitTip.setVisibility(View.VISIBLE);
			View nameView = findViewById(R.id.name_layout);
			// Mode 2 edits through userMobileInput, so the generic name row is hidden.
			nameView.setVisibility(View.GONE);
		} else if (mode == 3) {
			initialValue = "";
			fieldKey = "email";
			hint = "";
			fieldValue = userProfile.getEmail();
		} else if (mode == 4) {
			initialValue = "";
			fieldKey = "location";
			hint = "";
			fieldValue = userProfile.getCtrealname();
			// Mode 4 reuses nameInput for the receiver and adds the mobile and address rows,
			// prefilled from the stored contact.
			nameLabel.setVisibility(View.VISIBLE);
			findViewById(R.id.address_layout).setVisibility(View.VISIBLE);
			String tmp = userProfile.getCtmobile();
			mobileInput.setText(tmp);
			mobileInput.setSelection(tmp==null ? 0 : (tmp.length() > 0 ? tmp.length():0));
			tmp = userProfile.getCtaddress();
			addressInput.setText(tmp);
			addressInput.setSelection(tmp==null ? 0 : (tmp.length() > 0 ? tmp.length():0));
		}
		// Runs for every mode; in mode 2 nameInput is filled even though its row is hidden.
		nameInput.setText(fieldValue);
		nameInput.setSelection(fieldValue==null ? 0 : (fieldValue.length() > 0 ? fieldValue.length():0));
		nameInput.setHint(hint);
		setActionbarTitle(initialValue);
	}

    /**
     * Toggles one clear button per input; only afterTextChanged acts, and an index outside 1 to 5
     * does nothing.
     */
    class ClearButtonWatcher implements TextWatcher {
        private int fieldIndex = 0;

        ClearButtonWatcher(int index) {
            this.fieldIndex = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            if (fieldIndex == 1) {
                deleteNameButton.setVisibility(s.length() > 0 ? View.VISIBLE
                        : View.GONE);
            } else if (fieldIndex == 2) {
                deleteMobileButton.setVisibility(s.length() > 0 ? View.VISIBLE
                        : View.GONE);
            } else if (fieldIndex == 3) {
                deleteAddressButton
                        .setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            } else if (fieldIndex == 4) {
                deleteUserMobileButton
                        .setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            } else if (fieldIndex == 5) {
                deleteKeycodeButton.setVisibility(s.length() > 0 ? View.VISIBLE
                        : View.GONE);
            }
        }
    };

	/**
	 * Finishes the screen on any non-null profile result; a null result leaves it open.
	 */
	ResultCallback<UserProfile> profileCallback = new ResultCallback<UserProfile>() {
		@Override
		public void onResult(UserProfile result) {
			if (result != null) {
				finish();
			}
		}
	};

	/**
	 * Shared by the nickname, mobile and contact updates: code 0 closes the screen, any other code
	 * shows the ErrorMessage text, and a null result asks the user to retry.
	 */
	private ResultCallback<ErrorMessage> saveCallback = new ResultCallback<ErrorMessage>() {
		@Override
		public void onResult(ErrorMessage result) {
			if (result != null) {
				if (result.code == 0) {
					finish();
				} else {
					Toast.makeText(UserPersonalEditActivity.this, "上传结果：" + result.toString(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(UserPersonalEditActivity.this, "修改失败，请重试", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Reply to bindEmail: code 0 closes the screen and each listed code gets its own toast; any
	 * other nonzero code, and a null result, show nothing and leave the screen open.
	 */
	private ResultCallback<ErrorMessage> emailCallback = new ResultCallback<ErrorMessage>() {

		@Override
		public void onResult(ErrorMessage result) {
			if (result != null) {
				if (result.code == 0) {
					finish();
				} else {
					switch (result.code) {
						case 1112:
							Toast.makeText(UserPersonalEditActivity.this, "此邮箱已验证注册，请直接登录", Toast.LENGTH_SHORT).show();
							break;
						case -1:
							Toast.makeText(UserPersonalEditActivity.this, "EMAIL格式错误", Toast.LENGTH_SHORT).show();
							break;
						case 1111:
							Toast.makeText(UserPersonalEditActivity.this, "EMAIL不能为空", Toast.LENGTH_SHORT).show();
							break;
						case 1114:
							Toast.makeText(UserPersonalEditActivity.this, "您已绑定过E-MAIL，请直接登录", Toast.LENGTH_SHORT).show();
							break;
						case 1113:
							Toast.makeText(UserPersonalEditActivity.this, "该E-MAIL名已存在", Toast.LENGTH_SHORT).show();
							break;
					}
				}
				
			}
		}

	};

	@Override
	public void submit() {
		// Each mode stops at its first failing input and marks it with setError; the keyboard is
		// hidden only when no check fails.
		super.submit();
		if (mode == 4) {
			// Checks run in screen order (receiver, mobile present, mobile format, address), so
			// only the first problem is flagged.
			if (TextUtils.isEmpty(nameInput.getText().toString())) {
				nameInput.setError("请填写收货人！");
				return;
			}
			else if (TextUtils.isEmpty(mobileInput.getText().toString())) {
				mobileInput.setError("");
				return;
			} else if (!DisplayUtil.isMobileNumber(mobileInput.getText().toString())) {
				mobileInput.setError("请填写正确的移动电话号码");
				return;
			} else if (TextUtils.isEmpty(addressInput.getText().toString())) {
				addressInput.setError("请填写详细地址！");
				return;
			} else {
				// Sent only after all four checks pass; saveCallback closes the screen on success.
				Analytics.updateUserInfo(this, saveCallback, "contact",
						String.valueOf(uid), String.format("",
								nameInput.getText().toString(), mobileInput
										.getText().toString(), addressInput
										.getText().toString()));
			}
		} else if (mode == 3) {
			// The email goes to bindEmail with emailCallback instead of updateUserInfo, so its
			// error codes get their own messages.
			if (!DisplayUtil.isEmail(nameInput.getText().toString())) {
				nameInput.setError("请填写正确的邮箱地址");
				return;
			} else {
				Analytics.bindEmail(this, emailCallback, nameInput.getText()
						.toString(), String.valueOf(uid));
			}
		} else if (mode == 2){
			String mobile = userMobileInput.getText().toString();
			if(!DisplayUtil.isMobileNumber(userMobileInput.getText().toString())){
				userMobileInput.setError("请填写正确的移动电话号码");
				return;
			}
			String identifycode = keycodeInput.getText().toString();
			if(TextUtils.isEmpty(identifycode)){
				keycodeInput.setError("验证码不能为空！");
				return;
			}
			// Both stored values must match. A number edited after the code was sent, or a code
			// from an earlier send, is rejected, and the user has to request a new code.
			String oldMobile = store.getString("user_mobile_edit_mobile");
			String oldIdentifyCode = store.getString("user_mobile_edit_identifyCode");
			if(!mobile.equals(oldMobile) || !identifycode.equals(oldIdentifyCode)){
				keycodeInput.setError("您输入的验证码不正确！");
				return;
			}
			Analytics.updateUserInfo(this, saveCallback, "mobile",
					String.valueOf(uid), mobile);
		} else if(mode == 1) {
			// The nickname only has to be nonempty.
			if (TextUtils.isEmpty(nameInput.getText().toString())) {
				nameInput.setError("");
				return;
			} else {
				Analytics.updateUserInfo(this, saveCallback, "nick",
						String.valueOf(uid), nameInput.getText().toString());
			}
		}
		ScreenUtils.hideSoftInput(this);
	}

	@Override
	public void onClick(View view) {
		// The base class sees every click first; the switch below handles only this screen's
		// buttons.
		super.onClick(view);
		switch(view.getId()){
			case R.id.delete_name:
				nameInput.setText("");
				break;
			case R.id.delete_mobile:
				mobileInput.setText("");
				break;
			case R.id.delete_address:
				addressInput.setText("");
				break;
			case R.id.delete_user_mobile:
				userMobileInput.setText("");
				break;
			case R.id.getmobile_identify_code:
				// Generated before sending so sendVerifyCode transmits the fresh value, which
				// sendCodeCallback stores later.
				generateVerifyCode();
                sendVerifyCode();
				break;
			case R.id.delete_keycode:
				keycodeInput.setText("");
				break;
		}
	}

	/**
	 * Carries the end of the countdown from the Timer thread back to the main thread; the weak
	 * reference keeps a pending message from holding the activity alive.
	 */
	static class ButtonEnableHandler extends Handler {
        WeakReference<UserPersonalEditActivity> activityRef;

        ButtonEnableHandler(UserPersonalEditActivity activity) {
            this.activityRef = new WeakReference<UserPersonalEditActivity>(
                    activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserPersonalEditActivity activity = activityRef.get();
            switch (msg.what) {
                // what 1 is the only message, sent when the 60-tick countdown ends.
                case 1:
                    activity.setSendCodeEnabled(true);
                    break;
            };
        }
	}

	ButtonEnableHandler handler;
	/**
	 * 获取手机验证码
	 */
	public void generateVerifyCode(){
		// Math.round(nextDouble()*1000000) gives 0 to 1000000, and draws below 100000 are
		// repeated, so the result lies from 100000 to 1000000. Example: 0.0421 gives 42100 and is
		// redrawn, while 0.5837 gives 583700 and is kept.
		SecureRandom random = new SecureRandom();
		verifyCode = Math.round(random.nextDouble()*1000000);
		while(verifyCode < 100000){
			verifyCode = Math.round(random.nextDouble()*1000000);
		}
	}

	/**
	 * true restores the normal look and makes the button clickable; false switches to the pressed
	 * look and blocks clicks, which stops a second send while one is pending or counting down.
	 */
	final void setSendCodeEnabled(boolean flag){
        if (flag) {
            identifyCodeButton.setBackgroundResource(R.drawable.btn_verification_code_nor);
            identifyCodeButton.setTextColor(this.getResources().getColor(R.color.text_yellow_color));
            identifyCodeButton.setClickable(true);
        } else {
            identifyCodeButton.setBackgroundResource(R.drawable.btn_verification_code_sel);
            identifyCodeButton.setTextColor(this.getResources().getColor(R.color.text_white_color));
            identifyCodeButton.setClickable(false);
        }
	}

	private void sendVerifyCode(){
		// Disabled before the request so repeated taps cannot send twice; an empty number
		// re-enables it at once and sends nothing.
		setSendCodeEnabled(false);

		if(TextUtils.isEmpty(userMobileInput.getText().toString())){
			userMobileInput.setError("手机号不能为空！");
			setSendCodeEnabled(true);
		}else{
			// Only emptiness is checked here; the format check waits for submit.
			Analytics.sendVerifyCode(this, sendCodeCallback, String.valueOf(verifyCode),
					userMobileInput.getText().toString(), String.valueOf(uid));
		}
	}

	private ResultCallback<ErrorMessage> sendCodeCallback = new ResultCallback<ErrorMessage>() {

		@Override
		public void onResult(ErrorMessage result) {
			if (result != null) {
				if (result.code == 0) {
                    // Stored only on success, so submit compares against the send that worked. The
                    // number is read from the input when the reply arrives, not when the request
                    // left.
                    store.putString("user_mobile_edit_identifyCode", ""+verifyCode);
					store.putString("user_mobile_edit_mobile", userMobileInput.getText().toString());
					// 倒计时结束后通过handler恢复获取验证码按钮
					setSendCodeEnabled(false);
					final Timer timer = new Timer();
					// First run after 1 s, then one run per second. invCount reaches 0 on the 60th
					// run, about 60 s later; the task and timer then stop, and message 1
					// re-enables the button through handler, since this Timer thread must not
					// touch views.
					timer.schedule(new TimerTask() {
						private int invCount = 60;

						@Override
						public void run() {
							invCount--;
							if (invCount <= 0) {
								cancel();
								timer.cancel();
								handler.sendEmptyMessage(1);
							}
						}
					}, 1000, 1000);
				} else {
					// Any failure re-enables the button so the user can retry at once.
					Toast.makeText(UserPersonalEditActivity.this, "验证码获取失败，请重试！", Toast.LENGTH_SHORT).show();
					setSendCodeEnabled(true);
				}
			} else {
				Toast.makeText(UserPersonalEditActivity.this, "验证码发送失败，请重试！", Toast.LENGTH_SHORT).show();
				setSendCodeEnabled(true);
			}

		}

	};
}
