/*
 * Opens the card page in a WebView. The current user's uid, URL-encoded nickname and avatar are
 * added as query parameters, and the address is passed through ServiceFactory.resolve. Where a
 * setting is applied more than once, the last call wins: JavaScript ends on, opening windows from
 * JavaScript ends off, and the cache mode ends as LOAD_NO_CACHE. Links open inside the same view,
 * except those starting with "cmd:", which are dropped. The toolbar title follows the page title.
 */
package com.galdeza.goldenline.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserService;

public class MyCardPacWebViewActivity extends BaseActivity implements  View.OnClickListener{

	/**
	 * Base address of the page; the query string is appended in onCreate.
	 */
	private static String cardUrl = "http://203.0.113.10:8032/fungibleCharge/toCard";

	private User user;
	private WebView webView;
	private WebSettings webSettings;

    private TextView titleView;
	/**
	 * Each instance starts from cardUrl, so the parameters are appended once per creation.
	 */
	private StringBuffer urlBuilder = new StringBuffer(cardUrl);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_card_pac_webview);

		user = new UserService(this).getUser();
		Log.e("MyCardPacWebViewActivit", "getUid:"+user.getUid());
		// Nickname and avatar go through Uri.encode so characters such as spaces or "&" cannot
		// break the query; "a b" becomes "a%20b". The uid is appended as it is.
		urlBuilder.append("?uid=" + user.getUid())
				.append("&uName=" + Uri.encode(user.getNickname()))
				.append("&uImg=" + Uri.encode(user.getAvatar()));

		LogUtil.debug("xkurl="+urlBuilder.toString());
		webView = (WebView)findViewById(R.id.wv);
        ImageButton backButton = (ImageButton) findViewById(R.id.btn_go_back);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        backButton.setOnClickListener(this);

		webView.loadUrl(ServiceFactory.resolve(urlBuilder.toString()));

		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); // 设置 js可以直行
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
		webSettings.setAllowFileAccess(true); // 设置可以访问文件
		webSettings.setSupportZoom(false); // 不支持缩放
		webSettings.setUseWideViewPort(true);
		webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webView.setOnClickListener(this);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setHorizontalScrollBarEnabled(false);// 水平不显示
		webView.setVerticalScrollBarEnabled(false); // 垂直不显示
		webSettings.setJavaScriptEnabled(true);
		// This later call replaces the LOAD_CACHE_ELSE_NETWORK mode set above.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不取本地缓存
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
		webSettings.setNeedInitialFocus(true);
		webSettings.setBlockNetworkImage(false);


		webView.setWebChromeClient(new WebChromeClient());

		webSettings.setJavaScriptEnabled(true); //允许使用js
		// Overrides the earlier true values, so JavaScript cannot open windows automatically.
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				//如果不需要其他对点击链接事件的处理返回true，否则返回false
				if (!url.startsWith("cmd:")) {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.e("只看之后的那个log====", url);
				super.onPageFinished(view, url);
			}
		});
        // Replaces the plain chrome client set earlier and copies each received page title into
        // the toolbar.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
                super.onReceivedTitle(view, title);
            }
        });
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key walks back through web history first. Only when there is none does the
		// default handling close the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {  //表示按返回键
			 //时的操作
			webView.goBack();   //后退
			return true;    //已处理
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initView() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_go_back:
				// The toolbar button goes through onBackPressed and closes the screen even when
				// web history exists, unlike the hardware back key.
				onBackPressed();
				break;
			default:
				break;
		}
	}
}
