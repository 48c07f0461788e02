/*
 * Runs a full-screen launch ad. loadAd asks the API for an ad; with code 0 it shows the image and
 * a 5-second countdown. A failure or a non-zero code instead sets a 2-second countdown without an
 * image. The countdown ending, or a tap on the countdown text, leads to goToMain, which opens
 * MainActivity with any "push" bundle. A tap on the image opens WebViewActivity with the ad link
 * instead. countDownTimer is shared and cancelled on each exit path.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.request.ADRequest;
import com.galdeza.goldenline.model.response.ADResponse;
import com.galdeza.goldenline.util.PrefUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * App启动页面，负责广告的载入和展示
 */
public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Read only when startCountDown builds the timer, so the failure paths set it to 2 before
     * calling it.
     */
    private int countdownSeconds = 5;
    private SimpleDraweeView adImage;
    private TextView countdownText;
    private CountDownTimer countDownTimer;

    /**
     * Starts at 5 from the field initializer and is overwritten on each tick; a later change to
     * countdownSeconds does not reach it.
     */
    private int remainingSeconds = countdownSeconds;

    private String adImageUrl, adName, adUrl;//广告图片，广告名字，广告跳转网址
    private int adTime;//广告出现时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏显示
        initViews();
        // The "login_jump_to" preference is cleared on every launch.
        PrefUtil.remove(this, "login_jump_to");//删除登陆后跳转界面的值
    }

    /**
     * 初始化显示元素
     */
    private void initViews() {
        setContentView(R.layout.activity_start);
        adImage = (SimpleDraweeView) findViewById(R.id.start_img);
        countdownText = (TextView) findViewById(R.id.second);
        loadAd();
        countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });
    }

    /**
     * 展示广告
     *
     * @param url 广告图片url
     */
    private void showAd(String url) {
        adImage.setImageURI(Uri.parse(url));
        countdownText.setVisibility(View.VISIBLE);
        startCountDown();
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashScreenActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", adUrl);
                // The ad link and the value 3 under "actvity_key" travel in a Bundle stored under
                // the extra key "url".
                bundle.putInt("actvity_key", 3);
                intent.putExtra("url", bundle);
                startActivity(intent);
                finish();
                // Cancelling keeps onFinish from also opening MainActivity after the web page was
                // opened.
                countDownTimer.cancel();
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // An ad answer that arrives after the screen was closed starts no countdown.
        if (isFinishing()) {
            return;
        }
        //参数分别为：总毫秒数，间隔时间。
        countDownTimer = new CountDownTimer(countdownSeconds * 1000, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
                //更新秒数
                long ovm = millisUntilFinished / 1000;
                // % 60 keeps the value within 0 to 59; for 5- or 2-second countdowns it changes
                // nothing.
                remainingSeconds = (int) (ovm % 60);
                //控制显示格式
                String remainingSecondsString = String.format(Locale.CHINESE, getString(R.string.ad_countdown), remainingSeconds);
                countdownText.setText(remainingSecondsString);
            }

            @Override
            public void onFinish() {
                goToMain();
            }
        };
        countDownTimer.start();
    }

    /**
     * 跳转到主界面
     */
    private void goToMain() {
        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
        //初次启动的推送跳转处理
        Bundle pushBundle = getIntent().getBundleExtra("push");
        if (pushBundle != null) {
            intent.putExtra("push", pushBundle);
        }
        startActivity(intent);
        // Cancelling prevents onFinish from calling goToMain a second time after a skip tap.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        finish();
    }

    /**
     * 获取广告数据
     */
    private void loadAd() {
        ApiService apiService = ServiceFactory.create(ApiService.class);
        apiService.getAd(new ADRequest(), new Callback<ADResponse>() {
            @Override
            public void success(ADResponse adResponse, Response response) {
                handleAdResponse(adResponse, response);
            }

            @Override
            public void failure(RetrofitError error) {
                countdownSeconds = 2;
                startCountDown();
            }

            public void handleAdResponse(ADResponse adResponse, Response response) {
                // Only code 0 counts as an ad; null image, name and link values become "" before
                // showAd runs.
                if (adResponse.getCode() == 0) {
                    adImageUrl = adResponse.getAdvertisementImg() == null ? "" : adResponse.getAdvertisementImg();
                    adName = adResponse.getAdvertisementName() == null ? "" : adResponse.getAdvertisementName();
                    adTime = adResponse.getAdvertisementTime();
                    adUrl = adResponse.getAdvertisementUrl() == null ? "" : adResponse.getAdvertisementUrl();
                    showAd(adImageUrl);
                } else {
                    // Without an ad the countdown is shortened to 2 seconds and no image is set.
                    countdownSeconds = 2;
                    startCountDown();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a running timer from calling goToMain after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
