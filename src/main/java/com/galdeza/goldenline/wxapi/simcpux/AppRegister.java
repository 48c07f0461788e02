/*
 * Registers the app with the WeChat SDK, using a fixed app id string, each time any broadcast
 * arrives. Any exception is caught and only its message is logged, so a failed registration never
 * escapes onReceive.
 */
package com.galdeza.goldenline.wxapi.simcpux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdeza.goldenline.util.LogUtil;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // 将该app注册到微信
            WXAPIFactory.createWXAPI(context, null).registerApp("WECHAT_APP_ID");
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }
    }
}
