/*
 * Shows one video category as a three-column grid under a header of banners, recommendations,
 * sub-type labels and two sort buttons, loading the list one page at a time. onCreateView reads
 * the arguments and initView wires the grid, scroll paging and pull-to-refresh, then starts
 * loadVideos for page 1 and loadNavInfo, whose module reply feeds loadBannerItems and
 * loadRecommendItems. Each reply writes into a shared list (videos, subTypes, bannerItems,
 * recommendItems) and calls notifyDataSetChanged, and VideoListAdapter rebuilds the header from
 * whatever those lists hold at bind time. The loading, allLoaded, page and videoRequestId fields
 * keep scrolling from starting a second page while one is pending, and make replies from
 * superseded list requests be ignored. Every request is tagged with the fragment and cancelled in
 * onDestroyView.
 */
package com.galdeza.goldenline.fragment.main_left;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.activity.SearchVideoActivity;
import com.galdeza.goldenline.activity.VideoTypeDetailsActivity;
import com.galdeza.goldenline.activity.WebViewActivity;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.bean.NavInfoDetailsBean;
import com.galdeza.goldenline.bean.NavModuleItemsBean;
import com.galdeza.goldenline.bean.NavModulesBean;
import com.galdeza.goldenline.bean.VideoHistoryListBean;
import com.galdeza.goldenline.bean.VideoTypeListInfoBean;
import com.galdeza.goldenline.utils.DeminUtils;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.SpUtils;
import com.galdeza.goldenline.utils.TimeUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.VideoHandler;
import com.galdeza.goldenline.view.refresh.RefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class VideoItemFragment extends Fragment {

    /**
     * Sent as the vodFirType parameter of every list request, and passed as type to the search
     * screen.
     */
    private String searchType;
    private View rootView;
    private RecyclerView recyclerView;
    private VideoListAdapter adapter;
    /**
     * Sent as id to the nav-detail request and as navId to the module request, and used as a
     * prefix in log lines.
     */
    private String type;
    /**
     * Used only as the typeName extra when the search screen is opened.
     */
    private String name;
    /**
     * 1-based page_index of the next list request. The scroll listener raises it, and it is
     * lowered again when a later page fails so the same page is retried.
     */
    private int page;
    /**
     * True while a list request is outstanding, which blocks the scroll listener. It starts true,
     * so scrolling before the first reply asks for nothing.
     */
    private boolean loading = true;
    /**
     * Set once the loaded count reaches the server's total. It stops further paging and switches
     * the footer from its spinner to the end marker.
     */
    private boolean allLoaded = false;
    /**
     * Holds every loaded page in order; the adapter shows it at positions 1 to size.
     */
    private ArrayList<VideoTypeListInfoBean.DataList> videos = new ArrayList<>();
    /**
     * Assigned in each HeaderViewHolder constructor, so it refers to the pager of the most
     * recently created header.
     */
    public ViewPager viewPager;
    /**
     * Set to 1 by the newText button and 2 by the hotText button, and sent as sortType with every
     * list request.
     */
    public int sortType = 1;
    /**
     * Filled from the second module returned by the module request.
     */
    private ArrayList<NavModuleItemsBean.List> recommendItems = new ArrayList<>();
    /**
     * Filled from the first module returned by the module request. It also decides how many real
     * pages the banner pager maps onto.
     */
    private ArrayList<NavModuleItemsBean.List> bannerItems = new ArrayList<>();
    private ArrayList<NavInfoDetailsBean.List> subTypes = new ArrayList<>();
    /**
     * Reused across header binds for as long as it is still the adapter of the current viewPager.
     */
    private BannerPagerAdapter bannerAdapter;
    /**
     * Kept so a rebind can remove the previous listener before adding a new one, instead of
     * stacking them.
     */
    private ViewPager.OnPageChangeListener bannerPageListener;
    /**
     * Incremented by each list request. A reply whose captured id no longer equals this value is
     * dropped.
     */
    private int videoRequestId;
    /**
     * Last nav-detail reply. It is serialized to preferences under "vodNavInfoDetail" before the
     * search screen opens.
     */
    private NavInfoDetailsBean navInfo;
    /**
     * Loading overlay toggled through UIUtils.setLoading. It is separate from the footer's own
     * spinner.
     */
    private View loadingView;
    private View noDataView;
    private View noNetView;
    /**
     * Receives numbered messages from the banner listener and from header binds; it is built with
     * a reference to this fragment.
     */
    public VideoHandler videoHandler = new VideoHandler(this);
    private RefreshLayout refreshLayout;

    /**
     * Public no-argument constructor needed when the framework recreates the fragment; newInstance
     * is the way to supply the three values.
     */
    public VideoItemFragment() {
    }

    /**
     * Puts the three strings in the argument bundle, where onCreateView reads them back. Arguments
     * survive recreation of the fragment, unlike values passed to a constructor.
     */
    public static VideoItemFragment newInstance(String type, String searchType, String name) {
        VideoItemFragment fragment = new VideoItemFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("searchType", searchType);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root params are not resolved against a
        // container.
        rootView = inflater.inflate(R.layout.fragment_video_item, null);
        // Without arguments, type, searchType and name stay null and are sent that way in the
        // requests.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            LogUtils.i("type-----" + type);
            searchType = getArguments().getString("searchType");
            name = getArguments().getString("name");
        }
        // Must run after rootView is set and the arguments are read, because initView starts the
        // requests that send type and searchType.
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this fragment, so no callback touches the views once
        // they are gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    private void initView() {
        loadingView = rootView.findViewById(R.id.fl_loading);
        // Shown until the first list reply or error hides it.
        UIUtils.setLoading(loadingView, true);
        recyclerView = rootView.findViewById(R.id.rv);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // Header (view type 0) and footer (type 2) take all three spans; each video takes one, so
        // videos fill rows of three.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == 0 || type == 2) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // GridLayoutManager extends LinearLayoutManager, so these casts hold for the
                // manager set above.
                int totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .getItemCount();
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
                // Fires when the last visible position is at least total minus 2. Example: 15
                // videos give 17 items (header, positions 1 to 15, footer), so the load starts
                // when position 15 (the last video) or the footer becomes visible: 17 < 15 + 3.
                if (!loading && totalItemCount < lastVisibleItem + 3 && !allLoaded) {
                    page++;
                    loadVideos();
                    // Blocks further scroll events from requesting another page until the reply
                    // clears the flag.
                    loading = true;
                    // Rebinds the footer so its spinner shows while the page loads.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        noDataView = rootView.findViewById(R.id.ll_no_data);
        noNetView = rootView.findViewById(R.id.ll_no_net);
        TextView intro = rootView.findViewById(R.id.tv_intro);
        intro.setText("暂无数据");
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging and reloads both the list and the header data. Banners,
                // recommendations and labels are not cleared here; their loaders replace them when
                // a 200 reply arrives.
                videos.clear();
                adapter.notifyDataSetChanged();
                allLoaded = false;
                loading = true;
                page = 1;
                loadNavInfo();
                loadVideos();
            }
        });

        // Created before any request starts, because every reply and the span lookup call into it.
        adapter = new VideoListAdapter();
        recyclerView.setAdapter(adapter);
        videos.clear();
        page = 1;
        loadVideos();
        loadNavInfo();
    }

    private void loadVideos() {
        // Captures this request's id. Any later call to loadVideos, such as a sort change, makes
        // this reply stale.
        final int requestId = ++videoRequestId;
        PostRequest request = OkGo.post(ApiConfig.baseUrl + "/20/api/mwlive/newvod/selectVodsList.do")
                .tag(this).params("vodFirType", searchType)
                .params("vodSedType", "").params("page_index", page)
                .params("page_size", 15);

        // Fixed page size of 15 rows per request.
        request.params("sortType", sortType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A stale reply changes nothing, not even the loading flag; the newer
                        // request owns it.
                        if (requestId != videoRequestId) {
                            return;
                        }
                        try {
                            Log.e("log--", "剧目子页面  ：" + response.toString());
                            Log.e("log--", "剧目子页面内容  ：" + s.toString());
                            LogUtils.i(type + "---------selectVodsList-------" + s);
                            // A parse failure or a missing field throws inside this try and is
                            // ignored. The view-state code after the try still runs.
                            VideoTypeListInfoBean bean = GsonUtil.GsonToBean(s, VideoTypeListInfoBean.class);
                            if (bean.code.equals("200")) {
                                if (bean.data.list.size() > 0) {
                                    videos.addAll(bean.data.list);
                                }

                                // Example: with total 40, the list grows to 15, 30, then 40, and
                                // the third reply sets allLoaded.
                                if (videos.size() >= bean.data.total) {
                                    allLoaded = true;
                                } else {
                                    allLoaded = false;
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                        // Chosen from the accumulated list, so a later page that fails to parse
                        // still leaves the earlier rows shown.
                        if (videos.size() == 0) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        // Clears both the overlay and the refresh spinner, and reopens scroll
                        // paging.
                        UIUtils.setLoading(loadingView, false);
                        loading = false;
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // An error from a superseded request is ignored, so it neither shows a
                        // toast nor changes the page.
                        if (requestId != videoRequestId) {
                            return;
                        }
                        ToastUtils.show("网络异常");
                        // Videos already shown stay visible and the failed page is requested again
                        // on the next scroll; otherwise the loading flag stays set until a later
                        // request succeeds.
                        if (videos.size() == 0) {
                            showNoNet();
                        } else {
                            page--;
                            loading = false;
                        }
                        refreshLayout.setRefreshing(false);
                        UIUtils.setLoading(loadingView, false);
                    }
                });
    }

    private void loadNavInfo() {
        // Sends two independent requests whose replies can arrive in either order. Each one
        // notifies the adapter on its own.
        OkGo.<String>post(ApiConfig.baseUrl + "/20/api/mwlive/vodnav/vodNavInfoDetail.do").tag(this)
                .params("id", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            LogUtils.i(type + "---------vodNavInfoDetail-------" + s);
                            navInfo = GsonUtil.GsonToBean(s, NavInfoDetailsBean.class);
                            // Only a 200 code replaces subTypes; on any other reply the previous
                            // labels stay.
                            if (navInfo.code.equals("200")) {
                                subTypes.clear();
                                subTypes.addAll(navInfo.data.subTypes);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show("网络异常");
                    }
                });
        OkGo.<String>post(ApiConfig.baseUrl + "/20/api/mwlive/vodmodule/vodNavModules.do").tag(this)
                .params("navId", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            LogUtils.i(type + "---------vodNavModules-------" + s);
                            NavModulesBean bean = GsonUtil.GsonToBean(s, NavModulesBean.class);
                            if (bean.code.equals("200")) {
                                // The module order carries meaning: the first module's id loads
                                // the banners and the second's loads the recommendations. Any
                                // further modules are ignored.
                                if (bean.data.size() > 0) {
                                    loadBannerItems(bean.data.get(0).id);
                                }
                                if (bean.data.size() > 1) {
                                    loadRecommendItems(bean.data.get(1).id);
                                }
                                // At this point the header rebinds with the old banner and
                                // recommendation lists. The two item requests notify again when
                                // their own replies land.
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {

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
     * On a 200 reply, replaces bannerItems wholesale and rebinds. The header bind then refreshes
     * the pager, the dots and the auto-scroll messages.
     */
    private void loadBannerItems(String id) {
        OkGo.<String>post(ApiConfig.baseUrl + "/20/api/mwlive/vodmodule/vodModuleItems.do").tag(this)
                .params("moduleId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            LogUtils.i(type + "---------vodModuleItems-------" + s);
                            NavModuleItemsBean bean = GsonUtil.GsonToBean(s, NavModuleItemsBean.class);
                            if (bean.code.equals("200")) {
                                bannerItems.clear();
                                bannerItems.addAll(bean.data);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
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
     * Same request as loadBannerItems but with the second module's id. Its result fills the
     * recommendation strip instead of the pager.
     */
    private void loadRecommendItems(String id) {
        OkGo.<String>post(ApiConfig.baseUrl + "/20/api/mwlive/vodmodule/vodModuleItems.do").tag(this)
                .params("moduleId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            LogUtils.i(type + "---------vodModuleItems-------" + s);
                            NavModuleItemsBean bean = GsonUtil.GsonToBean(s, NavModuleItemsBean.class);
                            if (bean.code.equals("200")) {
                                recommendItems.clear();
                                recommendItems.addAll(bean.data);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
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
     * Draws one 4 dp dot per banner with a 4 dp left margin, and highlights the one at
     * viewPager.getCurrentItem() % size. It reads the shared viewPager, so it must run after a
     * header has set that field. Example: 3 banners at pager page 50 highlight dot 2.
     */
    private void addPointIndicators(LinearLayout pointLayout, int size) {
        // Old dots are removed so a rebind does not add a second set; the dot of the banner
        // now shown starts highlighted.
        pointLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            View indicateView = new View(UIUtils.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DeminUtils.dip2px(4), DeminUtils.dip2px(4));
            lp.setMargins(DeminUtils.dip2px(4), 0, 0, 0);
            indicateView.setLayoutParams(lp);
            if (i == viewPager.getCurrentItem() % size) {
                indicateView.setBackgroundResource(R.drawable.border_point_white_2dp);
            } else {
                indicateView.setBackgroundResource(R.drawable.border_point_trans_4dp);
            }
            pointLayout.addView(indicateView);
        }
    }

    /**
     * Lays out the rows as header at position 0, videos at 1 to videos.size(), and one footer
     * last.
     */
    private class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types follow getItemViewType: 0 is the header, 1 a video tile and 2 the footer.
            switch (viewType) {
                case 0:
                    View view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_type_header, parent, false);
                    return new HeaderViewHolder(view0);
                case 1:
                    View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_video_new, parent, false);
                    return new ItemViewHolder(view1);
                case 2:
                    View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false);
                    return new FooterViewHolder(view2);
            }
            return new ItemViewHolder(null);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final ItemViewHolder groupViewHolder = (ItemViewHolder) holder;
                // Offset by one because the header occupies position 0.
                final VideoTypeListInfoBean.DataList video = videos.get(position - 1);
                try {
                    // The duration string is parsed as a double and truncated. Example: "125.7"
                    // passes 125 to TimeUtils.stringForTime. A null or unparsable value shows
                    // "00:00".
                    groupViewHolder.durationText.setText(TimeUtils.stringForTime((int) Double.parseDouble(video.duration)));
                } catch (Exception e) {
                    groupViewHolder.durationText.setText("00:00");
                }
                groupViewHolder.titleText.setText(video.video_name);
                Glide.with(UIUtils.getContext()).load(video.vertical_cover_img).error(R.drawable.quesheng_2)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(groupViewHolder.coverImage);
                groupViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped video in the history list stored under
                        // HISTORY_LIST_INFO, then opens the detail screen. The history is written
                        // before the screen starts.
                        String info = SpUtils.getString("HISTORY_LIST_INFO");
                        if (!TextUtils.isEmpty(info)) {
                            VideoHistoryListBean historyListInfo = GsonUtil.GsonToBean(info, VideoHistoryListBean.class);
                            boolean isAdd = false;
                            for (int i = 0; i < historyListInfo.data.size(); i++) {
                                // Matches by id, so a video already in history is not added again.
                                // New entries are appended at the end.
                                if (historyListInfo.data.get(i).id.equals(video.id)) {
                                    isAdd = true;
                                }
                            }
                            if (!isAdd) {
                                historyListInfo.data.add(video);
                            }
                            SpUtils.putString("HISTORY_LIST_INFO", GsonUtil.GsonString(historyListInfo));
                        } else {
                            // With no stored history, starts a new list holding only this video.
                            VideoHistoryListBean historyListInfo = new VideoHistoryListBean();
                            ArrayList<VideoTypeListInfoBean.DataList> dataList = new ArrayList<>();
                            dataList.add(video);
                            historyListInfo.data = dataList;
                            SpUtils.putString("HISTORY_LIST_INFO", GsonUtil.GsonString(historyListInfo));
                        }
                        // The detail screen receives the id and cover_img, while the tile itself
                        // shows vertical_cover_img.
                        Intent intent = new Intent(getActivity(), VideoTypeDetailsActivity.class);
                        intent.putExtra("id", video.id);
                        intent.putExtra("cover", video.cover_img);
                        startActivity(intent);
                    }
                });
            } else if (holder instanceof HeaderViewHolder) {
                final HeaderViewHolder header = (HeaderViewHolder) holder;
                // The two sort listeners are attached again on every header bind. Each one resets
                // paging and reloads page 1 in its own order.
                header.newText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        header.newText.setTextColor(Color.parseColor("#EB6438"));
                        header.hotText.setTextColor(Color.parseColor("#282828"));
                        UIUtils.setLoading(loadingView, true);
                        sortType = 1;
                        // The list is cleared and paging reset before the request, so page 1 of
                        // the new order replaces the old rows. Any reply still pending from the
                        // previous order fails the id check in loadVideos.
                        videos.clear();
                        adapter.notifyDataSetChanged();
                        allLoaded = false;
                        loading = true;
                        page = 1;
                        loadVideos();
                    }
                });
                header.hotText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        header.newText.setTextColor(Color.parseColor("#282828"));
                        header.hotText.setTextColor(Color.parseColor("#EB6438"));
                        UIUtils.setLoading(loadingView, true);
                        sortType = 2;
                        videos.clear();
                        adapter.notifyDataSetChanged();
                        allLoaded = false;
                        loading = true;
                        page = 1;
                        loadVideos();
                    }
                });
                // The banner block is hidden when no banner items have loaded yet, or when a 200
                // reply had none.
                if (bannerItems != null && bannerItems.size() > 0) {
                    header.bannerLayout.setVisibility(View.VISIBLE);
                    // The pager adapter is created once per pager; later header binds only notify
                    // it of new banner data.
                    if (bannerAdapter != null && viewPager.getAdapter() == bannerAdapter) {
                        bannerAdapter.notifyDataSetChanged();
                    } else {
                        bannerAdapter = new BannerPagerAdapter();
                        viewPager.setAdapter(bannerAdapter);
                        // Starts in the middle of the 100 virtual pages, so the user can swipe
                        // either way. Example: with 3 banners, page 50 shows banner 50 % 3 = 2.
                        viewPager.setCurrentItem(50);
                    }
                    // Keeps one off-screen page per banner, so each banner's page stays alive
                    // instead of being rebuilt.
                    viewPager.setOffscreenPageLimit(bannerItems.size());
                    addPointIndicators(header.pointLayout, bannerItems.size());
                    // Swipe tracking and the delayed messages are set up only when there is more
                    // than one banner to cycle through.
                    if (bannerItems.size() > 1) {
                        if (bannerPageListener != null) {
                            viewPager.removeOnPageChangeListener(bannerPageListener);
                        }
                        bannerPageListener = new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Message 4 carries the newly selected virtual page as arg1.
                                videoHandler.sendMessage(Message.obtain(videoHandler, 4, position, 0));
                                for (int i = 0; i < header.pointLayout.getChildCount(); i++) {
                                    // Maps the virtual page to a real banner. Example: page 52
                                    // with 3 banners highlights dot 1.
                                    if (i == position % bannerItems.size()) {
                                        header.pointLayout.getChildAt(i).setBackgroundResource(R.drawable.border_point_white_2dp);
                                    } else {
                                        header.pointLayout.getChildAt(i).setBackgroundResource(R.drawable.border_point_trans_4dp);
                                    }
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                switch (state) {
                                    // On settling idle, message 1 is queued after 2000 ms; on a
                                    // drag, message 2 is sent at once. The settling state sends
                                    // nothing.
                                    case ViewPager.SCROLL_STATE_IDLE:
                                        videoHandler.sendEmptyMessageDelayed(1, 2000);
                                        break;
                                    case ViewPager.SCROLL_STATE_DRAGGING:
                                        videoHandler.sendEmptyMessage(2);
                                        break;
                                    case ViewPager.SCROLL_STATE_SETTLING:
                                        break;
                                }
                            }
                        };
                        viewPager.addOnPageChangeListener(bannerPageListener);
                        // Removes any pending messages 1 and 3 before queuing message 3 after 2000
                        // ms, so repeated binds leave only one queued.
                        videoHandler.removeMessages(1);
                        videoHandler.removeMessages(3);
                        videoHandler.sendEmptyMessageDelayed(3, 2000);
                    }
                } else {
                    header.bannerLayout.setVisibility(View.GONE);
                }
                if (recommendItems != null && recommendItems.size() > 0) {
                    header.commendAllLayout.setVisibility(View.VISIBLE);
                    // The strip is emptied and rebuilt from recommendItems on every header bind.
                    header.commendLayout.removeAllViews();
                    for (int i = 0; i < recommendItems.size(); i++) {
                        View commendView = UIUtils.inflate(R.layout.item_comment_video);
                        ImageView iv = commendView.findViewById(R.id.iv_cover);
                        TextView tv = commendView.findViewById(R.id.tv_name);
                        tv.setText(recommendItems.get(i).title);
                        Glide.with(UIUtils.getContext()).load(recommendItems.get(i).pic).centerCrop().error(R.drawable.quesheng_1)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
                        final int index = i;
                        commendView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), VideoTypeDetailsActivity.class);
                                // The item's link is passed as the detail screen's id; no cover is
                                // sent.
                                intent.putExtra("id", recommendItems.get(index).link);
                                startActivity(intent);
                            }
                        });
                        header.commendLayout.addView(commendView);
                    }
                } else {
                    header.commendAllLayout.setVisibility(View.GONE);
                }
                if (subTypes != null && subTypes.size() > 0) {
                    header.labelLayout.setVisibility(View.VISIBLE);
                    header.labelLayout.removeAllViews();
                    // The loop bound i <= 3 shows at most four labels.
                    for (int i = 0; i < subTypes.size() && i <= 3; i++) {
                        View labelView = UIUtils.inflate(R.layout.item_tv_label);
                        TextView tv = labelView.findViewById(R.id.tv_name);
                        // Names longer than four characters are reduced to the first character, an
                        // ellipsis and the last one. Example: a six-character name "abcdef"
                        // becomes "a…f".
                        if (subTypes.get(i).name.length() > 4) {
                            tv.setText(subTypes.get(i).name.substring(0, 1) + "…" + subTypes.get(i).name.substring(subTypes.get(i).name.length() - 1, subTypes.get(i).name.length()));
                        } else {
                            tv.setText(subTypes.get(i).name);
                        }
                        final int index = i;
                        labelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), SearchVideoActivity.class);
                                // The current nav detail is serialized before the search screen
                                // starts; the tapped label's name goes along as the label extra.
                                SpUtils.putString("vodNavInfoDetail", GsonUtil.GsonString(navInfo));
                                intent.putExtra("label", subTypes.get(index).name);
                                intent.putExtra("type", searchType);
                                intent.putExtra("typeName", name);
                                startActivity(intent);
                            }
                        });
                        header.labelLayout.addView(labelView);
                        // Zero width with weight 1, so the labels share the row equally.
                        labelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                    }
                    // With more than three sub-types an icon entry is added after the labels. With
                    // exactly four it follows all four labels, making five equal cells.
                    if (subTypes.size() > 3) {
                        View labelView = UIUtils.inflate(R.layout.item_iv_label);
                        ImageView iv = labelView.findViewById(R.id.iv);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), SearchVideoActivity.class);
                                SpUtils.putString("vodNavInfoDetail", GsonUtil.GsonString(navInfo));
                                intent.putExtra("label", "");
                                intent.putExtra("type", searchType);
                                intent.putExtra("typeName", name);
                                startActivity(intent);
                            }
                        });
                        header.labelLayout.addView(labelView);
                        labelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                    }
                } else {
                    header.labelLayout.setVisibility(View.GONE);
                }
                // The "all" text and the "all" icon start the same search with an empty label.
                header.allButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SearchVideoActivity.class);
                        SpUtils.putString("vodNavInfoDetail", GsonUtil.GsonString(navInfo));
                        intent.putExtra("label", "");
                        intent.putExtra("type", searchType);
                        intent.putExtra("typeName", name);
                        startActivity(intent);
                    }
                });
                header.allIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SearchVideoActivity.class);
                        SpUtils.putString("vodNavInfoDetail", GsonUtil.GsonString(navInfo));
                        intent.putExtra("label", "");
                        intent.putExtra("type", searchType);
                        intent.putExtra("typeName", name);
                        startActivity(intent);
                    }
                });
            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Three footer states: the spinner while more pages may come, the end marker once
                // all are loaded and some exist, and nothing when all are loaded but the list is
                // empty.
                if (allLoaded) {
                    if (videos.size() > 0) {
                        footerViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                        footerViewHolder.loadingView.setVisibility(View.GONE);
                    } else {
                        footerViewHolder.bottomLayout.setVisibility(View.GONE);
                        footerViewHolder.loadingView.setVisibility(View.GONE);
                    }
                } else {
                    footerViewHolder.bottomLayout.setVisibility(View.GONE);
                    footerViewHolder.loadingView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // One header and one footer wrap the videos, so an empty list still has two rows.
            return videos.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 2 videos, position 0 is the header, 1 and 2 are tiles, and 3 is the
            // footer.
            if (position == 0) {
                return 0;
            } else if (position < videos.size() + 1) {
                return 1;
            } else {
                return 2;
            }
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout bannerLayout;
            private LinearLayout pointLayout;
            private LinearLayout labelLayout;
            private LinearLayout commendLayout;
            private LinearLayout commendAllLayout;
            private TextView newText;
            private TextView hotText;
            private View allButton;
            private View allIcon;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                bannerLayout = itemView.findViewById(R.id.rl_vp);
                // Writes the fragment's shared viewPager field, which the banner code in
                // onBindViewHolder and addPointIndicators reads.
                viewPager = itemView.findViewById(R.id.vp_ad);
                pointLayout = itemView.findViewById(R.id.ll_point);
                labelLayout = itemView.findViewById(R.id.ll_label);
                commendLayout = itemView.findViewById(R.id.ll_commend);
                commendAllLayout = itemView.findViewById(R.id.ll_commend_all);
                newText = itemView.findViewById(R.id.tv_xin);
                hotText = itemView.findViewById(R.id.tv_re);
                allButton = itemView.findViewById(R.id.tv_qb);
                allIcon = itemView.findViewById(R.id.iv_qb);
            }
        }

        class FooterViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout bottomLayout;
            private View loadingView;

            public FooterViewHolder(View itemView) {
                super(itemView);
                bottomLayout = itemView.findViewById(R.id.ll_bottom);
                loadingView = itemView.findViewById(R.id.loading);
            }
        }

        /**
         * Holds the views of one video tile.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout itemLayout;
            private ImageView coverImage;
            private TextView titleText;
            private TextView durationText;

            public ItemViewHolder(View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.ll_all);
                coverImage = itemView.findViewById(R.id.iv_cover);
                titleText = itemView.findViewById(R.id.tv_title);
                durationText = itemView.findViewById(R.id.tv_time_long);
            }
        }
    }

    /**
     * Gives the banners a fixed run of 100 virtual pages, and maps each page to a real item with
     * position % bannerItems.size().
     */
    class BannerPagerAdapter extends PagerAdapter {
        /**
         * Overwritten by each instantiated page; only the latest page's image view is kept here.
         */
        private ImageView imageView;

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = UIUtils.inflate(R.layout.item_iv_video);
            imageView = view.findViewById(R.id.iv);
            try {
                // With an empty bannerItems the modulo throws ArithmeticException. It is caught
                // below, and the page is still added without an image.
                Glide.with(UIUtils.getContext())
                        .load(bannerItems.get(position % bannerItems.size()).pic).asBitmap()
                        .placeholder(R.drawable.quesheng_1).diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(imageView);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // type 1 跳转剧目详情，2 打开 H5 页面
                        if (bannerItems.get(position % bannerItems.size()).type == 1) {
                            Intent intent = new Intent(getActivity(), VideoTypeDetailsActivity.class);
                            intent.putExtra("id", bannerItems.get(position % bannerItems.size()).link);
                            startActivity(intent);
                        } else if (bannerItems.get(position % bannerItems.size()).type == 2) {
                            Intent intent = new Intent(UIUtils.getContext(), WebViewActivity.class);
                            intent.putExtra("url", bannerItems.get(position % bannerItems.size()).link);
                            startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {

            }
            // Added even when the block above failed, so the pager always gets a view to show.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view was returned as the key in instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Always 100, whatever the banner count. Starting at page 50 leaves about 49 swipes
            // available each way.
            return 100;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity is the match.
            return view == object;
        }
    }

    /**
     * The three show methods each make exactly one of the list, the no-data view and the
     * no-network view visible, and hide the other two.
     */
    private void showContent() {
        refreshLayout.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
    }

    private void showEmpty() {
        refreshLayout.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    private void showNoNet() {
        refreshLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        noNetView.setVisibility(View.VISIBLE);
    }
}
