/*
 * Hosts a WebView for one of two flows, chosen by the "type" extra. For "AUTH", it loads a signed
 * authorize URL, and when the page redirects to the fixed redirect page with a code, it trades
 * that code for a token with a signed POST. For "BIND", it loads a signed bind URL and finishes
 * when the redirect arrives. onCreate stores authType, appKey and appSecret, and
 * OAuthWebViewClient and exchangeCode read them later. The caller gets result code 1 on success, 0
 * when the code is "-1", and 2 when the token call fails.
 */
package cn.valrerex.sdk.common.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import cn.valrerex.sdk.common.config.ClientConfig;
import cn.valrerex.sdk.common.http.ApiUrls;
import cn.valrerex.sdk.common.http.HttpMethod;
import cn.valrerex.sdk.common.http.JsonBody;
import cn.valrerex.sdk.common.http.RequestSender;
import cn.valrerex.sdk.common.http.ResponseCallback;
import cn.valrerex.sdk.common.http.SignedRequest;
import cn.valrerex.sdk.common.log.AppLog;
import cn.valrerex.sdk.common.log.LogFormatter;
import cn.valrerex.sdk.common.util.SignUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class ValreRexBrowser extends Activity {
    private WebView webView;
    private String authType;
    private String appKey;
    private String appSecret;
    private String userId;

    /**
     * Handles the token endpoint response. On success, it copies four response fields into the
     * result Intent; note that "userNum" is read but put under the key "usernum".
     */
    class AuthCallback extends ResponseCallback {
        @Override
        public void onSuccess(JSONObject resultObj) {
            String userId = resultObj.getString("userId");
            String accessToken = resultObj.getString("accessToken");
            String expireIn = resultObj.getString("tokenExpirein");
            String usernum = resultObj.getString("userNum");
            Intent intent = new Intent();
            intent.putExtra("userId", userId);
            intent.putExtra("accessToken", accessToken);
            intent.putExtra("tokenExpirein", expireIn);
            intent.putExtra("usernum", usernum);
            setResult(1, intent);
            finish();
        }

        @Override
        public void onFailure(String code, String message) {
            // Failure returns code 2 with no Intent, so the caller never sees the code or message.
            setResult(2);
            finish();
        }
    }

    private class OAuthWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling makes the WebView abort the load on any SSL error, so the page is never
            // shown.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLog.debug(LogFormatter.format("oauth2", url));
            // An index of 0 means the URL starts with the redirect prefix. Every other URL is left
            // for the WebView to load normally.
            if (url.indexOf("https://api.oauth-sdk.example/oauth2/default.jsp") == 0) {
                Uri uri = Uri.parse(url);
                String state = uri.getQueryParameter("state");
                // The state query parameter must equal the flow this activity started. A mismatch
                // is ignored, and the activity stays open.
                if (authType.equals(state)) {
                    if ("AUTH".equals(authType)) {
                        String code = uri.getQueryParameter("code");
                        // A code of "-1" ends the flow with result 0 and does not call the token
                        // endpoint.
                        if (!"-1".equals(code)) {
                            exchangeCode(code);
                        } else {
                            setResult(0);
                            finish();
                        }
                    } else if ("BIND".equals(authType)) {
                        setResult(1);
                        finish();
                    }
                }
            }
            // Returning false lets the WebView load the URL itself, even right after finish() has
            // been called.
            return false;
        }
    }

    /**
     * Builds a request JSON that holds only a timestamp and signs it. The signature, the app
     * credentials, the code and the redirect URI are sent as parameters of a POST to the token
     * URL. AuthCallback then finishes the activity with the outcome.
     */
    private void exchangeCode(String code) {
        RequestSender requestSender = new RequestSender();
        Map<String, String> reqObj = new HashMap<String, String>();
        reqObj.put("timestamps", String.valueOf(System.currentTimeMillis()));
        String request = JSON.toJSONString(reqObj);
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("appKey", appKey);
        paramMap.put("appSecret", appSecret);
        paramMap.put("code", code);
        paramMap.put("redirectUri", "https://api.oauth-sdk.example/oauth2/default.jsp");
        // SignUtil signs only the request JSON string, not the other parameters in paramMap.
        paramMap.put("sign", SignUtil.sign(this, request));
        paramMap.put("signType", "RSA");
        paramMap.put("clientId", ClientConfig.getConfig(this, "VALREREX_CLIENT_ID"));
        JsonBody reqBody = new JsonBody("application/json", null);
        SignedRequest signedRequest = new SignedRequest(ApiUrls.getTokenUrl(), HttpMethod.POST, reqBody, paramMap, request);
        try {
            requestSender.send(this, signedRequest, new AuthCallback());
        } catch (UnsupportedEncodingException e) {
            // On an encoding error the failure is only logged, and the activity stays open without
            // setting a result.
            AppLog.error(LogFormatter.format("oauth2", e.getMessage()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the layout in code: a single WebView that fills a RelativeLayout.
        this.webView = new WebView(this);
        RelativeLayout.LayoutParams
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        this.webView.setLayoutParams(params);
        RelativeLayout layout = new RelativeLayout(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(this.webView);
        this.setContentView(layout);

        // If the type is neither AUTH nor BIND, the URL stays empty and the WebView is asked to
        // load "".
        String url = "";
        Intent intent = getIntent();
        authType = intent.getStringExtra("type");
        appKey = intent.getStringExtra("appKey");
        if ("AUTH".equals(authType)) {
            appSecret = intent.getStringExtra("appSecret");
            Map<String, String> reqObj = new HashMap<String, String>();
            reqObj.put("timestamps", String.valueOf(System.currentTimeMillis()));
            String request = JSON.toJSONString(reqObj);
            // The state value "AUTH" here is the one that shouldOverrideUrlLoading later compares
            // against authType.
            url = String.format("%s?appKey=%s&redirectUri=%s&display=mobile&responseType=code&state=%s&request=%s&sign=%s&signType=RSA&clientId=%s",
                    ApiUrls.getAuthorizeUrl(), appKey, "https://api.oauth-sdk.example/oauth2/default.jsp", "AUTH", request, SignUtil.sign
                            (this, request), ClientConfig.getConfig(this, "VALREREX_CLIENT_ID"));
        } else if ("BIND".equals(this.authType)) {
            userId = intent.getStringExtra("userId");
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("userId", userId);
            paramsMap.put("redirectUri", "https://api.oauth-sdk.example/oauth2/default.jsp");
            // For BIND, the state is carried inside the signed request JSON rather than as a
            // separate query parameter.
            paramsMap.put("state", "BIND");
            paramsMap.put("timestamps", String.valueOf(System.currentTimeMillis()));
            String request = JSON.toJSONString(paramsMap);
            url = String.format("%s?clientId=%s&request=%s&sign=%s",
                    ApiUrls.getBindUrl(), ClientConfig.getConfig(this, "VALREREX_CLIENT_ID"), request, SignUtil.sign(this, request));
        }
        AppLog.debug(LogFormatter.format("oauth2", url));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl(url);
        this.webView.setWebViewClient(new ValreRexBrowser.OAuthWebViewClient());
        this.webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes long presses, so the WebView's default long-press
                // handling never runs.
                return true;
            }
        });
    }

}
