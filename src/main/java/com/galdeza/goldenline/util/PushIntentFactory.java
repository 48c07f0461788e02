package com.galdeza.goldenline.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.ui.activity.MyTicketActivity;
import com.galdeza.goldenline.ui.activity.RegisterActivity;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.galdeza.goldenline.ui.activity.act.ActActivity;
import com.google.gson.Gson;

/**
 * Builds the screen a push opens when the app was started for it (SplashActivity.start2 hands the
 * push type and its message on to MainActivity). The push types are those of JPushLiveReceiver:
 * <ul>
 * <li>101 wallet, 102 and 103 tickets: these need a login, otherwise the login screen opens, and its screen after the login;</li>
 * <li>201 and 204 live show: jsonStr is the show (LiveShowBean JSON), opened as LiveShowUtil does;</li>
 * <li>202 on-demand video: jsonStr is the video (VideoDemandBean JSON);</li>
 * <li>203 activity page: jsonStr is the actionId;</li>
 * <li>205 web page: jsonStr is the url.</li>
 * </ul>
 * Any other type, or a type that is not a number, gives null (nothing to open).
 */
public class PushIntentFactory {

    public static Intent createIntent(Context context, String type, String jsonStr) {
        int pushType;
        try {
            pushType = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return null;
        }
        Intent intent = null;
        switch (pushType) {
            case 101:
                intent = loginIntent(context, WalletActivity.class, type, jsonStr);
                break;
            case 102:
            case 103:
                intent = loginIntent(context, MyTicketActivity.class, type, jsonStr);
                break;
            case 201:
            case 204:
                intent = LiveShowUtil.createIntent(context, new Gson().fromJson(jsonStr, LiveShowBean.class));//直播
                break;
            case 202:
                intent = new Intent(context, DianBoPlayerActivity.class);//点播
                intent.putExtra("data", new Gson().fromJson(jsonStr, VideoDemandBean.class));
                break;
            case 203:
                intent = new Intent(context, ActActivity.class);//活动详情
                intent.putExtra("actionId", jsonStr);
                break;
            case 205:
                // The web view reads its url from a bundle under "url", as the receiver sends it.
                Bundle bundle = new Bundle();
                bundle.putString("url", jsonStr);
                bundle.putInt("actvity_key", 3);
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", bundle);
                break;
            default:
                break;
        }
        return intent;
    }

    private static Intent loginIntent(Context context, Class<?> target, String type, String jsonStr) {
        if (new UserService(context).isDefaultAccount()) {
            return new Intent(context, target);
        }
        // RegisterActivity.finish hands the push on to MainActivity after the login.
        Bundle push = new Bundle();
        push.putString("type", type);
        push.putString("jsonStr", jsonStr);
        return new Intent(context, RegisterActivity.class).putExtra("push", push);
    }
}
