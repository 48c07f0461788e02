/*
 * Sets up logging when the process starts and schedules a repeating log upload through SendService
 * on a Handler. The delay before the first upload comes from the "logUploadTime" preference, which
 * SendService writes after a successful upload. After that, uploads repeat at the configured
 * interval.
 */
package cn.valrerex.sdk.common;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import cn.valrerex.sdk.common.config.UploadConfig;
import cn.valrerex.sdk.common.log.AppLog;
import cn.valrerex.sdk.common.log.LogManager;
import cn.valrerex.sdk.common.model.AppState;
import cn.valrerex.sdk.common.service.SendService;
import cn.valrerex.sdk.common.util.PrefUtil;

public class ValreRexApplication extends Application {

    private AppState state;

    public AppState getState() {
        return state;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化日志管理器
        LogManager.getInstance().init(getApplicationContext(), SendService.class);

        AppLog.configure(getApplicationContext(), false);
        AppLog.enable(true, getApplicationContext());
        // The Handler is created in onCreate on the main thread, so the runnable runs on that
        // thread's Looper.
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                AppLog.sendLogs(ValreRexApplication.this, SendService.class);
                // The runnable reposts itself after each send, so uploads keep repeating for the
                // life of the process.
                handler.postDelayed(this, UploadConfig.getUploadInterval());
            }
        };
        String timeStr = PrefUtil.getString(this, "logUploadTime");
        // With no stored time, this defaults to now. The difference below is then about zero, so
        // the first upload waits a full interval.
        Long time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(timeStr)) {
            // Long.valueOf throws NumberFormatException if the stored text is not numeric.
            time = Long.valueOf(timeStr);
        }
        // Upload soon when the last upload is older than the interval
        if (System.currentTimeMillis() - time > UploadConfig.getUploadInterval()) {
            // For example, with a one-hour interval and a last upload two hours ago, the first
            // send happens after 1000 ms.
            handler.postDelayed(runnable, 1000);
        } else {
            handler.postDelayed(runnable, UploadConfig.getUploadInterval());
        }
    }
}
