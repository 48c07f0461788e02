/*
 * Shows one column of live, scheduled-live and on-demand video items in a four-column grid with
 * pull-to-refresh and load-more paging. onCreateView resets state and calls requestData, whose
 * result arrives in success or failure, and both set the refresh state. success hands the three
 * response lists to addLiveShows, addAppointmentShows and addVideoDemands in that order. Those
 * methods rebuild dataArray from scratch on every page: they first replay the items saved from
 * earlier pages, then append the new ones, and buildAdapterData flattens the result into dataList
 * for the adapter. onRefresh clears the saved lists and resets page to 1, while onLoadMore only
 * advances page.
 */
package com.galdeza.goldenline.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.request.LiveShowCategoryRequest;
import com.galdeza.goldenline.model.response.LiveShowCategoryListResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowVipActivity;
import com.galdeza.goldenline.ui.activity.TheatreInfoActivity;
import com.galdeza.goldenline.ui.adapter.VideoTypeListAdapter;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.ui.model.DividerBean;
import com.galdeza.goldenline.ui.model.GuidanceBean;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.ui.widget.PlayerListRecyclerView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.DialogUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ResourceUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as its own item-click listener and pull listener, and requestData passes it as the
 * callback that receives success and failure.
 */
public class VideoTypeListFragment extends BaseListFragment implements ItemClickListener, PullToRefreshLayout.OnPullListener {
    /**
     * visibleToUser and hidden are only written to the logs.
     */
    private boolean visibleToUser ;
    private boolean hidden;
    /**
     * Current 1-based page. It is sent with each request, and setLoadState uses it to choose
     * between refresh and load-more completion.
     */
    private int page;
    /**
     * Column id read from the arguments and sent as a string in each request.
     */
    private int type;
    private String title;
    /**
     * appointmentList, videoDemandList and onLiveList collect every page's items so that the whole
     * list can be rebuilt on each response.
     */
    List<LiveShowBean> appointmentList;
    private List<VideoDemandBean> videoDemandList;
    private List<RecyclerViewNormalBean> dataList;
    private UserService userService;
    private List<LiveShowBean> onLiveList;
    /**
     * Items keyed by position. addLiveShows recreates it on every response, and the keys stay
     * contiguous from 0, so dataArray.size() is the next free key.
     */
    private SparseArray<RecyclerViewNormalBean> dataArray;
    private VideoTypeListAdapter videoTypeAdapter;
    /**
     * True until a recommend header has been placed above new video items; onRefresh sets it back
     * to true.
     */
    private boolean showRecommendHeader = true;
    @BindView(R.id.list) PlayerListRecyclerView mReyclerView;
    @BindView(R.id.pull_to_refresh) PullToRefreshLayout pullToRefreshLayout;

