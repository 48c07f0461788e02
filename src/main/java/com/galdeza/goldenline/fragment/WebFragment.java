/*
 * Shows one web page in a WebView. newInstance stores the URL in the fragment's arguments, and
 * onCreateView reads it back, enables JavaScript and DOM storage, and sets a wide-viewport,
 * single-column layout. It then loads the page through UrlWebViewClient, which also keeps later
 * link navigation inside this WebView. The WebView is destroyed in onDestroy.
 */
package com.galdeza.goldenline.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdeza.goldenline.R;

public class WebFragment extends Fragment {

    private View rootView;
    private String url;
    private WebView webView;


    /**
     * Keeping the URL in arguments rather than a field lets the framework restore it when the
     * fragment is recreated.
     */
    public static WebFragment newInstance(String url) {
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        webFragment.setArguments(bundle);
        return webFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_webview,null);
        if(getArguments()!=null) {
            url = getArguments().getString("url");
        }

        webView = (WebView)rootView.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.requestFocus();

        // setMixedContentMode exists only from API 21; older versions keep the platform default
        // for mixed content.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // For a null or empty URL nothing is loaded and the default client stays in place.
        if(url!=null&&!"".equals(url)){
            UrlWebViewClient urlWebViewClient = new UrlWebViewClient();
            // Calling the override directly is what loads the initial page, because it calls
            // loadUrl on the given view.
            urlWebViewClient.shouldOverrideUrlLoading(webView,url);
            webView.setWebViewClient(urlWebViewClient);

        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Exceptions during teardown are ignored, for example when onCreateView never ran and
        // webView is still null.
        try{
            webView.removeAllViews();
            webView.destroy();
        }catch(Exception e){
        }
        super.onDestroy();
    }

    class UrlWebViewClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
