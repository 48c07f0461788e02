/*
 * Shows a web page in a WebPageView, loading the URL from the intent data, with a title bar set up
 * when a "title" extra is given. Loading stops in onStop and the page is paused in onPause. The
 * back key first closes a full-screen custom view, then steps back through the page history, and
 * only then falls back to the base handling.
 */
package com.galdeza.goldenline;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.galdeza.goldenline.widget.WebPageView;

/**
 * 当前页面显示
 */
public class WebViewActivity extends BaseActivity {

    private WebPageView webLayout;

    @SuppressLint("SetJavaScriptEnabled, NewApi")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webLayout = new WebPageView(this);
        setContentView(webLayout.getLayout());

        // setFitsSystemWindows exists from API 14, hence the guard.
        if(Build.VERSION.SDK_INT >= 14) {
            webLayout.setFitsSystemWindows(true);
        }

        if(getIntent().hasExtra("title")){
            // The back arrow gets this activity as its listener only when a title is passed.
            webLayout.getImage_back().setOnClickListener(this);
            webLayout.setTitleText(getIntent().getStringExtra("title"));
        }

        String uriString = getIntent().getData().toString();

        if (uriString != null) {
            webLayout.loadUrl(uriString);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        webLayout.stopLoading();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onPause() {
        super.onPause();
        // The pause call is guarded to API 11 and up.
        if (Build.VERSION.SDK_INT >= 11) {
            webLayout.onPause();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean viewWeb = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                viewWeb = super.onOptionsItemSelected(item);
                break;
        }
        return viewWeb;
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Returns true when the back key was used inside the page; in every other case the base
        // class decides the result.
        boolean backed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webLayout.isCustomViewShowing()) {
                webLayout.hideCustomView();
            } else if (webLayout.canGoBack()) {
                webLayout.goBack();
            } else {
                return super.handleKeyDown(keyCode, event);
            }
            backed = true;
        } else {
            backed = super.handleKeyDown(keyCode, event);
        }
        return backed;
    }

}
