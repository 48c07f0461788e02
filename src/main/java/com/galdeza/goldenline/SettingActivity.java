/*
 * Settings screen: a list of three entries under a header row that opens NotificationActivity,
 * plus an image switch for push notifications. The switch state is read from the PreferenceStore
 * key "ifNotification" at start. Each toggle writes it back and turns the PushManager service off
 * or on. Taps on list items go to SettingItemClickListener. The package-private final methods open
 * the conversation screen, the app-store page, the about page or a cache-clearing confirmation
 * dialog.
 */
package com.galdeza.goldenline;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galdeza.goldenline.adapter.SettingAdapter;
import com.galdeza.goldenline.adapter.SettingItem;
import com.galdeza.goldenline.fb.ConversationActivity;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.util.PreferenceStore;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    SettingAdapter adapter;

    AdapterView.OnItemClickListener itemClickListener = new SettingItemClickListener(this);

    private ImageView notifySwitch;

    /**
     * Mirrors the saved "ifNotification" value and decides which way the next toggle goes.
     */
    private Boolean notifyEnabled = false;
    private PreferenceStore prefs;
    private Boolean pendingFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        setActionbarView(findViewById(R.id.custom_actionbar));
        setActionbarTitle("设置");

        prefs = new PreferenceStore(this);

        initList();
        initNotifySwitch();

        Analytics.logEvent(SettingActivity.this, "1107", "hdtv/my/set");
    }

    /**
     * init settings list
     */
    private void initList() {
        ListView lvSetting = (ListView) findViewById(R.id.lv_setting);
        List<SettingItem> items = new ArrayList<SettingItem>();
        // Three entries in two groups, "A" then "B"; as the list has a header, the item-click
        // position counts the header as 0, so the first entry arrives as 1.
        items.add(new SettingItem("A", "清除缓存", R.drawable.ic_setting_clear));
        items.add(new SettingItem("B", "反馈意见", R.drawable.ic_setting_opinion));
        items.add(new SettingItem("B", "关于我们", R.drawable.ic_setting_about));

        // Inflated with the list as parent but not attached, so it keeps its XML layout params; it
        // is added before setAdapter, as older ListView versions require.
        View headerView = getLayoutInflater().inflate(R.layout.activity_setting_header, lvSetting, false);
        headerView.findViewById(R.id.settings_push_list).setOnClickListener(this);
        lvSetting.addHeaderView(headerView);

        adapter = new SettingAdapter(this);
        lvSetting.setAdapter(adapter);
        adapter.setItems(items);
        lvSetting.setOnItemClickListener(itemClickListener);
    }

    private void initNotifySwitch() {
        notifySwitch = (ImageView) findViewById(R.id.slipbutton_notify);
        notifySwitch.setOnClickListener(this);
        // The default of true means a fresh install with no saved value shows the switch on.
        if (prefs.getBoolean("ifNotification", true)) {
            this.notifySwitch.setImageResource(R.drawable.switch_open);
            this.notifyEnabled = true;
        } else {
            this.notifySwitch.setImageResource(R.drawable.switch_close);
            this.notifyEnabled = false;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.slipbutton_notify:
                toggleNotifications();
                break;
            case R.id.settings_push_list:
                openNotifications();
                break;
        }
    }

    private void openNotifications() {
        Intent intent = new Intent(this, NotificationActivity.class);
        startActivity(intent);
    }

    /**
     * The branch reads the old state, updates the push service and icon, then flips the flag and
     * saves it, so the stored value always matches the icon shown.
     */
    private void toggleNotifications() {
        if (this.notifyEnabled) {
            PushManager.getInstance().turnOffPush(SettingActivity.this);
            this.notifySwitch.setImageResource(R.drawable.switch_close);
        } else {
            PushManager.getInstance().turnOnPush(SettingActivity.this);
            this.notifySwitch.setImageResource(R.drawable.switch_open);
        }
        // 保存当前开关状态
        notifyEnabled = !notifyEnabled;
        prefs.putBoolean("ifNotification", notifyEnabled);
    }

    final void openConversation() {
        Intent intent = new Intent(this, ConversationActivity.class);
        startActivity(intent);
    }

    /**
     * The app-store link uses this app's own package name; if no installed activity can open a
     * market URI, nothing starts, which avoids an ActivityNotFoundException.
     */
    final void openMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            startActivity(intent);
        }
    }

    final void openAbout() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    /**
     * Clearing happens only through ClearCacheConfirmListener on the positive button; the negative
     * button has no listener and only closes the dialog.
     */
    final void confirmClearCache() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否要清除缓存？");
        builder.setPositiveButton("确定", new ClearCacheConfirmListener(this));
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
