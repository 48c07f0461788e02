/*
 * Shows a pull-to-refresh grid whose first row is a header (a banner carousel, up to four
 * editor-recommended theatre slots and two buttons), followed by paged on-demand video rows.
 * loadData starts three requests: the banner list on page 1 only, the current video page, and the
 * recommendation list. Their callbacks fill the shared fields dataList, videoList, bannerList and
 * editRecommendList, and each callback checks the other lists before it shows the empty view. page
 * starts at 1, onRefresh resets it, and only a non-empty video page advances it. refreshing marks
 * a user pull, so that a failure finishes the gesture instead of showing the empty view.
 */
package com.galdeza.goldenline.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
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
import com.galdeza.goldenline.model.EditRecomendBean;
import com.galdeza.goldenline.model.IBannerBean;
import com.galdeza.goldenline.model.request.BannerRequest;
import com.galdeza.goldenline.model.request.DianBoListRequest;
import com.galdeza.goldenline.model.request.EditRecommendRequest;
import com.galdeza.goldenline.model.response.BannerResponse;
import com.galdeza.goldenline.model.response.DianBoListResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.ActiveActivity;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.ui.activity.OperasListActivity;
import com.galdeza.goldenline.ui.activity.TheatreInfoActivity;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.galdeza.goldenline.ui.activity.act.ActActivity;
import com.galdeza.goldenline.ui.adapter.FindAdapter;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.ui.widget.PlayerListRecyclerView;
import com.galdeza.goldenline.ui.widget.autoscrollviewpager.AutoScrollViewPager;
import com.galdeza.goldenline.ui.widget.autoscrollviewpager.BannerPagerAdapter;
import com.galdeza.goldenline.ui.widget.autoscrollviewpager.CircleIndicator;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.util.AppUtils;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.ListUtils;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareUtil;
import com.galdeza.goldenline.util.UserService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 描述：发现页面剧场板块
 */

