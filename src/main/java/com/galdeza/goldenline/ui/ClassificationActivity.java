/*
 * Shows a category screen whose menu comes from a remote API. onCreate inflates the layout and
 * requests home data asynchronously through a CategoryCallback. The class's own Retrofit success
 * handler forwards to onDataReceived, and failure only logs. showCategories turns each category
 * into a map of name and image, matched to the item layout's text and image views, and sets a
 * SimpleAdapter on the grid. The header back button finishes the activity.
 */
package com.galdeza.goldenline.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.HomeData;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.ScorllViewGridView;
import com.galdeza.goldenline.util.ServiceFactory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ClassificationActivity extends BaseActivity implements Callback<HomeData>, View.OnClickListener {


    /**
     * Looked up in showCategories rather than bound, so it stays null until that method runs.
     */
    private ScorllViewGridView categoryGrid;
    private ScrollView scrollContainer;
    private SimpleAdapter menuAdapter;
    private List<Map<String, Object>> menuData;
    @Bind(R.id.btn_back)
    ImageButton mBack;
    @Bind(R.id.text_header_right)
    TextView Edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification);

        // The service is created for this one request and not kept. Retrofit delivers the result
        // asynchronously to CategoryCallback.
        ServiceFactory.create("http://app.video.example/data/goldenline", ApiService.class).getHomeData(new CategoryCallback(this));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mBack.setOnClickListener(this);
        setToolbarTitle("分类");
        Edit.setVisibility(View.INVISIBLE);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only logs, and nothing is shown to the user.
     */
    @Override
    public void failure(RetrofitError error) {
        Log.i("TAG","分类页===分类菜单获取失败");
    }

    @Override
    public void success(HomeData data, Response response) {
        onDataReceived(data, response);
    }

    private void showCategories(HomeData data_cate) {
        categoryGrid = (ScorllViewGridView) findViewById(R.id.nav_gridview);
        scrollContainer = (ScrollView) findViewById(R.id.scrollContainer);
        // Scrolls to y=20 before the grid is filled. The grid is then made unfocusable so it does
        // not take focus when filled.
        scrollContainer.smoothScrollTo(0,20);

        categoryGrid.setFocusable(false);

        // Builds a fresh list on each call. Hashtable rejects null values, so a category with a
        // null name or image throws a NullPointerException here.
        menuData = new ArrayList<>();
        for (int i=0;i<data_cate.getCategory().size();i++) {
            Map<String, Object> map = new Hashtable<>();
            map.put("txt", data_cate.getCategory().get(i).getName());
            map.put("imgNor", data_cate.getCategory().get(i).getImg());
            menuData.add(map);
        }

        // The arrays are matched by index, so "txt" fills menu_text and "imgNor" fills menu_img in
        // each row of livegroup_menu_item.
        String[] from = {"txt", "imgNor"};
        int[] to = {R.id.menu_text, R.id.menu_img};
        menuAdapter = new SimpleAdapter(this, menuData,
                R.layout.livegroup_menu_item, from, to);

        categoryGrid.setAdapter(menuAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }

    }

    /**
     * success delegates here with its data and Response unchanged.
     */
    public void onDataReceived(HomeData data, Response response) {
    }
}
