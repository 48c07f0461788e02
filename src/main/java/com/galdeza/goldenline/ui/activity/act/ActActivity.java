/*
 * Shows a voting activity: a header with cover, title and voting period sits above a
 * pull-to-refresh list of live shows that can be played, shared, opened and voted for. onCreate
 * attaches an ActPresenter, builds the header and list, wires listeners and asks the presenter to
 * load data for the actionId extra. The ActView methods showActData and stopPlayback put either a
 * loaded result or a retry state on screen. Taps inside list rows arrive as ActivityEvent messages
 * on EventBus, received only between onStart and onStop. Each event stores its row position in
 * selectedPosition, which the share and dialog handlers later use to index presenter.actResponse.
 */
package com.galdeza.goldenline.ui.activity.act;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.ActDataBean;
import com.galdeza.goldenline.model.ActResponse;
import com.galdeza.goldenline.model.LiveInfo;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.TheatreInfoActivity;
import com.galdeza.goldenline.ui.activity.act.model.ActWebActivity;
import com.galdeza.goldenline.ui.activity.presenter.ActPresenter;
import com.galdeza.goldenline.ui.activity.view.ActView;
import com.galdeza.goldenline.ui.adapter.ActivityRecyclerAdapter;
import com.galdeza.goldenline.ui.model.VoteDate;
import com.galdeza.goldenline.ui.model.VotickBean;
import com.galdeza.goldenline.ui.widget.PlayerListRecyclerView;
import com.galdeza.goldenline.ui.widget.PromptDialog;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.util.DialogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActActivity extends BaseRecycleVideoPlayerActivity implements View.OnClickListener, ActView {
    public ImageButton closeButton;
    public TextView titleText;
    public ImageButton shareButton;
    boolean fullScreen;
    private View headView;
    private ImageView headImage;
    private TextView activityTitleText;
    private TextView pollingHoursText;
    private ImageView detailButton;
    private ActivityRecyclerAdapter adapter;

    @BindView(R.id.act_activity)
    protected LinearLayout act_activity;

    @BindView(R.id.list)
    protected PlayerListRecyclerView mPullRecyclerView;

    @BindView(R.id.pull_to_refresh)
    protected PullToRefreshLayout mPullToRefreshLayout;

    private ActPresenter presenter;
    private String actionId;
    private UserService userService;
    private LinearLayout emptyLoadLayout;
    private Button emptyButton;
    private RelativeLayout emptyView;
    private RelativeLayout toolbarLayout;
    /**
     * Row position of the last ActivityEvent, starting at 0. onSwipePrev, onNextClick and
     * onSwipeNext use it to index the live list in presenter.actResponse.
     */
    private int selectedPosition;
    private RelativeLayout rootTitleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ActPresenter();
        presenter.attachView(this);
        // Order matters: resumePlayback inflates headView, in which pausePlayback then looks up
        // the header views, and setListeners needs the buttons that pausePlayback finds.
        // pauseIfNeeded runs before the first loadData, so the adapter exists by the time
        // showActData fills it.
        resumePlayback();
        pausePlayback();
        pauseIfNeeded();
        setListeners();
        // loginUserService is only consulted for the Cn_uid login check, while userService
        // supplies the uid sent with loads and votes.
        loginUserService = new UserService(this);

        toolbarLayout = (RelativeLayout) findViewById(R.id.rel_title);
        actionId = getIntent().getStringExtra("actionId");
        userService = new UserService(this);

        emptyLoadLayout = (LinearLayout) findViewById(R.id.empty_load);
        emptyButton = (Button) findViewById(R.id.empty_button);
        emptyView = (RelativeLayout) findViewById(R.id.empty);
        // The loading indicator stays hidden for the first load and is shown only when the retry
        // button is pressed.
        emptyLoadLayout.setVisibility(View.GONE);
        presenter.loadData(actionId, userService.getUser().getUid());
        // Retry shows the loading indicator, hides the button and repeats the same request as
        // onCreate.
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLoadLayout.setVisibility(View.VISIBLE);
                emptyLoadLayout.setVisibility(View.VISIBLE);
                emptyButton.setVisibility(View.INVISIBLE);
                presenter.loadData(actionId, userService.getUser().getUid());
            }
        });
    }

    private void resumePlayback() {
        headView = LayoutInflater.from(this).inflate(R.layout.layout_act_head, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_act;
    }

    @Override
    protected PlayerListRecyclerView createRecyclerView() {
        return mPullRecyclerView;
    }

    @Override
    public LiveShowBean getLiveShowAt(int i) {
        return liveInfoList.get(i);
    }

    private void pausePlayback() {
        closeButton = (ImageButton) findViewById(R.id.btn_close);
        titleText = (TextView) findViewById(R.id.text_title);
        shareButton = (ImageButton) findViewById(R.id.btn_share);
        headImage = (ImageView) headView.findViewById(R.id.act_head_image);
        activityTitleText = (TextView) headView.findViewById(R.id.act_title_text);
        pollingHoursText = (TextView) headView.findViewById(R.id.act_polling_hours);
        detailButton = (ImageView) headView.findViewById(R.id.btn_act_detial);
        rootTitleLayout = (RelativeLayout) findViewById(R.id.rel_title);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_to_refresh);
        mPullToRefreshLayout.setPullUpEnable(false);
        mPullRecyclerView = (PlayerListRecyclerView) findViewById(R.id.list);
        titleText.setText(getResources().getString(R.string.act_title));
        mPullToRefreshLayout.setPullDownEnable(true);

    }

    /**
     * A blank LiveInfo goes in at index 0 before any data arrives, and showActData puts it back
     * after each reload, so the loaded shows always start at index 1.
     */
    private void pauseIfNeeded() {
        adapter = new ActivityRecyclerAdapter(this);
        adapter.setHeaderView(headView);
        liveInfoList.add(new LiveInfo());
        adapter.setItems(liveInfoList);
        mPullRecyclerView.setHasFixedSize(true);
        mPullRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mPullRecyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        mPullToRefreshLayout.setOnPullListener(pullListener);
    }

    private List<LiveInfo> liveInfoList = new ArrayList<LiveInfo>();
    private UserService loginUserService;
    /**
     * Pull-down reloads the same actionId and resets the player; pull-up is turned off in
     * pausePlayback, and onLoadMore does nothing.
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            presenter.loadData(actionId, userService.getUser().getUid());
            resetPlayer();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    };


    @Override
    protected void onSwipePrev() {
        if (!TextUtils.isEmpty(loginUserService.getUser().getCn_uid())) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (presenter.actResponse != null) {
                    LiveInfo liveInfo = presenter.actResponse.getData().getLiveInfo().get(selectedPosition);
                    DialogUtil.showLandscapeDialog(this, liveInfo.getActivityPGCId() + "", liveInfo.getActivityPGCName(),
                            liveInfo.getActivityPGCImg(), new UserService(this).getUser().getGoldBalance(), "","1");
                }
            } else {
                if (presenter.actResponse != null) {
                    LiveInfo liveInfo = presenter.actResponse.getData().getLiveInfo().get(selectedPosition);
                    DialogUtil.showPortraitDialog(this, liveInfo.getActivityPGCId() + "", liveInfo.getActivityPGCName(),
                            liveInfo.getActivityPGCImg(), new UserService(this).getUser().getGoldBalance(), "","1");
                }
            }
        } else {
            ToastUtil.show("请先登录");
        }
    }

    @Override
    protected void onNextClick() {
        if (presenter.actResponse != null) {
            ShareUtil.share(this, R.id.act_activity, 1, presenter.actResponse.getData().getLiveInfo().get(selectedPosition).getLiveShowtitle(), "正在上演"
                    , presenter.actResponse.getData().getLiveInfo().get(selectedPosition).getLiveShowCover(), presenter.actResponse.getData().getLiveInfo().get(selectedPosition).getLiveShowShareUrl());

        }
    }

    @Override
    protected void onSwipeNext() {
        if (presenter.actResponse != null) {
            ShareUtil.share(this, R.id.act_activity, 1, presenter.actResponse.getData().getLiveInfo().get(selectedPosition).getLiveShowtitle(), "正在上演"
                    , presenter.actResponse.getData().getLiveInfo().get(selectedPosition).getLiveShowCover(), presenter.actResponse.getData().getLiveInfo().get(selectedPosition).getLiveShowShareUrl());
        }
    }

    @Override
    protected void setInfoUi(boolean isShow) {
        super.setInfoUi(isShow);
        fullScreen = isShow;
        if (isShow) {
            toolbarLayout.setVisibility(View.VISIBLE);
            if (DialogUtil.landscapeDialog != null) {
                DialogUtil.landscapeDialog.dismiss();
            }
        } else {
            toolbarLayout.setVisibility(View.GONE);
            if (DialogUtil.portraitDialog != null) {
                DialogUtil.portraitDialog.dismiss();
            }
        }
    }

    @Override
    public void onPageChanged(int position) {

    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; ids not listed below are left to it alone.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_act_detial:
                openDescribeUrl();
                break;
            case R.id.btn_close:
                closeActivity();
                break;
            case R.id.btn_share:
                shareActivity();
                break;
        }
    }

    @Override
    protected void setFullscreenUi(boolean isShow) {
        // The whole pull-to-refresh list is shown when isShow is true and removed from the layout
        // when it is false.
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs on the main thread; the row position is stored before the switch, so later share and
     * dialog actions use this row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemOnclick(final ActivityEvent activityEvent) {
        selectedPosition = activityEvent.getPosition();

        switch (activityEvent.getAction()) {
            case 100001:
                // The PGC id is turned into text and parsed back to an int for the theatre screen.
                TheatreInfoActivity.start(this, Integer.parseInt(String.valueOf(presenter.actResponse.getData().getLiveInfo().get(activityEvent.getPosition()).getActivityPGCId())));

                break;
            case 100002:
                // A vote needs a login, judged by a non-empty Cn_uid, and a loaded response; it
                // sends the uid, the activity id and the row's live show id as strings.
                ActResponse activityData = presenter.actResponse;
                if (TextUtils.isEmpty(loginUserService.getUser().getCn_uid())) {
                    ToastUtil.show("请先登录");
                } else {
                    if (activityData != null) {
                        int id = activityData.getData().getActivityId();
                        String liveShowId = activityData.getData().getLiveInfo().get(activityEvent.getPosition()).getLiveShowId();

                        String uid = userService.getUser().getUid();
                        ApiService apiService = ServiceFactory.create(ApiService.class);
                        Log.i("faffsdfsdf", uid + "ffff----" + id + "----" + liveShowId);
                        apiService.vote(new VotickBean(uid, id + "", liveShowId + ""), new Callback<VoteDate>() {
                            @Override
                            public void success(VoteDate voteDate, Response response) {
                                if (voteDate != null) {
                                    // Code 0 counts as success: a success prompt is shown and the
                                    // data is reloaded. Any other code shows the server's errMsg,
                                    // and a null body does nothing.
                                    if (voteDate.getCode() == 0) {
                                        presenter.getView().showPromptDialog(true, "", activityEvent.getPosition());
                                        presenter.loadData(actionId, userService.getUser().getUid());
                                    } else {
                                        ToastUtil.show(voteDate.getErrMsg());
                                    }
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // Any RetrofitError shows the failure variant of the prompt.
                                presenter.getView().showPromptDialog(false, "", activityEvent.getPosition());
                            }
                        });
                    }
                }
                break;

            case 100005:
                // Playback of the row is left to the base class.
                super.playAt(activityEvent.getPosition());
                break;
            default:
                break;
        }
    }

    private void openDescribeUrl() {
        // Opens the description page only when a response is loaded and its describe url is
        // non-empty.
        if (presenter.actResponse != null && !TextUtils.isEmpty(presenter.actResponse.getData().getActivityDescribeUrl())) {

            ActWebActivity.start(this, presenter.actResponse.getData().getActivityDescribeUrl());
        }
    }

    private void shareActivity() {
        // Shares the activity as a whole rather than one show, and needs both the response and its
        // data.
        if (presenter.actResponse != null && presenter.actResponse.getData() != null) {
            ShareUtil.share(this, R.id.act_activity, 1, "正在上演", presenter.actResponse.getData().getActivityTitle()
                    , presenter.actResponse.getData().getActivityCover(), presenter.actResponse.getData().getActivityShareUrl());

        }
    }


    @Override
    public void showActData(ActDataBean actDataBean) {
        updateHeadView(actDataBean);
        mPullToRefreshLayout.refreshFinish(0);
        if (actDataBean.getLiveInfo() != null) {
            emptyView.setVisibility(View.GONE);
            liveInfoList.clear();
            liveInfoList.add(new LiveInfo());
            liveInfoList.addAll(actDataBean.getLiveInfo());
            Log.i("mActivityBeans", liveInfoList.size() + "");
            adapter.setItems(liveInfoList);

        }

    }


    @Override
    public void showPromptDialog(boolean isSuccess, String url, int position) {
        // Builds and shows a new PromptDialog on each call, whose content is set from isSuccess
        // and url.
        PromptDialog promptDialog = new PromptDialog(this, R.style.prompt_style);
        promptDialog.setPromptData(isSuccess, url);
        promptDialog.show();
    }

    @Override
    public void stopPlayback() {
        emptyView.setVisibility(View.VISIBLE);
        emptyButton.setVisibility(View.VISIBLE);
        emptyButton.setText("点击重新加载");
        emptyLoadLayout.setVisibility(View.INVISIBLE);
        mPullToRefreshLayout.refreshFinish(1);
    }


    @Override
    public void showToast(String res) {
        ToastUtil.show(res);
    }

    @Override
    public void setupVideoView() {
    }

    @Override
    public void setupListeners() {
    }

    private void updateHeadView(ActDataBean actDataBean) {
        // Fills the header from the result; the period line reads 投票时间：start至end, meaning voting
        // time: start to end.
        Log.d("ActActivity", "updateHeadView: ");
        Glide.with(this).load(actDataBean.getActivityCover()).into(headImage);
        activityTitleText.setText(actDataBean.getActivityTitle());
        pollingHoursText.setText("投票时间：" + actDataBean.getActivityStartTime()
                + "至" + actDataBean.getActivityEndTime());
    }

    /**
     * Launcher for this screen; the actionId extra it puts in is what onCreate passes to each
     * loadData.
     */
    public static void start(Context context, String actionId) {
        Intent intent = new Intent(context, ActActivity.class);
        intent.putExtra("actionId", actionId);
        context.startActivity(intent);
    }

    @Override
    public void onStart() {
        // Because of this registration and the matching unregister in onStop, row events posted
        // while the screen is stopped are not delivered here.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void closeActivity() {
        finish();
    }
}
