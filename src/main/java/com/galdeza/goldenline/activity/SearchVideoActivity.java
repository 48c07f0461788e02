/*
 * Shows a paged three-column grid of videos filtered by a sort order, a category and a
 * subcategory, with the three filter tab rows placed inside the list's own header row. initData
 * builds the category and subcategory name lists from JSON cached in SpUtils and from the
 * launching Intent's extras. initView wires the grid, scroll-driven paging and pull-to-refresh,
 * then makes the first loadVideos call. loadVideos posts the current pageIndex, sortType,
 * searchType and subTypeId and appends the results to videos, while the shared flags loading and
 * reachedEnd gate further page requests and drive the footer. The header tab listeners reset the
 * list and page counter before reloading, and updateTitle keeps the floating summary text in step
 * with the chosen filters.
 */
package com.galdeza.goldenline.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.bean.NavInfoDetailsBean;
import com.galdeza.goldenline.bean.VideoHistoryListBean;
import com.galdeza.goldenline.bean.VideoTypeInfoBean;
import com.galdeza.goldenline.bean.VideoTypeListInfoBean;
import com.galdeza.goldenline.bean.VideoTypeListInfoBean.DataList;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.SpUtils;
import com.galdeza.goldenline.utils.TabUtils;
import com.galdeza.goldenline.utils.TimeUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.view.refresh.RefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class SearchVideoActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LinearLayout noDataLayout;
    private LinearLayout searchLayout;
    private LinearLayout infoLayout;
    private TextView infoText;
    private VideoAdapter adapter;
    /**
     * Cached navigation list. After initData it holds only entries of type 2, so typeTabs position
     * i maps to navInfo.data.get(i - 1), because position 0 is the extra "全部" tab.
     */
    private VideoTypeInfoBean navInfo;
    /**
     * Subcategories of the selected category. subTypeTabs position j maps to data.subTypes.get(j -
     * 1), again offset by the leading "全部" tab.
     */
    private NavInfoDetailsBean navDetails;
    private View loadingView;
    /**
     * True while a page request is pending. It is cleared in onSuccess and blocks scroll-triggered
     * paging, so one burst of scroll events does not fire several requests for the same page.
     */
    private boolean loading = true;
    /**
     * Set when a page comes back empty, has a non-"200" code, fails to parse, or the request
     * errors. It stops scroll paging and switches the footer from spinner to end row.
     */
    private boolean reachedEnd = false;
    private ArrayList<String> typeNames = new ArrayList<>();
    /**
     * First part of the summary text. The sort tab listener keeps it in step with sortType.
     */
    private String sortLabel = "最新";
    private int selectedTypeIndex = 0;
    private int selectedSubTypeIndex = 0;
    private ArrayList<String> subTypeNames = new ArrayList<>();
    private String subTypeName = "全部";
    /**
     * Sent as vodSedType. An empty value means no subcategory filter.
     */
    private String subTypeId = "";
    private String typeName = "全部";
    /**
     * Sent as vodFirType. When both this and subTypeId are empty, loadVideos sends the request
     * without any filter params.
     */
    private String searchType = "";
    private String initialTypeName = "";
    /**
     * Id used to fetch the subcategory list from vodNavInfoDetail. In initData it also tells
     * whether the Intent named a known category.
     */
    private String typeId = "";
    /**
     * Page number sent as page_index. initView and every reset set it to 1, and scroll paging
     * increments it.
     */
    private int pageIndex = 0;
    /**
     * Rows accumulated across all loaded pages. Adapter position p, from 1 to size, shows
     * videos.get(p - 1).
     */
    private ArrayList<DataList> videos = new ArrayList<>();
    /**
     * 1 for the first sort tab and 2 for the second, sent as sortType with every page request.
     */
    public int sortType = 1;
    /**
     * Header tabs and their listeners are built only on the first bind of the header. Later
     * rebinds, which happen on every notifyDataSetChanged, skip that block, so listeners are not
     * added again and the user's selection is not reset.
     */
    private boolean tabsInitialized = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_video;
    }

    @Override
    protected void initData() {
        // getStringExtra yields null for an absent extra. The later TextUtils.isEmpty checks treat
        // that the same as an empty string.
        subTypeName = getIntent().getStringExtra("label");
        searchType = getIntent().getStringExtra("type");
        initialTypeName = getIntent().getStringExtra("typeName");
        typeName = initialTypeName;
        // The parsed JSON was cached under "getvodNavs". Its list is filtered in place below, so
        // it must not be shared with other readers expecting the full list.
        navInfo = GsonUtil.GsonToBean(SpUtils.getString("getvodNavs"), VideoTypeInfoBean.class);
        typeNames.clear();
        // "全部" is always the first category name, which is why every category tab position is
        // offset by one from navInfo.data.
        typeNames.add("全部");
        int j;
        if (navInfo.code.equals("200") && navInfo.data != null && navInfo.data.size() > 0) {
            for (int i = 0; i < navInfo.data.size(); i++) {
                // Only type 2 entries are kept. Other entries are removed in place and i is
                // stepped back so the element that shifts into slot i is still checked. Example:
                // types [2,1,2] keep index 0, remove index 1, then recheck index 1 (the old third
                // entry), giving typeNames [全部, first, third].
                if (navInfo.data.get(i).type == 2) {
                    typeNames.add(navInfo.data.get(i).navName);
                    // The try absorbs the NullPointerException raised when no "type" extra was
                    // given, so typeId simply stays empty. If several entries share the
                    // searchType, the last match wins.
                    try {
                        if (searchType.equals(navInfo.data.get(i).searchType)) {
                            typeId = navInfo.data.get(i).id;
                        }
                    } catch (Exception e) {
                    }
                } else {
                    navInfo.data.remove(i);
                    i--;
                }
            }
        }
        // With neither a recognised category nor a label, everything falls back to "全部". The
        // one-entry subTypeNames list later hides the subcategory tab row.
        if (TextUtils.isEmpty(typeId) && TextUtils.isEmpty(subTypeName)) {
            subTypeNames.clear();
            subTypeNames.add("全部");
            subTypeName = "全部";
            typeName = "全部";
        } else {
            if (TextUtils.isEmpty(subTypeName)) {
                subTypeName = "全部";
            }
            // The subcategory names come from the JSON cached under "vodNavInfoDetail". The passed
            // label is matched by name to find subTypeId.
            String string = SpUtils.getString("vodNavInfoDetail");
            subTypeNames.clear();
            subTypeNames.add("全部");
            navDetails = GsonUtil.GsonToBean(string, NavInfoDetailsBean.class);
            if (navDetails != null && navDetails.code.equals("200")) {
                for (j = 0; j < navDetails.data.subTypes.size(); j++) {
                    subTypeNames.add(navDetails.data.subTypes.get(j).name);
                    // If no subtype name equals the label, subTypeId stays empty and the request
                    // is filtered by category only.
                    if (subTypeName.equals(navDetails.data.subTypes.get(j).name)) {
                        subTypeId = navDetails.data.subTypes.get(j).id;
                    }
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView(Bundle savedInstanceState) {
        loadingView = findViewById(R.id.fl_loading);
        // The full-screen loading view stays up until the first page response or error hides it.
        UIUtils.setLoading(loadingView, true);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        // The search bar logs an analytics event named "search" and opens SearchActivity.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SearchVideoActivity.this, "search");
                startActivity(new Intent(SearchVideoActivity.this, SearchActivity.class));
            }
        });
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        infoLayout = (LinearLayout) findViewById(R.id.ll_info);
        infoText = (TextView) findViewById(R.id.tv_info);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header (type 0) and footer (type 2) span all three columns, and each video
                // cell takes one. adapter is assigned before the layout first asks for span sizes,
                // which keeps this call from hitting null.
                int type = adapter.getItemViewType(position);
                if (type == 0 || type == 2) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of dy since the listener was attached, used as an estimate of the
            // distance scrolled from the top.
            private int scrollOffset = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                // Loads the next page once the last visible position is within the final two
                // positions. Example: with 30 videos itemCount is 32, so 32 < last + 3 first holds
                // when last reaches 30 (the last video) or 31 (the footer).
                if (!loading && itemCount < lastVisibleItemPosition + 3 && !reachedEnd) {
                    pageIndex++;
                    loadVideos();
                    loading = true;
                    adapter.notifyDataSetChanged();
                }
                //获取屏幕高度
                DisplayMetrics dm = SearchVideoActivity.this.getResources().getDisplayMetrics();
                final float heightPixels = dm.heightPixels;
                scrollOffset += dy;
                // Fades the summary bar in after 700 px of scrolling, over one sixth of the screen
                // height. Example: heightPixels 1920 gives a 320 px divisor, so an offset of 860
                // gives alpha 0.5, 1020 or more is fully opaque, and 700 or less hides the bar.
                final float alpha = (scrollOffset - 700) / (heightPixels / 6);
                LogUtils.i(scrollOffset + "----" + heightPixels + "----" + alpha);
                // Alpha is capped at 1 here, and values at or below 0 also set the bar to GONE so
                // it cannot take taps.
                if (alpha > 1) {
                    infoLayout.setAlpha(1);
                } else {
                    infoLayout.setAlpha(alpha);
                }
                if (alpha <= 0) {
                    infoLayout.setVisibility(View.GONE);
                } else {
                    infoLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping the summary bar scrolls the grid back to the first row, where the filter tabs
        // are.
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        // Pull-to-refresh clears the rows, resets paging to page 1 and reloads. The delayed
        // runnable stops the spinner after 5.5 s if no response has stopped it already.
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                videos.clear();
                adapter.notifyDataSetChanged();
                reachedEnd = false;
                loading = true;
                pageIndex = 1;
                loadVideos();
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
        // The adapter must exist before loadVideos, because its callbacks call
        // adapter.notifyDataSetChanged.
        pageIndex = 1;
        adapter = new VideoAdapter();
        recyclerView.setAdapter(adapter);
        loadVideos();
    }

    /**
     * Requests page pageIndex of 30 items with the current sortType and appends the results to
     * videos. The two branches differ only in whether the filter params are sent, and they handle
     * responses the same way.
     */
    private void loadVideos() {
        updateTitle();
        LogUtils.i("typeid---" + searchType);
        LogUtils.i("labelID---" + subTypeId);
        // The unfiltered request is used only when both filters are empty. Otherwise vodFirType
        // and vodSedType are both sent, and either one may be empty.
        if (TextUtils.isEmpty(searchType) && TextUtils.isEmpty(subTypeId)) {
            OkGo.post(ApiConfig.baseUrl + "/20/api/mwlive/newvod/selectVodsList.do").tag(this)
                    .params("page_index", pageIndex)
                    .params("page_size", 30)
                    .params("sortType", sortType).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        LogUtils.i(typeName + "---------selectVodsList-------" + s);
                        VideoTypeListInfoBean videoTypeListInfo = GsonUtil.GsonToBean(s, VideoTypeListInfoBean.class);
                        // Rows are appended only for code "200". A full page keeps paging open; an
                        // empty page sets reachedEnd, so the footer rebinds to its end row.
                        if (videoTypeListInfo.code.equals("200")) {
                            if (videoTypeListInfo.data.list.size() > 0) {
                                videos.addAll(videoTypeListInfo.data.list);
                            }
                            if (videoTypeListInfo.data.list.size() == 0) {
                                reachedEnd = true;
                            } else {
                                reachedEnd = false;
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            reachedEnd = true;
                        }
                    } catch (Exception e) {
                        reachedEnd = true;
                    }

                    // The empty-state view shows only when nothing has been accumulated, so a
                    // failing later page keeps the earlier rows on screen.
                    if (videos.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    UIUtils.setLoading(loadingView, false);
                    // Clearing loading here lets the scroll listener request the next page.
                    loading = false;
                    refreshLayout.setRefreshing(false);
                    updateTitle();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // A network error shows a toast and marks the end, so scroll paging stops
                    // until a refresh or filter change resets reachedEnd.
                    super.onError(call, response, e);
                    ToastUtils.show("网络异常");
                    reachedEnd = true;
                    if (videos.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    refreshLayout.setRefreshing(false);
                    UIUtils.setLoading(loadingView, false);
                    updateTitle();
                }
            });
        } else {
            // Same response handling as the unfiltered branch, with the category and subcategory
            // filters added.
            OkGo.post(ApiConfig.baseUrl + "/20/api/mwlive/newvod/selectVodsList.do").tag(this)
                    .params("vodFirType", searchType)
                    .params("vodSedType", subTypeId)
                    .params("page_index", pageIndex)
                    .params("page_size", 30)
                    .params("sortType", sortType).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        LogUtils.i(typeName + "---------selectVodsList-------" + s);
                        VideoTypeListInfoBean videoTypeListInfo = GsonUtil.GsonToBean(s, VideoTypeListInfoBean.class);
                        if (videoTypeListInfo.code.equals("200")) {
                            if (videoTypeListInfo.data.list.size() > 0) {
                                videos.addAll(videoTypeListInfo.data.list);
                            }
                            if (videoTypeListInfo.data.list.size() == 0) {
                                reachedEnd = true;
                            } else {
                                reachedEnd = false;
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            reachedEnd = true;
                        }
                    } catch (Exception e) {
                        reachedEnd = true;
                    }

                    if (videos.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    UIUtils.setLoading(loadingView, false);
                    loading = false;
                    refreshLayout.setRefreshing(false);
                    updateTitle();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.show("网络异常");
                    reachedEnd = true;
                    if (videos.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    refreshLayout.setRefreshing(false);
                    UIUtils.setLoading(loadingView, false);
                    updateTitle();
                }
            });
        }
    }

    /**
     * Builds "sort·category·subcategory" and substitutes "全部" for an empty category or subcategory
     * name. Example: sortLabel "最热", typeName "" and subTypeName "X" give "最热·全部·X".
     */
    private void updateTitle() {
        if (TextUtils.isEmpty(typeName) && TextUtils.isEmpty(subTypeName)) {
            String trim = sortLabel.trim();
            String typeName1 = "全部";
            String typeName2 = "全部";
            String types = trim + "·" + typeName1 + "·" + typeName2;
            infoText.setText(types);
        } else if (TextUtils.isEmpty(typeName)) {
            String trim = sortLabel.trim();
            String typeName1 = "全部";
            String typeName2 = subTypeName;
            String types = trim + "·" + typeName1 + "·" + typeName2;
            infoText.setText(types);
        } else if (TextUtils.isEmpty(subTypeName)) {
            String trim = sortLabel.trim();
            String typeName1 = typeName;
            String typeName2 = "全部";
            String types = trim + "·" + typeName1 + "·" + typeName2;
            infoText.setText(types);
        } else {
            String trim = sortLabel.trim();
            String typeName1 = typeName;
            String typeName2 = subTypeName;
            String types = trim + "·" + typeName1 + "·" + typeName2;
            infoText.setText(types);
        }
        LogUtils.i("types2trim-----" + infoText.getText().toString().trim());
    }

    /**
     * Views of one video cell, inflated from item_main_video_new.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private ImageView coverImage;
        private TextView titleText;
        private TextView durationText;

        public VideoHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_all);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            durationText = (TextView) itemView.findViewById(R.id.tv_time_long);
        }
    }

    /**
     * The three header tab rows, in order: sort, category and subcategory.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        private TabLayout sortTabs;
        private TabLayout typeTabs;
        private TabLayout subTypeTabs;

        public HeaderHolder(View itemView) {
            super(itemView);
            sortTabs = (TabLayout) itemView.findViewById(R.id.tab);
            typeTabs = (TabLayout) itemView.findViewById(R.id.tab1);
            subTypeTabs = (TabLayout) itemView.findViewById(R.id.tab2);
        }
    }

    /**
     * bottomLayout is the end-of-list row and loadingIndicator is the paging spinner.
     * onBindViewHolder shows at most one of them.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        private LinearLayout bottomLayout;
        private View loadingIndicator;

        public FooterHolder(View itemView) {
            super(itemView);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            loadingIndicator = itemView.findViewById(R.id.loading);
        }
    }

    /**
     * Positions are laid out as 0 for the header, 1 to n for the n videos and n + 1 for the
     * footer.
     */
    private class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_video_header, parent, false);
                    HeaderHolder holder1 = new HeaderHolder(view1);
                    return holder1;
                case 1:
                    View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_video_new, parent, false);
                    VideoHolder holder2 = new VideoHolder(view2);
                    return holder2;
                case 2:
                    View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false);
                    FooterHolder holder3 = new FooterHolder(view3);
                    return holder3;
            }
            return new VideoHolder(null);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VideoHolder) {
                VideoHolder videoHolder = (VideoHolder) holder;
                // Minus one skips the header row.
                final DataList dataItem = videos.get(position - 1);
                try {
                    // The duration string is parsed as a double and truncated to int before
                    // formatting. A null or unparsable value shows "00:00" instead.
                    videoHolder.durationText.setText(TimeUtils.stringForTime((int) Double.parseDouble(dataItem.duration)));
                } catch (Exception e) {
                    videoHolder.durationText.setText("00:00");
                }
                videoHolder.titleText.setText(dataItem.video_name);
                // A load failure shows the quesheng_2 drawable, and all image variants are kept in
                // the disk cache.
                Glide.with(UIUtils.getContext())
                        .load(dataItem.vertical_cover_img)
                        .error(R.drawable.quesheng_2)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(videoHolder.coverImage);
                // A tap stores the video in the history JSON under "HISTORY_LIST_INFO", then opens
                // VideoTypeDetailsActivity with its id.
                videoHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String historyInfoString = SpUtils.getString("HISTORY_LIST_INFO");
                        if (!TextUtils.isEmpty(historyInfoString)) {
                            VideoHistoryListBean videoHistoryListBean = GsonUtil.GsonToBean(historyInfoString, VideoHistoryListBean.class);
                            boolean hasThisOne = false;
                            // The whole stored list is scanned, and the item is appended only if
                            // no entry has the same id, so repeated taps do not duplicate history.
                            for (int i = 0; i < videoHistoryListBean.data.size(); i++) {
                                if (videoHistoryListBean.data.get(i).id.equals(dataItem.id)) {
                                    hasThisOne = true;
                                }
                            }
                            if (!hasThisOne) {
                                videoHistoryListBean.data.add(dataItem);
                            }
                            SpUtils.putString("HISTORY_LIST_INFO", GsonUtil.GsonString(videoHistoryListBean));
                        } else {
                            // With no stored history, a new one-item list is written.
                            VideoHistoryListBean videoHistoryListBean = new VideoHistoryListBean();
                            ArrayList<DataList> data = new ArrayList<>();
                            data.add(dataItem);
                            videoHistoryListBean.data = data;
                            SpUtils.putString("HISTORY_LIST_INFO", GsonUtil.GsonString(videoHistoryListBean));
                        }
                        Intent intent = new Intent(SearchVideoActivity.this, VideoTypeDetailsActivity.class);
                        intent.putExtra("id", dataItem.id);
                        startActivity(intent);
                    }
                });
            } else if (holder instanceof HeaderHolder) {
                final HeaderHolder headerHolder = (HeaderHolder) holder;
                if (!tabsInitialized) {
                    tabsInitialized = true;
                    // Any tabs already in the layout are removed first, so each row holds exactly
                    // the tabs added here.
                    headerHolder.sortTabs.removeAllTabs();
                    //        排序
                    headerHolder.sortTabs.addTab(headerHolder.sortTabs.newTab().setText("    最新    "));
                    headerHolder.sortTabs.addTab(headerHolder.sortTabs.newTab().setText("    最热    "));
                    headerHolder.typeTabs.removeAllTabs();
                    for (int i = 0; i < typeNames.size(); i++) {
                        headerHolder.typeTabs.addTab(headerHolder.typeTabs.newTab().setText("    " + typeNames.get(i) + "    "));
                        // The tab matching the launch category is selected before any listener is
                        // attached, so this initial selection does not trigger a reload.
                        if (!TextUtils.isEmpty(typeName) && typeName.equals(typeNames.get(i))) {
                            headerHolder.typeTabs.getTabAt(i).select();
                        }
                    }
                    // The subcategory row is hidden when it would contain only "全部".
                    if (subTypeNames.size() == 1) {
                        headerHolder.subTypeTabs.setVisibility(View.GONE);
                    } else {
                        headerHolder.subTypeTabs.setVisibility(View.VISIBLE);
                    }
                    headerHolder.subTypeTabs.removeAllTabs();
                    for (int i = 0; i < subTypeNames.size(); i++) {
                        headerHolder.subTypeTabs.addTab(headerHolder.subTypeTabs.newTab().setText("    " + subTypeNames.get(i) + "    "));
                        if (!TextUtils.isEmpty(subTypeName) && subTypeName.equals(subTypeNames.get(i))) {
                            headerHolder.subTypeTabs.getTabAt(i).select();
                        }
                    }
                    TabUtils.setIndicator(headerHolder.sortTabs);
                    TabUtils.setIndicator(headerHolder.typeTabs);
                    TabUtils.setIndicator(headerHolder.subTypeTabs);
                    // Selecting a sort tab updates sortLabel and sortType, then resets the list
                    // and reloads from page 1.
                    headerHolder.sortTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            int position1 = tab.getPosition();
                            if (position1 == 0) {
                                sortLabel = "最新";
                                sortType = 1;
                                updateTitle();
                            } else {
                                sortLabel = "最热";
                                sortType = 2;
                                updateTitle();
                            }
                            // Clearing and notifying before the request removes the old rows at
                            // once and rebinds the footer as a spinner, since reachedEnd is false
                            // again.
                            videos.clear();
                            reachedEnd = false;
                            loading = true;
                            pageIndex = 1;
                            adapter.notifyDataSetChanged();
                            UIUtils.setLoading(loadingView, true);
                            loadVideos();
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    // Selecting a category sets the category filters, then fetches that category's
                    // subcategories. Videos reload indirectly: adding tabs to the emptied
                    // subTypeTabs auto-selects its first tab, which fires the subcategory listener
                    // with position 0.
                    headerHolder.typeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            int position1 = tab.getPosition();
                            selectedTypeIndex = position1;
                            selectedSubTypeIndex = 0;
                            if (selectedTypeIndex == 0) {
                                // Position 0 is "全部". It clears the category filter, and the empty
                                // typeName makes updateTitle show "全部".
                                typeName = "";
                                searchType = "";
                                typeId = "";
                            } else {
                                searchType = navInfo.data.get(selectedTypeIndex - 1).searchType;
                                typeId = navInfo.data.get(selectedTypeIndex - 1).id;
                                typeName = navInfo.data.get(selectedTypeIndex - 1).navName;
                            }
                            UIUtils.setLoading(loadingView, true);
                            // typeId is empty when "全部" was chosen, and the subcategory row is
                            // then rebuilt from whatever the server returns for it.
                            OkGo.post(ApiConfig.baseUrl + "/20/api/mwlive/vodnav/vodNavInfoDetail.do").tag(this)
                                    .params("id", typeId)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {
                                                LogUtils.i(typeName + "---------vodNavInfoDetail-------" + s);
                                                navDetails = GsonUtil.GsonToBean(s, NavInfoDetailsBean.class);
                                                // On code "200", the subcategory state is reset and
                                                // the row is rebuilt from the returned subTypes. The
                                                // row stays hidden when there are none.
                                                if (navDetails.code.equals("200")) {
                                                    selectedSubTypeIndex = 0;
                                                    subTypeName = "全部";
                                                    subTypeId = "";
                                                    subTypeNames.clear();
                                                    subTypeNames.add("全部");
                                                    if (navDetails.data.subTypes.size() == 0) {
                                                        headerHolder.subTypeTabs.setVisibility(View.GONE);
                                                    } else {
                                                        headerHolder.subTypeTabs.setVisibility(View.VISIBLE);
                                                        for (int i = 0; i < navDetails.data.subTypes.size(); i++) {
                                                            subTypeNames.add(navDetails.data.subTypes.get(i).name);
                                                        }
                                                    }
                                                    headerHolder.subTypeTabs.removeAllTabs();
                                                    for (int i = 0; i < subTypeNames.size(); i++) {
                                                        headerHolder.subTypeTabs.addTab(headerHolder.subTypeTabs.newTab().setText("    " + subTypeNames.get(i) + "    "));
                                                    }
                                                    TabUtils.setIndicator(headerHolder.subTypeTabs);
                                                } else {
                                                    subTypeName = "全部";
                                                    subTypeId = "";
                                                    subTypeNames.clear();
                                                    subTypeNames.add("全部");
                                                    selectedSubTypeIndex = 0;
                                                    headerHolder.subTypeTabs.setVisibility(View.GONE);
                                                    headerHolder.subTypeTabs.removeAllTabs();
                                                    for (int i = 0; i < subTypeNames.size(); i++) {
                                                        headerHolder.subTypeTabs.addTab(headerHolder.subTypeTabs.newTab().setText("    " + subTypeNames.get(i) + "    "));
                                                    }
                                                    TabUtils.setIndicator(headerHolder.subTypeTabs);
                                                }
                                            } catch (Exception e) {
                                                subTypeName = "全部";
                                                subTypeId = "";
                                                subTypeNames.clear();
                                                subTypeNames.add("全部");
                                                selectedSubTypeIndex = 0;
                                                headerHolder.subTypeTabs.setVisibility(View.GONE);
                                                headerHolder.subTypeTabs.removeAllTabs();
                                                for (int i = 0; i < subTypeNames.size(); i++) {
                                                    headerHolder.subTypeTabs.addTab(headerHolder.subTypeTabs.newTab().setText("    " + subTypeNames.get(i) + "    "));
                                                }
                                                TabUtils.setIndicator(headerHolder.subTypeTabs);
                                            }
                                            UIUtils.setLoading(loadingView, false);
                                            updateTitle();
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            ToastUtils.show("网络异常");
                                            selectedSubTypeIndex = 0;
                                            subTypeName = "全部";
                                            subTypeId = "";
                                            subTypeNames.clear();
                                            subTypeNames.add("全部");
                                            headerHolder.subTypeTabs.setVisibility(View.GONE);
                                            headerHolder.subTypeTabs.removeAllTabs();
                                            for (int i = 0; i < subTypeNames.size(); i++) {
                                                headerHolder.subTypeTabs.addTab(headerHolder.subTypeTabs.newTab().setText("    " + subTypeNames.get(i) + "    "));
                                            }
                                            TabUtils.setIndicator(headerHolder.subTypeTabs);
                                            UIUtils.setLoading(loadingView, false);
                                            updateTitle();
                                        }
                                    });
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    // Selecting a subcategory clears the filter at position 0 and otherwise reads
                    // subTypes(position - 1). Example: with tabs [全部, A, B], tapping B (position
                    // 2) uses subTypes.get(1). It then resets the list and reloads from page 1.
                    headerHolder.subTypeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            int position1 = tab.getPosition();
                            selectedSubTypeIndex = position1;
                            if (selectedSubTypeIndex == 0) {
                                subTypeName = "全部";
                                subTypeId = "";
                            } else {
                                // navDetails and the tab row are always rebuilt together, so tab
                                // positions line up with subTypes.
                                subTypeName = navDetails.data.subTypes.get(selectedSubTypeIndex - 1).name;
                                subTypeId = navDetails.data.subTypes.get(selectedSubTypeIndex - 1).id;
                            }
                            videos.clear();
                            reachedEnd = false;
                            loading = true;
                            pageIndex = 1;
                            adapter.notifyDataSetChanged();
                            updateTitle();
                            UIUtils.setLoading(loadingView, true);
                            loadVideos();
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                }
            } else if (holder instanceof FooterHolder) {
                // The footer has three states. While more pages may come it shows the spinner.
                // After the end with rows loaded it shows the end row. After the end with no rows
                // both are hidden, because noDataLayout covers that case.
                FooterHolder footerHolder = (FooterHolder) holder;
                if (reachedEnd) {
                    if (videos.size() > 0) {
                        footerHolder.bottomLayout.setVisibility(View.VISIBLE);
                        footerHolder.loadingIndicator.setVisibility(View.GONE);
                    } else {
                        footerHolder.bottomLayout.setVisibility(View.GONE);
                        footerHolder.loadingIndicator.setVisibility(View.GONE);
                    }
                } else {
                    footerHolder.bottomLayout.setVisibility(View.GONE);
                    footerHolder.loadingIndicator.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Adds 2 for the header and footer, so the filter tabs stay reachable even when no
            // videos are loaded.
            return videos.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Example with 30 videos: position 0 is the header, positions 1 to 30 are videos and
            // position 31 is the footer.
            if (position == 0) {
                return 0;
            } else if (position < videos.size() + 1) {
                return 1;
            } else {
                return 2;
            }
        }
    }
}
