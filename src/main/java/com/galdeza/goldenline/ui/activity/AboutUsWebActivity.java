/*
 * Shows a web page in a WebView, with a toolbar whose title follows the page title and a share
 * button. onCreate reads an optional URL and activity key from the intent and builds a fallback
 * page URL that carries the URL-encoded user token. It then loads the intent URL, or the fallback
 * when that URL is empty, and configures the WebView. The activity key decides whether the
 * feedback and customer-service buttons appear (key 2) and whether closing opens MainActivity (key
 * 3). The customer-service button opens a full-screen popup built by showContactDialog and
 * showPopup, which share the popupWindow field.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.CmdBean;
import com.galdeza.goldenline.util.DebugLog;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AboutUsWebActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    private WebSettings webSettings;

    private ImageView shareButton;
    private TextView titleView;
    @BindView(R.id.ima_btn_callkf)
    protected ImageButton ima_btn_callkf;
    @BindView(R.id.ima_btn_feedback)
    protected ImageButton ima_btn_feedback;
    private PopupWindow popupWindow;
    private String url;
    /**
     * Defaults to 1 when no extras arrive, and readIntentExtras may replace it. Only 2 and 3
     * change behaviour: 2 shows ll_button, and 3 makes finish open MainActivity.
     */
    private int activityKey=1;
    @BindView(R.id.ll_button)
    protected LinearLayout ll_button;
    @BindView(R.id.tv_company_info)
    protected TextView tv_company_info;
    /**
     * The URL-encoded token appended to the fallback page URL; it is an empty string when the
     * account check below is false.
     */
    private String encodedToken;
    /**
     * Holds the result of isDefaultAccount, which alone decides whether the user's token is sent.
     */
    private boolean loggedIn;
    private User user;
    boolean firstLoad = true;

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_webview);
        // Must run before the URL choice below, because it sets url and activityKey from the
        // intent.
        readIntentExtras();
        UserService userService = new UserService(this);
        user = userService.getUser();
        loggedIn = userService.isDefaultAccount();
        // With isDefaultAccount false the token is empty, so the fallback URL ends in "token="
        // with no value.
        String token = loggedIn?user.getToken():"";
        try {
            // UTF-8 is a charset every Java platform supports, so the catch is not reached in
            // practice. Encoding turns characters such as + and / into %2B and %2F so they survive
            // as a query value.
            encodedToken = URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The log call below splits at the first "?", so only the part before "token=" is written,
        // e.g. page.html?token=x logs as page.html.
        String xkurl="http://app.stage-portal.example/portal-clt/rechargeableCardHTML.html?token="+encodedToken;
        // 不把token写进日志
        LogUtil.debug("xkurl="+xkurl.split("\\?")[0]);
        webView = (WebView) findViewById(R.id.wv);
        ImageButton backBtn = (ImageButton)this.findViewById(R.id.btn_go_back);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        shareButton = (ImageView) findViewById(R.id.toolbar_right_img);
        shareButton.setImageResource(R.mipmap.icon_share);
        shareButton.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        shareButton.setOnClickListener(this);


        // An intent URL wins; with no extras or an empty string the fallback page loads instead.
        // Both pass through ServiceFactory.resolve first.
        if (TextUtils.isEmpty(url)){
            webView.loadUrl(ServiceFactory.resolve(xkurl));
        }else{
            webView.loadUrl(ServiceFactory.resolve(url));
        }
        // Only key 2 shows the button bar; any other key, including the default 1 and the 0 that a
        // missing "actvity_key" yields, hides it.
        switch (activityKey){
            case 2:
                ll_button.setVisibility(View.VISIBLE);
                break;
            default:
                ll_button.setVisibility(View.GONE);
                break;
        }

        ima_btn_callkf.setOnClickListener(this);
        ima_btn_feedback.setOnClickListener(this);
        // Several settings below are set more than once, and the later call wins. The page ends
        // with LOAD_NO_CACHE, JavaScript on and automatic window opening off.
        webSettings = webView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true); //大视图模式
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // A software layer turns off hardware acceleration for this view only.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        webView.setOnClickListener(this);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webSettings.setJavaScriptEnabled(true);     // 设置与Js交互的权限
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true); // 设置webView适应屏幕大小
        webSettings.setLoadsImagesAutomatically(true);  // 支持自动加载图片
        webSettings.setNeedInitialFocus(true);        //当webview调用requestFocus时为webview设置节点
        webSettings.setBlockNetworkImage(false);          //是否阻止网络图像
        // A WebView keeps only the last client set, so this one is replaced by the title-tracking
        // client further down.
        webView.setWebChromeClient(new WebChromeClient());     //设置WebChromeClient类
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("cmd:")) {
                    Gson gson = new Gson();
                    String ffff = url.substring(url.lastIndexOf("cmd:") + "cmd:".length());
                    CmdBean cmdBean = gson.fromJson(ffff, CmdBean.class);

                } else {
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
                // 不把token写进日志
                Log.e("只看之后的那个log====", url.split("\\?")[0]);
                // An exact match with the fixed about-us page URL shows the company info text, and
                // any other non-empty URL hides it. An empty URL leaves the visibility as it was.
                if (!TextUtils.isEmpty(url)) {
                    if (url.equals("http://app.stage-portal.example/html/about-test/aboutus311/aboutus.html")) {
                        tv_company_info.setVisibility(View.VISIBLE);
                    }else {
                        tv_company_info.setVisibility(View.GONE);
                    }
                }
                super.onPageFinished(view, url);
            }

        });

        // Replaces the plain client set earlier; each title the page reports becomes the toolbar
        // title.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
                super.onReceivedTitle(view, title);
            }

        });


    }

    /**
     * Extras arrive as a Bundle stored under "url", holding a string "url" and an int
     * "actvity_key" (spelled as stored). Without that bundle, url stays null and activityKey keeps
     * 1; a bundle without the int gives 0.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getBundleExtra("url");
        if (bundle != null) {
            url = bundle.getString("url");
            DebugLog.info("JPush", url + "    asdad   ");
            activityKey=  bundle.getInt("actvity_key");
        }

    }

    @Override
    public void finish() {
        // Opens MainActivity before closing when the key is 3 or isAppRunning reports false, so
        // the user lands on the main screen instead of leaving the app. The back button and the
        // back key both end up here.
        if (activityKey == 3||!DensityUtil.isAppRunning(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
    }

    //设置回退
    //覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history and reports the key as handled. With
        // no history, or for any other key, the default handling runs, and for back that ends in
        // finish above.
        boolean isBackHome = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&webView.canGoBack()) {    //表示按返回键
            webView.goBack();   //后退
            isBackHome = true;
        }else {
            isBackHome= super.onKeyDown(keyCode, event);
        }

        return isBackHome;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ima_btn_feedback:
                FeedbackActivity.start(this);
                break;
            case R.id.ima_btn_callkf:
                showContactDialog();
                break;
            case R.id.toolbar_right_img:
                Log.e("TAGTAGTAG",titleView.getText().toString().trim()+"=============="+url);
                // The shared link is the url field from the intent, not the page currently shown;
                // title, text and logo are fixed.
                ShareUtil.share(this, R.id.linear_web, 1, "正在上演", "正在上演", "http://m.stage-portal.example/html/image/logo2.png", url);
                break;
            case R.id.btn_go_back:
                finish();
                break;
        }
    }

    private void showContactDialog() {
        // Inflated without a parent; the popup's MATCH_PARENT size then decides how large the root
        // is.
        View view = LayoutInflater.from(this).inflate(R.layout.contact_service, null);
        // A null title skips the toolbar setup in showPopup. popupWindow is set from here on,
        // which the dismiss listeners below depend on.
        showPopup(view,null, Gravity.BOTTOM);
        TextView phoneTv = (TextView) view.findViewById(R.id.service_phone);
        TextView qq_codeTv = (TextView) view.findViewById(R.id.qq_code);
        phoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用intent启动拨打电话
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                intent.setData(Uri.parse("tel:010 55550100"));
                startActivity(intent);
            }
        });
        qq_codeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies a fixed QQ number as plain text and confirms with a toast.
                cmb.setText("123456789");
                ToastUtil.show("QQ号已复制成功");
            }
        });
        final RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.service_bg);
        LinearLayout ll = (LinearLayout)view.findViewById(R.id.ll_service_bg);
        LogUtil.debug("ll"+ll.toString());
        // The empty listener makes the inner panel consume taps, so only taps on the surrounding
        // rl area reach the dismissing listener below.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Tapping the backdrop dismisses and clears the popup; the null check ignores a second tap
        // after it is gone.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });


    }

    // 设置弹窗
    private void showPopup(View openView,String title, int gravity) {
        if (popupWindow != null) {
            popupWindow = null;
        }
        // Full-screen and focusable, so touches and keys go to the popup rather than the activity
        // underneath.
        popupWindow = new PopupWindow(openView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        View v = getWindow().getDecorView();
        // With a title, the popup's own toolbar is used: the title text is set, the back button is
        // shown and dismisses the popup, and the edit button is hidden. showContactDialog passes
        // null, so there this block is skipped.
        if (title != null) {
            TextView tv = (TextView) openView.findViewById(R.id.toolbar_title);
            TextView editBtn = (TextView) openView.findViewById(R.id.menu_edit);
            ImageButton backBtn = (ImageButton)openView.findViewById(R.id.btn_go_back);
            tv.setText(title);
            backBtn.setVisibility(View.VISIBLE);
            editBtn.setVisibility(View.GONE);
            backBtn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });
        }
        // Back dismisses and clears the popup; returning false still lets other handlers see the
        // key.
        openView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (popupWindow != null && keyCode == KeyEvent.KEYCODE_BACK) {// 捕获返回键
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        popupWindow.setTouchable(true); //这个属性是告诉window是否是可以点击的
        popupWindow.setOutsideTouchable(true); //设置点击popwundow之外窗口也是可以响应的
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the one above, leaving SOFT_INPUT_ADJUST_RESIZE as the mode.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // PopupWindow needs a background drawable for outside touches and back to dismiss it on
        // older Android versions.
        ColorDrawable dw = new ColorDrawable(0xeeeeee);
        popupWindow.setBackgroundDrawable(dw);
        // Anchored to the decor view, so it covers the whole window at the given gravity with no
        // offset.
        popupWindow.showAtLocation(v, gravity, 0, 0);
    }

}
