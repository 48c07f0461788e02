package com.galdeza.goldenline.ui.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.ui.activity.TheatreInfoActivity;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.ui.widget.PlayerListRecyclerView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.util.DialogUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Pull-to-refresh list page of the find, category, opera and theatre screens.
 *
 * The layout comes from getLayoutId (or getLayoutResId). Its views are bound, then the view setup
 * hook runs: initView, which falls back to initViews and then to setupViews. Data is loaded once
 * the page is first visible to the user, through lazyLoad, onLazyLoad, loadData and onLoadData in
 * that order; a subclass loads in whichever of them it overrides.
 *
 * Video rows report their taps to onItemClick. The play button and the row open the video, the
 * theatre avatar opens the theatre (openTheatre, falling back to openTheatreInfo and then
 * onVideoClick), the share button goes to onShareClick (falling back to onVideoShare, shareVideo,
 * onPlayVideoDemand and onItemClick(VideoDemandBean)) and the reward button opens the reward
 * dialog.
 */
public abstract class BaseListFragment extends Fragment implements View.OnClickListener, ItemClickListener,
        PullToRefreshLayout.OnPullListener, Callback {

    protected View rootView;
    /**
     * The empty view (R.id.empty) with its progress (R.id.empty_load) and retry button
     * (R.id.empty_button); any of them may be missing from a layout.
     */
    protected RelativeLayout mEmptyView;
    protected View mEmptyProgressbar;
    protected TextView mEmptyButton;
    protected PullToRefreshLayout mPullToRefreshLayout;
    /**
     * The area of the page where video plays: R.id.playerLayout, or the whole page when the layout
     * has no such area.
     */
    protected View playerLayout;
    protected boolean enableLoadMore = true;
    protected boolean hasMore = true;
    /**
     * The video of the row tapped last.
     */
    protected VideoDemandBean videoBean;

    private boolean viewReady;
    private boolean loaded;

    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected abstract PlayerListRecyclerView getRecyclerView();

    protected PullToRefreshLayout getPullToRefreshLayout() {
        return mPullToRefreshLayout;
    }

    protected PullToRefreshLayout getRefreshLayout() {
        return getPullToRefreshLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        mEmptyView = (RelativeLayout) rootView.findViewById(R.id.empty);
        mEmptyProgressbar = rootView.findViewById(R.id.empty_load);
        mEmptyButton = (TextView) rootView.findViewById(R.id.empty_button);
        mPullToRefreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.pull_to_refresh);
        playerLayout = rootView.findViewById(R.id.playerLayout);
        if (playerLayout == null) {
            playerLayout = rootView;
        }
        if (mEmptyButton != null) {
            mEmptyButton.setOnClickListener(this);
        }
        initView();
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                BaseListFragment.this.onScrolled(recyclerView, dx, dy);
            }
        });
        return rootView;
    }

    protected void initView() {
        initViews();
    }

    protected void initViews() {
        setupViews();
    }

    protected void setupViews() {
    }

    //////////////////// visibility and loading ///////////////////////

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        onPrepareVisible(isPageVisible());
        showPage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewReady) {
            onUserVisibleChanged(isVisibleToUser);
            showPage();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (viewReady) {
            onUserVisibleChanged(!hidden);
            showPage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        // A new view starts empty, so it loads again when shown.
        loaded = false;
    }

    private boolean isPageVisible() {
        return getUserVisibleHint() && !isHidden();
    }

    /**
     * Runs each time the page is shown; the first time for this view it also loads the data.
     */
    private void showPage() {
        if (!isPageVisible()) {
            return;
        }
        onPageShown();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    /**
     * The view is ready; isVisible tells whether the page is on screen.
     */
    protected void onPrepareVisible(boolean isVisible) {
    }

    protected void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    protected void onPageShown() {
    }

    protected void lazyLoad() {
        onLazyLoad();
    }

    protected void onLazyLoad() {
        loadData();
    }

    protected void loadData() {
        onLoadData();
    }

    protected void onLoadData() {
    }

    @Override
    public void success(Object o, Response response) {
        onLoadComplete(true);
        handleData(o);
    }

    @Override
    public void failure(RetrofitError error) {
        onLoadComplete(false);
        showErrorView();
    }

    protected void handleData(Object o) {
        onPageData(o);
    }

    protected void onPageData(Object o) {
        onInitLoadData(o);
    }

    protected void onInitLoadData(Object o) {
    }

    /**
     * Ends a load: a load with content hides the empty view, one without only stops its progress.
     */
    protected void onLoadComplete(boolean hasContent) {
        showContent(hasContent);
    }

    protected void setLoading(boolean hasContent) {
        onLoadComplete(hasContent);
    }

    protected void showContent(boolean hasContent) {
        if (hasContent) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
        } else if (mEmptyProgressbar != null) {
            mEmptyProgressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the empty view with its retry button.
     */
    protected void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        if (mEmptyProgressbar != null) {
            mEmptyProgressbar.setVisibility(View.GONE);
        }
        if (mEmptyButton != null) {
            mEmptyButton.setVisibility(View.VISIBLE);
        }
    }

    protected void showErrorView() {
        showEmptyView();
        if (mEmptyButton != null) {
            mEmptyButton.setText(R.string.load_retry);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.empty_button) {
            if (mEmptyProgressbar != null) {
                mEmptyProgressbar.setVisibility(View.VISIBLE);
            }
            v.setVisibility(View.INVISIBLE);
            loadData();
        }
    }

    //////////////////// pull to refresh ///////////////////////

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        onPullDownToRefresh(pullToRefreshLayout);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        onPullUpToLoadMore(pullToRefreshLayout);
    }

    public void onPullDownToRefresh(PullToRefreshLayout pullToRefreshLayout) {
        loadData();
    }

    public void onPullUpToLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        loadData();
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    //////////////////// video rows ///////////////////////

    /**
     * Rows report (view, item, position, type); only video rows are handled here.
     */
    @Override
    public void onItemClick(View view, Object item, int position, int type) {
        if (item instanceof VideoDemandBean) {
            onItemChildClick(view, item, position, type);
        }
    }

    /**
     * Tells the tapped part of a video row by its view id.
     */
    public void onItemChildClick(View view, Object item, int position, int type) {
        if (item instanceof VideoDemandBean) {
            videoBean = (VideoDemandBean) item;
        }
        switch (view.getId()) {
            case R.id.itemPlayBtn:
            case R.id.playerItemLayout:
                onVideoDemandBound(videoBean);
                onPlayClick();
                break;
            case R.id.ima_find_head:
                openTheatre(videoBean);
                break;
            case R.id.playerShare:
                onShareClick(videoBean);
                break;
            case R.id.playerReward:
                showReward(videoBean);
                break;
            default:
                break;
        }
    }

    /**
     * The video about to play.
     */
    protected void onVideoDemandBound(VideoDemandBean video) {
    }

    /**
     * Plays videoBean in the on-demand player.
     */
    protected void onPlayClick() {
        DianBoPlayerActivity.start(getHostActivity(), videoBean);
    }

    protected void openTheatre(VideoDemandBean video) {
        openTheatreInfo(video);
    }

    protected void openTheatreInfo(VideoDemandBean video) {
        onVideoClick(video);
    }

    /**
     * Opens the video's theatre; an id of 0 means it has none.
     */
    protected void onVideoClick(VideoDemandBean video) {
        if (video.getVdTheatreId() != 0) {
            TheatreInfoActivity.start(getHostActivity(), video.getVdTheatreId());
        }
    }

    protected void onShareClick(VideoDemandBean video) {
        onVideoShare(video);
    }

    protected void onVideoShare(VideoDemandBean video) {
        shareVideo(video);
    }

    protected void shareVideo(VideoDemandBean video) {
        onPlayVideoDemand(video);
    }

    protected void onPlayVideoDemand(VideoDemandBean video) {
        onItemClick(video);
    }

    /**
     * Last fallback of the share button; each page shares in its own way.
     */
    protected void onItemClick(VideoDemandBean video) {
    }

    /**
     * Rewarding the video's theatre needs a logged-in user.
     */
    private void showReward(VideoDemandBean video) {
        User user = new UserService(getHostActivity()).getUser();
        if (TextUtils.isEmpty(user.getUid())) {
            ToastUtil.show("请先登录");
        } else {
            DialogUtil.showPortraitReward(getHostActivity(), video.getVdId(), video.getVdTheatreName(), video.getVdTheatreImg(), user.getGoldBalance(), "", "");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismissDialogs(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * The orientation changed; dialogs made for the other orientation are to go.
     */
    protected void dismissDialogs(boolean landscape) {
    }

    //////////////////// host ///////////////////////

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return getActivity();
    }

    public Context getActivityContext() {
        return getActivity();
    }
}
