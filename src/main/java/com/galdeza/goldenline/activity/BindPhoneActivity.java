/*
 * Binds a phone number to a user, or logs in with it, in two steps shown on one screen. Step one
 * loads a server captcha image, validates the typed phone and captcha, and posts them to request
 * an SMS code. A "200" reply switches to step two, remembers the number and starts a 60-second
 * resend countdown. Step two posts that number, the entered code and the intent's user_id to the
 * bind endpoint. On success it stores the returned user info, posts UserChangedEvent and finishes.
 * The intent's "type" extra only changes the warning visibility and the success wording.
 */
package com.galdeza.goldenline.activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.bean.LoginInfoBean;
import com.galdeza.goldenline.bean.StateInfoBean;
import com.galdeza.goldenline.event.UserChangedEvent;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.TelNumMatch;
import com.galdeza.goldenline.utils.ToastMaxUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.galdeza.goldenline.view.SixPwdNewView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/****************************************************************************
 * Description：绑定手机号
 * <p/>
 ***************************************************************************/
public class BindPhoneActivity extends BaseActivity {
    private EditText phoneEdit;
    private TextView getCodeView, resendView, phoneTipView;
    private View closeView, stepOneView, stepTwoView;
    /**
     * phone is set only after a code request succeeds, and both resend and bind use it. type is
     * the intent's "type" extra.
     */
    private String phone, type;
    private SixPwdNewView pwdView;
    /**
     * The running resend countdown, kept so that a new code request or onDestroy can cancel it.
     */
    private ValueAnimator countdownAnimator;
    private AlertDialog alertDialog;
    private EditText codeEdit;
    private ImageView codeImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind_phone;
    }

    private View loadingView;

    @RequiresApi(api = 21)
    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Records an analytics event each time this screen sets up its views.
        MobclickAgent.onEvent(UIUtils.getContext(), "bind_login");
        loadingView = findViewById(R.id.fl_loading);
        UIUtils.setLoading(loadingView, false);
        codeImage = (ImageView) findViewById(R.id.iv_yzm);

        // Memory and disk caching are both off, so each load fetches a fresh captcha image from
        // the server instead of reusing an earlier one.
        Glide.with(UIUtils.getContext()).load(ApiConfig.BASE_URL + "/20/api/mwlive/user/mobile_send_code.do")
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(codeImage);

        // Tapping the captcha repeats the same uncached load, which swaps in a new captcha image.
        codeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(UIUtils.getContext()).load(ApiConfig.BASE_URL + "/20/api/mwlive/user/mobile_send_code.do")
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(codeImage);
            }
        });
        UIUtils.setLoading(loadingView, false);
        codeEdit = (EditText) findViewById(R.id.et_yzm);

        type = getIntent().getStringExtra("type");
        // The warning text is hidden only when type is "bind". Any other type keeps it visible.
        if (type.equals("bind")) {
            findViewById(R.id.tv_jinggao).setVisibility(View.GONE);
        }

        phoneEdit = (EditText) findViewById(R.id.et_phone);
        getCodeView = (TextView) findViewById(R.id.tv_get_yzm);
        resendView = (TextView) findViewById(R.id.tv_send_yzm_again);
        phoneTipView = (TextView) findViewById(R.id.tv_phone);
        closeView = findViewById(R.id.iv_close);
        stepOneView = findViewById(R.id.ll_1);
        stepTwoView = findViewById(R.id.ll_2);
        // Step one (phone and captcha input) starts visible, and step two (SMS code entry) starts
        // hidden.
        stepOneView.setVisibility(View.VISIBLE);
        stepTwoView.setVisibility(View.GONE);

        initListeners();
    }

    private void initListeners() {
        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: empty phone, empty captcha, then phone format. Only the
                // first failing check shows its toast, and no request is sent.
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    ToastUtils.show("手机号不能为空");
                } else if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                    ToastUtils.show("验证码不能为空");
                } else if (!TelNumMatch.isValidPhoneNumber(phoneEdit.getText().toString().trim())) {
                    ToastUtils.show("请输入正确的手机号码");
                } else {
                    // A logged-in user cannot request a code for the number already on the
                    // account, and gets a toast instead. A logged-out user skips this comparison.
                    if (!UserUtils.isLogined()) {
                        sendSmsCode(phoneEdit.getText().toString().trim());
                    } else {
                        LogUtils.i(UserUtils.getMobile() + "----" + phoneEdit.getText().toString().trim());
                        if (UserUtils.getMobile().equals(phoneEdit.getText().toString().trim())) {
                            ToastUtils.show("您输入的手机号码与你当前绑定手机号码相同哦～");
                        } else {
                            sendSmsCode(phoneEdit.getText().toString().trim());
                        }
                    }
                }
            }
        });

        resendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend uses the stored phone from the last successful request, not the current
                // field text. The captcha is read from its field again at the moment of the call.
                sendSmsCode(phone);
            }
        });
        pwdView = (SixPwdNewView) findViewById(R.id.six_pwds);
        pwdView.initStyle(R.color.transparent, 4, 1.0f, R.color.transparent, R.color.color_1E1E1E, 22);
        pwdView.setShowPwd(false);
        // The bind request is sent as soon as the code view reports that its input is complete.
        // There is no separate submit button.
        pwdView.setOnTextFinishListener(new SixPwdNewView.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                bindPhone(str);
            }
        });
        // Close returns to step one but leaves the countdown running, so the resend button keeps
        // its timer and stays disabled until the countdown ends.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stepOneView.setVisibility(View.VISIBLE);
                stepTwoView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 请求获取手机验证码接口
     *
     * @param phone
     */
    private void sendSmsCode(final String phone) {
        // The resend button stays disabled for the whole request. Every failure path re-enables
        // it, while on success only the countdown does.
        UIUtils.setLoading(loadingView, true);
        resendView.setEnabled(false);
        OkGo.post(ApiConfig.BASE_URL + "/20/api/mwlive/user/mobile_send.do")
                .tag(this)
                .params("mobile", phone)
                .params("timestamp", System.currentTimeMillis())
                .params("verifyCode", codeEdit.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            LogUtils.i("mobile_send---" + s);
                            StateInfoBean bean = GsonUtil.GsonToBean(s, StateInfoBean.class);
                            // The status code is compared as the string "200". A null code throws
                            // and falls into the catch below, like malformed JSON does.
                            if (bean.code.equals("200")) {
                                MobclickAgent.onEvent(UIUtils.getContext(), "绑定手机页", "获取验证码按钮");
                                MobclickAgent.onEvent(UIUtils.getContext(), "绑定手机页", "输入验证码页");

                                stepOneView.setVisibility(View.GONE);
                                stepTwoView.setVisibility(View.VISIBLE);
                                // The number is stored only now, so resend and bind always use the
                                // number that actually received a code.
                                BindPhoneActivity.this.phone = phone;
                                phoneTipView.setText("已发送至手机" + phone);
                                pwdView.setFocus();

                                // Any earlier countdown is cancelled first, so two animators never
                                // write to the resend button at once.
                                if (countdownAnimator != null) {
                                    countdownAnimator.cancel();
                                }
                                // Counts from 60 to 0 over 60000 ms with a linear interpolator, so
                                // the value drops about once per second. For example, 15 seconds
                                // in, the animated value is 45 and the button reads 45 with the
                                // resend suffix.
                                ValueAnimator animator = ValueAnimator.ofInt(60, 0).setDuration(60000);
                                countdownAnimator = animator;
                                animator.setInterpolator(new LinearInterpolator());
                                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        int num = (int) animation.getAnimatedValue();
                                        resendView.setText(num + "秒后重发");
                                        // At 1 or 0 the countdown text is replaced by the retry
                                        // text and the button is enabled again, so it never shows
                                        // a zero count.
                                        if (num <= 1) {
                                            resendView.setText("重新获取验证码");
                                            resendView.setEnabled(true);
                                        }
                                    }
                                });
                                animator.start();
                            } else {
                                ToastUtils.show(bean.msg);
                                resendView.setEnabled(true);
                            }
                        } catch (Exception e) {
                            ToastUtils.show("数据异常");
                            resendView.setEnabled(true);
                        }
                        // Runs after both the success branch and the failure branches, so the
                        // loading overlay is always hidden once a reply arrives.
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
     * 请求手机号登录
     *
     * @param code
     */
    private void bindPhone(String code) {
        // Posts the remembered phone, the entered code and the intent's user_id, with isTip always
        // set to "0".
        UIUtils.setLoading(loadingView, true);
        OkGo.post(ApiConfig.BASE_URL + "/20/api/mwlive/user/mobile_bind.do")
                .tag(this)
                .params("mobile", phone)
                .params("sm_code", code)
                .params("user_id", getIntent().getStringExtra("user_id"))
                .params("isTip", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            LogUtils.i("mobile_login---" + s);
                            LoginInfoBean infoBean = GsonUtil.GsonToBean(s, LoginInfoBean.class);
                            // On "200", the returned data is stored as JSON through UserUtils, and
                            // UserChangedEvent is posted before the screen closes. "202" means the
                            // number is already bound elsewhere, and any other code shows the
                            // server's message. Every non-success path clears the code entry so
                            // the user can type it again.
                            if (infoBean.code.equals("200")) {
                                UserUtils.setInfo(GsonUtil.GsonString(infoBean.data));
                                EventBus.getDefault().post(new UserChangedEvent());
                                UIUtils.setLoading(loadingView, false);
                                // Only the success toast text depends on type: "bind" gets the
                                // bind wording, and anything else gets the login wording.
                                if (type.equals("bind")) {
                                    final String[] des = {"绑定成功"};
                                    ToastMaxUtils.getToastEmail().ToastShow(des[0], R.drawable.succeed_toast);
                                } else {
                                    final String[] des = {"登录成功"};
                                    ToastMaxUtils.getToastEmail().ToastShow(des[0], R.drawable.succeed_toast);
                                }
                                finish();
                            } else if (infoBean.code.equals("202")) {
                                ToastUtils.show("该手机号已被绑定");
                                UIUtils.setLoading(loadingView, false);
                                pwdView.clearText();
                            } else {
                                ToastUtils.show(infoBean.msg);
                                UIUtils.setLoading(loadingView, false);
                                pwdView.clearText();
                            }
                        } catch (Exception e) {
                            ToastUtils.show("数据异常");
                            UIUtils.setLoading(loadingView, false);
                            pwdView.clearText();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network error only the loading overlay is hidden. The entered code
                        // stays in place, so the user can retry.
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
     * Cancelling the countdown stops its update listener from touching views after the activity is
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
