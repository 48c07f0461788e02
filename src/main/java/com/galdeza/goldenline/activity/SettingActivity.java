/*
 * Builds the settings screen: initViews looks up the views and then calls bindListeners, which
 * wires the notification, account, cache, rating, about, logout and update rows. onResume
 * refreshes the notification label from the system's current notification state and the Wi-Fi
 * video toggle from the "wifi_see_video" preference, so both reflect changes made while the screen
 * was hidden. Whether an update is offered is decided once, at setup, by comparing a version code
 * stored through UserUtils with the installed one. Logout removes the WeChat authorization, ends
 * the user session, empties a stored history list and posts UserChangedEvent on the default
 * EventBus before closing.
 */
package com.galdeza.goldenline.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.event.UserChangedEvent;
import com.galdeza.goldenline.utils.DataCleanManager;
import com.galdeza.goldenline.utils.NotificationsUtils;
import com.galdeza.goldenline.utils.SpUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.galdeza.goldenline.view.ActionSheetDialog;
import com.galdeza.goldenline.view.VersionUpdateService;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    private View accountView;
    private ImageView wifiStateView;
    private TextView pushStateView;
    private TextView pushSettingView;
    private TextView cacheView;
    private View clearCacheView;
    private View rateView;
    private View aboutView;
    private TextView versionView;//版本
    private View updateView;//检查更新
    private TextView versionStateView;
    private View toRateView;

    private View logoutView;//注销

    @RequiresApi(api = 21)
    @Override
    protected void initViews(Bundle savedInstanceState) {
        accountView = findViewById(R.id.ll_zhanghao);
        pushStateView = (TextView) findViewById(R.id.iv_push_state);
        wifiStateView = (ImageView) findViewById(R.id.iv_wifi_state);
        pushSettingView = (TextView) findViewById(R.id.tv_to_setpush);
        cacheView = (TextView) findViewById(R.id.tv_cache);
        versionStateView = (TextView) findViewById(R.id.tv_version_state);
        versionView = (TextView) findViewById(R.id.tv_version);
        versionView.setText("当前版本：" + UIUtils.getVersionName());
        updateView = findViewById(R.id.ll_update);
        clearCacheView = findViewById(R.id.ll_delete_cache);
        rateView = findViewById(R.id.ll_pingfen);
        aboutView = findViewById(R.id.ll_about);
        toRateView = findViewById(R.id.ll_topingfen);
        logoutView = findViewById(R.id.tv_logout);
        // bindListeners dereferences every view field assigned above, so it has to stay after the
        // lookups. It also sets the cache size text, so that size is measured once per creation of
        // the activity.
        bindListeners();
    }

    private void bindListeners() {
        pushStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both push rows show this same dialog. Only the positive button opens settings;
                // because the dialog is cancelable, back or an outside tap just dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setMessage("跳转设置页面开启/关闭推送权限");
                builder.setCancelable(true);
                builder.setTitle("提示");
                builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openNotificationSettings();

                    }
                });
                builder.show();

            }
        });
        pushSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setMessage("跳转设置页面开启/关闭推送权限");
                builder.setCancelable(true);
                builder.setTitle("提示");
                builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openNotificationSettings();

                    }
                });
                builder.show();
            }
        });

        accountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UIUtils.getContext(), MyNumberActivity.class));
            }
        });

        // The cache size is read only here and after a clear, never in onResume, so it stays as
        // measured when the screen was created.
        cacheView.setText(DataCleanManager.getTotalCacheSize(UIUtils.getContext()));
        clearCacheView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast is shown before clearAllCache runs, and the label is set to the fixed
                // text "0M" instead of being measured again.
                ToastUtils.show("清理完成");
                DataCleanManager.clearAllCache(SettingActivity.this);
                cacheView.setText("0M");
            }
        });

        // Both rating rows lead to the same store page through openMarket.
        rateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMarket();
            }
        });

        aboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(UIUtils.getContext(), AboutNewActivity.class));
            }
        });
        toRateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMarket();
            }
        });
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ActionSheetDialog(SettingActivity.this).builder().setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("退出登录?", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Sets the share config to require authorization when user
                                        // info is fetched, then deletes the stored WeChat
                                        // authorization with no callback.
                                        UMShareConfig config = new UMShareConfig();
                                        config.isNeedAuthOnGetUserInfo(true);
                                        UMShareAPI.get(UIUtils.getContext()).setShareConfig(config);
                                        UMShareAPI.get(UIUtils.getContext()).deleteOauth(SettingActivity.this, SHARE_MEDIA.WEIXIN, null);
                                        // Order matters: the session is cleared and the history
                                        // list is overwritten with an empty string before
                                        // UserChangedEvent is posted, so subscribers see the
                                        // logged-out state. After that, finish closes this screen.
                                        UserUtils.logout();
                                        SpUtils.putString("HISTORY_LIST_INFO", "");
                                        ToastUtils.show("退出登录成功");
                                        EventBus.getDefault().post(new UserChangedEvent());
                                        finish();

                                    }
                                }).show();
            }
        });
        // The check sits in a try block because Integer.parseInt throws NumberFormatException when
        // the stored code is null or not numeric. Any exception falls back to the same "latest
        // version" handler as the else branches.
        try {
            if (UserUtils.getVersionName() != null && !TextUtils.isEmpty(UserUtils.getVersionName())
                    && UserUtils.getVersionUrl() != null && !TextUtils.isEmpty(UserUtils.getVersionUrl())) {

                // Example: a stored code of "12" against an installed code of 11 gives 12 > 11, so
                // the badge shows and a tap starts the update. A stored "11" against 11 is not
                // greater, so the badge is hidden.
                if (Integer.parseInt(UserUtils.getVersionCode()) > UIUtils.getVersionCode()) {
                    versionStateView.setVisibility(View.VISIBLE);
                    updateView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The URL, description, name and force flag are read from UserUtils
                            // again at tap time, not captured at setup.
                            VersionUpdateService.getVersionUpdateService(SettingActivity.this, UserUtils.getVersionUrl(), UserUtils.getVersionDesc(), UserUtils.getVersionName(), UserUtils.getForceUpdate());
                        }
                    });

                } else {
                    // This branch, the else branch below and the catch block behave alike: they
                    // hide the badge and answer a tap with a toast saying the current version is
                    // the latest.
                    versionStateView.setVisibility(View.GONE);
                    updateView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.show("当前版本为最新版本");

                        }
                    });


                }
            } else {
                versionStateView.setVisibility(View.GONE);
                updateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.show("当前版本为最新版本");

                    }
                });
            }
        } catch (Exception e) {
            versionStateView.setVisibility(View.GONE);
            updateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.show("当前版本为最新版本");

                }
            });
        }

    }

    /**
     * BASE is API level 1, so the first condition holds on every device and the general system
     * settings screen (Settings.ACTION_SETTINGS) opens. The user has to reach notification
     * settings from there.
     */
    protected void openNotificationSettings() {
// 根据版本号区别对待
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0（ APIlevel 21）以上；
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the settings screen updates the label.
        // Enabled shows "已开启" in gray; disabled shows "开启" in the #EB6438 accent color as a
        // prompt.
        if (NotificationsUtils.isNotificationEnabled(UIUtils.getContext())) {
            pushStateView.setText("已开启");
            pushStateView.setTextColor(Color.parseColor("#999999"));
        } else {
            pushStateView.setText("开启");
            pushStateView.setTextColor(Color.parseColor("#EB6438"));

        }
        if (SpUtils.getBoolean("wifi_see_video")) {
            wifiStateView.setSelected(true);
        } else {
            wifiStateView.setSelected(false);

        }

        // The listener is attached again on every resume and replaces the previous one. Each tap
        // flips the stored preference and keeps the view's selected state matching it.
        wifiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SpUtils.getBoolean("wifi_see_video")) {
                    SpUtils.putBoolean("wifi_see_video", false);
                    wifiStateView.setSelected(false);


                } else {
                    SpUtils.putBoolean("wifi_see_video", true);
                    wifiStateView.setSelected(true);


                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Opens this package's store listing through a market: URI in a new task. Any exception, such
     * as ActivityNotFoundException when no app handles that URI, is swallowed, so the tap then
     * does nothing.
     */
    private void openMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
        }


    }

}
