/*
 * Shows the user's theatre subscriptions in a pull-to-refresh RecyclerView and opens a theatre's
 * page when an item is tapped. The list comes from loadSubscriptions, which runs from initViews,
 * onResume, pull-down, load-more and loadData and stores the result in subscribeList. Item taps
 * arrive as EventBus events carrying the position, which is looked up in subscribeList. The bus
 * registration in onCreate and the unregistration in onDestroy must stay paired.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.FindSubscribeBean;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.request.FindSubscribeRequest;
import com.galdeza.goldenline.ui.adapter.AllSubscriptionAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadActivity;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.NetworkUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.goldenline.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AllSubscriptionActivity extends BaseLoadActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.pull_to_refresh)
    protected PullToRefreshLayout pull_to_refresh;
    ImageButton backButton;
    TextView titleView;
    /**
     * The last list returned by the server, read by the EventBus handler to turn a tapped position
     * into a theatre id. It is null until the first code-0 reply.
     */
    private List<FindSubscribeBean.DataBean> subscribeList;
    private AllSubscriptionAdapter adapter;
    private UserService userService;

    @BindView(R.id.list)
    protected PullableRecyclerView recyclerView;
    private boolean isLoading = false;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AllSubscriptionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_singlepullrecycle);
        EventBus.getDefault().register(this);
        hideEmptyView();
        initViews();
    }

    private void hideEmptyView() {
        ((RelativeLayout) findViewById(R.id.empty)).setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        userService = new UserService(this);
        backButton = (ImageButton) findViewById(R.id.button_left);
        titleView = (TextView) findViewById(R.id.text_title);
        titleView.setText("全部订阅");
        backButton.setOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Children are recycled when the RecyclerView detaches from its window.
        llm.setRecycleChildrenOnDetach(true);
        // Stack-from-end fills the list starting at the bottom of the view, so a short list sits
        // at the bottom.
        llm.setStackFromEnd(true);
        recyclerView.setLayoutManager(llm);
        adapter = new AllSubscriptionAdapter(this);
        recyclerView.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
        loadSubscriptions();
        pull_to_refresh.setOnPullListener(this);
        pull_to_refresh.setPullDownEnable(true);
        pull_to_refresh.setPullUpEnable(false);
    }

    @Subscribe
    public void onEventBusCallBack(EventType eventType) {
        // Only events whose message is "rl_allsub_item" are handled, and their type is the tapped
        // position. Position 2 opens the theatre of the third stored subscription, so
        // subscribeList must be in the adapter's order.
        if (null != eventType&& TextUtils.equals("rl_allsub_item",eventType.getMsg())) {
            int postion= eventType.getType();
            LogUtil.info("点击的item是===="+subscribeList.get(postion).getTheatreId());
            TheatreInfoActivity.start(this,subscribeList.get(postion).getTheatreId());
        }
    }

    private void loadSubscriptions() {
        // The stored user is read on each call, so a changed login is used on the next refresh.
        User user = userService.getUser();
        String cnUid=user.getCn_uid();
        // An empty cn_uid is sent as a single space. The 5 beside it is sent unchanged on every
        // call.
        ServiceFactory.createService(ApiService.class).findSubscribe(new FindSubscribeRequest(5, com.galdeza.goldenline.util.StringUtil.isEmpty(cnUid)?" ":cnUid), new Callback<FindSubscribeBean>() {
            @Override
            public void success(FindSubscribeBean findSubscribeBean, Response response) {
                // On code 0 the reply replaces subscribeList and the adapter items. A null list
                // leaves the adapter as it was, but still sets subscribeList to null.
                if (findSubscribeBean.getCode() == 0){
                    isLoading = false;
                    subscribeList = findSubscribeBean.getData();
                    Log.d("fff", "subscribeList：" + String.valueOf(subscribeList));
                    if (subscribeList != null) {
                        recyclerView.setAdapter(adapter);
                        adapter.setItems(subscribeList);
                        pull_to_refresh.finishLoadMore(0);
                        pull_to_refresh.finishRefresh(0);
                    }
                    adapter.notifyDataSetChanged();
                    setLoadResult(true);
                }else {
                    setLoadResult(false);
                    showErrorView();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // With a network, the pull states are ended with 1; without one, a toast is shown
                // instead. Both paths then report failure and show the error view.
                if (NetworkUtil.isNetworkAvailable(AllSubscriptionActivity.this)) {
                    isLoading = false;
                    pull_to_refresh.finishRefresh(1);
                    pull_to_refresh.finishLoadMore(1);
                } else {
                    ToastUtil.show("网络跑路了，请连接网络");
                    isLoading = false;
                }
                setLoadResult(false);
                showErrorView();
            }


        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSubscriptions();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        loadSubscriptions();
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no tap event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadSubscriptions();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        loadSubscriptions();
    }
}
