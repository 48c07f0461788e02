/*
 * Sends a one-off asynchronous GET probe that reports a play event for either a VOD item or a live
 * channel. The query carries the configured app id, the device UUID and onlylog=1. The callback
 * reduces the response to its HTTP status code and logs it, so nothing reaches the caller.
 */
package com.galdeza.libs.analytics.play;

import android.util.Log;

import com.galdeza.libs.util.Config;
import com.galdeza.libs.util.HttpUtils;
import com.galdeza.libs.util.UUIDUtils;
import com.galdeza.libs.util.data.okhttp3.Call;
import com.galdeza.libs.util.data.okhttp3.Response;
import com.galdeza.libs.util.data.okhttpUtil.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class ProbeVideoUtil {

    public static void probeApp(String id, String type) {
        // Any type other than exactly "vod", including null, counts as live and selects the
        // channelId key and the live endpoint.
        boolean isVod = "vod".equals(type);
        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        params.put(isVod ? "vId" : "channelId", id);
        params.put("uid", UUIDUtils.getUUID(Config.getContext()));
        params.put("onlylog", "1");

        HttpUtils.doGetAsyn("https://api.example/open/api2" + (isVod ? "/vod_ips/vodplayByAPP" : "/live_ips/liveplayByAPP"), params, new Callback<Integer>() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e("ProbeVideoUtil", "response error " + e.getMessage());

            }

            @Override
            public void onResponse(Integer response, Exception e) {
                logResponse(response, e);
            }

            @Override
            public Integer parseNetworkResponse(Response response, Exception e) throws Exception {
                return parseResponseCode(response, e);
            }

            // Only the status code is read; the response body is never consumed.
            public Integer parseResponseCode(Response response, Exception e) throws Exception {
                return response.code();
            }

            public void logResponse(Integer response, Exception e) {
                Log.e("ProbeVideoUtil", "response " + response);
            }

        });
    }
}
