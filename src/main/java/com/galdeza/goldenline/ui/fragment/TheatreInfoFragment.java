/*
 * Shows one theatre's page: a header with the blurred cover, the name, follower and video counts
 * and the subscribe state, then a four-column grid of the theatre's videos loaded page by page.
 * The theatre id comes from the arguments set by newInstance. onViewCreated builds the header and
 * the adapter. loadData, called by the base class and by both pull gestures, fetches the theatre
 * info and the next page of videos. Theatre info is fetched again on resume and after each
 * successful subscribe or cancel, so the stored theatre and the button backgrounds follow the
 * server. The page counter, the refreshing flag and dataList are shared between the pull callbacks
 * and the video-list callback, and a page-1 load rebuilds the list with the header entry first.
 */
package com.galdeza.goldenline.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.CancelSubscribeBean;
import com.galdeza.goldenline.model.SubscribeBean;
import com.galdeza.goldenline.model.TheatreBean;
import com.galdeza.goldenline.model.request.CancelSubscribeRequest;
import com.galdeza.goldenline.model.request.SubscribeRequest;
import com.galdeza.goldenline.model.request.TheatreListRequest;
import com.galdeza.goldenline.model.request.TheatreRequest;
import com.galdeza.goldenline.model.response.TheatreListResponse;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.TheatreDetailActivity;
import com.galdeza.goldenline.ui.adapter.FindAdapter;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.ui.widget.PlayerListRecyclerView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TheatreInfoFragment extends BaseListFragment implements PullToRefreshLayout.OnPullListener{
    @BindView(R.id.list)
    protected PlayerListRecyclerView mReyclerView;
    @BindView(R.id.pull_to_refresh)
    protected PullToRefreshLayout pull_to_refresh;
    @BindView(R.id.empty)
    protected RelativeLayout empty;
    @BindView(R.id.rl_title)
    protected RelativeLayout rl_title;
    @BindView(R.id.text_middle_title)
    protected TextView text_middle_title;
    @BindView(R.id.button_back)
    protected ImageButton button_back;
    @BindView(R.id.button_subscription)
    protected ImageButton button_subscription;


    /**
     * Last theatre returned by the info request. It stays null until the first success, so share
     * and subscribe clicks do nothing before then.
     */
    private TheatreBean theatre;
    private ImageView headImage;
    private ImageView showBackgroundImage;
    private ImageButton buttonBackInView;
    private ImageButton shareButton;
    private ImageButton addSubscriptionButton;
    private TextView titleText;
    private TextView introductionText;
    private TextView fansNumText;
    /**
     * Read from the "id" argument in onCreateView and sent with both the info request and the
     * video-list request.
     */
    private int theatreId;
    private String theatreCover;
    private String theatreName;
    private int theatreFans;
    private int theatreVideoCount;
    private String theatreDescription;
    private LinearLayout showBackgroundLayout;
    private RelativeLayout scrollTitleLayout;
    /**
     * Placeholder item of data type 20 kept at index 0 of dataList as the header's slot. It is
     * recreated on every page-1 load.
     */
    private RecyclerViewNormalBean headerBean;

    private FindAdapter findAdapter;
    private List<RecyclerViewNormalBean> dataList = new ArrayList<>();
    private UserService userService;
    /**
     * Remembers whether the scroll position calls for the title bar, so onUserVisibleChanged can
     * restore it when the fragment becomes visible again.
     */
    private boolean titleVisible = false;
    /**
     * One-element array holding the running total of the dy values passed to onScrolled.
     */
    private int[] scrollOffset = new int[1];
    /**
     * Set by pull-down and cleared only by a successful video-list response. The failure callback
     * uses it to tell a pull refresh from a plain first load.
     */
    private boolean refreshing = false;
    /**
     * Next video page to request. It starts at 1, pull-down resets it to 1, and it is incremented
     * only after a page that returned items.
     */
    int page = 1;

    /**
     * Stores the theatre id under "id", the key onCreateView reads back. A fragment created
     * without arguments keeps theatreId 0.
     */
    public static TheatreInfoFragment newInstance(int id) {
        Bundle bundle=new Bundle();
        bundle.putInt("id",id);
        TheatreInfoFragment infoFragment=new TheatreInfoFragment();
        infoFragment.setArguments(bundle);
        return infoFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theatre_info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read before the base view is created, so theatreId is already set when
        // onViewCreated sends the first info request.
        if(getArguments()!=null){
            theatreId=getArguments().getInt("id");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before setupTheatreViews because the header binding calls loadTheatreInfo, which reads
        // the current user.
        userService = new UserService(getActivity());
        setupTheatreViews();
    }
    /**
     * Clears any items and inflates the header. bindHeaderViews then adds the header placeholder,
     * so the adapter starts with one item that pairs with the header view.
     */
    private void setupTheatreViews(){
        empty.setVisibility(View.GONE);
        rl_title.setVisibility(View.GONE);
        if(dataList == null){
            dataList = new ArrayList<>();
        }
        if(dataList.size()>0){
            dataList.clear();
        }
        // Inflated with a null parent; the adapter receives this view through setHeaderView.
        View headView= LayoutInflater.from(getActivity()).inflate(R.layout.layout_theatre_headview,null);
        bindHeaderViews(headView);
        //点击事件监听
        button_back.setOnClickListener(this);
        button_subscription.setOnClickListener(this);
        if (mReyclerView != null){
            findAdapter = new FindAdapter(getHostActivity());
            findAdapter.setOnItemClickListener(this);
            mReyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 4));
            mReyclerView.setHasFixedSize(true);
            mReyclerView.setItemAnimator(new DefaultItemAnimator());
            // Both pull directions start enabled. loadVideoList turns pull-up off when a page
            // comes back empty.
            pull_to_refresh.setPullDownEnable(true);
            pull_to_refresh.setPullUpEnable(true);
            pull_to_refresh.setOnPullListener(this);
            findAdapter.setItems(dataList);
            findAdapter.setHeaderView(headView);
            mReyclerView.setAdapter(findAdapter);
        }
    }
    /**
     * Looks up the header widgets, makes this fragment their click handler, starts the theatre
     * info request and appends the header placeholder to dataList. A null view leaves every header
     * field null.
     */
    private void bindHeaderViews(View headerView){
        if(headerView != null){
            showBackgroundLayout = (LinearLayout) headerView.findViewById(R.id.ll_showbackground);
            headImage = (ImageView) headerView.findViewById(R.id.ima_info_head);
            showBackgroundImage = (ImageView) headerView.findViewById(R.id.ima_showbg);
            buttonBackInView = (ImageButton) headerView.findViewById(R.id.button_backinview);
            shareButton = (ImageButton) headerView.findViewById(R.id.button_share);
            addSubscriptionButton = (ImageButton) headerView.findViewById(R.id.button_isaddsub);
            titleText = (TextView) headerView.findViewById(R.id.tv_info_title);
            introductionText = (TextView) headerView.findViewById(R.id.tv_info_introduction);
            fansNumText = (TextView) headerView.findViewById(R.id.tv_info_num);
            scrollTitleLayout = (RelativeLayout) headerView.findViewById(R.id.rl_scroll_title);
            //点击事件监听
            buttonBackInView.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            addSubscriptionButton.setOnClickListener(this);
            introductionText.setOnClickListener(this);
            loadTheatreInfo();

            headerBean = new RecyclerViewNormalBean(null, 20);
            dataList.add(headerBean);
        }
    }
    /**
     * Fetches the theatre for the current user's id and fills in the header and both subscribe
     * buttons. userService must already be set. A failure does nothing, so the views keep their
     * previous values.
     */
    private void loadTheatreInfo(){
        TheatreRequest request=new TheatreRequest(theatreId, 0,userService.getUser().getCn_uid());
        ServiceFactory.create(ApiService.class).getTheatreInfo(request, new Callback<TheatreBean>() {
            @Override
            public void success(TheatreBean theatre, Response response) {
                // Skips the update when the activity is gone or finishing, so Glide and the views
                // are not used after the screen closes.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                TheatreInfoFragment.this.theatre=theatre;
                theatreCover=theatre.getTheatreCover();
                Glide.with(getActivity())
                        .load(theatreCover)
                        .dontAnimate()
                        .bitmapTransform(new BlurTransformation(getActivity(), 24,16))// 值越大，模糊效果越大
                        .into(showBackgroundImage);
                Glide.with(getActivity())
                        .load(theatreCover)
                        .into(headImage);
                theatreName=theatre.getTheatreName();
                theatreFans = theatre.getTheatreFans();
                theatreVideoCount = theatre.getTheatreVideoCount();
                theatreDescription=theatre.getTheatreDes();
                text_middle_title.setText(theatreName);
                titleText.setText(theatreName);
                // For example, 120 fans and 8 videos give "120人关注|8个视频".
                fansNumText.setText(theatreFans + "人关注" + "|" + theatreVideoCount + "个视频");
                // isOrdered 0 shows the subscribe selector on both buttons and 1 shows the
                // subscribed image. Any other value leaves the backgrounds unchanged.
                if (theatre.getIsOrdered() == 0) {
                    button_subscription.setBackgroundResource(R.drawable.subscription_button_selector);
                    addSubscriptionButton.setBackgroundResource(R.drawable.subscription_button_selector);
                } else if (theatre.getIsOrdered() == 1) {
                    button_subscription.setBackgroundResource(R.mipmap.subscription_button_yes);
                    addSubscriptionButton.setBackgroundResource(R.mipmap.subscription_button_yes);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
    @Override
    public void onItemClick(View view, Object item, int viewType, int position) {
        super.onItemClick(view, item, viewType, position);
    }
    @Override
    protected void onVideoDemandBound(VideoDemandBean videoDemand) {
    }
    @Override
    public void onResume() {
        super.onResume();
        // The info is fetched again here so that a subscription change made elsewhere shows when
        // the user returns.
        loadTheatreInfo();
    }

    /**
     * Both back buttons finish the host activity. Share and subscribe need a loaded theatre, and
     * subscribe also needs a non-empty user id; without one the user is asked to log in.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_back://返回
            case R.id.button_backinview:
                getHostActivity().finish();
                break;
            case R.id.button_share://分享
                if (theatre == null) {
                    break;
                }
                ShareUtil.share(getActivity(), R.id.ll_showbackground, 3,
                        "正在上演",
                        theatre.getTheatreName(),
                        theatre.getTheatreCover(),theatre.getTheatreShareUrl());
                break;
            case R.id.button_subscription://点击订阅
            case R.id.button_isaddsub:
                // The login check comes first, so a logged-out user sees the login prompt even
                // before the theatre info has arrived.
                if (!TextUtils.isEmpty(userService.getUser().getCn_uid())) {
                    if (theatre == null) {
                        break;
                    }
                    // The choice rests on the last info response, so a second tap before the
                    // refetch finishes sends the same request again.
                    if (theatre.getIsOrdered() == 0) {
                        ServiceFactory.create(ApiService.class).subscribe(new SubscribeRequest(userService.getUser().getCn_uid(), theatre.getTheatreId()), new Callback<SubscribeBean>() {
                            @Override
                            public void success(SubscribeBean subscribeBean, Response response) {
                                // With a non-zero code there is no toast and no button change. On
                                // success the buttons switch at once, and the refetch then
                                // confirms the state.
                                if (subscribeBean.getCode() == 0) {
                                    loadTheatreInfo();
                                    button_subscription.setBackgroundResource(R.mipmap.subscription_button_yes);
                                    addSubscriptionButton.setBackgroundResource(R.mipmap.subscription_button_yes);
                                    ToastUtil.show("订阅成功");
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                ToastUtil.show("订阅失败，请重试");
                            }
                        });
                    } else if (theatre.getIsOrdered() == 1) {
                        // Theatre id 36 is refused locally with a toast, and no cancel request is
                        // sent.
                        if (36==theatre.getTheatreId()){
                            ToastUtil.show("这是默认订阅号，不能取消订阅哦");
                            break;
                        }
                        ServiceFactory.create(ApiService.class).cancelSubscribe(new CancelSubscribeRequest(userService.getUser().getCn_uid(), theatre.getTheatreId()), new Callback<CancelSubscribeBean>() {
                            @Override
                            public void success(CancelSubscribeBean cancelSubscribeBean, Response response) {
                                if (cancelSubscribeBean.getCode() == 0) {
                                    loadTheatreInfo();
                                    button_subscription.setBackgroundResource(R.drawable.subscription_button_selector);
                                    addSubscriptionButton.setBackgroundResource(R.drawable.subscription_button_selector);
                                    ToastUtil.show("取消订阅成功");
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                ToastUtil.show("取消订阅失败，请重试");
                            }
                        });
                    }
                } else {
                   ToastUtil.show("请先登录");
                }
                break;
            case R.id.tv_info_introduction://剧团简介
                // Passes the cached name, cover and description, which stay null until the first
                // info response arrives.
                TheatreDetailActivity.start(getHostActivity(),theatreName,theatreCover,theatreDescription);
                break;
        }
    }
    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        // The title bar appears only while the fragment is visible and the scroll total is past
        // the threshold.
        if (isVisibleToUser) {
            rl_title.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        } else {
            rl_title.setVisibility(View.GONE);
        }
    }

    /**
     * Adds each dy to scrollOffset and shows the title bar while the total is above 94; at 94 or
     * less it is hidden. For example, three scrolls of 40 give 120 and the bar shows; scrolling
     * back 30 gives 90 and it hides.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        View firstChild = recyclerView.getChildAt(0);
        int firstVisiblePosition = firstChild.getVisibility();
        scrollOffset[0] += dy;

        LogUtil.debug("======" + firstVisiblePosition + "-----" + scrollOffset[0]);
        if (scrollOffset[0] > 94) {
            rl_title.setVisibility(View.VISIBLE);
            titleVisible = true;
        } else {
            rl_title.setVisibility(View.GONE);
            titleVisible = false;
        }
    }

    @Override
    protected void shareVideo(VideoDemandBean v) {
        super.shareVideo(v);
        // Shares the video's title, cover and share URL under the fixed subtitle, anchored on
        // R.id.activity_theatre_info.
        ShareUtil.share(getActivity(), R.id.activity_theatre_info, 1, v.getVdShowTitle(), "正在上演", v.getVdCover(), v.getVdShareUrl());
    }

    /**
     * This getter and the next hand the base list class the bound list and pull layout.
     */
    @Override
    protected PlayerListRecyclerView getRecyclerView() {
        return mReyclerView;
    }

    @Override
    protected PullToRefreshLayout getPullToRefreshLayout() {
        return pull_to_refresh;
    }

    @Override
    protected void loadData() {
        // The base load runs first. Then the info request and the video request go out separately,
        // and their callbacks may arrive in either order.
        super.loadData();
        loadTheatreInfo();
        loadVideoList();
    }

    /**
     * Requests video page `page`. Each returned video becomes a type-24 item appended after the
     * header placeholder. For example, page 1 with 10 videos leaves dataList with 11 items and
     * page at 2.
     */
    private void loadVideoList(){
        LogUtil.debug("TheatreInfoFragment fetchVideoDemandList page = " + page);
        TheatreListRequest request = new TheatreListRequest(theatreId, page);
        ServiceFactory.create(ApiService.class).getTheatreVideoList(request, new Callback<TheatreListResponse>() {
            @Override
            public void success(TheatreListResponse theatreListResponse, Response response) {
                refreshing = false;
                // The matching pull indicator is closed with result 0 before the response code is
                // checked.
                if (page == 1) {
                    mPullToRefreshLayout.refreshFinish(0);
                } else {
                    mPullToRefreshLayout.loadMoreFinish(0);
                }
                if (theatreListResponse.getCode() == 0) {
                    List<VideoDemandBean> res = theatreListResponse.getData();
                    // Page 1 drops all old items and re-enables paging, so a refresh starts from a
                    // single header entry.
                    if (page == 1) {
                        if(dataList == null){
                            dataList = new ArrayList<>();
                        }
                        dataList.clear();
                        headerBean = new RecyclerViewNormalBean(null, 20);
                        dataList.add(headerBean);
                        hasMore = true;
                        mPullToRefreshLayout.setPullUpEnable(true);
                    }
                    if (res != null && res.size() > 0) {
                        List<RecyclerViewNormalBean> tempList = new ArrayList<>();
                        for (int i = 0; i < res.size(); i++) {
                            VideoDemandBean dtName = res.get(i);
                            RecyclerViewNormalBean bean = new RecyclerViewNormalBean();
                            bean.setT(dtName);
                            bean.setDataType(24);
                            tempList.add(bean);
                        }
                        dataList.addAll(tempList);
                        // Page 1 hands the adapter the whole rebuilt list, header included. Later
                        // pages pass only the new items.
                        if (page == 1) {
                            findAdapter.setItems(dataList);
                        } else{
                            findAdapter.addAll(tempList);
                        }
                        // Incremented only when items arrived, so the next pull-up asks for the
                        // page after the last non-empty one.
                        page++;
                    } else {
                        // An empty or missing list ends paging: pull-up is switched off and
                        // hasMore is cleared until a page-1 refresh sets both again.
                        mPullToRefreshLayout.setPullUpEnable(false);
                        hasMore = false;
                    }
                    findAdapter.refresh();
                    onLoadComplete(true);
                } else {
                    // A non-zero code keeps page and the list unchanged and shows the error view.
                    onLoadComplete(false);
                    showErrorView();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                onLoadComplete(false);
                error.printStackTrace();
                // On a page-1 pull refresh the indicator closes with result 1, and a page-1 load
                // without a pull shows the error view. Later pages close the load-more indicator
                // with result 1. refreshing is not cleared here.
                if (page == 1 && refreshing) {
                    pull_to_refresh.refreshFinish(1);
                } else if (page == 1 && !refreshing) {
                    showErrorView();
                } else {
                    pull_to_refresh.loadMoreFinish(1);
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Marks a pull refresh and returns to page 1, so the video callback rebuilds the list and
        // a failure closes the refresh indicator.
        refreshing = true;
        page = 1;
        loadData();
    }

    @Override
    public void onPullUpToLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Loads the current value of page, which after a successful load is the first page not yet
        // shown.
        loadData();
    }
}