    /**
     * 页面隐藏或显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        LogUtil.log("VideoTypeListFragment onHiddenChanged hidden = " +hidden + " type = " + type + " title = " + title);
    }

    /**
     * 页面是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        LogUtil.log("VideoTypeListFragment setUserVisibleHint isVisibleToUser " + isVisibleToUser + " type = " + type + " title = " + title);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle=getArguments();
        if(bundle!=null){
            // newInstance stores both keys. userService is created only here, so requestData needs
            // the arguments to have been set.
            type=bundle.getInt("type");
            title=bundle.getString("title");
            userService=new UserService(getActivity());
        }
        onLiveList = new ArrayList<>();
        appointmentList = new ArrayList<>();
        videoDemandList = new ArrayList<>();
        // Pages start at 1, and setLoadState treats page 1 as a refresh.
        page=1;
        requestData();
        return view;
    }

    public static VideoTypeListFragment newInstance(String title,int type){
        Bundle bundle=new Bundle();
        bundle.putString("title",title);
        bundle.putInt("type",type);
        VideoTypeListFragment fragment=new VideoTypeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setPullUpEnable(true);
            pullToRefreshLayout.setPullDownEnable(true);
            pullToRefreshLayout.setOnPullListener(this);
        }
        if(mReyclerView != null) {
            mReyclerView.setHasFixedSize(true);
            mReyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 4));

            videoTypeAdapter = new VideoTypeListAdapter(getHostActivity());
            videoTypeAdapter.setOnItemClickListener(this);
            mReyclerView.setAdapter(videoTypeAdapter);
            // Passes whatever dataList holds now; buildAdapterData passes a rebuilt list after
            // each successful response.
            videoTypeAdapter.setItems(dataList);
        }
    }

    @Override
    protected void lazyLoad() {
        onLazyLoad();
    }

    public void requestData(){
        LiveShowCategoryRequest request = new LiveShowCategoryRequest();
        // Sends the user id, the column and the page, the last two as strings.
        request.setUserId(userService.getUser().getUid());
        request.setColumnId(""+type);
        request.setPage(""+page);
        LogUtil.log("onLoadDataonLoadData onLoadData type = " + type + " title = " + title + " isVisibleToUser = " + visibleToUser + " isHidden = " + hidden + " isHidden() = " + isHidden());
        ServiceFactory.create(ApiService.class).getLiveShowCategoryList(request,this);
    }

    @Override
    protected void onPageShown() {
        super.onPageShown();
    }

    @Override
    protected void onPageData(Object o) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_recyclerview;
    }

    @Override
    public void success(Object o, Response response) {
        LogUtil.log("VideoTypeListFragmentsuccess: o = " + o);
        // Each of these cases ends the refresh or load-more with state 1 and leaves the list
        // unchanged: a payload of another type, a non-zero code, or a page where all three lists
        // are empty.
        if(!(o instanceof LiveShowCategoryListResponse)) {
            setLoadState(page, 1);
            return;
        }

        LiveShowCategoryListResponse listResponse = (LiveShowCategoryListResponse) o;
        if(listResponse.getCode() != 0) {
            Log.w("VideoTypeListFragment","error : "+listResponse.getErrMsg());
            setLoadState(page, 1);
            return;
        }

        if(listResponse.getOnlineLiveList().size() == 0 && listResponse.getAppointmentLiveList().size() == 0 && listResponse.getVideoList().size() == 0) {
            setLoadState(page, 1);
            return;
        }
        setLoadState(page,0);

        // This order is the on-screen order: live items, then appointments, then on-demand videos.
        // addLiveShows must run first because it creates the new dataArray that the other two
        // append to.
        addLiveShows(listResponse.getOnlineLiveList());
        addAppointmentShows(listResponse.getAppointmentLiveList());
        addVideoDemands(listResponse.getVideoList());

        buildAdapterData();
    }

    /**
     * state 0 ends a successful load and hides the empty view; state 1 ends a failed or empty one.
     * On page 1 it finishes the pull-down refresh and, on failure, shows the retry button. On
     * later pages it finishes the pull-up load-more.
     */
    public void setLoadState(int page, int state) {
        if (state == 0) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (page == 1) {
            pullToRefreshLayout.refreshFinish(state);
            if (state == 1) {
                showRetryButton();
            }
        } else {
            pullToRefreshLayout.loadMoreFinish(state);
        }
    }

