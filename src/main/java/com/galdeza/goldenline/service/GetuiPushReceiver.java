/*
 * Receives push SDK broadcasts and acts on the integer "action" extra. A payload action is parsed
 * from JSON into a NotificationMessage and shown as a system notification. A client-id action
 * stores the id, registers the current user id through Analytics when no "userID" preference
 * exists yet, and tags the device. The context of the latest broadcast is kept in a field next to
 * a callback built with this receiver, so the callback can reach it.
 */
package com.galdeza.goldenline.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.dao.NotificationMessage;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.model.GeXin;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.util.Logger;
import com.galdeza.goldenline.util.NotificationUtils;
import com.galdeza.goldenline.util.PreferenceStore;
import com.galdeza.goldenline.util.StringUtils;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

/**
 * 接收个推推送:透传消息显示为通知,下发的clientId保存并注册
 */
public class GetuiPushReceiver extends BroadcastReceiver {

    /**
     * Overwritten on each broadcast, so it only ever holds the context of the most recent
     * onReceive call.
     */
    Context context;
    ResultCallback<GeXin> geXinCallback = new GeXinCallback(this);

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored first, so the callback created with this receiver sees the context of the current
        // broadcast.
        this.context = context;
        Bundle bundle = intent.getExtras();
        PreferenceStore preferenceStore = new PreferenceStore(context);
        Logger.log("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

        // Only action codes 10001 (payload) and 10002 (client id) are handled; every other code is
        // ignored.
        switch (bundle.getInt("action")) {
            //通知栏的消息
            case 10001:
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // Decoded with the platform default charset; an empty result is skipped
                    // without logging.
                    String data = new String(payload);
                    if (!StringUtils.isEmpty(data)) {
                        Logger.log("GetuiSdkDemo", "Got Payload:" + data);
                        try {
                            // A payload that is not valid JSON for NotificationMessage throws here
                            // and is only logged, so no notification appears.
                            NotificationMessage message = new Gson().fromJson(data, NotificationMessage.class);
                            NotificationUtils.showNotification(context, message);
                        } catch (Exception e) {
                            Logger.log("Push Error", "push json error:" + e.getMessage(), e);
                        }
                    }
                }
                break;
            //下发clientId
            case 10002:
                String cid = bundle.getString("clientid");
                Logger.log("GetuiSdkDemo", "Got ClientID:" + cid);
                // Saved on every client-id delivery, replacing any earlier id.
                preferenceStore.put("clientid", cid);
                int uid = AuthManager.getInstance(context).getUser().getUid();
                // Registration runs only while no "userID" preference is stored, so it happens at
                // most until that key is written.
                if (StringUtils.isEmpty(preferenceStore.get("userID"))) {
                    Analytics.register(context, geXinCallback, String.valueOf(uid));
                }
                // A single tag named "v5" is set each time a client id arrives, replacing the
                // device's tags with that one entry.
                Tag[] tags = new Tag[1];
                Tag tag = new Tag();
                tag.setName("v5");
                tags[0] = tag;
                PushManager.getInstance().setTag(context, tags);
                break;
            default:
                break;
        }
    }
}
