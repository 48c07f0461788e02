/*
 * Shows a web page inside a WebView, with a toolbar holding a back button, the page's title and a
 * share icon. onCreate reads an optional url and key from the launching intent and builds a
 * default page address that carries the URL-encoded token of a logged-in user. It loads one of the
 * two addresses and then configures the WebView and its clients. The key decides whether a
 * customer-service and feedback button bar appears and whether closing the screen starts
 * MainActivity. Back presses step through the WebView's history before leaving, and the contact
 * button opens a full-screen popup whose state lives in the popupWindow field.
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
import android.view.ViewGroup.LayoutParams;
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

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Address passed in by the launcher; it stays null when the intent carries no url bundle, and
     * then onCreate loads the default page instead.
     */
    private String pageUrl;
    private WebView webView;
    private WebSettings webSettings;
    /**
     * Contact popup currently shown, or null; every dismiss path below also sets it back to null,
     * and showPopup replaces it.
     */
    private PopupWindow popupWindow;
    private String encodedToken;
    private User user;
    /**
     * True when UserService reports the default account; only then is the user's token put into
     * the default page's query.
     */
    private boolean loggedIn;
    @BindView(R.id.ll_button)
    protected LinearLayout ll_button;
    @BindView(R.id.ima_btn_callkf)
    protected ImageButton ima_btn_callkf;
    @BindView(R.id.ima_btn_feedback)
    protected ImageButton ima_btn_feedback;

    /**
     * Starts at 1 and may be replaced by loadArguments; 2 shows the service button bar, and 3
     * makes finish start MainActivity.
     */
    private int activityKey=1;

    @Override
    protected void initView() {

    }

    private TextView titleView;
    private ImageView shareImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // loadArguments must run before the url choice and the activityKey check below, since both
        // read the values it sets.
        loadArguments();
        UserService userService = new UserService(this);
        user = userService.getUser();
        loggedIn = userService.isDefaultAccount();
        // A user who is not logged in gets an empty token, so the default page is requested with
        // token= and nothing after it.
        String token = loggedIn ? user.getToken() : "";

        try {
            // Encoding keeps characters such as & or = inside the token from splitting the query
            // string.
            encodedToken = URLEncoder.encode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String xkurl="http://app.portal.example/goldenline-portal-clt/rechargeableCardHTML.html?token="+encodedToken;
        // the token is left out of the log
        LogUtil.log("xkurl="+xkurl.substring(0, xkurl.indexOf('?')));
        webView = (WebView) findViewById(R.id.wv);

        ImageButton goback = (ImageButton) findViewById(R.id.btn_go_back);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        shareImageView = (ImageView) findViewById(R.id.toolbar_right_img);
        shareImageView.setImageResource(R.mipmap.icon_share);
        shareImageView.setVisibility(View.VISIBLE);
        goback.setOnClickListener(this);
        shareImageView.setOnClickListener(this);
        // An empty or null pageUrl falls back to the default token-bearing address; either address
        // goes through ServiceFactory.resolve before loading.
        if (TextUtils.isEmpty(pageUrl)) {
            webView.loadUrl(ServiceFactory.resolve(xkurl));
        } else {
            webView.loadUrl(ServiceFactory.resolve(pageUrl));
        }
        // Only activityKey 2 shows the call-service and feedback buttons; with the default of 1 or
        // any other value the bar is removed from the layout.
        if (activityKey == 2) {
            ll_button.setVisibility(View.VISIBLE);
        }else{
            ll_button.setVisibility(View.GONE);
        }
        ima_btn_callkf.setOnClickListener(this);
        ima_btn_feedback.setOnClickListener(this);

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true); //enable localStorage
        webSettings.setDatabaseEnabled(true);
        //设置是否支持硬件加速
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        webView.setOnClickListener(this);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        // Settings made later replace earlier ones, so the cache mode in effect is LOAD_NO_CACHE
        // rather than the LOAD_CACHE_ELSE_NETWORK set above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
        webSettings.setBlockNetworkImage(false);
        webView.setWebChromeClient(new WebChromeClient());

        webSettings.setJavaScriptEnabled(true); //支持js
        // This last call is the one in effect, so script-opened windows end up turned off.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("cmd:")) {
                    Gson gs = new Gson();
                    CmdBean cmd = gs.fromJson(url.substring(url.lastIndexOf("cmd:") + "cmd:".length()), CmdBean.class);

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
                // Only the part before the first ? is logged, so query values such as the token
                // stay out of the log.
                Log.e("只看之后的那个log====", url.split("\\?")[0]);
                super.onPageFinished(view, url);
            }

        });


        // This client replaces the plain WebChromeClient set above, and each title the page
        // reports becomes the toolbar text.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setText(title);
                super.onReceivedTitle(view, title);
            }
        });
    }


    /**
     * Both values sit inside a Bundle stored under the extra key url. With no such bundle, pageUrl
     * stays null and activityKey stays 1. A bundle lacking actvity_key sets activityKey to 0, the
     * default of Bundle.getInt.
     */
    private void loadArguments() {
        Bundle args = getIntent().getBundleExtra("url");
        if (args != null) {
            pageUrl = args.getString("url");
            DebugLog.print("JPush", pageUrl + "    asdad   ");
            activityKey=args.getInt("actvity_key");
        }
    }

    @Override
    public void finish() {
        if (activityKey == 3 || !DensityUtil.isMainActivityAlive(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) //表示按返回键 时的操作
        {
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_back:
                finish();
                break;
            case R.id.ima_btn_callkf:
                showContactPopup();
                break;
            case R.id.ima_btn_feedback:
                FeedbackActivity.start(this);
                break;
            case R.id.toolbar_right_img:
                Log.e("TAGTAGTAG", titleView.getText().toString().trim() + "==============" + pageUrl);
                // The share link is pageUrl, and R.id.linear_web is the view id handed to
                // ShareUtil.
                ShareUtil.share(this, R.id.linear_web, 1, "正在上演", "正在上演", "http://m.portal.example/goldenline/html/image/logo2.png", pageUrl);
                break;
            default:
                break;
        }
    }

    private void showContactPopup() {
        // The layout is inflated fresh on each call and shown first; its views are looked up
        // afterwards from contentView, which already holds them.
        View contentView = LayoutInflater.from(this).inflate(R.layout.contact_service, null);
        showPopup(contentView, null, Gravity.BOTTOM);
        TextView servicePhone = (TextView) contentView.findViewById(R.id.service_phone);
        TextView serviceQQ = (TextView) contentView.findViewById(R.id.qq_code);
        servicePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "010 00000000"));

                startActivity(intent);
            }
        });
        serviceQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ entry copies the number to the clipboard and confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText("10000000");
                ToastUtil.show("QQ号已复制成功");
            }
        });
        RelativeLayout serviceRel = (RelativeLayout) contentView.findViewById(R.id.service_bg);
        LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.ll_service_bg);
        LogUtil.log("ll" + ll.toString());

        // This listener only consumes taps on the inner panel, so they never reach service_bg,
        // whose listener below closes the popup; only taps on the surrounding background dismiss
        // it.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        serviceRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {

                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
    }

    /**
     * Each call makes a new focusable PopupWindow that covers the whole window, anchors it to the
     * decor view at the given gravity and stores it in popupWindow, replacing whatever the field
     * held.
     */
    private void showPopup(View contentView, String title, int gravity) {
        if (popupWindow != null) {
            popupWindow = null;
        }

        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        View parentView = getWindow().getDecorView();

        // A non-null title means contentView has its own toolbar: the title is filled in, the back
        // button is shown and wired to dismiss, and the right menu item is hidden.
        // showContactPopup passes null, so this branch is skipped for it.
        if (title != null) {
            TextView serviceTitle = (TextView) contentView.findViewById(R.id.toolbar_title);
            TextView toolbarRight = (TextView) contentView.findViewById(R.id.menu_edit);
            ImageButton goback = (ImageButton) contentView.findViewById(R.id.btn_go_back);
            serviceTitle.setText(title);
            goback.setVisibility(View.VISIBLE);
            toolbarRight.setVisibility(View.GONE);

            goback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                }
            });
        }

        // Back dismisses the popup and clears the field, but false is returned so the key event
        // still goes on to other handlers.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (null != popupWindow && keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        popupWindow.setTouchable(true); // 设置popupwindow可点击
        popupWindow.setOutsideTouchable(true); // 设置popupwindow外部可点击
        popupWindow.setFocusable(true); // 获取焦点

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ColorDrawable dw = new ColorDrawable(0xeeeeee);
        popupWindow.setBackgroundDrawable(dw); // 设置背景
        popupWindow.showAtLocation(parentView, gravity, 0, 0); // 设置layout在PopupWindow中显示的位置
    }
}
