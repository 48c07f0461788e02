/*
 * Launch screen. It tags analytics with the install channel, marks the app as in the foreground
 * with a start time, starts loading channel tabs and initializes the push service. Each resume
 * requests a splash ad and schedules delayedRunnable on the logo view for 2000 ms later. onDestroy
 * removes both runnables so neither runs after the activity is gone. The SplashView methods let
 * the presenter and callbacks hide the logo, show a no-internet message or move on to
 * MainActivity.
 */
package com.galdeza.goldenline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.goldenline.model.AdSplashProbeFreq;
import com.galdeza.goldenline.model.ChannelTabList;
import com.galdeza.goldenline.net.callback.ResultCallback;
import com.galdeza.goldenline.presenter.SplashPresenter;
import com.galdeza.goldenline.presenter.view.SplashView;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.util.ChannelUtil;
import com.galdeza.goldenline.util.DisplayUtil;
import com.galdeza.goldenline.util.PreferenceStore;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;

public class SplashActivity extends Activity implements SplashView{
    ImageView adImage;
    TextView statusText;
    View logoView;
    PreferenceStore prefs;
    Runnable hideRunnable = new SplashHideRunnable(this);
    Runnable delayedRunnable = new SplashDelayedRunnable(this);
    SplashPresenter presenter = new SplashPresenter();

    private ResultCallback<ChannelTabList> channelCallback = new ChannelTabCallback(this);

    boolean initialized = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        // The channel is set before any analytics event below is logged, so those events carry it.
        AnalyticsConfig.setChannel(ChannelUtil.getChannel(this));
        presenter.attachView(this);

        statusText = (TextView) findViewById(R.id.splash_text);
        adImage = (ImageView) findViewById(R.id.splash_ad);

        logoView = findViewById(R.id.splash_logo);

        prefs = new PreferenceStore(this);

        // 进入应用时间
        ShockwaveApplication.inForeground = true;
        // The start time recorded here is the base for the session-length value logged in onStop.
        ShockwaveApplication.startTime = System.currentTimeMillis();
        Analytics.logEvent(SplashActivity.this, "1300", "");

        // The saved "need_update_cha" flag, false by default, is passed through to the channel-tab
        // load.
        Analytics.loadChannelTabs(this, channelCallback,
                PreferenceStore.getInstance(this).getBoolean("need_update_cha", false).booleanValue());


        //initialize the push service
        PushManager.getInstance().initialize(this.getApplicationContext());

    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, so returning to this screen asks for the ad again and posts
        // another delayed runnable.
        loadSplashAd();
        logoView.postDelayed(delayedRunnable, 2000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Logs only when the whole app has left the foreground; the value is the elapsed
        // milliseconds, for example 45000 if the app opened 45 seconds earlier.
        if (!DisplayUtil.isAppOnForeground(this)) {
            ShockwaveApplication.inForeground = false;
            Analytics.logEvent(SplashActivity.this, "1311",
                    String.valueOf(System.currentTimeMillis() - ShockwaveApplication.startTime));
        }
    }

    @Override
    protected void onDestroy() {
        logoView.removeCallbacks(hideRunnable);
        logoView.removeCallbacks(delayedRunnable);
        super.onDestroy();
    }

    /**
     * Centres the logo vertically in its RelativeLayout before the ad request is made.
     */
    public void loadSplashAd() {

        ((RelativeLayout.LayoutParams)logoView.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);

		Analytics.requestSplashAd(this, new SplashAdCallback(this));
    }

    /**
     * A non-empty list is sorted with ProbeFreqComparator before it is stored; the list is saved
     * as JSON under "video_probe_freq" in every case, so an empty list is stored as "[]".
     */
    final void saveProbeFreq(List<AdSplashProbeFreq> data){
        if(data!=null&&data.size()>0){
            Collections.sort(data, new ProbeFreqComparator(this));
        }
        prefs.putString("video_probe_freq", new Gson().toJson(data));
    }

    @Override
    public void hideLogo() {
        logoView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showNoInternet() {
        statusText.setText("No internet");
    }

    /**
     * finish() removes the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    @Override
    public void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        // Pairs with MobclickAgent.onResume so Umeng can measure how long this screen was visible.
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
