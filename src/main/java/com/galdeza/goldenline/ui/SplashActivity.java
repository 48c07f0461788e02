/*
 * Splash screen that, on every resume, shows the app version and requests splash data through a
 * SplashDataCallback holding this activity. navigateNext sends the first launch to the guide and
 * later launches to the main screen, then finishes the splash. Preferences are created in
 * onCreate. onPause removes handler messages with code 0 and the delayed jump runnable, so neither
 * fires after the screen leaves the foreground.
 */
package com.galdeza.goldenline.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.presenter.SplashPresenter;
import com.galdeza.goldenline.presenter.view.SplashView;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.AppVersionUtil;
import com.galdeza.goldenline.util.ChannelUtil;
import com.galdeza.goldenline.util.DeviceIdHelper;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.Preferences;
import com.galdeza.goldenline.util.ServiceFactory;
import com.lidroid.xutils.BitmapUtils;
import com.umeng.analytics.AnalyticsConfig;

public class SplashActivity extends BaseActivity implements SplashView {

    SplashPresenter presenter = new SplashPresenter();
    @Bind(R.id.ad_splash_ad)
    ImageView mSplashAdNew;
    @Bind(R.id.splash_layout)
    View mSplashLogo;

    @Bind(R.id.version)
    TextView mTextView;
    @Bind(R.id.ad_splash_layout)
    RelativeLayout adSplashLayout;

    /**
     * startSplashTimer posts this and onPause removes it, so it must be the same instance for
     * removeCallbacks to match.
     */
    Runnable jumpRunnable = new SplashJumpTask(this);
    Handler handler = new SplashHandler(this);

    int splashDuration = 2000;
    int logoDelay = 1000; // 开屏页面Logo停留时间

    Preferences prefs;

    private void loadAdImage(String imageUrl) {
        LogUtil.log("Ad  img=" + imageUrl);
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        bitmapUtils.display(mSplashAdNew, imageUrl, new AdImageLoadCallback(this));
    }

    /**
     * 开始 Splash 计时
     */
    final void startSplashTimer() {
        // Stores the device UUID under "DeviceUUID" before scheduling the jump; the null check
        // covers a call made before onCreate creates prefs.
        if (prefs != null)
            prefs.putString("DeviceUUID", new DeviceIdHelper(this).getUuid().toString());

        if (mSplashLogo != null)
            mSplashLogo.postDelayed(jumpRunnable, logoDelay);
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void navigateNext() {
        // isFirstIn defaults to true when absent, so a fresh install shows the guide once. The
        // flag is written false before leaving, so later launches go to MainActivity.
        if (prefs.getBoolean("isFirstIn", true)) {
            prefs.put("isFirstIn", false);
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void onLoadFailed() {
    }

    public void requestHomeData() {
        ServiceFactory
                .createWithContext("http://app.example/data/main", ApiService.class, this)
                .getSplashData(new SplashDataCallback(this));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        presenter.attachView(this);

        prefs = new Preferences(this);

        AnalyticsConfig.setChannel(ChannelUtil.getChannel(this)); // set UMeng channel
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null)
            handler.removeMessages(0);

        if (mSplashLogo != null)
            mSplashLogo.removeCallbacks(jumpRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTextView.setText("V" + AppVersionUtil.getVersionName(this));// 获取版本号
        requestHomeData();

    }
}
