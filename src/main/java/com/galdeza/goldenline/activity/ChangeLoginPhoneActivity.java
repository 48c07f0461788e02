/*
 * Verifies the account's current phone by SMS as the first step of changing it, then hands off to
 * BindPhoneActivity for the new number. The current number is shown masked, and both the get-code
 * and resend buttons request a code for the number stored in UserUtils. A "200" reply switches to
 * the code-entry step and starts a 60-second resend countdown. When the code view reports its
 * input is complete, the keyboard is hidden and the code is checked. A "200" reply opens
 * BindPhoneActivity with the user id and type "bind", then closes this screen.
 */
package com.galdeza.goldenline.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.bean.StateInfoBean;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.ToastMaxUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.galdeza.goldenline.view.SixPwdNewView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeLoginPhoneActivity extends BaseActivity {

    /**
     * phoneText shows the masked current number. sentToText shows the full number after a code is
     * sent.
     */
    private TextView phoneText;
    private TextView getCodeView, resendView, sentToText;
    private View closeView, stepOneView, stepTwoView;
    private SixPwdNewView pwdView;
    /**
     * The running resend countdown, kept so a new request or onDestroy can cancel it.
     */
    private ValueAnimator countdownAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_login_mobile;
    }

    private View loadingView;

    @RequiresApi(api = 21)
    @Override
    protected void initViews(Bundle savedInstanceState) {

        loadingView = findViewById(R.id.fl_loading);
        UIUtils.setLoading(loadingView, false);
        closeView = findViewById(R.id.iv_close);
        stepOneView = findViewById(R.id.ll_1);
        stepTwoView = findViewById(R.id.ll_2);
        stepOneView.setVisibility(View.VISIBLE);
        stepTwoView.setVisibility(View.GONE);

        getCodeView = (TextView) findViewById(R.id.tv_get_yzm);
        resendView = (TextView) findViewById(R.id.tv_send_yzm_again);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        sentToText = (TextView) findViewById(R.id.tv_phone_1);

        try {
            // Keeps the first three and last four characters around a fixed mask, so 13812345678
            // becomes 138****5678. Any exception, such as a number under four characters, leaves
            // the field empty.
            phoneText.setText(UserUtils.getMobile().substring(0, 3) + "****" + UserUtils.getMobile().substring(UserUtils.getMobile().length() - 4, UserUtils.getMobile().length()));
        } catch (Exception e) {
            phoneText.setText("");
        }


        // Close returns to the first step without cancelling the countdown, so the resend button
        // keeps its timer.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stepOneView.setVisibility(View.VISIBLE);
                stepTwoView.setVisibility(View.GONE);
            }
        });

        // Both buttons send to the account's stored number, never to anything typed on this
        // screen.
        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode(UserUtils.getMobile());
            }
        });

        resendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode(UserUtils.getMobile());
            }
        });

        pwdView = (SixPwdNewView) findViewById(R.id.six_pwds);
        pwdView.initStyle(R.color.transparent, 4, 1.0f, R.color.transparent, R.color.color_1E1E1E, 22);
        pwdView.setShowPwd(false);
        pwdView.setOnTextFinishListener(new SixPwdNewView.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                // The keyboard is hidden before the check request, so it does not stay over the
                // screen while the result loads.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pwdView.getWindowToken(), 0);
                checkCode(str);
            }
        });
    }

    /**
     * Requests a code from the unbundle endpoint with the number and the current time. The resend
     * button stays disabled until the request fails or the countdown ends.
     */
    private void sendCode(final String phone) {
        UIUtils.setLoading(loadingView, true);
        resendView.setEnabled(false);
        OkGo.post(ApiConfig.BASE_URL + "/20/api/mwlive/user/user_unbundle_getCode.do")
                .tag(this)
                .params("mobile", phone)
                .params("oper_time", System.currentTimeMillis())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            LogUtils.i("mobile_send---" + s);
                            StateInfoBean bean = GsonUtil.GsonToBean(s, StateInfoBean.class);
                            // Only the exact string "200" counts as sent. A null code throws and
                            // falls into the catch below.
                            if (bean.code.equals("200")) {
                                stepOneView.setVisibility(View.GONE);
                                stepTwoView.setVisibility(View.VISIBLE);
                                sentToText.setText("已发送至手机" + phone);

                                // Any earlier countdown is cancelled first, so only one animator
                                // updates the resend button.
                                if (countdownAnimator != null) {
                                    countdownAnimator.cancel();
                                }
                                // Counts from 60 to 0 over 60000 ms linearly, about one step per
                                // second. At 1 or 0 the retry text returns and the button is
                                // enabled again.
                                ValueAnimator animator = ValueAnimator.ofInt(60, 0).setDuration(60000);
                                countdownAnimator = animator;
                                animator.setInterpolator(new LinearInterpolator());
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        int num = (int) animation.getAnimatedValue();
                                        resendView.setText(num + "秒后重发");
                                        if (num <= 1) {
                                            resendView.setText("重新获取验证码");
                                            resendView.setEnabled(true);
                                        }
                                    }
                                });
                                animator.start();

                                // Loading is hidden here and again after the try block. The second
                                // call is the one that covers the failure paths.
                                UIUtils.setLoading(loadingView, false);
                            } else {
                                // A rejected reply and a parse failure show the same send-failed
                                // toast, and both re-enable resend.
                                ToastUtils.show("验证码发送失败");
                                resendView.setEnabled(true);
                            }
                        } catch (Exception e) {
                            ToastUtils.show("验证码发送失败");
                            resendView.setEnabled(true);
                        }
                        UIUtils.setLoading(loadingView, false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show("网络异常");
                        resendView.setEnabled(true);
                        UIUtils.setLoading(loadingView, false);
                    }

                });
    }

    /**
     * Checks the entered code against the account's stored number, the same number the code was
     * sent to.
     */
    private void checkCode(String code) {
        UIUtils.setLoading(loadingView, true);
        OkGo.post(ApiConfig.BASE_URL + "/20/api/mwlive/user/user_unbundle_checkCode.do")
                .tag(this)
                .params("mobile", UserUtils.getMobile())
                .params("sm_code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            LogUtils.i("mobile_login---" + s);
                            StateInfoBean bean = GsonUtil.GsonToBean(s, StateInfoBean.class);
                            // The next screen receives the user id from UserUtils and type "bind",
                            // which hides its warning and uses bind wording. Finishing here means
                            // back navigation does not return to this verification step.
                            if (bean.code.equals("200")) {
                                Intent intent = new Intent(UIUtils.getContext(), BindPhoneActivity.class);
                                intent.putExtra("user_id", UserUtils.getUserId());
                                intent.putExtra("type", "bind");
                                startActivity(intent);
                                finish();
                            } else {
                                // A rejected code and an unreadable reply are treated alike: a
                                // toast is shown and the entry is cleared for another try.
                                ToastUtils.show("验证码错误");
                                pwdView.clearText();
                            }
                        } catch (Exception e) {
                            ToastUtils.show("验证码错误");
                            pwdView.clearText();
                        }
                        UIUtils.setLoading(loadingView, false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network error only the loading overlay is hidden, and the entered
                        // code stays in place.
                        super.onError(call, response, e);
                        ToastMaxUtils.getToastEmail().ToastShow("网络异常", R.drawable.fail_toast);
                        UIUtils.setLoading(loadingView, false);
                    }
                });
    }

    @Override
    protected void initData() {

    }

    /**
     * Cancelling the countdown stops its listener from updating views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
            countdownAnimator = null;
        }
        super.onDestroy();
    }
}
