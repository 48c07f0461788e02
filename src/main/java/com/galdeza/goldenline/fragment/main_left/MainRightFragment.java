/*
 * Shows a paged list of videos under a header that holds a banner pager, a strip of the user's
 * appointments for logged-in users, and controls for the tab and the layout mode. On creation it
 * fetches a home config that supplies two list URLs. It then pages the current URL ten items at a
 * time into videoList, while the banner and appointment requests run alongside it. Each successful
 * reply creates the shared VideoListAdapter if it is still null, or otherwise refreshes it. A
 * listRequestId counter is bumped each time the list restarts, so replies to older page requests
 * are ignored. Every request is tagged with the fragment, so onDestroy can cancel them together
 * with the handler messages and the countdown animators.
 */
package com.galdeza.goldenline.fragment.main_left;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.activity.MyAppointmentActivity;
import com.galdeza.goldenline.activity.SearchActivity;
import com.galdeza.goldenline.activity.VideoDetailsActivity;
import com.galdeza.goldenline.activity.WebViewActivity;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.bean.MainInfoBean;
import com.galdeza.goldenline.bean.MainViewpageBean;
import com.galdeza.goldenline.bean.VideoListInfoBean;
import com.galdeza.goldenline.event.LoginEvent;
import com.galdeza.goldenline.event.UserChangedEvent;
import com.galdeza.goldenline.utils.DeminUtils;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.MainHandler;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.galdeza.goldenline.view.CircularImage;
import com.galdeza.goldenline.view.MenuItemPopWindow;
import com.galdeza.goldenline.view.refresh.RefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

/**
 * The fields below hold the state shared by the network callbacks, the scroll and refresh
 * listeners and the adapter, which reads videoList, bannerList, appointList, isListMode and
 * isLastPage on every bind.
 */
public class MainRightFragment extends Fragment {
    private RecyclerView recyclerView;
    private VideoListAdapter adapter;
    private RefreshLayout refreshLayout;

    /**
     * appointApiUrl and videoApiUrl come from entries 1 and 0 of the home config. requestUrl is
     * whichever of them is being paged, and it stays null until the config succeeds; while it is
     * null, loadVideoList sends nothing.
     */
    private String appointApiUrl;
    private String videoApiUrl;
    private String requestUrl;
    //预约
    private ArrayList<VideoListInfoBean.DataList> appointList = new ArrayList<>();
    //轮播
    private ArrayList<MainViewpageBean.DataList> bannerList = new ArrayList<>();
    /**
     * Assigned by the HeaderViewHolder constructor, so it is null until the header row has been
     * created. The banner setup and addIndicatorDots both dereference it.
     */
    public ViewPager viewPager;
    /**
     * Built with this fragment. The banner code posts messages 1 to 4 to it, and onDestroy removes
     * all of them.
     */
    public MainHandler handler = new MainHandler(this);

    //页码
    private int pageIndex = 1;
    //预约总数
    private int appointTotal = 0;
    /**
     * Keeps the scroll listener from asking for another page while a list request is running.
     * Every fresh list load sets it to true, and both callbacks of loadVideoList set it back to
     * false.
     */
    private boolean isLoadingMore = false;
    /**
     * Set while an appointment request is running, so that countdowns reaching zero do not start a
     * second reload.
     */
    private boolean isAppointLoading = false;
    /**
     * Becomes true once videoList holds at least the server's page total. It stops further paging
     * and switches the footer from the spinner to the end view.
     */
    private boolean isLastPage = false;
    /**
     * false selects the big card layout and true selects the compact row layout; the pop-up menu
     * in the header toggles it.
     */
    private boolean isListMode = false;
    /**
     * Generation counter. Each page request captures the current value, and its callbacks return
     * early if the value has moved on, so a reply from before a refresh or a tab switch cannot add
     * old rows.
     */
    private int listRequestId = 0;
    /**
     * Created on the first tap of the choose icon and reused after that.
     */
    private MenuItemPopWindow popWindow;
    private View rootView;

    private View loadingView;
    private View searchView; //搜索按钮


