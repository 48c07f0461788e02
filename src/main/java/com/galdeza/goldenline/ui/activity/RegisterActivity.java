/*
 * Phone-and-code sign-in screen that also offers three third-party logins, then syncs the
 * resulting account to the app's server. Typing in the phone and code fields enables or disables
 * the send-code and login buttons, and a sent code starts a 60-second countdown on the send-code
 * button. The code login and every platform login report to the shared loginCallback. That
 * callback stores the ids, sends accounts without a mobile number through UpdatePhoneActivity
 * (answered in onActivityResult), and otherwise calls syncUser. A successful sync saves the user,
 * sets a push alias, may open a follow-up screen and finishes; finish itself may relaunch
 * MainActivity.
 */
package com.galdeza.goldenline.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.application.GoldenLineApplication;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.mine.SyncUserRequestBean;
import com.galdeza.goldenline.ui.base.ApiCallback;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.AppInfo;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.PrefUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareUtil;
import com.galdeza.goldenline.util.StringUtil;
import com.galdeza.goldenline.util.ToastHelper;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.libs.user.UserUtil;
import com.galdeza.libs.user.model.DataEntity;
import com.galdeza.libs.user.model.UserData;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterActivity extends BaseActivity {
	@BindView(R.id.imabutton_colse)
	protected ImageButton imabutton_colse;
	@BindView(R.id.button_sendcode)
	protected Button button_sendcode;
	@BindView(R.id.button_login)
	protected Button button_login;
	@BindView(R.id.imabutton_wx)
	protected ImageButton imabutton_wx;
	@BindView(R.id.imabutton_wb)
	protected ImageButton imabutton_wb;
	@BindView(R.id.imabutton_qq)
	protected ImageButton imabutton_qq;
	@BindView(R.id.et_code)
	protected EditText et_code;
	@BindView(R.id.et_phone)
	protected EditText et_phone;
	@BindView(R.id.rl1)
	RelativeLayout rl1;
	@BindView(R.id.rl2)
	RelativeLayout rl2;
	@BindView(R.id.rl3)
	RelativeLayout rl3;
	private ProgressDialog progressDialog;
	private UserService userService;

	private CountDownTimer countDownTimer;

	/**
	 * Guards onResume so each text watcher is attached once for the life of the activity.
	 */
	private boolean textWatchersAdded = false;

	/**
	 * Seconds left on the send-code countdown, written by each timer tick and shown by
	 * updateCountdownButton.
	 */
	private int countdownSeconds = 60;

	/**
	 * Latest phone text, kept so updateLoginButton can check the phone while it is given only the
	 * code text.
	 */
	private String phone = "";
	/**
	 * Set in initViews from the "login_jump_to" extra, -1 when the extra or the bundle is absent.
	 */
	private int loginJumpTo = -1;

	public static void start(Context context) {
		Intent intent = new Intent(context, RegisterActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The light status bar flag exists only from API 23.
		if (Build.VERSION.SDK_INT >= 23) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		setContentView(R.layout.activity_register);
		ButterKnife.bind(this);
		// Each third-party row is hidden when the matching package is not installed, so only
		// usable platforms are offered.
		if (!isPackageInstalled(this,"com.tencent.mm")){
			rl1.setVisibility(View.GONE);
		}
		if (!isPackageInstalled(this,"com.sina.weibo")){
			rl2.setVisibility(View.GONE);
		}
		if (!isPackageInstalled(this,"com.tencent.mobileqq")){
			rl3.setVisibility(View.GONE);
		}
		userService = new UserService(this);
		initViews();


	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume runs on every return to the screen; without this guard each return would add
		// another pair of watchers.
		if (textWatchersAdded) {
			return;
		}
		textWatchersAdded = true;
		et_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				updateSendCodeButton(s);
			}
		});
		et_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				updateLoginButton(s);
			}
		});
	}

	private void updateLoginButton(Editable s) {
		// Login is enabled only for an 11-character number that passes isPhoneNumber plus a
		// 6-character code, e.g. a 6-digit code with a 10-digit phone stays disabled.
		if (phone.length() == 11 && StringUtil.isPhoneNumber(phone.toString()) && s.length() == 6) {
			button_login.setBackgroundResource(R.drawable.login_canuse);
			button_login.setEnabled(true);
		} else {
			button_login.setBackgroundResource(R.drawable.login_nouse);
			button_login.setEnabled(false);
		}
	}

	private void updateSendCodeButton(Editable s) {
		// The phone is stored first and the login button rechecked, because editing the phone can
		// validate or invalidate an already typed code.
		phone = s.toString();
		updateLoginButton(et_code.getText());
		if (s.length() == 11 && StringUtil.isPhoneNumber(s.toString())) {
			button_sendcode.setBackgroundResource(R.mipmap.verificationcode_canuse);
			button_sendcode.setTextColor(getResources().getColor(R.color.color_ff6633));
			button_sendcode.setEnabled(true);
		} else {
			button_sendcode.setBackgroundResource(R.mipmap.verificationcode_nouse);
			button_sendcode.setTextColor(getResources().getColor(R.color.color_959595));
			button_sendcode.setEnabled(false);
		}
	}

	private void initViews() {
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				loginJumpTo = bundle.getInt("login_jump_to", -1);
			}
		}
		imabutton_colse.setOnClickListener(this);
		imabutton_wx.setOnClickListener(this);
		imabutton_wb.setOnClickListener(this);
		imabutton_qq.setOnClickListener(this);
		button_sendcode.setOnClickListener(this);
		button_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.imabutton_colse:
			finish();
			break;
		case R.id.button_sendcode:
			UserUtil.sendMessage(0, et_phone.getText().toString(), new SendCodeCallback());
			break;
		case R.id.button_login:
			// The dialog is created before the request so loginCallback and syncUser have a dialog
			// to dismiss.
			showProgressDialog();
			UserUtil.quickLogin(String.valueOf(et_phone.getText()), String.valueOf(et_code.getText()), AppInfo.getDeviceId(this), loginCallback);
			break;
		case R.id.imabutton_wx:
			// The dialog is shown right after authorization starts; the authorize listener
			// dismisses it on completion, error or cancel.
			thirdPartyLogin("1", Wechat.NAME);
			showProgressDialog();
			break;
		case R.id.imabutton_wb:
			thirdPartyLogin("2", SinaWeibo.NAME);
			showProgressDialog();
			break;
		case R.id.imabutton_qq:
			thirdPartyLogin("3", QQ.NAME);
			showProgressDialog();
			break;
		}
	}

	private void showProgressDialog() {
		progressDialog = ProgressDialog.show(RegisterActivity.this, "登录中...", "请稍候...", true, false);
		// The back key may cancel the dialog while touches outside it do not.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);//点击屏幕外不隐藏
	}


	class SendCodeCallback extends ApiCallback {
		@Override
		protected void onResult(int state, String msg, Object obj) {
			// State 0 means the code was sent; any other state restores the button so the user can
			// retry.
			switch (state) {
			case 0:
				ToastUtil.show("验证码已发送");
				startCountdown();
				break;
			default:
				ToastUtil.show("验证码发送失败");
				updateCountdownButton(true);
			}
		}

		private void startCountdown() {
			// A running timer is cancelled first so two timers never drive the button at once.
			if (RegisterActivity.this.countDownTimer != null) {
				RegisterActivity.this.countDownTimer.cancel();
			}
			// Runs 60 seconds, ticking every 990 ms.
			RegisterActivity.this.countDownTimer = new CountDownTimer(60 * 1000, 990) {
				@Override
				public void onTick(long millisUntilFinished) {
					long currentTimestamp = millisUntilFinished / 1000;

					// Example: 45300 ms left gives 45 whole seconds, and 45 % 60 is 45, so the
					// button shows 45.
					countdownSeconds = (int) (currentTimestamp % 60);

					updateCountdownButton(false);
				}

				@Override
				public void onFinish() {
					updateCountdownButton(true);
				}
			};
			RegisterActivity.this.countDownTimer.start();
		}

		private void updateCountdownButton(boolean isFinished) {
			// 如果已经结束倒计时，就变回原来的样式；否则改变文字及样式
			if (isFinished) {
				button_sendcode.setText(getResources().getString(R.string.logoin_getcode));
				button_sendcode.setBackgroundResource(R.mipmap.verificationcode_canuse);
				button_sendcode.setTextColor(getResources().getColor(R.color.color_ff6633));
				button_sendcode.setEnabled(true);
			} else {
				String secondsTip = String.format(Locale.CHINESE, getString(R.string.format_verify_countdown),
						countdownSeconds);
				button_sendcode.setText(secondsTip);
				button_sendcode.setBackgroundResource(R.mipmap.verificationcode_nouse);
				button_sendcode.setTextColor(getResources().getColor(R.color.color_959595));
				button_sendcode.setEnabled(false);
			}
		}
	}


	/**
	 * 登录回调
	 */
	private ApiCallback loginCallback = new ApiCallback() {
		@Override
		protected void onResult(int state, String msg, Object obj) {
			// A refused or failed login carries no user; onState below closes the dialog.
			if (state != 0) {
				return;
			}
			// On state 0 the result object is taken to be the UserData of the logged-in account.
			UserData userData = (UserData) obj;
			DataEntity dataEntity = userData.getData();
			if (dataEntity == null) {
				progressDialog.dismiss();
				return;
			}
			// c is cleared before the new quick-login flag, uid and hUid are written, so values of
			// an earlier login do not remain.
			GoldenLineApplication.c.clear();
			GoldenLineApplication.c.putBoolean("isQuckLogin", true);
			GoldenLineApplication.c.putString("uid", dataEntity.getUid());
			GoldenLineApplication.c.putString("hUid", dataEntity.gethUid());
			GoldenLineApplication.c.apply();
			if (dataEntity != null) {
				// An account with no mobile number must bind one first; UpdatePhoneActivity gets
				// the uid and the whole entity and is started with request code 101.
				if (TextUtils.isEmpty(dataEntity.getMobile())) {
					Intent intent = new Intent(RegisterActivity.this, UpdatePhoneActivity.class);
					intent.putExtra("title", "绑定手机号");
					intent.putExtra("uid", dataEntity.getUid());
					intent.putExtra("data", dataEntity);
					startActivityForResult(intent, 101);
				} else {
					syncUser(dataEntity);
				}
			}
		}

		@Override
		public void onState(int state, String msg, Object obj) {
			super.onState(state, msg, obj);
			// A non-zero state ends the login here, so the dialog is closed.
			if (state != 0) {
				progressDialog.dismiss();
			}
		}
	};

	/**
	 * 同步数据
	 *
	 * @param dataEntity
	 */
	public void syncUser(final DataEntity dataEntity) {
		UserApi userApi = ServiceFactory.create(UserApi.class);
		SyncUserRequestBean requestBean = new SyncUserRequestBean(RegisterActivity.this);
		requestBean.setEmail(dataEntity.getEmail());
		requestBean.setExtInfo(dataEntity.getExtInfo());
		requestBean.setFaceUrl(dataEntity.getFaceUrl());
		// Maps gender text to a code: "m" gives 0, "f" gives 1, anything else gives 2; getGender
		// must not be null.
		int gender = dataEntity.getGender().equals("m") ? 0 : (dataEntity.getGender().equals("f") ? 1 : 2);
		requestBean.setGender(gender);
		requestBean.sethUid(dataEntity.gethUid());
		requestBean.setLocation(dataEntity.getLocation());
		requestBean.setMobile(dataEntity.getMobile());
		requestBean.setNickName(dataEntity.getNickName());
		requestBean.setUid(dataEntity.getUid());
		// The Retrofit callback runs the rest of the login: failure shows the login error, success
		// goes to handleSyncResult.
		userApi.syncUser(requestBean, new Callback() {
			@Override
			public void success(Object o, Response response) {
				handleSyncResult((User) o, response);
			}

			@Override
			public void failure(RetrofitError error) {
				ToastUtil.show(getString(R.string.login_error));
				progressDialog.dismiss();
			}

			private void handleSyncResult(User user, Response response) {
				// The dialog is closed first, whichever branch follows.
				progressDialog.dismiss();
				// Only an error code of "0" counts as success.
				if (user != null && user.getErrorCode().equals("0")) {
					userService.saveUser(user, "");//保存用户信息
					PrefUtil.put(RegisterActivity.this, "isSubscribeSuccess", true);
					// The uid becomes the JPush alias; the result is only logged.
					JPushInterface.setAlias(RegisterActivity.this, dataEntity.getUid() + "", new TagAliasCallback() {
						@Override
						public void gotResult(int responseCode, String s, Set<String> set) {
							Log.i("vivi", "responseCode:" + responseCode + ",    alias:" + s);
						}
					});
					// Navigation runs before finish, so the follow-up screen is started before
					// finish may start MainActivity.
					navigateAfterLogin();
					finish();
				} else {
					ToastUtil.show(getString(R.string.login_error));
				}
			}
		});

	}

	private void navigateAfterLogin() {
		// The target is read from PrefUtil, not from the loginJumpTo field; -1 when unset.
		int targetActivity = (Integer) PrefUtil.get(this, "login_jump_to", -1);
		switch (targetActivity) {
		case 0:
			// The key is removed before opening the card screen so the jump happens once; every
			// other value does nothing.
			PrefUtil.remove(this, "login_jump_to");
			startActivity(new Intent(RegisterActivity.this, MyCardPacWebViewActivity.class));
			break;
		}
	}

	/**
	 * 判断一个包名是否安装
	 *
	 * @param context     上下文
	 * @param packageName 需要判断是否安装.的包名
	 */
	public static boolean isPackageInstalled(final Context context, final String packageName) {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		// Linear scan of all installed packages; TextUtils.equals also copes with a null name.
		for (int i = 0; i < packages.size(); i++) {
			if (TextUtils.equals(packageName, packages.get(i).packageName))
				return true;
		}
		return false;
	}

	/**
	 * 第三方登录
	 */
	public void thirdPartyLogin(final String loginType, final String platform) {

		ShareUtil.authorize(RegisterActivity.this, platform, new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
				progressDialog.dismiss();
				// An empty or null profile map ends the flow without a login request.
				if (hashMap != null && hashMap.size() > 0) {
					// The button tags map to UserUtil types: "1" sends 3, "2" sends 1, "3" sends
					// 2.
					if ("1" == loginType) {//微信
						String unionId = (String) hashMap.get("unionid");
						String userName = platform.getDb().getUserName();
						String city = (String) hashMap.get("city");
						String profileImage = (String) hashMap.get("headimgurl");//getProfile_image_url
						String openId = (String) hashMap.get("openid");
						String gender2 = "";
						Object sex = hashMap.get("sex");
						// The platform's numeric sex field is cast to Integer: 1 gives "m", 2
						// gives "f", any other number "n".
						int s = (Integer) sex;
						if (s == 1) {
							gender2 = "m";
						} else if (s == 2) {
							gender2 = "f";
						} else {
							gender2 = "n";
						}
						// unionId rather than openId is passed as the user id.
						UserUtil.thirdPartyLogin(3, unionId, userName, gender2, city, profileImage, AppInfo.getDeviceId(RegisterActivity.this), loginCallback);
					} else if ("2" == loginType) {//微博
						String userId = platform.getDb().getUserId();
						String userName = (String) hashMap.get("name");//getUserName
						String city = (String) hashMap.get("location");
						String profileImage = (String) hashMap.get("profile_image_url");//getProfile_image_url
						String gender = (String) hashMap.get("gender");
						// The gender value from the map is passed through unchanged.
						UserUtil.thirdPartyLogin(1, userId, userName, gender, city, profileImage, AppInfo.getDeviceId(RegisterActivity.this), loginCallback);
					} else if ("3" == loginType) {//QQ
						String userId = platform.getDb().getUserId();
						String userName = (String) hashMap.get("nickname");//getUserName
						String city = (String) hashMap.get("city");
						// toString is used here, so a missing "figureurl_qq_2" entry throws.
						String profileImage = hashMap.get("figureurl_qq_2").toString();//getProfile_image_url
						String gender = (String) hashMap.get("gender");
						// The text values 男 and 女 are turned into "m" and "f", anything else into
						// "n"; a missing gender throws.
						if (gender.equals("男")) {
							gender = "m";
						} else if (gender.equals("女")) {
							gender = "f";
						} else {
							gender = "n";
						}
						UserUtil.thirdPartyLogin(2, userId, userName, gender, city, profileImage, AppInfo.getDeviceId(RegisterActivity.this), loginCallback);
					}
				}
			}

			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
				progressDialog.dismiss();
			}

			@Override
			public void onCancel(Platform platform, int i) {
				// Cancelling shows a short notice as well as closing the dialog.
				ToastHelper.show(getBaseContext(), "已取消");
				progressDialog.dismiss();
			}
		});


	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK reply must carry the DataEntity under "data"; it is then synced like a
		// login that already had a mobile number.
		if (resultCode == RESULT_OK) {
			DataEntity dataEntity = (DataEntity) data.getSerializableExtra("data");
			syncUser(dataEntity);
		}
	}

	@Override
	public void finish() {
		// The timer is stopped so no tick touches the button after the screen closes.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// On screens that are not large, MainActivity is opened on exit and gets any "push" bundle
		// this activity was started with.
		if (!DensityUtil.isLargeScreen(this)) {
			Intent intent = new Intent(this, MainActivity.class);

			Bundle pushBundle = getIntent().getBundleExtra("push");
			if (pushBundle != null) {
				intent.putExtra("push", pushBundle);
			}
			startActivity(intent);
		}
		super.finish();
	}

}
