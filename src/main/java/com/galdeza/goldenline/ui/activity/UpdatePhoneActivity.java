/*
 * Updates the user's mobile number through a phone field, a code field, and send-code, save and
 * back buttons. Typing enables send-code once the phone passes the mobile check, and enables save
 * once the phone is valid and the code has six characters. Send-code asks UserUtil to send a code
 * and, on success, runs a 60-second countdown that keeps the button disabled. Save validates the
 * input and calls UserUtil.updateMobile, then either returns RESULT_OK to the caller or syncs the
 * new number to the profile. The submitting flag blocks a second save while a request is in
 * flight.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.mine.SyncUserRequestBean;
import com.galdeza.goldenline.ui.base.ApiCallback;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.StringUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.libs.user.UserUtil;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpdatePhoneActivity extends BaseActivity {
    @BindView(R.id.button_back)
    protected ImageButton button_back;
    @BindView(R.id.et_phone)
    protected EditText et_phone;
    @BindView(R.id.et_code)
    protected EditText et_code;
    @BindView(R.id.button_sendcode)
    protected Button button_sendcode;
    @BindView(R.id.button_save)
    protected Button button_save;
    @BindView(R.id.text_middle_title)
    protected TextView text_middle_title;

    /**
     * Seconds left, shown on the send-code button; written on each countdown tick.
     */
    private int countdownSeconds = 60;
    /**
     * Held so onDestroy can cancel a running countdown; null until the first code is sent
     * successfully.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last text seen in the phone field, kept so that edits to the code field can re-check save
     * against it.
     */
    private String phone = "";

    private boolean textWatchersAdded = false;
    private String mobile;
    private UserApi userApi;
    private UserService userService;
    /**
     * True from a save tap until that attempt fails; while true, further taps on save are ignored.
     */
    private boolean submitting = false;

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, UpdatePhoneActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatephone);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks, which would otherwise keep updating the button of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground; without this flag each return would add
        // another pair of watchers, and every edit would re-run the button checks several times.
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
                updateSaveButton(s);
            }

        });
    }

    /**
     * Saving needs an 11-character mobile number and a code of exactly 6 characters. It is
     * re-checked when either field changes.
     */
    private void updateSaveButton(Editable s) {
        if (phone.length() == 11 && StringUtil.isMobileNumber(phone.toString()) && s.length() == 6) {
            button_save.setBackgroundResource(R.drawable.login_canuse);
            button_save.setEnabled(true);
        } else {
            button_save.setBackgroundResource(R.drawable.login_nouse);
            button_save.setEnabled(false);
        }
    }

    /**
     * Runs after each phone edit. Example: typing the 11th digit of a number that passes
     * StringUtil.isMobileNumber turns send-code orange and enables it, and deleting one digit
     * greys it again.
     */
    private void updateSendCodeButton(Editable s) {
        phone = s.toString();
        // The save rule also depends on the phone, so it is re-checked here with the current code
        // text.
        updateSaveButton(et_code.getText());
        if (s.length() == 11 && StringUtil.isMobileNumber(s.toString())) {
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
        // The title extra also decides, in verifyAndUpdateMobile, which uid is used and what
        // happens after a successful update.
        text_middle_title.setText(getIntent().getStringExtra("title"));
        button_sendcode.setOnClickListener(this);
        button_back.setOnClickListener(this);
        button_save.setOnClickListener(this);
        userApi=ServiceFactory.createService("https://api.portal.example/goldenline-portal-clt",UserApi.class);
        userService=new UserService(this);
        mobile=userService.getUser().getMobile();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.button_sendcode:
                sendVerificationCode();
                break;
            case R.id.button_save:
                // Set before the request is sent and cleared on each failure path, so the user can
                // try again.
                if (!submitting) {
                    submitting = true;
                    verifyAndUpdateMobile(et_phone.getText().toString().trim(), et_code.getText().toString().trim());
                }
                break;
        }

    }

    /**
     * Returns true only when the update request was sent, not when it succeeded. Each
     * rejected-input path clears submitting and shows a toast.
     */
    public boolean verifyAndUpdateMobile(String phone, String code) {
        String uid;
        boolean isCan = false;
        if (!TextUtils.isEmpty(phone)) {
            // matches() tests the whole string, so only a 1 followed by exactly ten digits (11
            // characters) passes; a 10- or 12-digit entry is rejected.
            Pattern pattern = Pattern.compile("1[0-9]{10}");
            Matcher matcher = pattern.matcher(phone);
            if (matcher.matches()) {
                // When the title contains this phrase, the uid must come from a "uid" extra
                // supplied by whoever launched the screen, since start() does not add one;
                // otherwise the stored user's uid is used.
                if (text_middle_title.getText().toString().contains("绑定手机号")) {
                    uid = getIntent().getStringExtra("uid");
                } else {
                    uid = userService.getUser().getUid();
                }
                if (!TextUtils.isEmpty(code)) {
                    UserUtil.updateMobile(uid, et_phone.getText().toString(), et_code.getText().toString(), new ApiCallback() {
                        @Override
                        protected void onResult(int retCode, String msg, Object bean) {
                            // A refused code lets the user correct it and save again.
                            submitting = retCode == 0;
                        }

                        @Override
                        protected void onSuccess(int retCode, String msg, Object bean) {
                            // Same phrase test: the caller gets RESULT_OK with the launching
                            // intent and the screen closes; otherwise the new number is synced to
                            // the profile first.
                            if (text_middle_title.getText().toString().contains("绑定手机号")) {
                                setResult(RESULT_OK, getIntent());
                                finish();
                            }else{
                                saveMobile(et_phone.getText().toString());
                            }
                        }
                    });
                    // Reached once the request is sent; its outcome arrives later through the
                    // callback.
                    isCan = true;
                } else {
                    submitting = false;
                    ToastUtil.show("验证码不能为空");
                }
            } else {
                submitting = false;
                ToastUtil.show("号码有误");
            }
        } else {
            submitting = false;
            ToastUtil.show("手机号码不能为空");
        }
        return isCan;
    }

    private void saveMobile(String mobile) {
        SyncUserRequestBean requestBean=new SyncUserRequestBean();
        requestBean.setMobile(mobile);
        syncUser(requestBean);
    }

    /**
     * Stamps the stored user's uid on the request and sends it. An errorCode of "0" saves the
     * returned user and closes the screen. Any other code, a null user or a network failure clears
     * submitting and shows the error text.
     */
    public void syncUser(SyncUserRequestBean updateRequest) {
        updateRequest.setUid(userService.getUser().getUid());
        UserApi api=ServiceFactory.getService(UserApi.class);
        api.syncUser(updateRequest, new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                if(user!=null && "0".equals(user.getErrorCode())) {
                    userService.saveUser(user,"");
                    finish();
                }else{
                    submitting = false;
                    ToastUtil.show(getString(R.string.login_error));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                submitting = false;
                ToastUtil.show(getString(R.string.login_error));
            }
        });
    }

    private void startCountdown() {
        // Runs for 60,000 ms with a tick about every 990 ms. Each tick turns the remaining time
        // into whole seconds, so 45,300 ms gives 45, which is shown through
        // format_verify_countdown.
        countDownTimer = new CountDownTimer(60000, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                countdownSeconds = (int) (seconds % 60);
                updateCountdownButton(false);
            }

            @Override
            public void onFinish() {
                // Restores the send-code button so another code can be requested.
                updateCountdownButton(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * true re-enables the button with the get-code text; false shows the countdown and keeps the
     * button disabled, so no second code can be requested mid-countdown.
     */
    private void updateCountdownButton(boolean isFinish) {
        if (isFinish) {
            button_sendcode.setText(getResources().getString(R.string.logoin_getcode));
            button_sendcode.setBackgroundResource(R.mipmap.verificationcode_canuse);
            button_sendcode.setTextColor(getResources().getColor(R.color.color_ff6633));
            button_sendcode.setEnabled(true);
        } else {
            String txt = String.format(Locale.CHINESE, getString(R.string.format_verify_countdown), countdownSeconds);
            button_sendcode.setText(txt);
            button_sendcode.setBackgroundResource(R.mipmap.verificationcode_nouse);
            button_sendcode.setTextColor(getResources().getColor(R.color.color_959595));
            button_sendcode.setEnabled(false);
        }
    }

    private void sendVerificationCode() {
        // The countdown starts only on success, so a failed send leaves the button as it was and
        // usable.
        UserUtil.sendMessage(1, et_phone.getText().toString(), new ApiCallback() {
            @Override
            protected void onSuccess(int retCode, String msg, Object bean) {
                ToastUtil.show("验证码已发送");
                startCountdown();
            }
        });
    }
}
