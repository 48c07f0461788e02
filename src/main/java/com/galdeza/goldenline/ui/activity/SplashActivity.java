/*
 * Shows a splash layout for three seconds and then always finishes. Only when it was started with
 * ACTION_MAIN does it first open MainActivity, passing any push bundle on as the "push" extra.
 * start2 is the entry that packs a push type and JSON string into that bundle. onCreate reads the
 * bundle, initView starts the timer, and the bundle is used only when the timer finishes.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    private Bundle pushBundle;
    private CountDownTimer countDownTimer;

    /**
     * FLAG_ACTIVITY_NEW_TASK allows this start from a context that is not an activity.
     */
    public static void start2(Context context, String type, String jsonStr) {
        Intent intent = new Intent(context, SplashActivity.class);
        Bundle push = new Bundle();
        push.putString("type", type);
        push.putString("jsonStr", jsonStr);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ACTION_MAIN, as only such a launch goes on to MainActivity with the push.
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra("pushBundle", push);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // 创建CountDownTimer对象
        countDownTimer = new CountDownTimer(3000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每隔countDownInterval毫秒会回调一次onTick()方法
            }

            @Override
            public void onFinish() {
                // With any other intent action the splash just finishes without opening
                // MainActivity.
                if (TextUtils.equals(getIntent().getAction(), Intent.ACTION_MAIN)) {
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, MainActivity.class);
                    if (pushBundle != null) {
                        intent.putExtra("push", pushBundle);
                    }
                    startActivity(intent);
                }
                SplashActivity.this.finish();
            }
        };
        countDownTimer.start();// 开始计时
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        pushBundle = getIntent().getBundleExtra("pushBundle");
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Cancelling stops onFinish from firing after destruction and opening MainActivity.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