    /**
     * Registration is guarded so that a second onCreateView on the same instance does not register
     * twice; EventBus throws when a subscriber is registered a second time. Unregistering happens
     * only in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container. The fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_main_left, null);
        // Sends the analytics event each time the view is created, not once per fragment instance.
        MobclickAgent.onEvent(UIUtils.getContext(), "videoList");
        // initView looks up views under rootView, so it must run after the inflate above.
        initView();
        return rootView;
    }


    /**
     * Wires the search button, the list, the prefetch-on-scroll and the pull-to-refresh, then
     * starts the three initial requests. The config request is the one that later starts the first
     * page load.
     */
    private void initView() {
        // 搜索按钮
        searchView = rootView.findViewById(R.id.iv_search);
        loadingView = rootView.findViewById(R.id.fl_loading);
        // The loading view stays up until the first video page succeeds or fails, or until the
        // home config fails to give a list URL.
        UIUtils.setLoading(loadingView, true);
        // Each tap records an analytics event and then opens the search screen.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "search");
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Prefetch rule: a page is requested when the item count, which includes the header and
        // the footer, is below the last visible position plus 3. Example: 10 videos give 12 items,
        // and a last visible position of 10 gives 12 < 13, so page 2 is requested.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() { //上拉加载
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                // Despite its name, this holds the adapter position of the last visible row, not a
                // count of rows.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                // All list loads share this flag, so a scroll during a refresh, a tab switch or an
                // earlier page request starts nothing.
                if (!isLoadingMore) { //是否正在加载
                    //进行上拉加载数据
                    if ((itemCount < (visibleItemCount + 3)) && !isLastPage) {
                        //不是最后一页
                        pageIndex += 1;
                        loadVideoList();
                        // If requestUrl is still null the call above sends nothing, and this flag
                        // stays set until a later list load's callback clears it.
                        isLoadingMore = true;
                        // Rebinding here lets the footer show its loading spinner while the page
                        // is fetched.
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Drops the shown rows at once, restarts paging at page 1 and bumps the
                // generation, so a page reply still in flight for the old list is discarded.
                videoList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                isLastPage = false;
                isLoadingMore = true;
                pageIndex = 1;
                listRequestId++;
                // When the config never arrived it is requested again. The loadVideoList call
                // below then sends nothing, because requestUrl is still null, and the config
                // success starts its own page-1 load.
                if (requestUrl == null) {
                    loadHomeConfig();
                }
                loadVideoList();
                // The appointment strip is refreshed along with the list; when no user is logged
                // in it is cleared instead.
                loadAppointList();
                // Stops the spinner after 5500 ms if no list callback has done so, for example
                // when no page request could be sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }, 5500);
            }
        });
        // The first page is loaded only through loadHomeConfig. The banner and appointment
        // requests run alongside it, and whichever reply comes first creates the adapter.
        pageIndex = 1;
        loadHomeConfig();
        //banner轮播图
        loadBanner();
        // 预约数据
        loadAppointList();
    }

    //按 requestUrl 分页加载视频列表
    private void loadVideoList() {
        // requestUrl is set by loadHomeConfig or switchTab; before that this method does nothing,
        // and the loading flags are left as they are.
        if (requestUrl != null) {
            // Captured so that the callbacks can tell whether a refresh, a tab switch or a new
            // config has happened since this request was sent.
            final int requestId = listRequestId;
            OkGo.get(requestUrl).tag(this)
                    .params("page_index", pageIndex)
                    .params("page_size", 10)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // A reply from an older generation returns before touching videoList,
                            // the loading view or the flags; the newer request clears those
                            // itself.
                            if (requestId != listRequestId) {
                                return;
                            }
                            Log.e("log--", "首页 ： " + response.toString());
                            try {
                                LogUtils.i(pageIndex + "---------api-------" + s);
                                VideoListInfoBean videoListInfoBean = GsonUtil.GsonToBean(s, VideoListInfoBean.class);
                                // This endpoint reports success as the string "200", while the
                                // home config uses a number.
                                if (videoListInfoBean.code.equals("200")) {
                                    if (videoListInfoBean.data.data_list.size() > 0) {
                                        // Pages are appended, so the order follows the order in
                                        // which replies arrive. The paging flags allow only one
                                        // page request at a time, which keeps pages in sequence.
                                        videoList.addAll(videoListInfoBean.data.data_list);
                                    }
                                    // Example: with a total of 23, pages 1 to 3 bring 10, 10 and 3
                                    // items. After page 3 the list holds 23 items, so paging stops
                                    // and the footer shows the end view.
                                    if (videoList.size() >= videoListInfoBean.data.page.total) {
                                        isLastPage = true;
                                    } else {
                                        isLastPage = false;
                                    }
                                    // The banner and appointment callbacks use the same
                                    // create-or-notify step, so whichever reply arrives first
                                    // attaches the adapter to the list.
                                    if (adapter == null) {
                                        adapter = new VideoListAdapter();
                                        recyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    int count = videoList.size();

                                }
                            } catch (Exception e) {

                            }
                            // Runs after both success and non-200 or unparsable replies, because
                            // the catch above swallows parse errors. The loading overlay, the
                            // paging flag and the refresh spinner therefore never stay on after a
                            // current reply.
                            UIUtils.setLoading(loadingView, false);
                            isLoadingMore = false;
                            refreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            if (requestId != listRequestId) {
                                return;
                            }
                            // Shows the toast only for errors of the current generation.
                            ToastUtils.show("网络异常");
                            refreshLayout.setRefreshing(false);
                            UIUtils.setLoading(loadingView, false);
                            isLoadingMore = false;
                            // Undoes the increment made by the scroll listener, so the next scroll
                            // asks for the same page again. Page 1 is never lowered.
                            if (pageIndex > 1) {
                                pageIndex -= 1;
                            }
                        }
                    });
        }
    }

    //轮播
    private void loadBanner() {
        // Fetches one page of up to 8 banners. A result code of "01" counts as success; any other
        // code shows the server's message.
        OkGo
                .get(ApiConfig.acticle + "/20/service/iBacManage.action").tag(this)
                .params("appID", "1")
                .params("pageNo", "1")
                .params("pageSize", 8)
                .params("bizCode", "9024")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            LogUtils.i("iBacManage---vp------" + s);
                            MainViewpageBean mainViewpageBean = GsonUtil.GsonToBean(s, MainViewpageBean.class);
                            if (mainViewpageBean.resultCode.equals("01")) {
                                // Replaces the list reference rather than copying into it.
                                // BannerPagerAdapter reads bannerList each time it creates a page,
                                // so later pages use the new list.
                                bannerList = mainViewpageBean.params.list;
                                // The pager itself is configured during header binding, so this
                                // refresh is what makes a late banner reply reach the header.
                                if (adapter == null) {
                                    adapter = new VideoListAdapter();
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.show(mainViewpageBean.resultMsg);
                            }
                        } catch (Exception e) {
                            // Parse failures and missing fields both end up here and show a
                            // generic data-error toast.
                            ToastUtils.show("数据异常");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show("网络异常");
                    }
                });
    }

    /**
     * Rebuilds the indicator from scratch so rebinding the header does not stack extra dots. Each
     * dot is 11dp by 4dp with a 4dp left gap, and only the dot of the banner now shown starts
     * highlighted.
     */
    private void addIndicatorDots(LinearLayout pointLayout, int size) {
        // viewPager must already be set, which header binding guarantees. Example: with the pager
        // at item 100 and 3 banners, 100 % 3 = 1, so dot 1 starts red.
        pointLayout.removeAllViews();
        int d = 11;
        for (int i = 0; i < size; i++) {
            View view = new View(UIUtils.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeminUtils.dip2px(d), DeminUtils.dip2px(4));
            layoutParams.setMargins(DeminUtils.dip2px(4), 0, 0, 0);
            view.setLayoutParams(layoutParams);
            if (i == viewPager.getCurrentItem() % size) {
                view.setBackgroundResource(R.drawable.border_point_red_2dp);
            } else {
                view.setBackgroundResource(R.drawable.border_point_2dp);
            }
            pointLayout.addView(view);
        }
    }


    /**
     * Loads the first 5 appointments of the logged-in user and drops ended ones (status 5). When
     * no user is logged in it clears the strip without any request.
     */
    private void loadAppointList() { //重新加载数据
        if (UserUtils.isLogined()) {
            // Cleared in both callbacks, including after parse errors, since the catch below does
            // not return.
            isAppointLoading = true;
            OkGo.post(ApiConfig.acticle + "/20/api/mwlive/live/get_live_make.do").tag(this)
                    .params("user_id", UserUtils.getUserId())
                    .params("page_index", 1)
                    .params("page_size", 5)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtils.i("getAppointData---" + s);
                            try {
                                VideoListInfoBean videoListInfoBean = GsonUtil.GsonToBean(s, VideoListInfoBean.class);
                                if (videoListInfoBean.code.equals("200")) {
                                    // An empty data_list clears the previous appointList contents.
                                    if (videoListInfoBean.data.data_list.size() > 0) {
                                        // Takes the server's list as the new appointList, so the
                                        // filter below edits that list.
                                        appointList = videoListInfoBean.data.data_list;
                                    } else {
                                        appointList.clear();
                                    }
                                    // Removes status-5 entries in place. Decrementing i after a
                                    // removal re-checks the element that shifted into slot i.
                                    // Example: statuses [5, 5, 0] give i=0 remove, i=0 remove, i=0
                                    // keep, leaving [0].
                                    for (int i = 0; i < appointList.size(); i++) {

                                        if (appointList.get(i).live_status == 5) {
                                            appointList.remove(i);
                                            i--;
                                        }
                                    }
                                    // Comes from the server's page total, not from the filtered
                                    // list, so the header count can be larger than the number of
                                    // entries in the strip.
                                    appointTotal = videoListInfoBean.data.page.total;
                                    if (adapter == null) {
                                        adapter = new VideoListAdapter();
                                        recyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {

                            }
                            isAppointLoading = false;
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            isAppointLoading = false;
                        }
                    });
        } else {
            // When no user is logged in the strip's data is emptied and the header is rebound, and
            // the binding then hides the appointment area.
            appointList.clear();
            if (adapter == null) {
                adapter = new VideoListAdapter();
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Position 0 is the header, positions 1 to n are the videos and n+1 is the footer. The adapter
     * also owns the countdown animators it starts while binding the header.
     */
    private class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Shared by all countdown animators; each update writes the current clock time into it
         * before reading it back.
         */
        private long lastTickMillis;
        /**
         * Every animator started for the appointment strip. They are cancelled before each header
         * rebind and in onDestroy, so old animators stop updating detached views.
         */
        private ArrayList<ValueAnimator> countdownAnimators = new ArrayList<>();

        /**
         * Cancelling only stops the animators; the views they updated are left as they were.
         */
        private void cancelCountdowns() {
            for (ValueAnimator animator : countdownAnimators) {
                animator.cancel();
            }
            countdownAnimators.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // The view types come from getItemViewType, which returns only 0 for the header, 1 for
            // a video row and 2 for the footer.
            switch (viewType) {
                case 0:     //头布局
                    View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_main_header, parent, false);
                    holder = new HeaderViewHolder(headerView);
                    break;
                case 1:    //中间部分
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_left, parent, false);
                    holder = new ItemViewHolder(itemView);
                    break;
                case 2:     //尾布局
                    View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false);
                    holder = new FooterViewHolder(footerView);
                    break;
                default:
                    holder = new ItemViewHolder(null);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                try {
                    // Subtracting 1 skips the header row. The surrounding catch drops any failure
                    // from a bad index or a missing field, and the row then keeps whatever a
                    // recycled view last showed.
                    final VideoListInfoBean.DataList item = videoList.get(position - 1);
                    // The detail screen receives both the id and the isrecord flag of the clicked
                    // item.
                    itemViewHolder.allLayout.setOnClickListener(new View.OnClickListener() { //所有  点击事件
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(UIUtils.getContext(), VideoDetailsActivity.class);
                            intent.putExtra("id", item.id);
                            intent.putExtra("isrecord", item.isrecord);
                            startActivity(intent);
                        }
                    });
                    // Each row view holds both layouts, and only the one for the current mode is
                    // made visible.
                    if (isListMode) { //  小布局
                        itemViewHolder.smallLayout.setVisibility(View.VISIBLE);
                        itemViewHolder.bigLayout.setVisibility(View.GONE);

                        String time2 = UIUtils.getDateToString(item.begin_time, "MM月dd日  HH:mm");
                        itemViewHolder.timeTextSmall.setText(time2);
                        itemViewHolder.titleTextSmall.setText(item.live_name);
                        // Upcoming items (status 0) show the subscription count; every other
                        // status shows the viewer count.
                        if (item.live_status == 0) {  //预约中
                            itemViewHolder.showCountTextSmall.setText(item.subscrib_num + "人已预约");
                        } else {
                            itemViewHolder.showCountTextSmall.setText(item.cur_viewers + "人已观看"); //已观看
                        }
                        Glide.with(UIUtils.getContext()).load(item.live_cover_url)
                                .error(R.drawable.quesheng_1)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(itemViewHolder.coverImageSmall);

                        // live_permit 2 shows the view_pass price in red; any other value shows a
                        // green free label.
                        if (item.live_permit == 2) {
                            itemViewHolder.feeText.setText("¥ " + item.view_pass);
                            itemViewHolder.feeText.setTextColor(Color.parseColor("#F91D1D"));
                        } else {
                            itemViewHolder.feeText.setText("免费");
                            itemViewHolder.feeText.setTextColor(Color.parseColor("#7ED321"));
                        }
                        // Only statuses 0, 1, 2 and 5 set the state background and the gif. Any
                        // other value leaves them as the recycled view last had them.
                        if (item.live_status == 2) { //回放中
                            itemViewHolder.stateLayoutSmall.setBackgroundResource(R.drawable.smallhf_home);
                            itemViewHolder.loadingGifAlt.setVisibility(View.VISIBLE);

                        } else if (item.live_status == 1) {  //正在上演
                            itemViewHolder.stateLayoutSmall.setBackgroundResource(R.drawable.smallplay_home);
                            itemViewHolder.loadingGifAlt.setVisibility(View.VISIBLE);
                        } else if (item.live_status == 0) { //预约 logo
                            itemViewHolder.stateLayoutSmall.setBackgroundResource(R.drawable.smallyy_home);
                            itemViewHolder.loadingGifAlt.setVisibility(View.GONE);
                        } else if (item.live_status == 5)
                        {
                            // For status 5, an isrecord of "1" shows the end badge without the
                            // gif; any other value shows the replay badge with the gif.
                            if (item.isrecord.equals("1")) {  //已结束
                                itemViewHolder.loadingGifAlt.setVisibility(View.GONE);
                                itemViewHolder.stateLayoutSmall.setBackgroundResource(R.drawable.smallend_home);
                            } else {
                                itemViewHolder.loadingGifAlt.setVisibility(View.VISIBLE);
                                itemViewHolder.stateLayoutSmall.setBackgroundResource(R.drawable.smallhf_home);
                            }
                        }
                    } else {     // 大布局
                        itemViewHolder.smallLayout.setVisibility(View.GONE);
                        itemViewHolder.bigLayout.setVisibility(View.VISIBLE);

                        String time = UIUtils.getDateToString(item.begin_time, "MM月dd日  HH:mm");
                        itemViewHolder.timeText.setText("开始时间：" + time);
                        itemViewHolder.titleText.setText(item.live_name);
                        if (item.live_status == 0) {  //预约中
                            itemViewHolder.showCountText.setText(item.subscrib_num + "");
                        } else {
                            itemViewHolder.showCountText.setText(item.cur_viewers + ""); //已观看
                        }
                        Glide.with(UIUtils.getContext()).load(item.live_cover_url)
                                .error(R.drawable.quesheng_1)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(itemViewHolder.coverImage);
                        // In the big layout a paid item shows a badge image instead of a price
                        // text.
                        if (item.live_permit == 2) {
                            itemViewHolder.freeBadge.setVisibility(View.VISIBLE);
                        } else {
                            itemViewHolder.freeBadge.setVisibility(View.GONE);
                        }
                        if (item.live_status == 2) { //回放中
                            itemViewHolder.showStateText.setText("精彩上演");
                            itemViewHolder.headerImage.setImageResource(R.drawable.jcsy_home);
                            itemViewHolder.showText.setBackgroundResource(R.drawable.guankan_blue);
                            itemViewHolder.stateLayout.setBackgroundResource(R.drawable.huifang_home);
                            itemViewHolder.loadingGif.setVisibility(View.VISIBLE);

                        } else if (item.live_status == 1) {  //正在上演
                            itemViewHolder.stateLayout.setBackgroundResource(R.drawable.play_home);
                            itemViewHolder.loadingGif.setVisibility(View.VISIBLE);
                            itemViewHolder.showStateText.setText("正在上演");
                            itemViewHolder.headerImage.setImageResource(R.drawable.zzsy_home);
                            itemViewHolder.showText.setBackgroundResource(R.drawable.guankan_red);
                        } else if (item.live_status == 0) { //预约 logo
                            itemViewHolder.stateLayout.setBackgroundResource(R.drawable.yuyue_home);
                            itemViewHolder.showStateText.setText("即将上演");
                            itemViewHolder.loadingGif.setVisibility(View.GONE);
                            itemViewHolder.headerImage.setImageResource(R.drawable.jjsy_home);
                            itemViewHolder.showText.setBackgroundResource(R.drawable.yuyue_green);

                        } else if (item.live_status == 5)
                        {
                            // The text, header image and button colour match status 2; only the
                            // badge and the gif depend on isrecord.
                            itemViewHolder.showStateText.setText("精彩上演");
                            itemViewHolder.loadingGif.setVisibility(View.VISIBLE);
                            itemViewHolder.headerImage.setImageResource(R.drawable.jcsy_home);
                            itemViewHolder.showText.setBackgroundResource(R.drawable.guankan_blue);
                            if (item.isrecord.equals("1")) {  //已结束
                                itemViewHolder.loadingGif.setVisibility(View.GONE);
                                itemViewHolder.stateLayout.setBackgroundResource(R.drawable.end_home);
                            } else {
                                itemViewHolder.loadingGif.setVisibility(View.VISIBLE);
                                itemViewHolder.stateLayout.setBackgroundResource(R.drawable.huifang_home);
                            }

                        }
                        // The state block is always hidden in the big layout.
                        itemViewHolder.showStateLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            } else if (holder instanceof HeaderViewHolder) {
                // Every bind sets the listeners again; they capture this holder, so they act on
                // whichever header views are current.
                final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.appointHeader.setOnClickListener(new View.OnClickListener() {//我的预约
                    @Override
                    public void onClick(View v) {
                        // Taps from logged-out users are ignored.
                        if (UserUtils.isLogined()) {
                            startActivity(new Intent(UIUtils.getContext(), MyAppointmentActivity.class));
                        }

                    }
                });
                // The two panel pairs act as a toggle: tapping the right panel loads the
                // appointment URL (tab 1) and shows the alternate pair, and tapping leftAltPanel
                // goes back to tab 0.
                headerViewHolder.rightPanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // switchTab clears the list and starts page 1 of the chosen URL.
                        switchTab(1);
                        headerViewHolder.leftAltPanel.setVisibility(View.VISIBLE);
                        headerViewHolder.rightAltPanel.setVisibility(View.VISIBLE);
                        headerViewHolder.leftPanel.setVisibility(View.GONE);
                        headerViewHolder.rightPanel.setVisibility(View.GONE);

                    }
                });
                headerViewHolder.leftAltPanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchTab(0);
                        headerViewHolder.leftPanel.setVisibility(View.VISIBLE);
                        headerViewHolder.rightPanel.setVisibility(View.VISIBLE);
                        headerViewHolder.leftAltPanel.setVisibility(View.GONE);
                        headerViewHolder.rightAltPanel.setVisibility(View.GONE);
                    }
                });
                //选择
                headerViewHolder.chooseIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Built only once, and the current isListMode is passed at build time. The
                        // menu's item ids 1 and 2 are handled below.
                        if (popWindow == null) {
                            popWindow = MenuItemPopWindow.builder(getActivity(), (byte) (1 | 2), new MenuItemPopWindow.MenuItemListenr() {
                                        @Override
                                        public void onItem(byte itemId) {
                                            switch (itemId) {
                                                case 1: //大图
                                                    // Acts only when the mode actually changes. The icon
                                                    // then follows the new mode: choose_tab for the
                                                    // compact list, biglist_home for big cards.
                                                    if (isListMode) {
                                                        isListMode = false;
                                                        adapter.notifyDataSetChanged();
                                                        if (isListMode)
                                                            headerViewHolder.chooseIcon.setImageResource(R.drawable.choose_tab);
                                                        else
                                                            headerViewHolder.chooseIcon.setImageResource(R.drawable.biglist_home);
                                                    }
                                                    break;
                                                case 2: //小图
                                                    if (!isListMode) {
                                                        isListMode = true;
                                                        adapter.notifyDataSetChanged();
                                                        if (isListMode)
                                                            headerViewHolder.chooseIcon.setImageResource(R.drawable.choose_tab);
                                                        else
                                                            headerViewHolder.chooseIcon.setImageResource(R.drawable.biglist_home);
                                                    }
                                                    break;
                                            }
                                            // The menu closes after any item, even one that did
                                            // not change the mode.
                                            popWindow.dismiss();
                                        }
                                    }
                                    , isListMode);
                        }
                        if (popWindow != null) {
                            popWindow.showAsDropDown(headerViewHolder.chooseIcon);
                        }
                    }
                });
                //用户 头像
                if (UserUtils.isLogined()) {
                    if (TextUtils.isEmpty(UserUtils.getHeader()))
                        Glide.with(UIUtils.getContext()).load(R.drawable.new_header).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(headerViewHolder.avatarImage);
                    else
                        Glide.with(UIUtils.getContext()).load(UserUtils.getHeader()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(headerViewHolder.avatarImage);
                }
                // Stops the countdowns from the previous bind before the strip is rebuilt, so no
                // animator keeps writing into discarded views.
                cancelCountdowns();
                if (UserUtils.isLogined()) {
                    // The strip is shown only for a logged-in user with at least one appointment
                    // left after the status-5 filter.
                    if (appointList.size() > 0) {
                        headerViewHolder.appointCountText.setText(appointTotal + "场");
                        // With a single entry the flipper does not auto-start, so one entry stays
                        // put.
                        if (appointList.size() == 1) {
                            headerViewHolder.marqueeFlipper.setAutoStart(false);
                        } else {
                            headerViewHolder.marqueeFlipper.setAutoStart(true);
                        }
                        headerViewHolder.appointLayout.setVisibility(View.VISIBLE);
                        // The flipper's old children are removed because the whole strip is
                        // rebuilt on every bind.
                        headerViewHolder.marqueeFlipper.removeAllViews();
                        for (int i = 0; i < appointList.size(); i++) {

                            View marqueeFlipperView = UIUtils.inflate(R.layout.item_main_appoint_small);

                            // The click reads appointList when it runs, so if the list is replaced
                            // later the index refers to the new list.
                            final int finalI = i;
                            marqueeFlipperView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(UIUtils.getContext(), VideoDetailsActivity.class);
                                    intent.putExtra("id", appointList.get(finalI).id);
                                    intent.putExtra("isrecord", appointList.get(finalI).isrecord);
                                    startActivity(intent);
                                }
                            });

                            final View yuyueLayout = marqueeFlipperView.findViewById(R.id.ll_yuyue);
                            final View ingLayout = marqueeFlipperView.findViewById(R.id.ll_ing);
                            final GifImageView stateGif = (GifImageView) marqueeFlipperView.findViewById(R.id.iv_state);
                            final GifImageView stateGifAlt = (GifImageView) marqueeFlipperView.findViewById(R.id.iv_states);
                            final TextView stateText = (TextView) marqueeFlipperView.findViewById(R.id.tv_state);
                            TextView titleText = (TextView) marqueeFlipperView.findViewById(R.id.tv_title);
                            TextView timeText = (TextView) marqueeFlipperView.findViewById(R.id.tv_time);
                            // Appointment entries are timed by beginTime, while video rows use
                            // begin_time.
                            timeText.setText(UIUtils.getDateToString(appointList.get(i).beginTime, "MM月dd日  HH:mm"));
                            titleText.setText(appointList.get(i).live_name);
                            final TextView hourLabel = (TextView) marqueeFlipperView.findViewById(R.id.shi);
                            final TextView minuteLabel = (TextView) marqueeFlipperView.findViewById(R.id.fen);
                            final TextView secondLabel = (TextView) marqueeFlipperView.findViewById(R.id.miao);
                            final int finalI1 = i;
                            // Status 2 (replay) and status 1 (live) show the in-progress layout
                            // with different gifs and colours. Status 0 shows a live countdown;
                            // other statuses leave both layouts as inflated.
                            if (appointList.get(finalI1).live_status == 2) { // 2回放中
                                yuyueLayout.setVisibility(View.GONE);
                                ingLayout.setVisibility(View.VISIBLE);
                                stateText.setText("回放中");
                                stateGif.setVisibility(View.VISIBLE);
                                stateGifAlt.setVisibility(View.GONE);
                                stateText.setTextColor(Color.parseColor("#FF2694FF"));
                            } else if (appointList.get(finalI1).live_status == 1) { // 1 正在上演：
                                yuyueLayout.setVisibility(View.GONE);
                                ingLayout.setVisibility(View.VISIBLE);
                                stateText.setText("正在上演");
                                stateGif.setVisibility(View.GONE);
                                stateGifAlt.setVisibility(View.VISIBLE);
                                stateText.setTextColor(Color.parseColor("#FFFF6634"));
                            } else if (appointList.get(finalI1).live_status == 0) { // 0 预约中：
                                yuyueLayout.setVisibility(View.VISIBLE);
                                ingLayout.setVisibility(View.GONE);
                                // The countdown is drawn once right away, so the first frame shows
                                // it before the animator ticks.
                                lastTickMillis = System.currentTimeMillis();
                                formatCountdown(appointList.get(finalI1).beginTime - lastTickMillis, hourLabel, minuteLabel, secondLabel);
                                // Used only as a ticker: the animated value from 60000 to 0 is
                                // never read. Each frame recomputes the time left from the clock,
                                // and updates stop once the 60,000,000 ms duration (about 16.7
                                // hours) has run out.
                                final ValueAnimator valueAnimator1 = ValueAnimator.ofInt(60000, 0).setDuration(60000000);
                                valueAnimator1.setInterpolator(new LinearInterpolator());
                                valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        try {
                                            lastTickMillis = System.currentTimeMillis();
                                            formatCountdown(appointList.get(finalI1).beginTime - lastTickMillis, hourLabel, minuteLabel, secondLabel);
                                            // Switches to the live state only when a frame lands
                                            // within 200 ms after the start time. Example:
                                            // beginTime - now = -150 switches; at -250 the
                                            // countdown just keeps showing the elapsed time.
                                            if (appointList.get(finalI1).beginTime - lastTickMillis <= 0 && appointList.get(finalI1).beginTime - lastTickMillis > -200) {
                                                LogUtils.i("appoint_list.get(finalI1).beginTime - l----" + (appointList.get(finalI1).beginTime - lastTickMillis));
                                                yuyueLayout.setVisibility(View.GONE);
                                                ingLayout.setVisibility(View.VISIBLE);
                                                stateText.setText("正在上演");
                                                stateGif.setVisibility(View.GONE);
                                                stateGifAlt.setVisibility(View.VISIBLE);
                                                stateText.setTextColor(Color.parseColor("#FFFF6634"));
                                                //重新加载数据
                                                if (!isAppointLoading)
                                                    loadAppointList();
                                                // Once cancelled the animator stays in
                                                // countdownAnimators until the next
                                                // cancelCountdowns.
                                                valueAnimator1.cancel();
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                                // Registered so that a later rebind or onDestroy can stop it.
                                countdownAnimators.add(valueAnimator1);
                                valueAnimator1.start();
                            }
                            headerViewHolder.marqueeFlipper.addView(marqueeFlipperView);
                        }
                    } else {
                        headerViewHolder.appointLayout.setVisibility(View.GONE);
                    }
                } else {
                    headerViewHolder.appointLayout.setVisibility(View.GONE);
                }
                // Runs only while the pager has no adapter, so later header rebinds do not add a
                // second page-change listener or a second set of dots. If the header holder is
                // created again, viewPager points to the new pager and setup runs once more.
                if (bannerList.size() > 0 && viewPager.getAdapter() == null) {
                    BannerPagerAdapter viewPagerAdapter = new BannerPagerAdapter();
                    viewPager.setAdapter(viewPagerAdapter);
                    // Starting at 100 of 200 pages lets the user swipe about 100 pages in either
                    // direction, and 100 % size picks the starting banner.
                    viewPager.setCurrentItem(100);
                    // Keeps as many pages on each side as there are banners, so they are not
                    // recreated during auto-play.
                    viewPager.setOffscreenPageLimit(bannerList.size());
                    viewPager.setPageTransformer(true, new ScaleInTransformer());
                    //添加indicator
                    addIndicatorDots(headerViewHolder.pointLayout, bannerList.size());
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Forwards the selected position to the handler as arg1 of message 4.
                            handler.sendMessage(Message.obtain(handler, 4, position, 0));
                            for (int i = 0; i < headerViewHolder.pointLayout.getChildCount(); i++) {
                                // Maps the page to its dot. Example: position 101 with 3 banners
                                // gives 101 % 3 = 2, so dot 2 turns red and the others turn grey.
                                if (i == position % bannerList.size()) {
                                    headerViewHolder.pointLayout.getChildAt(i).setBackgroundResource(R.drawable.border_point_red_2dp);
                                } else {
                                    headerViewHolder.pointLayout.getChildAt(i).setBackgroundResource(R.drawable.border_point_2dp);
                                }
                            }

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            switch (state) {
                                // A drag sends message 2 right away; returning to idle sends
                                // message 1 after 2000 ms.
                                case ViewPager.SCROLL_STATE_DRAGGING:  //  viewpager被拖动时回调方法
                                    handler.sendEmptyMessage(2);
                                    break;
                                case ViewPager.SCROLL_STATE_IDLE: //  viewpager没有做任何操作回调方法
                                    handler.sendEmptyMessageDelayed(1, 2000);
                                    break;
                                case ViewPager.SCROLL_STATE_SETTLING:
                                    break;
                            }
                        }
                    });
                    // This is queued once per pager setup, not once per fragment.
                    handler.removeMessages(3);
                    // Starts the 2000 ms handler cycle for this pager.
                    handler.sendEmptyMessageDelayed(3, 2000);
                }
            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The footer shows the end view once isLastPage is set, and a spinner until then.
                if (isLastPage) {
                    footerViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                    footerViewHolder.loadingView.setVisibility(View.GONE);
                } else {
                    footerViewHolder.bottomLayout.setVisibility(View.GONE);
                    footerViewHolder.loadingView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // The 2 extra rows are the header and the footer, so both still show when videoList is
            // empty.
            return videoList.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 3 videos, position 0 is the header, positions 1 to 3 are rows and
            // position 4 is the footer.
            if (position == 0) {
                return 0;
            } else if (position < (videoList.size() + 1)) {
                return 1;
            } else {
                return 2;
            }
        }

    }


    //视频列表
    private ArrayList<VideoListInfoBean.DataList> videoList = new ArrayList<>();

    /**
     * Position 0 selects the video URL and any other value selects the appointment URL. Paging is
     * reset and the generation is bumped before page 1 loads. Both URLs are null until the home
     * config succeeds, and then no request is sent.
     */
    public void switchTab(int position) {
        // The loading overlay is normally hidden again by the page callbacks in loadVideoList.
        UIUtils.setLoading(loadingView, true);
        if (position == 0) {
            requestUrl = videoApiUrl;
        } else {
            requestUrl = appointApiUrl;
        }
        // Old rows disappear right away instead of staying until the new page arrives.
        videoList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        listRequestId++;
        isLastPage = false;
        isLoadingMore = true;
        pageIndex = 1;
        loadVideoList();

    }


    /**
     * Needs code 200 and at least two entries: entry 0 is the video list URL and entry 1 is the
     * appointment URL. A success always switches back to the video list and starts page 1.
     */
    private void loadHomeConfig() {
        OkGo.get(ApiConfig.acticle + "/config/home")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            LogUtils.i("home---" + s);
                            MainInfoBean mainInfoBean = GsonUtil.GsonToBean(s, MainInfoBean.class);
                            if (mainInfoBean.code == 200 && mainInfoBean.data.size() >= 2) {
                                videoApiUrl = mainInfoBean.data.get(0).api;
                                appointApiUrl = mainInfoBean.data.get(1).api;
                                requestUrl = videoApiUrl;
                                // The same reset as in switchTab. Bumping the generation discards
                                // any page reply sent against an earlier URL.
                                videoList.clear();
                                listRequestId++;
                                isLastPage = false;
                                isLoadingMore = true;
                                pageIndex = 1;
                                loadVideoList();
                            }
                        } catch (Exception e) {

                        }
                        // Covers a bad code, fewer than two entries or a parse error: if no URL
                        // has ever been set, no page request will clear the overlay, so it is
                        // cleared here.
                        if (requestUrl == null) {
                            UIUtils.setLoading(loadingView, false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // requestUrl stays as it was; if it is still null, the next
                        // pull-to-refresh requests the config again.
                        ToastUtils.show("网络异常");
                        UIUtils.setLoading(loadingView, false);
                    }
                });
    }

    /**
     * Splits a millisecond span into days, hours, minutes and seconds. Each part is taken as an
     * absolute value, so a span past the start shows as elapsed time. Example: 90061000 ms gives
     * 90061 s, 1501 min, 25 h and 1 day, which becomes "01:01:01:01:"; the labels then read 25, 01
     * and 01.
     */
    public String formatCountdown(long timeMillis, TextView hourText, TextView minuteText, TextView secondText) {
        long totalSecond = timeMillis / 1000;
        long totalMinute = totalSecond / 60;
        long hour = totalMinute / 60;
        // Computed from the signed hour count before the absolute value is taken, so for -61000 ms
        // the hours and the day are both 0, and the result is "00:00:01:01:".
        long day = (hour / 24);
        day = Math.abs(day);
        hour = Math.abs(hour % 24);
        long minute = Math.abs(totalMinute % 60);

        long second = Math.abs(totalSecond % 60);
        String timeString = "";
        // Days under 10 are zero-padded; 100 or more days give three digits, which still parse
        // correctly below.
        if (day > 0) {
            if (day < 10) {
                timeString += "0" + day + ":";
            } else {
                timeString += day + ":";
            }
        } else {
            timeString += "" + "00:";
        }
        if (hour < 10) {
            timeString += "0" + hour + ":";
        } else {
            timeString += hour + ":";
        }
        if (minute < 10) {
            timeString += "0" + minute + ":";
        } else {
            timeString += minute + ":";
        }
        if (second < 10) {
            timeString += "0" + second + ":";
        } else {
            timeString += second + ":";
        }
        // The trailing colon adds no element, because String.split drops trailing empty strings,
        // so split holds exactly the day, hour, minute and second fields.
        String[] split = timeString.split(":");
        // The hour label folds the days into hours and is not zero-padded (for example 25, or 5),
        // while the minute and second labels keep their two-digit padding.
        hourText.setText(Integer.parseInt(split[0]) * 24 + Integer.parseInt(split[1]) + "");
        minuteText.setText(split[2]);
        secondText.setText(split[3]);
        // The returned string still has the day field and the trailing colon; the code shown here
        // uses only the labels set above.
        return timeString;
    }


    @Override
    public void onDestroy() {
        // Tears down in this order: event subscription, every OkGo request tagged with this
        // fragment, every queued handler message and the strip's countdown animators.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        if (adapter != null) {
            adapter.cancelCountdowns();
        }
    }

    /**
     * A user change reloads the appointment strip. If no user is logged in afterwards, the strip
     * is cleared without a request.
     */
    @Subscribe
    public void onEventMainThread(UserChangedEvent event) {
        loadAppointList();
    }

    /**
     * After a login the strip is fetched for the new user.
     */
    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        loadAppointList();
    }

    /**
     * Looks up the header's views once per created header. Its constructor also stores the banner
     * pager in the fragment's viewPager field, replacing any earlier pager reference.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private CircularImage avatarImage;
        private TextView appointCountText;
        private View appointHeader;
        private LinearLayout pointLayout;
        private ViewFlipper marqueeFlipper;
        private LinearLayout appointLayout;
        /**
         * leftPanel and rightPanel form the visible pair while tab 0 is shown; leftAltPanel and
         * rightAltPanel replace them for tab 1.
         */
        private View leftPanel;
        private View rightPanel;
        private View leftAltPanel;
        private View rightAltPanel;
        private ImageView chooseIcon;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            appointCountText = (TextView) itemView.findViewById(R.id.tv_appoint_count);
            marqueeFlipper = (ViewFlipper) itemView.findViewById(R.id.marquee_viewFlipper);
            avatarImage = (CircularImage) itemView.findViewById(R.id.iv_cover);
            appointHeader = itemView.findViewById(R.id.rl_appoint_header);
            pointLayout = (LinearLayout) itemView.findViewById(R.id.ll_point);
            appointLayout = (LinearLayout) itemView.findViewById(R.id.ll_appoint);
            viewPager = (ViewPager) itemView.findViewById(R.id.vp_ad);

            leftPanel = itemView.findViewById(R.id.rl_main_left);
            rightPanel = itemView.findViewById(R.id.rl_main_right);
            leftAltPanel = itemView.findViewById(R.id.rl_main_left1);
            rightAltPanel = itemView.findViewById(R.id.rl_main_right1);
            chooseIcon = (ImageView) itemView.findViewById(R.id.tv_choose);
        }
    }

    /**
     * Holds both the big-card views and the compact-row views of one row layout; binding shows one
     * group and hides the other.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private ImageView freeBadge;
        private ImageView headerImage;
        private TextView showText;
        private TextView timeText;
        private TextView showCountText;
        private TextView showStateText;
        private LinearLayout showStateLayout;
        private LinearLayout stateLayout;
        private TextView titleText;
        private LinearLayout allLayout;
        private TextView feeText;
        private GifImageView loadingGif;
        private GifImageView loadingGifAlt;

        private LinearLayout bigLayout;
        private LinearLayout smallLayout;
        private ImageView coverImageSmall;
        private TextView timeTextSmall;
        private TextView titleTextSmall;
        private TextView showCountTextSmall;
        private LinearLayout stateLayoutSmall;


        public ItemViewHolder(View itemView) {
            super(itemView);
            loadingGif = (GifImageView) itemView.findViewById(R.id.iv_loading_show);
            loadingGifAlt = (GifImageView) itemView.findViewById(R.id.iv_loading_shows);
            headerImage = (ImageView) itemView.findViewById(R.id.iv_header);
            freeBadge = (ImageView) itemView.findViewById(R.id.iv_is_fufei);
            allLayout = (LinearLayout) itemView.findViewById(R.id.ll_all);
            bigLayout = (LinearLayout) itemView.findViewById(R.id.ll_big);
            smallLayout = (LinearLayout) itemView.findViewById(R.id.ll_small);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            showCountText = (TextView) itemView.findViewById(R.id.tv_show_count);
            showStateText = (TextView) itemView.findViewById(R.id.tv_show_state);
            showText = (TextView) itemView.findViewById(R.id.tv_show);
            stateLayout = (LinearLayout) itemView.findViewById(R.id.ll_state);
            showStateLayout = (LinearLayout) itemView.findViewById(R.id.ll_show_state);
            feeText = (TextView) itemView.findViewById(R.id.tv_is_fufeis);
            coverImageSmall = (ImageView) itemView.findViewById(R.id.iv_covers);
            titleTextSmall = (TextView) itemView.findViewById(R.id.tv_titles);
            timeTextSmall = (TextView) itemView.findViewById(R.id.tv_times);
            showCountTextSmall = (TextView) itemView.findViewById(R.id.tv_show_counts);
            stateLayoutSmall = (LinearLayout) itemView.findViewById(R.id.ll_states);

        }
    }

    /**
     * Holds the end view and the spinner that the footer binding toggles according to isLastPage.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout bottomLayout;
        private View loadingView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            loadingView = itemView.findViewById(R.id.loading);
        }
    }

    /**
     * Presents 200 pages and maps each page onto a banner with position % bannerList.size(), which
     * lets the pager loop by starting in the middle.
     */
    class BannerPagerAdapter extends PagerAdapter {

        /**
         * Overwritten by each page that is created; the click listeners work from their own
         * position, not from this field.
         */
        private ImageView bannerImage;

        @Override
        public int getCount() {
            return 200;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Every page inflates a fresh view, and destroyItem removes it again, so views are not
            // reused across positions.
            View view = UIUtils.inflate(R.layout.item_iv);
            bannerImage = (ImageView) view.findViewById(R.id.iv);

            // With an empty bannerList the modulo throws, the catch drops it, and the page is
            // added without an image or a click handler.
            try {
                //加载轮播图片
                Glide.with(UIUtils.getContext()).load(bannerList.get(position % bannerList.size()).imageUrl)
                        .error(R.drawable.quesheng_1)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(bannerImage);
                //点击事件
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 0 opens the video detail screen with key as the id, type 1 opens
                        // the web view with key as the URL, and any other type ignores the tap.
                        if (bannerList.get(position % bannerList.size()).type == 0) {
                            Intent intent = new Intent(UIUtils.getContext(), VideoDetailsActivity.class);
                            intent.putExtra("id", bannerList.get(position % bannerList.size()).key);
                            startActivity(intent);
                        } else if (bannerList.get(position % bannerList.size()).type == 1) {
                            Intent intent = new Intent(UIUtils.getContext(), WebViewActivity.class);
                            intent.putExtra("url", bannerList.get(position % bannerList.size()).key);
                            startActivity(intent);
                        }

                    }
                });
            } catch (Exception e) {

            }
            // Added after the try, so the page view exists even when the image or listener setup
            // fails; instantiateItem must return the view it added.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view object that instantiateItem returned for this position.
            container.removeView((View) object);
        }


    }


}
