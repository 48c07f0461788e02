/*
 * Checks this app's access by posting its appId and a seconds-based timestamp to a fixed endpoint.
 * When a response arrives, the static valid flag is set and the caller's Callback gets
 * AUTH_SUCCESS or AUTH_ERROR through onState. Only one request is tracked at a time in
 * mValidCallback: each auth() cancels the previous one, and cancel() drops it.
 */
package com.galdeza.libs.util.auth;

import com.galdeza.libs.util.Config;
import com.galdeza.libs.util.HttpUtils;
import com.galdeza.libs.util.data.network.Callback;
import com.galdeza.libs.util.data.network.DataGenericsCallback;
import com.galdeza.libs.util.data.okhttp3.Call;
import com.galdeza.libs.util.model.AuthData;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc:接口权限认证
 */
public class AuthUtil {

    /**
     * Callback of the request in flight, kept so a later auth() or cancel() can cancel it; null
     * when nothing is pending.
     */
    private static DataGenericsCallback<AuthData> mValidCallback;

    private static final String URL_AUTH = "https://api.service.example/open/api2/platform/valid";

    /**
     * Set only on a successful response; no method here sets it back to false, so it stays true
     * for the rest of the process.
     */
    private static boolean valid = false;

    public static final int AUTH_SUCCESS = 6001;
    public static final String AUTH_SUCCESS_MESSAGE = "认证成功";

    public static final int AUTH_ERROR = -6001;
    public static final String AUTH_ERROR_MESSAGE = "认证失败";

    /**
     * Runs the check without a listener; the outcome is still recorded in valid.
     */
    public static void auth() {
        auth(null);
    }

    public static void auth(final Callback callback) {
        // Cancels the previous pending request before replacing it, so one request is tracked at a
        // time.
        if (mValidCallback != null) {
            mValidCallback.cancel();
            mValidCallback = null;
        }

        mValidCallback = new DataGenericsCallback(callback) {
            @Override
            public void onResponse(Object o, Exception e) {
                handleResult((AuthData) o, e);
            }

            @Override
            public void onError(Call call, Exception e) {
                if (callback != null) {
                    callback.onState(AUTH_ERROR, AUTH_ERROR_MESSAGE, null);
                }
            }

            public void handleResult(AuthData result, Exception e) {
                // Success needs a non-null result whose error code is the string "0". A null
                // result or any other code counts as failure, and so does the onError path.
                if (result != null && "0".equals(result.getErrorCode())) {
                    valid = true;
                    if (callback != null) {
                        callback.onState(AUTH_SUCCESS, AUTH_SUCCESS_MESSAGE, null);
                    }
                } else {
                    if (callback != null) {
                        // The failure text joins the server message and code with a comma: message
                        // "denied" and code "401" give "denied,401". With no result, the fixed
                        // AUTH_ERROR_MESSAGE is sent.
                        callback.onState(AUTH_ERROR, result != null
                                ? result.getErrorMessage() + "," + result.getErrorCode()
                                : AUTH_ERROR_MESSAGE, null);
                    }
                }
            }
        };


        Map<String, String> params = new HashMap<>();
        params.put("appId", Config.getAppId());
        // Timestamp is in whole seconds: 1700000123456 ms becomes "1700000123".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        HttpUtils.doPostAsyn(URL_AUTH, params, mValidCallback, false);
    }

    /**
     * Cancels and forgets the pending request; valid is left unchanged.
     */
    public static void cancel() {
        if (mValidCallback != null) {
            mValidCallback.cancel();
            mValidCallback = null;
        }
    }

    public static boolean isValid() {
        return valid;
    }
}
