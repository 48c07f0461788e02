/*
 * Message screen that shows an empty list with a back button. initViews wires the back button,
 * turns off both pull directions of the refresh layout and hands the adapter an empty list, so
 * nothing is fetched or shown.
 */
package com.galdeza.goldenline.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.AnchorItem;
import com.galdeza.goldenline.ui.adapter.MyMsgAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.button_back)
    protected ImageButton button_back;

    @BindView(R.id.recycle_msg)
    protected RecyclerView recycle_msg;

    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pull_to_refresh;

    private MyMsgAdapter msgAdapter;

    private List<AnchorItem> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        initViews();
    }

    private void initViews() {
        button_back.setOnClickListener(this);
        // Both pull gestures are turned off, and no pull listener is set, because this screen
        // loads no data.
        pull_to_refresh.setPullUpEnable(false);
        pull_to_refresh.setPullDownEnable(false);
        button_back.setOnClickListener(this);
        msgAdapter = new MyMsgAdapter(this);
        recycle_msg.setLayoutManager(new LinearLayoutManager(this));
        recycle_msg.setItemAnimator(new DefaultItemAnimator());
        recycle_msg.setHasFixedSize(true);
        //暂不加载数据
        msgAdapter.setItems(messages);
        recycle_msg.setAdapter(msgAdapter);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every click first goes to BaseActivity.onClick; only the back button gets extra handling
        // here.
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;

            default:
                break;
        }
    }
}
