/*
 * Shows the subscription tab as a four-column grid. Its first item is paired with a header strip
 * of up to five subscribed theatres and an "all" count label; paged video items from the
 * allSubscribe request follow. onLoadData sends both the header request and the video request. A
 * pull-down refresh resets pageIndex to 1 before loading, and a pull-up loads the current
 * pageIndex. The success callback rebuilds itemList for page 1 and appends for later pages.
 * hasLoaded, set and cleared by onCreateAnimation, onResume and onPause, keeps the adapter from
 * being refreshed twice when the fragment appears, and refreshing decides how a failed page-1
 * request is reported.
 */
package com.galdeza.goldenline.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.FindSubscribeBean;
import com.galdeza.goldenline.model.request.AllSubscribeRequest;
import com.galdeza.goldenline.model.request.FindSubscribeRequest;
import com.galdeza.goldenline.model.response.DianBoListResponse;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.AllSubscriptionActivity;
import com.galdeza.goldenline.ui.activity.TheatreInfoActivity;
import com.galdeza.goldenline.ui.adapter.FindAdapter;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.ui.widget.PlayerListRecyclerView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareUtil;
import com.galdeza.goldenline.util.StringUtil;
import com.galdeza.goldenline.util.UserService;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FindNestedSubscriptionFragment extends BaseListFragment implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.list)
    PlayerListRecyclerView mReyclerView;


    private FindAdapter adapter;
    private LinearLayout headerContainer;
    private TextView allNumText;
    private View rootView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefreshLayout;

    private UserService userService;

    private RecyclerViewNormalBean headerBean;

    /**
     * List given to the adapter; initHeaderView and every page-1 response put the type-20 bean at
     * index 0 before any type-19 video items.
     */
    private List<RecyclerViewNormalBean> itemList = new ArrayList<>();

    /**
     * Latest header response data, null until the first non-null one; header tiles read it by
     * index when tapped, so a newer response changes what an older tile opens.
     */
    private List<FindSubscribeBean.DataBean> subscribeData;

    public FindNestedSubscriptionFragment() {
        // Required empty public constructor
    }
    /**
     * Collects every VideoDemandBean received since the last page-1 response, which clears it
     * together with itemList.
     */
    private List<VideoDemandBean> videoList=new ArrayList<>();

    /**
     * Next page to request, starting at 1; it grows only after a code-0 page with records, and
     * onRefresh sets it back to 1.
     */
    private int pageIndex=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Looks up the empty view in the inflated root only when the base class has not already
        // set it.
        if (mEmptyView == null) {
            mEmptyView = (RelativeLayout) rootView.findViewById(R.id.empty);
        }
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mysubcription;
    }

    @Override
    protected void initView() {
        super.initView();
        // Routes pull gestures to onRefresh and onLoadMore below.
        mPullToRefreshLayout.setOnPullListener(this);

        // Inflated without a parent, so the layout_* attributes on the header XML's root are not
        // applied at this point.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_subscription_headview, null);
        // Has to run before the adapter is set up: it creates userService, which both requests
        // read cn_uid from, and adds the header bean to itemList before setItems.
        initHeaderView(view);

        adapter = new FindAdapter(getActivity());

        mReyclerView.setHasFixedSize(true);
        adapter.setOnItemClickListener(this);

        mReyclerView.setLayoutManager(new GridLayoutManager(getHostContext(), 4));

        adapter.setItems(itemList);
        adapter.setHeaderView(view);

        mReyclerView.setAdapter(adapter);
    }

    @Override
    protected PlayerListRecyclerView getRecyclerView() {
        return mReyclerView;
    }

    @Override
    protected PullToRefreshLayout getPullToRefreshLayout() {
        return mPullToRefreshLayout;
    }


    /**
     * 创建列表头部
     */
    private void initHeaderView(View view) {
        // Every request in this class reads cn_uid through this instance, so it must exist before
        // loadSubscribeHeader or loadVideoList runs.
        userService = new UserService(getActivity());

        if (view != null) {
            allNumText = (TextView) view.findViewById(R.id.tv_alls_num);
            headerContainer = (LinearLayout) view.findViewById(R.id.linear_addview);
            // Fires the header request at once; headerContainer and allNumText are filled later,
            // from the callback.
            loadSubscribeHeader();
            allNumText.setOnClickListener(this);

            headerBean=new RecyclerViewNormalBean<>(null, 20);

            itemList.add(headerBean);

        }
    }

    /**
     * True once the adapter has been refreshed for the current visible period; onPause clears it
     * so the next appearance refreshes again.
     */
    private boolean hasLoaded;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {


        // An entering animation refreshes the adapter and sets the flag, so the following onResume
        // skips its own refresh; an exit animation, or an enter while already loaded, clears it
        // instead.
        if (enter && !hasLoaded) {
            hasLoaded = true;
            adapter.refresh();
        } else {
            hasLoaded = false;
        }


        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when no enter animation refreshed first; unlike that path, it also reloads the
        // header strip.
        if (!hasLoaded) {
            loadSubscribeHeader();
            adapter.refresh();
            hasLoaded = true;
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        hasLoaded = false;
    }


    //加载自己订阅的节目

    private void loadSubscribeHeader() {
        // When StringUtil.isEmpty reports cn_uid as empty, a single space is sent in its place.
        String cn_uid = userService.getUser().getCn_uid();
        ServiceFactory.create(ApiService.class).findSubscribe(
                new FindSubscribeRequest(5, StringUtil.isEmpty(cn_uid) ? " " : cn_uid),
                new Callback<FindSubscribeBean>() {

                    @Override
                    public void success(FindSubscribeBean findSubscribeBean, Response response) {
                        List<FindSubscribeBean.DataBean> data = findSubscribeBean.getData();
                        // A null data list keeps the previous subscribeData and header views as
                        // they were.
                        if (data == null) {
                            return;
                        }
                        subscribeData = data;
                        int j;
                        // Caps the strip at five tiles: with 3 subscriptions j is 3, with 8 it is
                        // 5, while the label still counts all 8.
                        if (subscribeData.size() < 5) {
                            j = subscribeData.size();
                        } else {
                            j = 5;
                        }

                        if (headerContainer != null) {
                            headerContainer.removeAllViews();
                        }
                        // Views are added from index j-1 down to 0, so the first subscription ends
                        // up last in the strip. The label is set after the loop, so an empty list
                        // also updates its text.
                        for (int i = j - 1; i >= 0; i--) {
                            headerContainer.addView(createHeaderItemView(i));
                        }
                        allNumText.setText("全部" + "(" + subscribeData.size() + ")");
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });

    }

    /**
     * Builds one header tile for subscribeData at the given index: the theatre name, a cover image
     * parsed from its URL, and a tap that opens TheatreInfoActivity. The listener captures the
     * index rather than the bean, so the theatre id is read at tap time.
     */
    private View createHeaderItemView(final int index) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_singletextima, null);
        SimpleDraweeView imageHead = (SimpleDraweeView) view.findViewById(R.id.image_head);
        TextView tvName = (TextView) view.findViewById(R.id.text_name);
        tvName.setText(subscribeData.get(index).getTheatreName());
        imageHead.setImageURI(Uri.parse(subscribeData.get(index).getTheatreCover()));
        imageHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TheatreInfoActivity.start(getActivity(), subscribeData.get(index).getTheatreId());
            }
        });
        return view;
    }

    @Override
    public void onItemClick(View v, Object item, int position, int index) {
        super.onItemClick(v, item, position, index);
    }

    @Override
    protected void openTheatre(VideoDemandBean item) {
        // A theatre id of 0 opens nothing.
        if (item.getVdTheatreId() != 0) {
            TheatreInfoActivity.start(getActivity(), item.getVdTheatreId());
        }
    }

    @Override
    protected void onShareClick(VideoDemandBean item) {
        super.onShareClick(item);
        // After the base share handling, ShareUtil receives the video's title, cover and share URL
        // with the fixed text 正在上演.
        ShareUtil.share(getActivity(), R.id.ll_sub, 1, item.getVdShowTitle(), "正在上演", item.getVdCover(), item.getVdShareUrl());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_alls_num:
                // Opens the full list only after a header response that held at least one
                // subscription.
                if (subscribeData != null && !subscribeData.isEmpty()) {
                    AllSubscriptionActivity.start(getActivity());
                }
                break;
        }
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();

        LogUtil.log("FindNestedSubscriptionFragment onLoadData ");

        // Every load, including each load-more page, re-requests the header strip as well.
        loadSubscribeHeader();

        loadVideoList();
    }

    /**
     * Set by onRefresh and cleared by any successful response; failure uses it to tell a pull-down
     * refresh of page 1 from a first load.
     */
    private boolean refreshing;

    private void loadVideoList() {
        LogUtil.log("FindNestedSubscriptionFragment fetchVideoDemandList page = " + pageIndex);
        // Sends cn_uid as read, without the single-space substitution the header request applies.
        ServiceFactory.create(ApiService.class).allSubscribe(new AllSubscribeRequest(3, pageIndex, "",
                "", userService.getUser().getCn_uid()), new Callback<DianBoListResponse>() {

            @Override
            public void success(DianBoListResponse dianBoListResponse, Response response) {
                refreshing=false;
                LogUtil.log("FindNestedSubscriptionFragment success t.getCode() = " + dianBoListResponse.getCode() + " t.getList.size = " + (dianBoListResponse.getRecordList() == null ? " 0 " : dianBoListResponse.getRecordList().size()));

                // Stops the matching pull indicator before the code is checked, so it stops even
                // when the code is not 0.
                if (pageIndex==1){
                    mPullToRefreshLayout.refreshFinish(0);
                }else {
                    mPullToRefreshLayout.loadMoreFinish(0);
                }
                // Code 0 means success. Any other code on page 1 shows the empty view.
                if (dianBoListResponse.getCode() == 0) {
                    List<VideoDemandBean> list = dianBoListResponse.getRecordList();
                    // Page 1 replaces earlier pages: both lists are cleared, and the header bean
                    // is re-added so itemList starts with it again.
                    if (pageIndex == 1) {

                        if (itemList == null) {
                            itemList = new ArrayList<>();
                        }

                        if (videoList == null) {
                            videoList = new ArrayList<>();
                        }

                        //删除可能存在的已经加载的网络数据
                        videoList.clear();
                        itemList.clear();

                        //添加列表头部
                        headerBean=new RecyclerViewNormalBean<>(null, 20);
                        itemList.add(headerBean);

                        //重置初始状态
                        enableLoadMore = true;

                    }

                    if (list != null && list.size() > 0) {
                        videoList.addAll(list);

                        // Wraps each record as a type-19 item, in the order the response lists
                        // them.
                        List<RecyclerViewNormalBean> adapterList=new ArrayList<>();
                        for (int i=0;i<list.size();i++){
                            VideoDemandBean vb=list.get(i);
                            RecyclerViewNormalBean<VideoDemandBean> rb=new RecyclerViewNormalBean<>();
                            rb.setT(vb);
                            rb.setDataType(19);
                            adapterList.add(rb);
                        }

                        itemList.addAll(adapterList);
                        // Page 1 gives the adapter the whole rebuilt itemList; later pages pass
                        // only the new wrappers to adapter.addAll.
                        if(pageIndex==1){
                            adapter.setItems(itemList);
                        }else {
                            adapter.addAll(adapterList);
                        }

                        // Only advances after records arrive, so a failed page is asked for again
                        // with the same index.
                        pageIndex++;
                    } else {
                        //无更多数据，拒绝旋转
                        mPullToRefreshLayout.setPullUpEnable(false);
                        // An empty or null page stops further paging; onRefresh switches pull-up
                        // back on.
                        enableLoadMore=false;
                    }
                    // Runs for every code-0 response, empty or not, before the base class is told
                    // the load succeeded.
                    adapter.refresh();
                    onLoadComplete(true);
                } else {
                    onLoadComplete(false);
                    if (pageIndex == 1) {
                        showEmptyView();
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                onLoadComplete(false) ;
                error.printStackTrace();
                // On page 1, a failed pull-down refresh finishes the indicator, while a first or
                // resumed load shows the empty view; a failure on a later page finishes the
                // load-more indicator.
                if (pageIndex==1&&refreshing){
                    pullToRefreshLayout.refreshFinish(1);
                }else if (pageIndex==1&&!refreshing){
                    showEmptyView();
                }else {
                    pullToRefreshLayout.loadMoreFinish(1);
                }

            }
        });

    }

    @Override
    protected void handleData(Object o) {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Set before loading so that a page-1 failure is reported through the indicator and not
        // through the empty view.
        refreshing=true;
        LogUtil.log("FindNestedSubscriptionFragment onRefresh ");
        pageIndex = 1;
        // Re-enables the pull-up that an empty page switched off.
        mPullToRefreshLayout.setPullUpEnable(true);
        onLoadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        LogUtil.log("FindNestedSubscriptionFragment onLoadMore enableLoadMore = " + enableLoadMore);

        // Requests pageIndex, which the last successful page already advanced; enableLoadMore is
        // only logged here.
        onLoadData();

    }
}
