/*
 * Shows one web page inside the app. The "url" extra is passed through ServiceFactory.resolve and
 * loaded into a WebView with JavaScript enabled; the back icon closes the screen.
 */
package com.galdeza.goldenline.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.util.ServiceFactory;

/** A web page (the "url" extra), e.g. the privacy policy or a banner's page. */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_okgo_webview;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links are loaded inside this WebView instead of being handed
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ServiceFactory.resolve(getIntent().getStringExtra("url")));
    }
}
