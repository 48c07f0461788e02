/*
 * Home tab that builds its pager from server data. onCreate shows the layout and sends an
 * asynchronous home-data request with this activity as the Retrofit callback. On success the
 * result is cast to HomeData and handed to setupHome; on failure it is only logged. setupHome
 * creates one page fragment per category, keeps their category ids in tabModels so onEvent can
 * switch tabs by tag, and offers an update dialog when the server reports a newer version code.
 * Views are looked up only inside setupHome, so those fields stay null until data arrives.
 */
package com.galdeza.goldenline.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.b.o;
import android.support.v4.b.r;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import b.a.b.c_2;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.HomeData;
import com.galdeza.goldenline.model.UnRecommendModel;
import com.galdeza.goldenline.model.VersionData;
import com.galdeza.goldenline.ui.event.TabSwitchEvent;
import com.galdeza.goldenline.ui.fragment.HomeExceptRecommendFragment;
import com.galdeza.goldenline.ui.fragment.HomeRecommendFragment;
import com.galdeza.goldenline.ui.widget.CustomFortTextViewNum;
import com.galdeza.goldenline.ui.widget.StaticSlidViewPager;
import com.galdeza.goldenline.util.AppVersionUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TabHomeActivity extends r implements View.OnClickListener, Callback {

    private static long lastBackPressTime = 0;
    private ImageView searchButton;
    private ImageView historyButton;
    private TextView titleView;
    private ImageView topImage;

    Bundle fragmentArgs;
    private o currentFragment;
    List<UnRecommendModel> tabModels;

    private ImageView classificationButton;
    private TabLayout tabLayout;
    private StaticSlidViewPager viewPager;
    private View updateDialogView;

    private void setupHome(HomeData homeData) {
        topImage = (ImageView) findViewById(R.id.main_top_img);
        searchButton = (ImageView) findViewById(R.id.home_search_imageView);
        searchButton.setOnClickListener(this);
        historyButton = (ImageView) findViewById(R.id.ad_splash_historyImg_imMageview);
        historyButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.action_bar_title);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (StaticSlidViewPager) findViewById(R.id.viewpager);
        classificationButton = (ImageView) findViewById(R.id.classifiction_imageView);
        HashMap<String, o> fragMap = new HashMap<String, o>();
        tabModels = new ArrayList<UnRecommendModel>();
        // Each category becomes one tab, in server order. The first entry is the recommend page
        // and receives the whole HomeData; the others receive only their id under "SendID".
        // Example: categories X, Y, Z give a HomeRecommendFragment for X and
        // HomeExceptRecommendFragment pages for Y and Z.
        for (int i = 0; i < homeData.getCategory().size(); i++) {

            // Compares each id with the first category's id, so index 0 always takes this branch.
            if (homeData.getCategory().get(i).getId() == homeData.getCategory().get(0).getId()) {
                currentFragment = new HomeRecommendFragment();
                fragmentArgs = new Bundle();
                fragmentArgs.putSerializable("homedata", homeData);
                currentFragment.b(fragmentArgs);
                // The category id becomes the tab's tag, which onEvent matches to pick a page.
                UnRecommendModel unRecommendModel = new UnRecommendModel(homeData.getCategory().get(i).getId(), currentFragment);
                tabModels.add(unRecommendModel);

            } else {
                currentFragment = new HomeExceptRecommendFragment();
                fragmentArgs = new Bundle();
                fragmentArgs.putString("SendID", homeData.getCategory().get(i).getId());
                currentFragment.b(fragmentArgs);
                UnRecommendModel unRecommendModel = new UnRecommendModel(homeData.getCategory().get(i).getId(), currentFragment);
                tabModels.add(unRecommendModel);
            }

        }
        classificationButton.setOnClickListener(new ClassificationClickListener((TabHomeActivity) this));
        // The limit equals the category count, so the pager keeps every page's fragment alive
        // instead of recreating it when swiping.
        viewPager.setOffscreenPageLimit(homeData.getCategory().size());
        viewPager.setAdapter(new HomePagerAdapter(this, f(), homeData));
        // Runs after the adapter is set, so the tabs take their titles and count from it.
        tabLayout.setupWithViewPager(viewPager);
        //版本更新
        List<VersionData> versionDatas = homeData.getUpdate();
        // Only the first update entry is checked, and the list must hold at least one. The dialog
        // appears when that entry's version code exceeds the installed one, for example server 12
        // against installed 11.
        if (versionDatas.get(0).getVersionCode() > AppVersionUtil.getVersionCode(this)) {
            showUpdateDialog(versionDatas.get(0).getVersion(), versionDatas.get(0).getContent(), versionDatas.get(0).getUrl());
        }
    }

    private void navigateTo(Class target) {
        startActivity(new Intent(this, target));
    }

    private void showUpdateDialog(String version, String content, final String url) {
        // createUpdateDialogBuilder inflates and stores updateDialogView, so it must run before
        // the findViewById calls below.
        final AlertDialog dialog = createUpdateDialogBuilder(TabHomeActivity.this)
                .show();
        // Outside taps no longer dismiss the dialog, which leaves the confirm and cancel buttons
        // to close it.
        dialog.setCanceledOnTouchOutside(false);
        CustomFortTextViewNum line1tv = ((CustomFortTextViewNum) updateDialogView.findViewById(R.id.update_title));
        line1tv.setText("发现新版本");
        CustomFortTextViewNum line2tv = (CustomFortTextViewNum)updateDialogView.findViewById(R.id.update_data);
        line2tv.setText(version);
        CustomFortTextViewNum line3tv = ((CustomFortTextViewNum) updateDialogView.findViewById(R.id.update_info));
        line3tv.setText(content);
        Button confirm = (Button) updateDialogView.findViewById(R.id.ok);
        Button cancel = (Button)updateDialogView.findViewById(R.id.cancel);
        confirm.setOnClickListener(new UpdateConfirmListener(TabHomeActivity.this, dialog, url));
        cancel.setOnClickListener(new UpdateCancelListener(TabHomeActivity.this, dialog));
    }

    protected AlertDialog.Builder createUpdateDialogBuilder(Context context) {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated with a null parent; the view is kept in a field for showUpdateDialog to fill.
        updateDialogView = inflater.inflate(R.layout.activity_update, null);
        return builder.setView(updateDialogView);
    }

    public void onHomeDataLoaded(HomeData homeData, Response response) {
        setupHome(homeData);
    }

    @Override
    public void failure(RetrofitError error) {
        Log.i("TAG", "首页=====分类菜单获取失败");
    }

    @Override
    public void onBackPressed() {
        // Exits only if the previous press was under 2000 ms ago. A press at 10000 followed by one
        // at 11500 exits, since 12000 > 11500; a second press at 12500 shows the toast again.
        if (lastBackPressTime + 2000L > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_search_imageView:
                navigateTo(SearchAcitvity.class);
                break;
            case R.id.ad_splash_historyImg_imMageview:
                navigateTo(HistoryActivity.class);
                break;
            // The classification icon is wired to ClassificationClickListener in setupHome, not to
            // this listener.
            case R.id.classifiction_imageView:
                navigateTo(ClassificationActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_home);
        c_2.a().a(this);
        PushAgent.getInstance(TabHomeActivity.this).onAppStart();
        // Asynchronous: success or failure is called later, and until then tabModels and the views
        // are unset.
        ServiceFactory.create("http://app.example/data/main", ApiService.class).getHomeData(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        c_2.a().b(this);
    }

    public void onEvent(TabSwitchEvent event) {
        // Linear scan over tabModels comparing tags with equals; without a break, the last
        // matching tab wins. Example: with tags A, B, C, an event tag B selects index 1.
        for (int i = 0; i < tabModels.size(); i++) {
            if (tabModels.get(i).getTag().equals(event.getTag()))
                viewPager.setCurrentItem(i);
        }
    }

    @Override
    public void success(Object result, Response response) {
        onHomeDataLoaded((HomeData) result, response);
    }

}
