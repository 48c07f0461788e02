/*
 * Runs the settings screen. It shows a login or logout button according to UserService, and the
 * combined size of the internal and external cache directories. It handles clicks to clear the
 * cache, open the about page, check for updates, go back, count title taps and toggle login. The
 * login state is read again in onResume, so the button catches up after a return from
 * RegisterActivity. The one-shot cacheCleared flag makes getCacheSize report "0KB" right after
 * clearCache. The update check reports back through the DialogHelper.DialogListener methods, and
 * onDestroy dismisses the dialog they store.
 */
package com.galdeza.goldenline.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.AppInfo;
import com.galdeza.goldenline.util.AppUtils;
import com.galdeza.goldenline.util.FileUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.PrefUtil;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.DialogHelper;

import java.io.File;
import java.text.DecimalFormat;

public class SettingActivity extends BaseActivity implements DialogHelper.DialogListener {
    UserService userService;
    private Dialog dialog;
    @BindView(R.id.tv_DataCache)
    TextView mDataCache;
    @BindView(R.id.ll_Clear)
    LinearLayout ll_Clear;
    @BindView(R.id.ll_about)
    LinearLayout ll_About;
    @BindView(R.id.ll_update)
    LinearLayout ll_update;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.button_back)
    ImageButton button_back;
    @BindView(R.id.text_middle_title)
    TextView text_middle_title;
    /**
     * Holds userService.isDefaultAccount(); when true the button reads as logout. It is refreshed
     * in initView and onResume.
     */
    public boolean isLoggedIn;

    /**
     * Set by clearCache so that the next getCacheSize returns "0KB" without measuring, then reset
     * by that call.
     */
    private boolean cacheCleared = false;

    String aboutUrl = "http://app.example/html/test/aboutus/aboutus.html";

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
    }

     /**
      * Counts taps on the title; the fourth tap resets it to 0 and shows a toast.
      */
     int titleClickCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        initView();
    }


    @Override
    protected void initView() {
        userService = new UserService(this);
        isLoggedIn = userService.isDefaultAccount();
        if (isLoggedIn) {
            login.setText("退出登录");
            login.setBackgroundResource(R.drawable.bg_logout);
        } else {
            login.setText("登录");
            login.setBackgroundResource(R.drawable.bg_login);
        }
        // The size is measured once here; afterwards only clearCache updates the label.
        mDataCache.setText(getCacheSize());

        ll_Clear.setOnClickListener(this);
        ll_About.setOnClickListener(this);
        ll_update.setOnClickListener(this);
        button_back.setOnClickListener(this);
        login.setOnClickListener(this);
        text_middle_title.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isLoggedIn = userService.isDefaultAccount();
        if (isLoggedIn) {
            login.setText("退出登录");
            login.setBackgroundResource(R.drawable.bg_logout);
        } else {
            login.setText("登录");
            login.setBackgroundResource(R.drawable.bg_login);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_Clear: //清除缓存
                clearCache();
                break;
            case R.id.ll_about:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The about page URL travels inside a Bundle stored under the extra key "url", not
                // as a plain string extra.
                bundle.putString("url", "http://app.example/html/test/aboutus311/aboutus.html");
                intent.putExtra("url", bundle);
                intent.setClass(this, AboutUsWebActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_update:
                // This activity is passed as both context and listener, so the results come back
                // through setUpdateDialog and onVersionChecked.
                DialogHelper.checkUpdate(this, this);
                break;
            case R.id.button_back:
                this.finish();
                break;
            case R.id.text_middle_title:
                titleClickCount++;
                // Taps 1 to 3 do nothing; on tap 4 the count returns to 0 and a toast shows
                // AppInfo.getText followed by AppUtils.getText.
                if (titleClickCount>3)
                {
                    titleClickCount=0;
                    Toast.makeText(this,""+new StringBuffer(AppInfo.getText(this)).append(AppUtils.getText(this)).toString(),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.login:
                toggleLogin();
                break;
        }
    }

    /**
     * When isDefaultAccount is true, this clears the user, switches the button to login and stores
     * true under "isSubscribeSuccess". Otherwise it opens RegisterActivity, and onResume refreshes
     * the button on return.
     */
    public void toggleLogin() {
        if (userService.isDefaultAccount()) {
            userService.clearUser();
            login.setText("登录");
            login.setBackgroundResource(R.drawable.bg_login);
            //先清除用户，还要把保存下来的订阅状态改掉
            PrefUtil.put(SettingActivity.this, "isSubscribeSuccess", true);
        } else {
            RegisterActivity.start(this);
        }
    }


    // 清除缓存
    private void clearCache() {
        // getExternalCacheDir can return null when external storage is unavailable; deleteFile
        // returns early on null.
        deleteFile(getCacheDir());
        deleteFile(getExternalCacheDir());
        // Set before getCacheSize so the label reads "0KB".
        cacheCleared = true;
        mDataCache.setText(getCacheSize());
        ToastUtil.show("清除缓存成功");
    }

    /**
     * 获取缓存大小
     */
    private String getCacheSize() {
        String dataCache = "";
        if (cacheCleared) {
            cacheCleared = false;
            dataCache = "0KB";
        } else {
            try {
                // Sizes of 1 MB or more are shown with two decimals, e.g. 1,572,864 bytes gives
                // "1.50MB". Smaller sizes use integer kilobytes, e.g. 512,000 bytes gives "500KB"
                // and 1023 bytes gives "0KB".
                long totalSize = FileUtil.getSize(getCacheDir()) + FileUtil.getSize(getExternalCacheDir());
                if (totalSize >= 1024 * 1024) {
                    dataCache = new DecimalFormat("0.00").format(totalSize / 1024f / 1024f) + "MB";
                } else {
                    dataCache = totalSize / 1024 + "KB";
                }
            } catch (Exception e) {
                // On an exception the empty string is returned, so the label ends up blank.
                LogUtil.log("clean cache error:" + e.getMessage());
            }
        }
        return dataCache;
    }

    /**
     * 递归删除文件或文件夹
     */
    public static void deleteFile(File filePath) {
        if (null == filePath || !filePath.exists()) {
            return;
        }
        if (filePath.isFile()) {
            filePath.delete();
        } else if (filePath.isDirectory()) {
            File[] files = filePath.listFiles();
            if (null == files || files.length == 0) {
                filePath.delete();
                return;
            }
            for (File file : files) {
                deleteFile(file);
            }
            // The directory comes last because File.delete fails on a directory that still has
            // entries.
            filePath.delete();
        }
    }

    @Override
    public void setUpdateDialog(Dialog dialog) {
        // Kept so that onDestroy can dismiss the dialog if it is still showing.
        this.dialog = dialog;
    }

    @Override
    public void onVersionChecked(boolean newVersionExist) {
        // Only the no-update case gives feedback here, as a toast.
        if (!newVersionExist) {
            ToastUtil.show("已是最新版本");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a showing dialog avoids leaking the window of the destroyed activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