public class FindNestedFindFragment extends BaseListFragment implements PullToRefreshLayout.OnPullListener {
    private FindAdapter adapter;
    /**
     * Backing list for the adapter; its first entry is the header bean added by initHeadView or by
     * a page-1 reload, and video rows follow it.
     */
    private List<RecyclerViewNormalBean> dataList = new ArrayList<>();
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.list)
    protected PlayerListRecyclerView recyclerView;
    private RelativeLayout bannerLayout;
    private AutoScrollViewPager bannerPager;
    /**
     * Set by initBanner to true only when there is more than one banner; it then drives both
     * infinite looping and auto scroll.
     */
    private boolean autoScrollEnabled = true;
    private LinearLayout bannerContainer;
    private TextView activeButton, contentButton;
    private ImageView headImage1, headImage2, headImage3, headImage4;
    private TextView headName1, headName2, headName3, headName4;
    /**
     * Placeholder row with a null payload and data type 20 that stands for the header view in
     * dataList.
     */
    private RecyclerViewNormalBean headerBean;
    String defaultImageUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1487767411741&di=7a2414c1dc68bf1bbf1f558e55fe26ed&imgtype=0&src=http%3A%2F%2Fpic2.ooopic.com%2F12%2F13%2F96%2F45bOOOPICe8_1024.jpg";

    /**
     * Null until fetchEditRecommend succeeds; onClick checks its size before it opens a slot's
     * theatre.
     */
    private List<EditRecomendBean.DataBean> editRecommendList;
    private UserService userService;
    /**
     * Holds every video received since the last page-1 load; fetchEditRecommend uses it to decide
     * whether the page is empty.
     */
    private List<VideoDemandBean> videoList;
    /**
     * Reused across refreshes: fetchBannerList clears it and refills it before initBanner rebuilds
     * the carousel.
     */
    private List<IBannerBean> bannerList;


    /**
     * One-based number of the next video page to request.
     */
    private int page = 1;

    /**
     * True from onRefresh until a video response succeeds; the failure path reads it to choose
     * between finishing the refresh gesture and showing the empty view.
     */
    private boolean refreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.log("FindNestedFindFragment onCreateView ");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Created here because fetchBannerList reads the current user's uid from it on the first
        // page load.
        userService = new UserService(getContext());
        // Looks up the empty view only when the base class has not already assigned it.
        if (mEmptyView == null) {
            mEmptyView = (RelativeLayout) view.findViewById(R.id.empty);
        }
        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_findnested_find;
    }

    @Override
    protected void initViews() {
        super.initViews();
        LogUtil.log("FindNestedFindFragment setupView ");
        mPullToRefreshLayout.setOnPullListener(this);

        // Inflated with no parent so it is not attached here; the adapter places it through
        // setHeaderView.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_discover_headview, null);

        // Must run before setItems, because it adds the header placeholder to dataList and finds
        // the slot views that fetchEditRecommend's callback writes to.
        initHeadView(headView);

        adapter = new FindAdapter(getActivityContext());
        adapter.setOnItemClickListener(this);
        // Four-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivityContext(), 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Recommendations are requested as soon as the views exist, so the header slots can fill
        // before any pull.
        fetchEditRecommend();
        adapter.setItems(dataList);
        adapter.setHeaderView(headView);
        recyclerView.setAdapter(adapter);
    }

    private void fetchVideoDemandList() {
        LogUtil.log("FindNestedFindFragment fetchVideoDemandList page = " + page);
        // Requests the page held in page; the other request arguments are fixed.
        ServiceFactory.create(ApiService.class).getDianBoList(new DianBoListRequest(page, 1, 0, ""), new Callback<DianBoListResponse>() {
            @Override
            public void success(DianBoListResponse t, Response response) {
                LogUtil.log("FindNestedFindFragment success t.getCode() = " + t.getCode() + " t.getList.size = " + (t.getRecordList() == null ? " 0 " : t.getRecordList().size()));
                // Any successful response ends refresh mode, even when it carries an error code.
                refreshing = false;
                // Ends whichever gesture is running with result 0: the refresh on page 1,
                // otherwise the load more.
                if (page == 1) {
                    mPullToRefreshLayout.refreshFinish(0);
                } else {
                    mPullToRefreshLayout.loadMoreFinish(0);
                }

                // A response counts as usable only with code 0 and a non-null record list.
                if (t.getCode() == 0 && t.getRecordList() != null) {
                    List<VideoDemandBean> responseList = t.getRecordList();
                    // On page 1 both lists are emptied and the header placeholder is re-added, so
                    // the old videos vanish and the header stays first.
                    if (page == 1) {
                        if (dataList == null) {
                            dataList = new ArrayList<RecyclerViewNormalBean>();
                        }
                        if (videoList == null) {
                            videoList = new ArrayList<VideoDemandBean>();
                        }
                        videoList.clear();
                        dataList.clear();
                        headerBean = new RecyclerViewNormalBean(null, 20);
                        dataList.add(headerBean);
                        enableLoadMore = true;
                    }
                    // Each video is wrapped as a row of data type 19 and appended after the
                    // existing rows.
                    if (responseList != null && responseList.size() > 0) {
                        videoList.addAll(responseList);
                        List<RecyclerViewNormalBean> videos = new ArrayList<>();
                        for (int replayPosition = 0; replayPosition < responseList.size(); replayPosition++) {
                            VideoDemandBean video = responseList.get(replayPosition);
                            RecyclerViewNormalBean bean = new RecyclerViewNormalBean();
                            bean.setT(video);
                            bean.setDataType(19);
                            videos.add(bean);
                        }
                        dataList.addAll(videos);
                        // Page 1 gives the adapter the whole rebuilt list; later pages pass only
                        // the new rows.
                        if (page == 1) {
                            adapter.setItems(dataList);
                        } else {
                            adapter.addAll(videos);
                        }
                        // page advances only when rows arrived. After page 2 returns rows the next
                        // load asks for page 3, while an empty page leaves page unchanged and
                        // turns pull-up off.
                        page++;
                        mPullToRefreshLayout.setPullUpEnable(true);
                        enableLoadMore = true;
                    } else {
                        mPullToRefreshLayout.setPullUpEnable(false);
                        enableLoadMore = false;
                    }
                    adapter.notifyDataChanged();
                    showContent(true);
                } else {
                    // On an error code or a null list, the empty view appears only when neither
                    // recommendations nor banners have loaded; otherwise the header stays visible
                    // with no video rows.
                    if (ListUtils.isEmpty(editRecommendList) && ListUtils.isEmpty(bannerList)) {
                        showContent(false);
                        showEmptyView();
                    } else {
                        // Same page-1 reset as the success path, but load more stays off because
                        // no videos came back.
                        if (page == 1) {
                            if (dataList == null) {
                                dataList = new ArrayList<RecyclerViewNormalBean>();
                            }
                            if (videoList == null) {
                                videoList = new ArrayList<VideoDemandBean>();
                            }
                            videoList.clear();
                            dataList.clear();
                            headerBean = new RecyclerViewNormalBean(null, 20);
                            dataList.add(headerBean);
                        }
                        mPullToRefreshLayout.setPullUpEnable(false);
                        enableLoadMore = false;
                        adapter.notifyDataChanged();
                        showContent(true);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Three cases: a user refresh on page 1 finishes with result 1, the first
                // automatic load on page 1 shows the empty view, and a later page finishes load
                // more with result 1.
                showContent(false);
                error.printStackTrace();
                if (page == 1 && refreshing) {
                    pullToRefreshLayout.refreshFinish(1);
                } else if (page == 1 && !refreshing) {
                    showEmptyView();
                } else {
                    pullToRefreshLayout.loadMoreFinish(1);
                }
            }
        });
    }

    private void initHeadView(View headView) {
        LogUtil.log("FindNestedFindFragment initHeadView ");
        // With a null header nothing is bound and no placeholder is added.
        if (headView != null) {
            bannerContainer = (LinearLayout) headView.findViewById(R.id.linear_addvp);


            activeButton = (TextView) headView.findViewById(R.id.tv_btn_active);
            contentButton = (TextView) headView.findViewById(R.id.tv_btn_content);

            headImage1 = (ImageView) headView.findViewById(R.id.ima_head1);
            headImage2 = (ImageView) headView.findViewById(R.id.ima_head2);
            headImage3 = (ImageView) headView.findViewById(R.id.ima_head3);
            headImage4 = (ImageView) headView.findViewById(R.id.ima_head4);

            headName1 = (TextView) headView.findViewById(R.id.tv_name1);
            headName2 = (TextView) headView.findViewById(R.id.tv_name2);
            headName3 = (TextView) headView.findViewById(R.id.tv_name3);
            headName4 = (TextView) headView.findViewById(R.id.tv_name4);

            // All six header controls route their clicks to this fragment's onClick.
            activeButton.setOnClickListener(this);
            contentButton.setOnClickListener(this);
            headImage1.setOnClickListener(this);
            headImage2.setOnClickListener(this);
            headImage3.setOnClickListener(this);
            headImage4.setOnClickListener(this);

            // The placeholder added here makes the header row 0 of the adapter before any data
            // arrives.
            headerBean = new RecyclerViewNormalBean(null, 20);
            dataList.add(headerBean);
        }
    }

    private void fetchEditRecommend() {
        ServiceFactory.create(ApiService.class).getEditRecommend(new EditRecommendRequest(), new Callback<EditRecomendBean>() {
            @Override
            public void failure(RetrofitError error) {
                // On failure the content is hidden, and no pull gesture is finished here.
                showContent(false);
            }

            @Override
            public void success(EditRecomendBean editRecomendBean, Response response) {
                // This callback also ends the pull gesture, so whichever of the video and
                // recommendation responses arrives first finishes it.
                if (page == 1) {
                    mPullToRefreshLayout.refreshFinish(0);
                } else {
                    mPullToRefreshLayout.loadMoreFinish(0);
                }

                editRecommendList = editRecomendBean.getData();
                // Fills the first N slots for a list of 1 to 4 items; slots past N keep what they
                // showed before. For example, 3 items fill slots 1 to 3 and leave slot 4
                // untouched, while 0 items or more than 4 fill nothing and only show the content.
                if (editRecommendList != null) {
                    if (editRecommendList.size() == 1) {
                        headImage1.setImageURI(Uri.parse(editRecommendList.get(0).getTheatreCover()));
                        headName1.setText(editRecommendList.get(0).getTheatreName());
                    } else if (editRecommendList.size() == 2) {
                        headImage1.setImageURI(Uri.parse(editRecommendList.get(0).getTheatreCover()));
                        headImage2.setImageURI(Uri.parse(editRecommendList.get(1).getTheatreCover()));
                        headName1.setText(editRecommendList.get(0).getTheatreName());
                        headName2.setText(editRecommendList.get(1).getTheatreName());
                    } else if (editRecommendList.size() == 3) {
                        headImage1.setImageURI(Uri.parse(editRecommendList.get(0).getTheatreCover()));
                        headImage2.setImageURI(Uri.parse(editRecommendList.get(1).getTheatreCover()));
                        headImage3.setImageURI(Uri.parse(editRecommendList.get(2).getTheatreCover()));
                        headName1.setText(editRecommendList.get(0).getTheatreName());
                        headName2.setText(editRecommendList.get(1).getTheatreName());
                        headName3.setText(editRecommendList.get(2).getTheatreName());
                    } else if (editRecommendList.size() == 4) {
                        headImage1.setImageURI(Uri.parse(editRecommendList.get(0).getTheatreCover()));
                        headImage2.setImageURI(Uri.parse(editRecommendList.get(1).getTheatreCover()));
                        headImage3.setImageURI(Uri.parse(editRecommendList.get(2).getTheatreCover()));
                        headImage4.setImageURI(Uri.parse(editRecommendList.get(3).getTheatreCover()));
                        headName1.setText(editRecommendList.get(0).getTheatreName());
                        headName2.setText(editRecommendList.get(1).getTheatreName());
                        headName3.setText(editRecommendList.get(2).getTheatreName());
                        headName4.setText(editRecommendList.get(3).getTheatreName());
                    } else {
                        showContent(true);
                    }
                } else {
                    // A null data list is treated like an empty page when no videos have loaded.
                    if (ListUtils.isEmpty(videoList)) {
                        showContent(false);
                        showEmptyView();
                    }
                }
            }
        });
    }

    @Override
    public void onItemChildClick(View view, Object o, int dataType, int position) {
        super.onItemChildClick(view, o, dataType, position);
    }

    @Override
    protected void onItemClick(VideoDemandBean video) {
        super.onItemClick(video);
        // After the base handling, shares the video's title, a fixed subtitle, its cover and its
        // share URL.
        ShareUtil.share(getActivity(),R.id.findnested_find,1,video.getVdShowTitle(),"正在上演",video.getVdCover(),video.getVdShareUrl());
    }

    @Override
    protected void openTheatreInfo(VideoDemandBean video) {
        // A theatre id of 0 means the video has no theatre, so nothing opens.
        if (video.getVdTheatreId() != 0) {
            TheatreInfoActivity.start(getActivity(), video.getVdTheatreId());
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the cases below cover only the header controls.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_btn_active:
                ActiveActivity.start(getActivity());
                break;
            case R.id.tv_btn_content:
                OperasListActivity.start(getActivityContext(), 0);
                break;
            case R.id.ima_head1:
                // Slot k opens the theatre of item k-1, and only when that item exists, so a tap
                // on an unfilled slot does nothing.
                if (editRecommendList != null && editRecommendList.size() > 0) {
                    TheatreInfoActivity.start(getActivity(), editRecommendList.get(0).getId());
                }
                break;
            case R.id.ima_head2:
                if (editRecommendList != null && editRecommendList.size() > 1) {
                    TheatreInfoActivity.start(getActivity(), editRecommendList.get(1).getId());
                }
                break;
            case R.id.ima_head3:
                if (editRecommendList != null && editRecommendList.size() > 2) {
                    TheatreInfoActivity.start(getActivity(), editRecommendList.get(2).getId());
                }
                break;
            case R.id.ima_head4:
                if (editRecommendList != null && editRecommendList.size() > 3) {
                    TheatreInfoActivity.start(getActivity(), editRecommendList.get(3).getId());
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void loadData() {
        super.loadData();
        LogUtil.log("FindNestedFindFragment onLoadData page = " + page);
        // Banners are fetched only on page 1, so load more does not rebuild the carousel.
        if (this.page == 1) {
            fetchBannerList();
        }
        fetchVideoDemandList();
        // Recommendations are fetched again on every load, including load more.
        fetchEditRecommend();
    }

    @Override
    protected void onInitLoadData(Object o) {
        // Does nothing but log; the data comes from loadData and from the request made in
        // initViews.
        LogUtil.log("FindNestedFindFragment onInitLoadData ");
    }

    @Override
    protected PlayerListRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected PullToRefreshLayout getPullToRefreshLayout() {
        return mPullToRefreshLayout;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refreshing = true;
        LogUtil.log("FindNestedFindFragment onRefresh ");
        // Resetting to page 1 before loadData makes the banners load again and makes the video
        // callback rebuild the list from the header.
        this.page = 1;
        // Re-enables pull-up in case an earlier empty page turned it off.
        mPullToRefreshLayout.setPullUpEnable(true);
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        LogUtil.log("FindNestedFindFragment onLoadMore enableLoadMore = " + enableLoadMore);
        // Asks for the current page, which the last non-empty response has already advanced.
        loadData();
    }

    private void initBanner() {
        // With no banners, the header container keeps its current contents.
        if (bannerList != null && bannerList.size() > 0) {
            LogUtil.log("initBanner begin");
            // Inflated against the recycler view for its layout params but not attached; it is
            // added to bannerContainer below.
            View bannerPanel = LayoutInflater.from(getActivityContext()).inflate(R.layout.layout_banner_viewpager, recyclerView, false);
            bannerLayout = (RelativeLayout) bannerPanel.findViewById(R.id.layout_banner);
            bannerPager = (AutoScrollViewPager) bannerLayout.findViewById(R.id.viewPager);
            int screenWidth = AppUtils.getScreenWidth(getActivityContext());
            // The banner is as wide as the screen and 157dp tall, converted to pixels.
            int height = com.galdeza.goldenline.ui.widget.coverflow.DensityUtil.dip2px(getActivityContext(), 157.0F);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(screenWidth, height);
            bannerLayout.setLayoutParams(lp);
            autoScrollEnabled = bannerList.size() > 1;
            bannerPager.setAdapter(new BannerPagerAdapter<>(getActivityContext(), bannerList, new BannerPagerAdapter.OnBannerClickListener<IBannerBean>() {
                @Override
                public void onBannerClick(IBannerBean banner) {
                    onBannerItemClick(banner);
                }
            }).setInfiniteLoop(autoScrollEnabled));
            if (autoScrollEnabled) {
                // With more than one banner, it advances every 3000 ms.
                bannerPager.setInterval(3000L);
                bannerPager.startAutoScroll();
            }
            // Starts near the middle of the int range at a multiple of the banner count. With 4
            // banners, 1073741823 minus its remainder of 3 gives 1073741820; with 3 banners the
            // remainder is 0.
            bannerPager.setCurrentItem(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % bannerList.size());
            LinearLayout viewGroup = (LinearLayout) bannerLayout.findViewById(R.id.viewGroup);
            bannerLayout.setVisibility(View.VISIBLE);
            CircleIndicator indicator = new CircleIndicator(getActivityContext());
            indicator.setViewPager(bannerPager);
            indicator.setPageDotGroup(viewGroup);
            // One indicator dot per banner.
            indicator.setItemsCount(bannerList.size());
            indicator.init();
            // The panel replaces the last one in the header container inflated in initHeadView.
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerPanel);
            LogUtil.log("initBanner end");
        }
    }

    private void fetchBannerList() {
        Log.e("Test", "fetchBannerList: " + userService.getUser().getUid());
        // The uid comes from the stored user and is sent with a fixed second argument.
        ServiceFactory.create(ApiService.class).getBannerList(new BannerRequest(userService.getUser().getUid(), "2"), new Callback<BannerResponse>() {
            @Override
            public void success(BannerResponse response, Response response2) {
                // Only code 0 is handled; on any other code, or on failure, the existing carousel
                // stays.
                if (response != null && response.getCode() == 0) {
                    if (response != null) {
                        // This local videoList holds banners and shadows the field of the same
                        // name, which stays untouched.
                        List<IBannerBean> videoList = response.getBannerList();
                        if (videoList != null) {
                            if (bannerList == null) {
                                bannerList = new ArrayList<>();
                            }
                            // bannerList is cleared and refilled in place, then initBanner builds
                            // a new panel from it.
                            if (bannerList.size() > 0) {
                                bannerList.clear();
                            }
                            bannerList.addAll(videoList);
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

    private void onBannerItemClick(IBannerBean banner) {
        // Dispatches on the banner type string; any type not listed does nothing.
        switch (banner.getBannerType()) {
            case "001"://直播
                Log.d("ActiveActivity", "245565");
                LiveShowBean liveInfo = banner.getLiveInfo();
                if(liveInfo != null){
                    // Opens the live show only when the banner carries live info.
                    DensityUtil.openLiveShow(getActivity(),liveInfo);
                }
                break;
            case "002"://活动
                Log.d("ActiveActivity", "3583");
                // Passes the link id to ActActivity as a string.
                ActActivity.start(getActivity(), banner.getBannerLinkId());
                break;
            case "003"://剧场
                Log.d("ActiveActivity", "4646");
                // The link id is parsed as an int theatre id; a non-numeric id throws
                // NumberFormatException.
                TheatreInfoActivity.start(getActivity(), Integer.parseInt(banner.getBannerLinkId()));
                break;
            case "004"://短视频
                Log.d("ActiveActivity", "133");
                // Opens the player only when the banner carries a video.
                VideoDemandBean video = banner.getVideo();
                if (video != null) {
                    DianBoPlayerActivity.start(getActivity(), video);
                }
                break;
            case "005"://外部链接
                // The URL is nested: a Bundle stored under the extra "url" holds the link id as a
                // string, also under "url".
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", banner.getBannerLinkId());
                intent.putExtra("url", bundle);
                startActivity(intent);
                break;
        }
    }
}