    /**
     * Replaces the progress spinner with a retry button. Tapping the button shows the empty view
     * and spinner again, hides the button and re-requests the current page.
     */
    public void showRetryButton() {
        if (null != mEmptyProgressbar) {
            mEmptyProgressbar.setVisibility(View.GONE);
        }
        if (null != mEmptyButton) {
            mEmptyButton.setText(getHostActivity().getString(R.string.load_retry));
            mEmptyButton.setVisibility(View.VISIBLE);
            mEmptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyProgressbar.setVisibility(View.VISIBLE);
                    mEmptyButton.setVisibility(View.INVISIBLE);
                    requestData();
                }
            });
        }
    }
    @Override
    public void failure(RetrofitError error) {
        Log.v("RetrofitError",error.toString());
        showRetryButton();
        Log.w("VideoTypeListFragment","error ", error);
        setLoadState(page, 1);
        // Rolls the page back so the next load-more asks for the same page again. For example, a
        // failed page 3 leaves page at 2, and onLoadMore raises it to 3 again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // With the saved lists and dataArray cleared, the next response rebuilds the list from
        // page 1 alone. Resetting showRecommendHeader lets that response add the recommend header
        // again.
        page = 1;
        onLiveList.clear();
        appointmentList.clear();
        videoDemandList.clear();
        showRecommendHeader = true;
        if (dataArray != null) {
            dataArray.clear();
        }
        requestData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The saved lists are kept, so the next success shows the earlier pages plus this one.
        page ++;
        requestData();
    }

    @Override
    protected PlayerListRecyclerView getRecyclerView() {
        return mReyclerView;
    }

    @Override
    protected PullToRefreshLayout getRefreshLayout() {
        return pullToRefreshLayout;
    }

    @Override
    protected void onPlayVideoDemand(VideoDemandBean videoDemandBean) {
        if (videoDemandBean != null) {
            // Opens sharing with the root view id, a fixed label, and the video's title, cover and
            // share url.
            ShareUtil.showShare(getActivity(), R.id.refresh_root, 1, videoDemandBean.getVdShowTitle(), "正在上演", videoDemandBean.getVdCover(), videoDemandBean.getVdShareUrl());
        }
    }

    @Override
    public void onItemClick(View view,Object obj, int dataType, int position) {
        super.onItemClick(view,obj, dataType, position);
        LogUtil.log("VideoTypeListFragment onItemClick obj = " + obj);
        if (obj == null || getHostActivity() == null) {
            return;
        }

        // Only live items react here, after the base handling. Type 4, set by addLiveShows, opens
        // the live show. Type 5, set by addAppointmentShows, opens the VIP subscription page when
        // contentType is 1 and the normal one otherwise. All other types and objects are ignored.
        if(obj instanceof LiveShowBean){
            LiveShowBean bean = (LiveShowBean) obj;
            switch (dataType) {
                // 正在直播
                case 4:
                    DensityUtil.openLiveShow(getHostActivity(), bean);
                    break;
                // 直播预约
                case 5:
                    if (1 == bean.getContentType()) {
                        SubscribeShowVipActivity.start(getHostActivity(),bean,bean.getLiveState());
                    } else {
                        SubscribeShowActivity.start(getHostActivity(), bean);
                    }
                    break;
            }
        }
    }

    @Override
    protected void openTheatre(VideoDemandBean vBean) {
        // A theatre id of 0 means there is no theatre to open.
        if (vBean.getVdTheatreId() != 0) {
            TheatreInfoActivity.start(getActivity(), vBean.getVdTheatreId());
        }
    }

    @Override
    protected void onPlayClick() {
        // With no user id, a toast only asks the user to log in; otherwise the VIP page is shown
        // with playerLayout.
        if(TextUtils.isEmpty(userService.getUser().getUid())) {
            ToastUtil.show("请先登录");
        }else
            VipPageFragment.show(playerLayout);
    }

    @Override
    protected void onPrepareVisible(boolean isVisible) {
        super.onPrepareVisible(isVisible);
    }

    @Override
    protected void dismissDialogs(boolean dismiss) {
        super.dismissDialogs(dismiss);
        // After the base class's handling, true dismisses the secondary dialog and false the
        // primary one.
        if (dismiss) {
            if(DialogUtil.secondaryDialog!=null)
               DialogUtil.secondaryDialog.dismiss();
        } else {
            if(DialogUtil.primaryDialog!=null)
               DialogUtil.primaryDialog.dismiss();
        }
    }

    /**
     * Builds a type 8 divider item in the cut-line color. A width of 0 or less leaves the width
     * unset, and a gravity of 0 leaves the gravity unset.
     */
    private RecyclerViewNormalBean createDividerBean(float witdth, float heigth, int gravity) {
        RecyclerViewNormalBean normalBean = new RecyclerViewNormalBean();
        normalBean.setDataType(8);
        DividerBean dividerBean1 = new DividerBean();
        dividerBean1.setBgColor(ResourceUtil.getColor(getHostActivity(),R.color.color_cutline_ececec));
        dividerBean1.setHeight(heigth);
        if (witdth > 0)
            dividerBean1.setWidth(witdth);
        if (gravity != 0)
            dividerBean1.setGravity(gravity);
        normalBean.setT(dividerBean1);
        return normalBean;
    }

    /**
     * Wraps a titled heading as a type 3 item; addVideoDemands uses it with id 7 for the recommend
     * header.
     */
    private RecyclerViewNormalBean createGuidanceBean(String title, int id) {
        GuidanceBean guidanceBean = new GuidanceBean();
        guidanceBean.setTitle(title);
        guidanceBean.setType(id);
        RecyclerViewNormalBean normalBean = new RecyclerViewNormalBean();
        normalBean.setT(guidanceBean);
        normalBean.setDataType(3);
        return normalBean;
    }

    private void addLiveShows(List<LiveShowBean> liveShowList){
        int mappingKey;
        LogUtil.log("VideoTypeListFragment addOnLiveList begin list = " + (liveShowList == null ? " list is null " : liveShowList));
        // A fresh array on each response; addAppointmentShows and addVideoDemands then append to
        // it.
        dataArray = new SparseArray<>();

        /**
         * 将最开始加载的直播推荐排到首页
         */
        if (onLiveList != null && onLiveList.size() > 0) {
            mappingKey = 0;
            Log.v("addOnLiveList",onLiveList.size()+"olderlist");
            // Each item i goes to key mappingKey + i, and every item except the last is followed
            // by a divider one key later. mappingKey grows by one per divider, so items land on
            // even offsets. With 3 items starting at 0, items sit at 0, 2 and 4, dividers at 1 and
            // 3, five keys in all.
            for (int i=0; i < onLiveList.size(); i++) {
                RecyclerViewNormalBean normalBean = new RecyclerViewNormalBean();
                normalBean.setT(onLiveList.get(i));
                normalBean.setDataType(4);
                dataArray.put(mappingKey +i,normalBean);
                if (i < onLiveList.size() - 1) {
                    mappingKey ++;
                    // Thin divider 0.6 high and 243 wide, right-aligned and centered vertically.
                    RecyclerViewNormalBean divider  = createDividerBean(243,0.6f,Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    dataArray.put(mappingKey +i,divider);
                }
            }
        }

        if (liveShowList != null && liveShowList.size() > 0) {
            // New items start at the next free key, right after the saved ones.
            mappingKey = dataArray.size();
            Log.v("addOnLiveList", dataArray.size()+"dataArray");
            for (int i = 0; i < liveShowList.size(); i ++) {
                RecyclerViewNormalBean normalBean = new RecyclerViewNormalBean();
                normalBean.setT(liveShowList.get(i));
                normalBean.setDataType(4);
                dataArray.put(mappingKey + i,normalBean);
                if (i < liveShowList.size() - 1) {
                    mappingKey ++;
                    RecyclerViewNormalBean divider = createDividerBean(243,0.6f,Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    dataArray.put(mappingKey + i,divider);
                }
            }
        }
        // Saved after the rebuild so the next response replays them before its own items.
        onLiveList.addAll(liveShowList);
        LogUtil.log("VideoTypeListFragment addOnLiveList end dataArray.size = " + dataArray.size());

    }
    private void addAppointmentShows(List<LiveShowBean> appointmentShowList){
        int mappingKey;
        LogUtil.log("VideoTypeListFragment addAppointmentList begin list = " + (appointmentShowList == null ? " list is null" :appointmentShowList));

        /**
         * 加载保存的直播预约列表
         */
        if (appointmentList != null && appointmentList.size() > 0){
            // A divider 5 high separates this section from whatever comes before it; it is skipped
            // when the section would be first.
            if (dataArray.size() > 0) {
                RecyclerViewNormalBean divider = createDividerBean(0, 5f, 0);
                dataArray.put(dataArray.size(), divider);
            }
            mappingKey = dataArray.size();
            for (int i=0; i < appointmentList.size(); i++) {
                RecyclerViewNormalBean normalBean = new RecyclerViewNormalBean();
                normalBean.setT(appointmentList.get(i));
                normalBean.setDataType(5);
                dataArray.put(mappingKey +i,normalBean);
                if (i < appointmentList.size() - 1) {
                    mappingKey ++;
                    RecyclerViewNormalBean divider = createDividerBean(0, 0.6f, 0);
                    DividerBean dividerBean = (DividerBean) divider.getT();
                    // Dividers between appointments get a left margin of 10.
                    dividerBean.setLeftMargin(10);
                    divider.setT(dividerBean);
                    dataArray.put(mappingKey +i,divider);
                }
            }
        }

        /**
         * 加载新的预约列表
         */
        if (appointmentShowList != null && appointmentShowList.size() > 0) {

            if (dataArray.size() > 0) {
                RecyclerViewNormalBean divider = createDividerBean(0, 5f, 0);
                dataArray.put(dataArray.size(), divider);
            }
            mappingKey = dataArray.size();
            for (int i = 0; i < appointmentShowList.size(); i++) {
                RecyclerViewNormalBean normalBean = new RecyclerViewNormalBean();
                normalBean.setT(appointmentShowList.get(i));
                normalBean.setDataType(5);
                dataArray.put(mappingKey + i, normalBean);
                if (i < appointmentShowList.size() - 1) {
                    mappingKey++;
                    RecyclerViewNormalBean divider = createDividerBean(0, 0.6f, 0);
                    DividerBean dividerBean = (DividerBean) divider.getT();
                    dividerBean.setLeftMargin(10);
                    divider.setT(dividerBean);
                    dataArray.put(mappingKey + i, divider);
                }
            }
        }
        // Saved for replay on the next response, like the live items.
        appointmentList.addAll(appointmentShowList);
    }

    private void addVideoDemands(List<VideoDemandBean> videoDemandBeanList){
        int mappingKey;
        LogUtil.log("VideoTypeListFragment addVideoDemandList begin list = " + (videoDemandBeanList == null ? " list is null " :videoDemandBeanList));

        /**
         * 加载保存的视频点播列表
         */
        if (videoDemandList != null && videoDemandList.size() > 0) {
            if (dataArray.size() > 0) {
                RecyclerViewNormalBean divider = createDividerBean(0, 5f, 0);
                dataArray.put(dataArray.size(), divider);
            }
            // Together these branches place the recommend heading once, before the video block.
            // The first page with videos adds it before the new items and clears
            // showRecommendHeader. Every later rebuild adds it here, before the saved videos, and
            // the new-items branch then skips it.
            if (!showRecommendHeader) {
                RecyclerViewNormalBean guidance = createGuidanceBean("推荐", 7);
                dataArray.put(dataArray.size(), guidance);
            }
            mappingKey = dataArray.size();
            for (int i=0; i < videoDemandList.size(); i++){
                VideoDemandBean videoDemandBean = videoDemandList.get(i);
                RecyclerViewNormalBean normalBean = new RecyclerViewNormalBean();
                normalBean.setT(videoDemandBean);
                // Type 19 marks an on-demand video item.
                normalBean.setDataType(19);
                dataArray.put(mappingKey+i,normalBean);
                if(i<videoDemandList.size()-1){
                    mappingKey ++;
                    RecyclerViewNormalBean divider = createDividerBean(0,0.6f,0);
                    dataArray.put(mappingKey + i,divider);
                }
            }
        }

        /**
         * 加载新的视频点播列表
         */
        if(videoDemandBeanList != null && videoDemandBeanList.size() >0) {
            if (dataArray.size() > 0) {
                RecyclerViewNormalBean divider = createDividerBean(0, 5f, 0);
                dataArray.put(dataArray.size(), divider);
            }
            if (showRecommendHeader) {
                RecyclerViewNormalBean guidance = createGuidanceBean("推荐", 7);
                dataArray.put(dataArray.size(), guidance);
                showRecommendHeader = false;
            }
            mappingKey = dataArray.size();
            for (int i = 0; i < videoDemandBeanList.size(); i++) {
                VideoDemandBean videoDemandBean = videoDemandBeanList.get(i);
                RecyclerViewNormalBean normalBean = new RecyclerViewNormalBean();
                normalBean.setT(videoDemandBean);
                normalBean.setDataType(19);
                dataArray.put(mappingKey + i, normalBean);
                if (i < videoDemandBeanList.size() - 1) {
                    mappingKey ++;
                    RecyclerViewNormalBean divider = createDividerBean(0, 0.6f, 0);
                    dataArray.put(mappingKey + i, divider);
                }
            }
        }
        videoDemandList.addAll(videoDemandBeanList);
        Log.v("onOlderlist",""+videoDemandList.toString());
        Log.v("onOlderlist",""+videoDemandList.size());
        LogUtil.log("VideoTypeListFragment addVideoDemandList end dataArray.size = " + dataArray.size());
    }

    private void buildAdapterData(){
        // An empty dataArray leaves the adapter untouched.
        if(dataArray != null && dataArray.size()>0){
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            if (dataList.size() > 0) {
                dataList.clear();
            }
            // SparseArray keeps its keys sorted, so reading by index returns the items in key
            // order, which is the order they were added.
            for (int i = 0;i < dataArray.size();i ++ ) {
                int key = dataArray.keyAt(i);
                RecyclerViewNormalBean normalBean = dataArray.get(key);
                dataList.add(normalBean);
            }
            // Every rebuilt list ends with one extra item that holds "more" and type 256.
            RecyclerViewNormalBean normalBean = new RecyclerViewNormalBean("more",256);
            dataList.add(normalBean);
            LogUtil.log("VideoTypeListFragment initData2AdapterData end dataArray.size = " + dataArray.size() + " dataList.size = " + dataList.size());
            videoTypeAdapter.setItems(dataList);
        }
    }

}
