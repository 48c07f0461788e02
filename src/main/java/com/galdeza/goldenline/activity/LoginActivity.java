/*
 * Runs a two-step phone login screen. The first step shows a captcha image loaded from the server
 * and takes a phone number plus the captcha text. sendSmsCode posts both; on code "200" it
 * switches to the second step, stores the number in phoneNumber and starts a sixty-second
 * countdown that controls the resend button. When the code view reports finished input it calls
 * login, which posts the stored number with the code, saves the returned user data, posts a
 * user-changed event and closes the screen. Requests are tagged with this activity, and onDestroy
 * cancels them along with the countdown.
 */
package com.galdeza.goldenline.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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

public class LoginActivity extends BaseActivity {
    private EditText etPhone;   //手机号
    private EditText etCode;    //图片验证码
    private TextView tvGetCode; //获取验证码
    private View llStep1;       //输入手机号
    private View llStep2;       //输入验证码
    private ImageView ivCancel; //修改手机号，返回到上一步
    private View loadingView;   //请求数据的时候loding
    private TextView tvResend; // 重新发送短信验证码倒计时
    private TextView tvPhone;
    private SixPwdNewView sixPwdView;
    /**
     * Holds the number of the last successful send. Resend and login read it instead of the phone
     * field, so editing the field after a send does not change which number the code is checked
     * against.
     */
    private String phoneNumber;
    private ImageView ivCaptcha;
    /**
     * Drives the resend countdown. It is kept in a field so a new send can cancel the running one
     * and onDestroy can stop it.
     */
    private ValueAnimator typeAnim;

