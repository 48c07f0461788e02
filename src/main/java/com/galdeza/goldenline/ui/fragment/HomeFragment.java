/*
 * Builds the app's home screen: a pull-to-refresh grid whose rows are typed beans kept in a
 * SparseArray keyed by row order, then flattened into a list for HomeRecyclerAdapter. Fixed
 * category tabs are added locally. A banner request fills the header carousel and an activity
 * entry, and a paged home-data request adds "now showing" live rows and appointment rows separated
 * by dividers. Each response rewrites dataArray and calls buildDataList, which walks the keys in
 * ascending order, inserts spacing rows and pushes the list to the adapter. Row clicks arrive as
 * EventBus events and are dispatched by data type to other screens, while EventType events and a
 * saved preference flag trigger a full reload.
 */
package com.galdeza.goldenline.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.IBannerBean;
import com.galdeza.goldenline.model.Tabbean;
import com.galdeza.goldenline.model.request.BannerRequest;
import com.galdeza.goldenline.model.request.PageRequest;
import com.galdeza.goldenline.model.response.BannerResponse;
import com.galdeza.goldenline.model.response.HomeDataResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.CheckDayActivity;
import com.galdeza.goldenline.ui.activity.ChooseScreenActivity;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.ui.activity.IntensityListActivity;
import com.galdeza.goldenline.ui.activity.LiveShowListActivity;
import com.galdeza.goldenline.ui.activity.PlayBackListActivity;
import com.galdeza.goldenline.ui.activity.RegisterActivity;
import com.galdeza.goldenline.ui.activity.SearchResultActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowVipActivity;
import com.galdeza.goldenline.ui.activity.TheatreInfoActivity;
import com.galdeza.goldenline.ui.activity.VideoTypeListActivity;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.galdeza.goldenline.ui.activity.act.ActActivity;
import com.galdeza.goldenline.ui.adapter.HomeRecyclerAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadFragment;
import com.galdeza.goldenline.ui.model.DividerBean;
import com.galdeza.goldenline.ui.model.GuidanceBean;
import com.galdeza.goldenline.ui.model.PlayBackBean;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.ui.widget.autoscrollviewpager.AutoScrollViewPager;
import com.galdeza.goldenline.ui.widget.autoscrollviewpager.BannerPagerAdapter;
import com.galdeza.goldenline.ui.widget.autoscrollviewpager.CircleIndicator;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.AppUtils;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.PrefUtil;
import com.galdeza.goldenline.util.ResourceUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.StringUtil;
import com.galdeza.goldenline.util.DateUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class HomeFragment extends BaseLoadFragment {

    @BindView(R.id.fr_home_et_search)
    TextView et_search;
    @BindView(R.id.fr_home_layout_search)
    RelativeLayout layout_search;
    @BindView(R.id.fr_home_layout_operation)
    RelativeLayout layout_operation;
    @BindView(R.id.fr_home_img_search)
    ImageView img_search;
    @BindView(R.id.fr_home_tv_calendar)
    TextView tv_calendar;
    @BindView(R.id.fr_home_tv_calendar_scroll)
    TextView tv_calendar_scroll;
    /**
     * Retrofit service created in initView and used by fetchHomeDataList; fetchBannerList creates
     * its own instance through ServiceFactory.
     */
    private ApiService api;
    /**
     * Flat row list rebuilt from dataArray by buildDataList, with spacing rows inserted; this is
     * what the adapter receives.
     */
    List<RecyclerViewNormalBean> dataList = new ArrayList<>();
    /**
     * Rows keyed by position: 0 is the refresh tile, 1 to 5 the category tabs, 6 the activity
     * entry or a placeholder, 7 the "now showing" header, 8 onward the live rows and dividers,
     * then the appointment block. buildDataList reads it in ascending key order, so gaps between
     * keys produce no rows.
     */
    private SparseArray<RecyclerViewNormalBean> dataArray = new SparseArray<>();
    private HomeRecyclerAdapter adapter;
    @BindView(R.id.list)
    PullableRecyclerView mReyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Passed to the adapter in initRecyclerView; the layout manager itself is built with a single
     * span.
     */
    private int spanCount = 5;
    private int itemOffset;//在线、重磅 item 开始索引
    /**
     * True only when the banner holds more than one item; it guards starting and stopping the
     * carousel in onResume and onPause.
     */
    private boolean autoScroll = true;
    /**
     * Page requested by fetchHomeDataList. refreshData resets it to 1, load-more increments it,
     * and it is stepped back when a later page fails or comes back without appointments.
     */
    private int pageNo = 1;
    /**
     * Records which gesture started the current request, so the response handlers finish the
     * matching indicator; every caller sets one flag and clears the other.
     */
    private boolean pullDown = false;
    private boolean pullUp = false;

    private UserService userService;

    /**
     * Tracks which top bar is showing, so the scroll listener switches visibility only when the
     * direction changes.
     */
    private boolean searchVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout. The user service is created here because both fetch
        // methods read the current user's uid from it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        userService=new UserService(getContext());
        // mEmptyView comes from the base class and is looked up only if it is not already bound;
        // it is then hidden in every case so the list shows from the start.
        if (mEmptyView == null) {
            mEmptyView = (RelativeLayout) rootView.findViewById(R.id.empty);
        }
        mEmptyView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, matching the unregister in onDestroy, so
        // row clicks and refresh events are received even while the fragment is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before reloading, so one stored success causes exactly one refresh.
        boolean isSubscribeSuccess=(boolean) PrefUtil.get(getContext(), "isSubscribeSuccess", false);
        if (isSubscribeSuccess){
            PrefUtil.put(getContext(),"isSubscribeSuccess",false);
            refreshData();
        }
        // bannerPager stays null until a banner response with items arrives, so the carousel is
        // restarted only once it exists.
        if (autoScroll && bannerPager != null) {
            bannerPager.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped here and restarted in onResume, so the carousel does not advance while the
        // fragment is hidden.
        if (autoScroll && bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown, so no event reaches the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        et_search.setHint(StringUtil.getSizedText("搜索您喜欢的内容", 11));
        et_search.setOnClickListener(this);
        api = ServiceFactory.create(ApiService.class);
        // Both calendar labels show the current day number from DateUtil.
        int t = DateUtil.getInstance().getDay();
        tv_calendar.setText(String.valueOf(t));
        tv_calendar_scroll.setText(String.valueOf(t));
        // Tabs go into dataArray before the first buildDataList, so the category row appears
        // before any network response.
        initTabData();
        initRecyclerView();
        buildDataList();
        img_search.setOnClickListener(this);
        tv_calendar_scroll.setOnClickListener(this);
        tv_calendar.setOnClickListener(this);//弹日历
    }

    private void initRecyclerView() {
        LogUtil.d("initRecyclerView begin");
        mReyclerView.setHasFixedSize(true);
        mReyclerView.setLayoutManager(new GridLayoutManager(getHostContext(), 1));
        adapter = new HomeRecyclerAdapter(getHostContext());
        adapter.setSpanCount(spanCount);
        mReyclerView.setAdapter(adapter);

        mReyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {//切换搜索类和日历类的显示
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved up, which hides the search bar and shows
                // the operation bar with the scroll calendar. Any other value, including zero,
                // restores the search bar.
                if (dy > 0) {//向上滑动
                    if (searchVisible) {
                        searchVisible = false;
                        layout_search.setVisibility(View.GONE);
                        layout_operation.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!searchVisible) {
                        searchVisible = true;
                        layout_operation.setVisibility(View.GONE);
                        layout_search.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down resets everything through refreshData; the flags tell the response
                // handlers to call refreshFinish rather than loadMoreFinish.
                pullDown = true;
                pullUp = false;
                refreshData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullUp = true;
                pullDown = false;
                // The page is advanced before the request. The handlers step it back when that
                // page fails or has no appointments, so the next pull asks for the same number.
                pageNo++;
                fetchHomeDataList();
            }
        });
    }

    private void refreshData() {
        // Restarting at page 1 makes loadData fetch the banner as well as the home data.
        pageNo = 1;
        if (dataArray == null) {
            dataArray = new SparseArray();
        }

        // Clearing drops the live, appointment, activity and divider rows, and the tabs are then
        // rebuilt at keys 0 to 5. The rebuilt rows reach the adapter only when a response calls
        // buildDataList.
        dataArray.clear();
        initTabData();
        if (dataList == null) {
            dataList = new ArrayList();
        }
        dataList.clear();
        LogUtil.d("HomeFragment onRefresh ");
        loadData();
    }

    /**
     * 分割线
     *
     * @param width   分割线宽度，大于 0 时设置
     * @param height  分割线高度
     * @param gravity 分割线位置，非 0 时设置
     */
    private RecyclerViewNormalBean createDividerBean(float width, float height, int gravity) {
        // Data type 8 marks a line divider; createSpaceDividerBean builds the same bean with type
        // 23 for blank spacing.
        RecyclerViewNormalBean<DividerBean> bean = new RecyclerViewNormalBean<DividerBean>();
        bean.setDataType(8);//分割线
        DividerBean dividerBean = new DividerBean();
        dividerBean.setBgColor(ResourceUtil.getColor(getHostContext(), R.color.color_cutline_ececec));
        dividerBean.setHeight(height);
        // A width of zero or less, or a gravity of zero, leaves the DividerBean's own value in
        // place.
        if (width > 0) {
            dividerBean.setWidth(width);
        }
        if (gravity != 0) {
            dividerBean.setGravity(gravity);
        }
        bean.setT(dividerBean);
        return bean;
    }

    private RecyclerViewNormalBean createSpaceDividerBean(float width, float height, int gravity) {
        RecyclerViewNormalBean<DividerBean> bean = new RecyclerViewNormalBean<DividerBean>();
        // Same fields as createDividerBean; only the data type differs, so the adapter can tell
        // spacing rows from line rows.
        bean.setDataType(23);//间距分割线
        DividerBean dividerBean = new DividerBean();
        dividerBean.setBgColor(ResourceUtil.getColor(getHostContext(), R.color.color_cutline_ececec));
        dividerBean.setHeight(height);
        if (width > 0) {
            dividerBean.setWidth(width);
        }
        if (gravity != 0) {
            dividerBean.setGravity(gravity);
        }
        bean.setT(dividerBean);
        return bean;
    }

    /**
     * 正在上演  重磅预约 导航bean
     */
    private RecyclerViewNormalBean createGuidanceBean(String title, int type) {
        GuidanceBean guidanceBean = new GuidanceBean();
        guidanceBean.setTitle(title);
        guidanceBean.setType(type);
        RecyclerViewNormalBean<GuidanceBean> bean = new RecyclerViewNormalBean<GuidanceBean>();
        bean.setT(guidanceBean);
        // Type 3 rows are section headers. buildDataList puts a spacing row above each one, and
        // onEventCallBack routes header clicks by the guidance type given here (4 for the live
        // list, 5 for the appointment list).
        bean.setDataType(3);
        return bean;
    }


    /**
     * Filled from the banner response; on each new response it is cleared and refilled rather than
     * replaced.
     */
    private List<IBannerBean> bannerList;
    RelativeLayout layoutBanner;
    private AutoScrollViewPager bannerPager;

    private void initBanner() {
        // With no banner items nothing is inflated, bannerPager stays null and no header is set.
        if (bannerList != null && bannerList.size() > 0) {
            LogUtil.d("initBanner begin");
            View header = LayoutInflater.from(getHostContext())
                    .inflate(R.layout.layout_banner_viewpager, mReyclerView, false);
            layoutBanner = (RelativeLayout) header.findViewById(R.id.layout_banner);
            bannerPager = (AutoScrollViewPager) layoutBanner.findViewById(R.id.viewPager);
            int ScreenWidth = AppUtils.getScreenWidth(getHostContext());
            // The height is 9/16 of the screen width. For a 1080 pixel screen, 1080 * 9 / 16 =
            // 607.5, which the cast turns into 607.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ScreenWidth, (int) ((float) ScreenWidth * 9 / 16));
            layoutBanner.setLayoutParams(params);
            // A single banner neither scrolls automatically nor loops.
            autoScroll = (bannerList.size() > 1);
            BannerPagerAdapter<IBannerBean> pagerAdapter = new BannerPagerAdapter<IBannerBean>(getHostContext(),
                    bannerList, new BannerPagerAdapter.OnBannerClickListener<IBannerBean>() {
                @Override
                public void onBannerClick(IBannerBean iBanner) {
                    HomeFragment.this.onBannerClick(iBanner);
                }
            }).setInfiniteLoop(autoScroll);
            bannerPager.setAdapter(pagerAdapter);

            if (autoScroll) {
                bannerPager.setInterval(3000);
                bannerPager.startAutoScroll();
            }
            // Starting near the middle of the int range leaves room to swipe both ways in loop
            // mode, and subtracting the remainder makes the start a multiple of the list size.
            // With 4 banners, 1073741823 % 4 = 3, so the pager starts at 1073741820.
            int currentItem = Integer.MAX_VALUE / 2;
            int offset = currentItem % bannerList.size();
            bannerPager.setCurrentItem(currentItem - offset);

            LinearLayout pagerIndicator = (LinearLayout) layoutBanner.findViewById(R.id.viewGroup);
            layoutBanner.setVisibility(View.VISIBLE);
            // The indicator gets one dot per banner in the layout's dot group; init runs only
            // after the pager, the group and the count are set.
            CircleIndicator circleIndicator = new CircleIndicator(getHostContext());
            circleIndicator.setViewPager(bannerPager);
            circleIndicator.setPageDotGroup(pagerIndicator);
            circleIndicator.setItemsCount(bannerList.size());
            circleIndicator.init();
            // Each banner response with items inflates a new header and hands it to the adapter.
            adapter.setHeaderView(header);
            LogUtil.d("initBanner end");
        }
    }

    private void buildDataList() {
        // With an empty dataArray the adapter keeps its current items, but the content view is
        // still shown.
        if (dataArray != null && dataArray.size() > 0) {
            if (dataList == null) {
                dataList = new ArrayList();
            }
            if (dataList.size() > 0) {
                dataList.clear();
            }

            // keyAt walks the keys in ascending order, so rows appear in key order whatever the
            // order of insertion.
            for (int i = 0; i < dataArray.size(); i++) {
                int key = dataArray.keyAt(i);
                RecyclerViewNormalBean obj = dataArray.get(key);
                // Type 14 is the activity entry from the banner response. It gets a 5 high spacing
                // row across the screen width above it, as do the type 3 headers below.
                if (obj.getDataType() == 14) {
                    //活动入口上面加空白间距
                    RecyclerViewNormalBean spdivider = createSpaceDividerBean(AppUtils.getScreenWidth(getHostContext()), 5, 0);
                    dataList.add(spdivider);
                }
                if (obj.getDataType() == 3) {
                    //正在上演、重磅预约上方加空白间距
                    RecyclerViewNormalBean spdivider = createSpaceDividerBean(AppUtils.getScreenWidth(getHostContext()), 5, 0);
                    dataList.add(spdivider);
                }
                dataList.add(obj);
            }
            adapter.setItems(dataList);
        }
        // Called even when nothing was built, so the content view is shown after every call,
        // including the first one from initView with tabs only.
        showContent(true);
    }

    private void initTabData() {
        //点击刷新
        Tabbean refrhTab = new Tabbean();
        refrhTab.setTabImgRes(R.drawable.click_refresh);
        RecyclerViewNormalBean<Tabbean> refrhBean = new RecyclerViewNormalBean<Tabbean>();
        refrhBean.setT(refrhTab);
        refrhBean.setDataType(22);//刷新
        dataArray.put(0, refrhBean);

        Tabbean tab1 = new Tabbean();
        tab1.setTabName("舞台剧");
        tab1.setTabImgRes(R.mipmap.wutaiju);
        tab1.setTabSort(1);
        RecyclerViewNormalBean<Tabbean> bean1 = new RecyclerViewNormalBean<Tabbean>();
        bean1.setT(tab1);
        // Type 2 marks a category tab. Its sort value, 1 to 5, becomes the list index when the tab
        // is clicked.
        bean1.setDataType(2);//节目分类
        dataArray.put(1, bean1);

        Tabbean tab2 = new Tabbean();
        tab2.setTabName("演唱会");
        tab2.setTabImgRes(R.mipmap.yanchanghui);
        tab2.setTabSort(2);
        RecyclerViewNormalBean<Tabbean> bean2 = new RecyclerViewNormalBean<Tabbean>();
        bean2.setT(tab2);
        bean2.setDataType(2);
        dataArray.put(2, bean2);

        Tabbean tab3 = new Tabbean();
        tab3.setTabName("相声");
        tab3.setTabImgRes(R.mipmap.xiangsheng);
        tab3.setTabSort(3);
        RecyclerViewNormalBean<Tabbean> bean3 = new RecyclerViewNormalBean<Tabbean>();
        bean3.setT(tab3);
        bean3.setDataType(2);
        dataArray.put(3, bean3);

        Tabbean tab4 = new Tabbean();
        tab4.setTabName("儿童剧");
        tab4.setTabSort(4);
        tab4.setTabImgRes(R.mipmap.ertongju);
        RecyclerViewNormalBean<Tabbean> bean4 = new RecyclerViewNormalBean<Tabbean>();
        bean4.setT(tab4);
        bean4.setDataType(2);
        dataArray.put(4, bean4);

        Tabbean tab5 = new Tabbean();
        tab5.setTabName("更多");
        tab5.setTabSort(5);
        tab5.setTabImgRes(R.mipmap.gengduo);
        RecyclerViewNormalBean<Tabbean> bean5 = new RecyclerViewNormalBean<Tabbean>();
        bean5.setT(tab5);
        bean5.setDataType(2);
        dataArray.put(5, bean5);
    }

    @Subscribe
    public void onEventCallBack(RecyclerViewNormalBean t){
        if (t != null) {
            LogUtil.d("HomeFragment onEventCallBack ---  t = " + t + " t.getDataType() = " + t.getDataType());
            // Row clicks are posted as the row bean itself, and its data type decides both the
            // cast of getT and the target screen.
            switch (t.getDataType()) {
                case 2:
                    Tabbean tab = (Tabbean) t.getT();
                    LogUtil.d("HomeFragment onEventCallBack --- 节目分类 - " + tab.getTabName());
                    // Sort 1 to 5 maps to index 0 to 4 for VideoTypeListActivity, so the first
                    // tab, with sort 1, opens index 0.
                    VideoTypeListActivity.start(getHostContext(), tab.getTabSort() - 1);
                    break;
                case 3:
                    GuidanceBean guidanceBean = (GuidanceBean) t.getT();
                    LogUtil.d("HomeFragment onEventCallBack ---  节目导航 --- " + guidanceBean.getTitle());
                    // Types 4 and 5 come from the headers built in fetchHomeDataList; types 6 and
                    // 16 are also handled.
                    if (guidanceBean.getType() == 4) {
                        LiveShowListActivity.start(getHostContext());
                    } else if (guidanceBean.getType() == 5) {
                        IntensityListActivity.start(getHostContext());
                    } else if (guidanceBean.getType() == 6) {
                        PlayBackListActivity.start(getHostContext());
                    } else if (guidanceBean.getType() == 16) {
                        IntensityListActivity.start(getHostContext());
                    }
                    break;
                case 4:
                    Log.d("jdoe","TYPE_ONAIR  直播点击入场");
                    LiveShowBean live = (LiveShowBean) t.getT();
                    LogUtil.d("HomeFragment onEventCallBack --- 直播点击入场 - " + live.getLiveShowtitle());
                    DensityUtil.startLivePlay(getActivity(), true, live);
                    break;
                case 5:
                    LiveShowBean show = (LiveShowBean) t.getT();
                    //付费
                    if (1 == show.getContentType()){
                        SubscribeShowVipActivity.start(getHostContext(), show,0);
                    }else {
                        //免费
                        SubscribeShowActivity.start(getHostContext(), show);
                    }
                    break;
                case 6:
                    PlayBackBean playBackBean = (PlayBackBean) t.getT();
                    LogUtil.d("HomeFragment onEventCallBack ---  回放点击  - " + playBackBean.getTitle());
                    ToastUtil.show("回放点击 - " + playBackBean.getTitle());
                    break;
                case 16:
                    // Opens the subscription screen with a null show.
                    SubscribeShowActivity.start(getHostContext(), null);
                    break;
                case 21:
                    // When isDefaultAccount returns false the registration screen opens. Otherwise
                    // the show's id, price, start time, cover, title and description go to seat
                    // selection.
                    if (!userService.isDefaultAccount()){
                        // 提示登陆
                        RegisterActivity.start(getActivity());
                    }else {
                        //跳转选座
                        LiveShowBean show1=(LiveShowBean)t.getT();
                        ChooseScreenActivity.start(getActivity(),show1.getLiveShowId(),show1.getLiveShowPrice(),
                                show1.getLiveShowStartTime(),show1.getLiveShowCover(),show1.getLiveShowtitle(),show1.getLiveShowDes());
                    }
                    break;
            }
        }
    }

    /**
     * The search field and the search icon share one target, as do both calendar labels, whichever
     * top bar is visible.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fr_home_et_search:
            case R.id.fr_home_img_search:
                SearchResultActivity.start((Context) getActivity());
                break;
            case R.id.fr_home_tv_calendar_scroll:
            case R.id.fr_home_tv_calendar:
                CheckDayActivity.start(getHostContext());
                break;
        }
    }

    @Override
    protected void loadData() {
        LogUtil.d("onLoadData  pull down ");
        // Only the first page also requests the banner; load-more fetches home data alone.
        if (pageNo == 1) {
            fetchBannerList();
        }
        fetchHomeDataList();
    }

    private void fetchBannerList() {
        Log.e("Test", "fetchBannerList: "+userService.getUser().getUid() );
        // The request carries the current uid and "1", sent through a newly created ApiService
        // instance.
        ServiceFactory.create(ApiService.class).getBanner(new BannerRequest(userService.getUser().getUid(), "1"), new Callback() {
            @Override
            public void success(Object o, Response response) {
                onBannerResponse((BannerResponse) o, response);
            }

            public void onBannerResponse(BannerResponse t, Response response) {
                // A null body or a non-zero code leaves dataArray and the banner unchanged; a
                // network failure only logs.
                if (t != null && t.getCode() == 0) {
                    if (t != null) {
                        Log.e("HomeFragment", t.getActivityId() + " : " + t.getActivityUrl() + " : " + t.getActivityImg());
                        // The tap-to-refresh tile at key 0 is dropped once a banner response
                        // succeeds.
                        if (dataArray.get(0) != null) {
                            dataArray.remove(0);
                        }
                        // An id of 0 means there is no activity. Key 6 then gets a type -1 bean,
                        // so the slot stays occupied and still counts in dataArray.size().
                        if (t.getActivityId() != 0) {
                            RecyclerViewNormalBean<BannerResponse> activityBean = new RecyclerViewNormalBean();
                            activityBean.setDataType(14);//活动入口
                            activityBean.setT(t);
                            dataArray.put(6, activityBean);
                        } else {
                            dataArray.put(6, new RecyclerViewNormalBean<>(null, -1));
                        }
                        // The list is rebuilt before the banner is set up, so the activity row
                        // shows even when the banner list is null.
                        buildDataList();
                        List<IBannerBean> list = t.getBannerList();
                        // A null list keeps the previous banners and header. An empty list clears
                        // bannerList, after which initBanner does nothing.
                        if (list != null) {
                            if (bannerList == null) {
                                bannerList = new ArrayList<IBannerBean>();
                            }
                            if (bannerList.size() > 0) {
                                bannerList.clear();
                            }
                            bannerList.addAll(list);
                            initBanner();
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("Test", "failure: " + error);
            }
        });
    }

    private void fetchHomeDataList() {
        Log.e("HomeFragment", "fetchHomeDataList: " +pageNo+"--->"+userService.getUser().getUid());
        // Requests page pageNo for the current uid through the api field, so initView must already
        // have run.
        api.getHomeData(new PageRequest(pageNo,userService.getUser().getUid()), new Callback() {
            @Override
            public void success(Object o, Response response) {
                onHomeDataResponse((Response)o, response);
            }
            public void onHomeDataResponse(Response t, Response response) {
                LogUtil.d("HomeFragment fetchHomeData t = " + t);
                // The body is read as raw bytes and parsed with Gson here; a body that is not a
                // TypedByteArray makes the cast throw.
                String data = new String(((TypedByteArray) t.getBody()).getBytes());
                Log.e("HomeFragment", "success: " + data);
                Gson gson=new Gson();
                HomeDataResponse result =gson.fromJson(data,HomeDataResponse.class);
                // A null result or a non-zero code shows the server message if there is one,
                // finishes the active indicator with 1 and steps pageNo back.
                if (result != null && result.getCode()==0) {
                    // Live rows start at key 8, right after the header at 7. On later pages they
                    // reuse keys from 8 and replace the rows already stored there.
                    itemOffset = 8;
                    //在线
                    List<LiveShowBean> liveList = result.getOnlineLiveList();
                    if (liveList != null && liveList.size() > 0) {
                        // When live rows exist the pull-down indicator is finished here, and again
                        // after the appointment block; both calls pass 0.
                        if (mPullToRefreshLayout != null && pullDown) {
                            mPullToRefreshLayout.refreshFinish(0);
                        }

                        RecyclerViewNormalBean guidanceBean = createGuidanceBean("正在上演", 4);//正在上演
                        dataArray.put(7, guidanceBean);

                        // Each live show is marked with state 1 and followed by a short divider,
                        // except the last. With 3 shows: show 0 at key 8, divider at 9, show 1 at
                        // 10, divider at 11, show 2 at 12.
                        for (int i = 0; i < liveList.size(); i++) {
                            RecyclerViewNormalBean<LiveShowBean> liveBean = new RecyclerViewNormalBean<LiveShowBean>();
                            liveList.get(i).setLiveState(1);
                            liveBean.setT(liveList.get(i));
                            liveBean.setDataType(4);
                            // itemOffset grows by one per divider while i grows by one per show,
                            // so itemOffset + i moves on by two between shows.
                            dataArray.put(itemOffset + i, liveBean);
                            if (i < liveList.size() - 1) {
                                itemOffset++;
                                RecyclerViewNormalBean dividBean = createDividerBean(243, 0.6f, 21);//分割线
                                dataArray.put(itemOffset + i, dividBean);
                            }
                        }
                    }
                    //重磅预约
                    List<LiveShowBean> intensityList = result.getAppointmentLiveList();
                    // The appointment block starts from the entry count, not the highest key. With
                    // keys 0 to 12 all filled the count is 13, so the header goes to 14 and the
                    // first show to 15, leaving 13 empty. On load-more the count includes earlier
                    // appointment rows, so the new page lands after them.
                    itemOffset = dataArray.size();

                    LogUtil.d("HomeFragment success 处理重磅预约前 dataArray.size = " + itemOffset);
                    if (intensityList != null && intensityList.size() > 0) {
                        itemOffset++;
                        RecyclerViewNormalBean guidanceBean1 = createGuidanceBean("重磅预约", 5);//重磅预约
                        dataArray.put(itemOffset, guidanceBean1);
                        itemOffset++;
                        for (int i = 0; i < intensityList.size(); i++) {
                            LiveShowBean show = intensityList.get(i);
                            RecyclerViewNormalBean intensityBean = new RecyclerViewNormalBean<LiveShowBean>();
                            intensityBean.setT(show);
                            intensityBean.setDataType(5);
                            dataArray.put(itemOffset + i, intensityBean);
                            // Appointment dividers take the default width with a left margin of
                            // 10. With 2 shows starting at key 15: show 0 at 15, divider at 16,
                            // show 1 at 17.
                            if (i < intensityList.size() - 1) {
                                itemOffset++;
                                RecyclerViewNormalBean dividBean = createDividerBean(0, 0.6f, 0);//分割线
                                DividerBean divde = (DividerBean) dividBean.getT();
                                divde.setLeftMargin(10);
                                dividBean.setT(divde);
                                dataArray.put(itemOffset + i, dividBean);
                            }
                        }
                        // A non-empty appointment list is the only case in which load-more
                        // finishes with 0.
                        if (mPullToRefreshLayout != null && pullUp) {
                            mPullToRefreshLayout.loadMoreFinish(0);
                        }
                    } else {
                        // An empty appointment list is treated as the end of the data: the page
                        // number is stepped back and load-more finishes with 1, yet any live rows
                        // already written are still shown.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (mPullToRefreshLayout != null && pullUp) {
                            mPullToRefreshLayout.loadMoreFinish(1);
                        }
                    }

                    // Reached whether or not live rows existed, so a pull-down with code 0 always
                    // finishes with 0.
                    if (mPullToRefreshLayout != null && pullDown) {
                        mPullToRefreshLayout.refreshFinish(0);
                    }
                    LogUtil.d("HomeFragment 数据处理完毕 dataArray.size = " + dataArray.size());
                    buildDataList();
                } else {
                    if (result != null) {
                        ToastUtil.show(result.getErrMsg());
                    }
                    if (mPullToRefreshLayout != null && pullDown) {
                        mPullToRefreshLayout.refreshFinish(1);
                    }
                    if (mPullToRefreshLayout != null && pullUp) {
                        mPullToRefreshLayout.loadMoreFinish(1);
                    }
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtil.d("HomeFragment fetchHomeData error.getMessage = " + error.getMessage());
                // A network error finishes the active indicator with 1 and steps pageNo back, so
                // the same page is requested next time; dataArray is left as it was.
                if (mPullToRefreshLayout != null && pullDown) {
                    mPullToRefreshLayout.refreshFinish(1);
                }
                if (mPullToRefreshLayout != null && pullUp) {
                    mPullToRefreshLayout.loadMoreFinish(1);
                }
                if (pageNo > 1) {
                    pageNo--;
                }
                error.printStackTrace();
            }
        });
    }

    /**
     * Results are handled by the anonymous callbacks in fetchBannerList and fetchHomeDataList, so
     * this override does nothing.
     */
    @Override
    protected void onDataLoaded(Object result) {
    }

    @Override
    public void success(Object o, Response response) {

    }

    @Override
    public void failure(RetrofitError error) {

    }

    /**
     * The banner type string picks the target screen; any other type does nothing.
     */
    private void onBannerClick(IBannerBean banner) {
        switch (banner.getBannerType()) {
            // Live and on-demand banners open only when their embedded bean is not null.
            case "001": //直播
                LiveShowBean show = banner.getLiveInfo();
                if (show != null) {
                    DensityUtil.startLive(getActivity(), show);
                }
                break;
            case "002":
                ActActivity.start(getActivity(), banner.getBannerLinkId());
                break;
            case "003":
                //剧场
                TheatreInfoActivity.start(getActivity(), Integer.parseInt(banner.getBannerLinkId()));
                break;
            case "004": //点播
                VideoDemandBean demand = banner.getVideo();
                if (demand != null) {
                    DianBoPlayerActivity.start(getActivity(), demand);
                }
                break;
            case "005":
                // The link id is used as the URL. It is wrapped in a Bundle that is itself stored
                // as the "url" extra, so the URL sits one level down inside that extra.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", banner.getBannerLinkId());
                intent.putExtra("url",bundle);
                startActivity(intent);
                break;
        }
    }

    @Subscribe
    public void onEventBusCallBack(EventType event){
        // Event types 33 and 602 reload from page 1 as a pull-down, so the response handler
        // finishes the refresh indicator.
        if (event.getType() == 33||event.getType()==602){
            Log.e("HomeFragment", "刷新 809         onEventCallBack");
            pullDown=true;
            pullUp=false;
            refreshData();
        }
    }
}
