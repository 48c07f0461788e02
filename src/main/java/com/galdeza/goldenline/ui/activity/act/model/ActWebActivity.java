/*
 * Shows a web page in a WebView inside an activity; start passes the page's URL in as the "url"
 * extra. initView wires the back button, configures the WebView and loads that URL. The back key
 * steps through the WebView's history before leaving, while the back button in the bar finishes at
 * once. onDestroy destroys the WebView.
 */
package com.galdeza.goldenline.ui.activity.act.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity;

/**
 * Web page of an activity's description. The title bar shows the page's own title.
 */
public class ActWebActivity extends BaseActivity {

    private WebView webView;

    /**
     * The context should be an Activity, since no FLAG_ACTIVITY_NEW_TASK is added for other kinds
     * of context.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ActWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_web);
    }

    @Override
    protected void initView() {
        super.initView();
        final TextView titleText = (TextView) findViewById(R.id.act_web_title);
        findViewById(R.id.act_web_back).setOnClickListener(this);
        webView = (WebView) findViewById(R.id.act_web_view);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on for the page's scripts. Wide viewport with overview
        // mode lets a page laid out wider than the screen be scaled to fit.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleText.setText(title);
            }
        });
        // start always sets this extra, though its value may be null.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.act_web_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history, so the activity closes only when the WebView has no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // destroy() releases the WebView's internals, so webView must not be used after this line.
        webView.destroy();
        super.onDestroy();
    }
}
