/*
 * Sets up app-wide helpers when the process starts: the shared-preferences editor, the toast
 * helper, a library's static context and Fresco.
 */
package com.galdeza.goldenline.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galdeza.goldenline.AppBuildConfig;
import com.galdeza.goldenline.base.BaseApplication;
import com.galdeza.goldenline.util.ToastUtil;

/**
 * 应用入口：初始化图片加载（Fresco），提供登录用户 id 的存储（"myUid"）和应用 id。
 */
public class GoldenLineApplication extends BaseApplication {

    /** 用户中心识别本应用的 id */
    public static String appId = AppBuildConfig.APPLICATION_ID;
    /** "myUid" 偏好的编辑器：登录后写入 uid、hUid 和 isQuckLogin */
    public static SharedPreferences.Editor c;

    @Override
    public void onCreate() {
        super.onCreate();
        // The editor is made once here, and anything written through it needs commit or apply to
        // reach the file.
        c = getSharedPreferences("myUid", Context.MODE_PRIVATE).edit();
        ToastUtil.init(this);
        anet.channel.util.Utils.context = this;
        Fresco.initialize(this);
    }
}