    @RequiresApi(api = 21)
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Records an analytics event each time the screen is created.
        MobclickAgent.onEvent(UIUtils.getContext(), "phone_login");
        loadingView = findViewById(R.id.fl_loading);
        ivCaptcha = (ImageView) findViewById(R.id.iv_yzm);
        // Skipping both the memory and disk caches makes each load fetch a new captcha from the
        // server instead of reusing the image already cached for this same URL.
        Glide.with(UIUtils.getContext()).load(ApiConfig.BASE_URL + "/20/api/mwlive/user/mobile_send_code.do").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivCaptcha);
        ivCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping reloads the same URL. Without the cache flags this would show the old
                // image again, not a fresh captcha.
                Glide.with(UIUtils.getContext()).load(ApiConfig.BASE_URL+"/20/api/mwlive/user/mobile_send_code.do").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE ).into(ivCaptcha);
            }
        });
        // The loading overlay starts hidden and is shown only while a request runs.
        UIUtils.setLoading(loadingView, false);

        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_yzm);
        tvGetCode = (TextView) findViewById(R.id.tv_get_yzm);
        tvResend = (TextView) findViewById(R.id.tv_send_yzm_again);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        llStep1 = findViewById(R.id.ll_1);//输入手机号
        llStep2 = findViewById(R.id.ll_2);//输入验证码
        // The screen always opens on the phone-number step.
        llStep1.setVisibility(View.VISIBLE);//显示输入手机号的界面
        llStep2.setVisibility(View.GONE);//隐藏验证码输入界面
        initListeners();
    }

    private void initListeners() {
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back only swaps the panels. phoneNumber and any running countdown are left
                // as they are until a later successful send replaces them.
                llStep1.setVisibility(View.VISIBLE);
                llStep2.setVisibility(View.GONE);
            }
        });
        // 获取短信验证码
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty phone, empty captcha, then phone format. Only the
                // first failing check shows a toast. Trimmed text is used, so input made only of
                // spaces counts as empty.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.show("手机号不能为空");
                }else if (TextUtils.isEmpty(etCode.getText().toString().trim())){
                    ToastUtils.show("验证码不能为空");
                } else if (!TelNumMatch.isValidPhoneNumber(etPhone.getText().toString().trim())) {
                    ToastUtils.show("请输入正确的手机号码");
                }
                else {
                    sendSmsCode(etPhone.getText().toString().trim());
                }
            }
        });
        // 重新发送短信验证码
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend reuses the stored number, but sendSmsCode still reads the current captcha
                // text from etCode.
                sendSmsCode(phoneNumber);
            }
        });
        sixPwdView = (SixPwdNewView) findViewById(R.id.six_pwds);
        sixPwdView.initStyle(R.color.transparent, 4, 1.0F, R.color.transparent, R.color.color_1E1E1E, 22);
        sixPwdView.setShowPwd(false);
        // The listener receives the entered code and starts login with it.
        sixPwdView.setOnTextFinishListener(new SixPwdNewView.OnTextFinishListener() {
            @Override
            public void onFinish(String number) {
                login(number);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(final String phone) {
        // The overlay is hidden again on every path through both callbacks below.
        UIUtils.setLoading(loadingView, true);
        // Resend stays disabled until the countdown of a successful send ends, or until the send
        // fails.
        tvResend.setEnabled(false);
        OkGo.<String>post(ApiConfig.BASE_URL + "/20/api/mwlive/user/mobile_send.do")
                .tag(this)
                .params("mobile", phone)
                .params("timestamp", System.currentTimeMillis())
                .params("verifyCode",etCode.getText().toString().trim())
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    LogUtils.i("mobile_send---"+s);
                    StateInfoBean bean=GsonUtil.GsonToBean(s,StateInfoBean.class);
                    // Only the string "200" counts as success, and any other code shows the
                    // server's message. A null bean or code throws here and ends in the catch
                    // below.
                    if (bean.code.equals("200")){
                        MobclickAgent.onEvent(UIUtils.getContext(), "手机登录页", "获取验证码按钮");
                        MobclickAgent.onEvent(UIUtils.getContext(), "手机登录页", "输入验证码页");
                        llStep1.setVisibility(View.GONE);
                        llStep2.setVisibility(View.VISIBLE);
                        phoneNumber = phone;
                        tvPhone.setText("已发送至手机" + phone);
                        sixPwdView.setFocus();
                        // 1 × 60 × 1000 = 60000 ms.
                        int timeMillis = 1 * 60 * 1000;// 重发倒计时一分钟
                        // The earlier countdown is cancelled so two animators never write to the
                        // resend label at once.
                        if (typeAnim != null) {
                            typeAnim.cancel();
                        }
                        // A linear run from 60 to 0 over 60000 ms drops one count per second. For
                        // example, 15 s in, the value is 45 and the label shows 45 followed by the
                        // seconds suffix.
                        typeAnim = ValueAnimator.ofInt(60, 0).setDuration(timeMillis);
                        typeAnim.setInterpolator(new LinearInterpolator());
                        typeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                int count = (Integer) animator.getAnimatedValue();
                                tvResend.setText(count + "秒后重发");
                                // Both 1 and 0 pass this check, and the last frame is 0. The label
                                // therefore resets and resend is re-enabled by the end even if no
                                // frame lands on 1.
                                if (count <= 1) {
                                    tvResend.setText("重新获取验证码");
                                    tvResend.setEnabled(true);
                                }
                            }
                        });
                        typeAnim.start();
                    }else {
                            ToastUtils.show(bean.msg);
                            tvResend.setEnabled(true);
                    }
                }catch (Exception e){
                    ToastUtils.show("数据异常");
                    tvResend.setEnabled(true);
                }
                // The overlay is hidden after success, a server rejection or a parse failure
                // alike.
                UIUtils.setLoading(loadingView, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.show("网络异常");
                tvResend.setEnabled(true);
                UIUtils.setLoading(loadingView, false);
            }
        });
    }

    //手机号登录
    private void login(String code) {
        UIUtils.setLoading(loadingView, true);
        // The number comes from phoneNumber, not from the phone field.
        OkGo.<String>post(ApiConfig.BASE_URL + "/20/api/mwlive/user/mobile_login.do")
                .tag(this)
                .params("mobile", phoneNumber)
                .params("sm_code", code)
                .params("login_type","0")
                .params("login_platform","1")//手机类型
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    LogUtils.i("mobile_login---"+s);
                    LoginInfoBean bean=GsonUtil.GsonToBean(s,LoginInfoBean.class);
                    if (bean.code.equals("200")){
                        // The user data is stored before the event is posted, so subscribers that
                        // react to the event can read the new user.
                        UserUtils.setInfo(GsonUtil.GsonString(bean.data));
                        EventBus.getDefault().post(new UserChangedEvent());
                        UIUtils.setLoading(loadingView, false);
                        ToastMaxUtils.getToastEmail().ToastShow("登录成功", R.drawable.succeed_toast);
                        LoginActivity.this.finish();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // The code view's window token is used to close the keyboard it opened.
                        imm.hideSoftInputFromWindow(sixPwdView.getWindowToken(), 0); //隐藏键盘
                    }else {
                        UIUtils.setLoading(loadingView, false);
                        ToastMaxUtils.getToastEmail().ToastShow("验证码错误,请重新输入", R.drawable.fail_toast);
                        // Clearing the code view lets the user type a new code, and finishing that
                        // input calls login again.
                        sixPwdView.clearText();
                    }
                }catch (Exception e){
                    UIUtils.setLoading(loadingView, false);
                    ToastMaxUtils.getToastEmail().ToastShow("验证码错误,请重新输入", R.drawable.fail_toast);
                    sixPwdView.clearText();
                }

            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                UIUtils.setLoading(loadingView, false);
                // On a network error the entered code stays in place, unlike after a server
                // rejection.
                ToastMaxUtils.getToastEmail().ToastShow("网络异常", R.drawable.fail_toast);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The analytics event is logged before the default back handling closes the screen.
        MobclickAgent.onEvent(UIUtils.getContext(), "手机登录页", "关闭按钮");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the update listener from writing to the resend label after the activity
        // is gone.
        if (typeAnim != null) {
            typeAnim.cancel();
        }
        // Cancels every pending request tagged with this activity, so their callbacks do not touch
        // destroyed views.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_by_phone;
    }

}
