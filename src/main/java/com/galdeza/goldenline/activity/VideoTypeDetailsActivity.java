/*
 * Shows one video's player together with a list of recommended videos and a paged comment list,
 * all fetched from the server by the current videoId. initView wires the views and starts loadData
 * (video details plus similar videos) and loadComments side by side. Whichever response arrives
 * first creates the single VideoAdapter, and later responses only refresh it. The callbacks write
 * shared state (videoInfo, recommendBean, comments, commentTotal, pageIndex, isLoading, isEnd)
 * that the adapter reads to lay out a header row, a second header, the comment rows and a footer.
 * Picking a recommended video swaps videoId and resets paging, and comment responses that belong
 * to an older videoId are dropped.
 */
package com.galdeza.goldenline.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.bean.AppointStateBean;
import com.galdeza.goldenline.bean.CollectStateInfoBean;
import com.galdeza.goldenline.bean.StateInfoBean;
import com.galdeza.goldenline.bean.VideoCommendBean;
import com.galdeza.goldenline.bean.VideoCommentListBean;
import com.galdeza.goldenline.bean.VideoDitailsInfoBean;
import com.galdeza.goldenline.control.ControlPanel;
import com.galdeza.goldenline.event.UserChangedEvent;
import com.galdeza.goldenline.utils.FormatCurrentData;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.ShareUtils;
import com.galdeza.goldenline.utils.SpUtils;
import com.galdeza.goldenline.utils.TimeUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.galdeza.goldenline.view.CircularImage;
import com.galdeza.goldenline.view.LoginDialogView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.salient.artplayer.VideoView;
import org.salient.artplayer.e;

/**
 * Implements OnLayoutChangeListener so that a large jump in the bottom edge of the root frame can
 * be read as the soft keyboard opening or closing.
 */
public class VideoTypeDetailsActivity extends BaseActivity implements View.OnLayoutChangeListener {
    /**
     * Null until the first /video/get response parses. bindVideoInfo, sharing, favorites,
     * commenting and the watch-history save all dereference videoInfo.data, so they depend on that
     * response having arrived.
     */
    public VideoDitailsInfoBean videoInfo;

    /**
     * Mirrors the server's favorite flag. bindVideoInfo sets it from data.isFavorite, and the
     * favorite callbacks change it only after the server confirms. It decides whether a click
     * creates or destroys the favorite.
     */
    public boolean isFavorite;
    VideoView videoView;
    private RecyclerView recyclerView;
    private VideoAdapter adapter;
    private View loadingView;
    private String videoId;
    private RelativeLayout commentLayout;
    private LinearLayoutManager layoutManager;
    private TextView commentCountText;
    private EditText commentEdit;
    private LinearLayout introLayout;
    private TextView introText;
    private TextView sendButton;
    private ImageView commentIcon;
    private View flView;
    private View maskView;
    private ControlPanel controlPanel;
    private ImageView posterIcon;
    private ImageView collectIcon;
    private ImageView collectIconFull;
    private TextView shareText;
    private TextView shareTextFull;
    /**
     * Taken from data.watchs on each details response and stored, truncated to int, under the
     * "watchs" preference; onDestroy writes 0 back to that key.
     */
    private double watchCount;
    private VideoCommendBean recommendBean;
    private String userId;
    private View noNetLayout;
    private ImageView shareIcon, likeIcon;
    /**
     * Holds "720", "480" or "yuanshi", matching whichever source bindVideoInfo passed to the
     * player.
     */
    public String videoQuality;
    private LoginDialogView loginDialog;
    private int screenHeight = 0;//屏幕高度
    /**
     * With a 1920 px tall screen, for example, the threshold is 640 px, so only a bottom shift
     * larger than that counts as the keyboard.
     */
    private int threshold = 0;//实例化一个软键盘临界值
    /**
     * Blocks the scroll listener from starting another page request. It is set to true before
     * every loadComments call and cleared only in that request's success callback.
     */
    private boolean isLoading = false;
    /**
     * Becomes true once the loaded comments reach the server total, or when a comment request
     * fails. It stops further paging and chooses which footer state is shown.
     */
    private boolean isEnd = false;
    /**
     * One-based page number sent as page_index. Every path that clears comments also resets it to
     * 1, so the list is never appended out of order.
     */
    private int pageIndex = 1;
    /**
     * All loaded pages, concatenated in order. Adapter rows 2 through size+1 map to
     * comments.get(position - 2).
     */
    private ArrayList<VideoCommentListBean.List> comments = new ArrayList<>();
    /**
     * Total comment count reported by the server. The comment badge and the header count both show
     * it.
     */
    private int commentTotal;

    @Override
    protected void initData() {
        // Writes 0 under the "aaaa" integer preference before any view work starts.
        SpUtils.putInt("aaaa", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //获取屏幕高度
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        threshold = screenHeight / 3;
        // Made visible when the details request fails. It is hidden again only on a later success
        // where storage permission is already granted.
        noNetLayout = findViewById(R.id.ll_no_net);

        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reload starts again from page 1: clearing comments, isEnd and pageIndex together stops
        // the refetched first page from being appended after stale entries.
        findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.setLoading(loadingView, true);
                comments.clear();
                isEnd = false;
                isLoading = true;
                pageIndex = 1;
                loadData();
                loadComments(false);
            }
        });
        flView = findViewById(R.id.fl);
        flView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePanel();
            }
        });
        // The same frame is also watched for layout changes, and onLayoutChange uses them to tell
        // when the keyboard opens or closes.
        findViewById(R.id.fl).addOnLayoutChangeListener(this);
        loadingView = findViewById(R.id.fl_loading);
        maskView = findViewById(R.id.view);
        // The overlay stays up until a details or comments callback hides it.
        UIUtils.setLoading(loadingView, true);
        //添加点击事件统计
        MobclickAgent.onEvent(UIUtils.getContext(), "视频", "视频播放页");
        // Registration lets onEventMainThread receive UserChangedEvent. onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);
        posterIcon = (ImageView) findViewById(R.id.iv_quesheng);
        commentCountText = (TextView) findViewById(R.id.tv_comments_count);
        introText = (TextView) findViewById(R.id.tv_intro);
        sendButton = (TextView) findViewById(R.id.tv_send);
        introLayout = (LinearLayout) findViewById(R.id.ll_intro);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_comment);
        commentEdit = (EditText) findViewById(R.id.tv_comment);
        // Fires when focus is gained and when it is lost. Either way, a logged-out user gets the
        // login dialog.
        commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!UserUtils.isLogined()) {
                    loginDialog = new LoginDialogView(VideoTypeDetailsActivity.this);
                    loginDialog.show();
                }
            }
        });
        // Clicking a field that already has focus does not fire a focus change, so the click path
        // repeats the same login check.
        commentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserUtils.isLogined()) {
                    loginDialog = new LoginDialogView(VideoTypeDetailsActivity.this);
                    loginDialog.show();
                }
            }
        });
        commentIcon = (ImageView) findViewById(R.id.iv_comment);
        likeIcon = (ImageView) findViewById(R.id.iv_like);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        // The video to show comes from the "id" extra. It is sent as vid and vodId, and picking a
        // recommendation replaces it later.
        videoId = getIntent().getStringExtra("id");


        loadData();
        // pageIndex and isLoading are set before the first comments request so that early scroll
        // events cannot start a second page while page 1 is still loading.
        pageIndex = 1;
        isLoading = true;
        loadComments(false);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until the details have loaded and include a share URL.
                if (videoInfo != null && videoInfo.data != null && videoInfo.data.share_url != null) {
                    //添加点击事件统计
                    MobclickAgent.onEvent(UIUtils.getContext(), "video_share");
                    ShareUtils.setDialog(VideoTypeDetailsActivity.this, videoInfo.data.share_url, "【正在上演】" + videoInfo.data.vodName, videoInfo.data.vodCoverUrl);
                }
            }
        });

        likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends on the current isFavorite. The flag flips only when the
                // server answers, so a quick second tap repeats the same request.
                if (UserUtils.isLogined()) {
                    if (isFavorite) {
                        setFavorite(false);
                    } else {
                        //添加点击事件统计
                        MobclickAgent.onEvent(UIUtils.getContext(), "video_collect");
                        setFavorite(true);
                    }
                } else {
                    loginDialog = new LoginDialogView(VideoTypeDetailsActivity.this);
                    loginDialog.show();
                }

            }
        });


        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending needs a logged-in user and non-blank trimmed text. The keyboard is
                // hidden before sendComment reads the field again.
                if (UserUtils.isLogined()) {
                    if (!TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        sendComment();
                    } else {
                        ToastUtils.show("请添加评论");
                    }
                } else {
                    loginDialog = new LoginDialogView(VideoTypeDetailsActivity.this);
                    loginDialog.show();
                }
            }
        });
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The check uses the untrimmed text, so whitespace alone switches the button to
                // its active background even though sending rejects blank text.
                if (TextUtils.isEmpty(charSequence))
                    sendButton.setBackgroundResource(R.drawable.border_comment_18dp_nook);
                else
                    sendButton.setBackgroundResource(R.drawable.border_comment_18dp_ok);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });
        // Scrolls row 1, the second header, to the top, so the comment rows follow directly
        // beneath it.
        commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(1);
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Loads the next page when the last visible row is within a few rows of the end. For
        // example, with 10 comments there are 13 rows, and the condition 13 < last + 3 holds once
        // row 11, the last comment, is visible.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                //最后一个可见的位置
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!isLoading) {
                    if (totalItemCount < (lastVisibleItem + 3)) {
                        if (!isEnd) {
                            // pageIndex is raised before loadComments so that the request reads
                            // the new page number.
                            pageIndex++;
                            loadComments(false);
                            isLoading = true;
                            // Refreshing here lets the footer show its loading state while the
                            // page is being fetched.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    }

    /**
     * Requires videoInfo to be set. It is called from inside the details callback's try block, so
     * a missing code or data ends in that block's "数据异常" toast. Each call builds a new
     * ControlPanel for the player.
     */
    public void bindVideoInfo() {


        if (videoInfo.code.equals("200")) {
            if (videoInfo.data.vodText == null || TextUtils.isEmpty(videoInfo.data.vodText)) {
                introText.setText("暂无数据");
            } else {
                introText.setText(videoInfo.data.vodText);
            }

            // A value of 0 means not a favorite, and any other value means it is one. The flag has
            // to be set before initControlPanel reads it.
            if (videoInfo.data.isFavorite == 0) {
                isFavorite = false;
                likeIcon.setImageResource(R.drawable.like_tab);
            } else {
                isFavorite = true;
                likeIcon.setImageResource(R.drawable.like_tab_collect);
            }
            videoView = (VideoView) findViewById(R.id.salientVideoView);
            controlPanel = new ControlPanel(this);


            videoView.setControlPanel(controlPanel);
            initControlPanel();

            // Wi-Fi with a non-empty 720 URL plays the 720 URL, and no Wi-Fi with a non-empty 480
            // URL plays the 480 URL. Every other case falls back to playM3u8Url, including Wi-Fi
            // without a 720 URL even when a 480 URL exists.
            if (UIUtils.isWifi() && videoInfo.data.video_url720 != null && !TextUtils.isEmpty(videoInfo.data.video_url720)) {
                videoView.setUp(videoInfo.data.video_url720);
                videoQuality = "720";
            } else if (!UIUtils.isWifi() && videoInfo.data.video_url480 != null && !TextUtils.isEmpty(videoInfo.data.video_url480)) {
                videoView.setUp(videoInfo.data.video_url480);
                videoQuality = "480";
            } else {
                videoView.setUp(videoInfo.data.playM3u8Url);
                videoQuality = "yuanshi";
            }

            // The cover goes into the new panel's video_cover view and falls back to the bundled
            // image if loading fails.
            Glide.with(this).load(videoInfo.data.vodCoverUrl).error(R.drawable.quesheng_1).into((ImageView) controlPanel.findViewById(R.id.video_cover));
        } else {
            ToastUtils.show("数据异常");
        }
    }

    /**
     * Looks up the panel's views again on every call, because each bind or switch installs a new
     * ControlPanel. Reassigning the collect fields keeps the favorite callbacks pointed at the
     * panel currently in use.
     */
    private void initControlPanel() {
        controlPanel.findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        controlPanel.findViewById(R.id.ll_state).setVisibility(View.GONE);
        shareTextFull = (TextView) controlPanel.findViewById(R.id.tv_share_f);
        shareText = (TextView) controlPanel.findViewById(R.id.tv_share);
        collectIcon = (ImageView) controlPanel.findViewById(R.id.tv_collect_state);
        collectIconFull = (ImageView) controlPanel.findViewById(R.id.tv_collect_state_f);


        // The collect icon and both share labels follow isFavorite, in the same way as the
        // favorite callbacks below.
        if (isFavorite) {
            collectIcon.setSelected(true);

            shareText.setText("取消收藏");
            shareTextFull.setText("取消收藏");

            collectIcon.setImageResource(R.drawable.like_tab_collect);
        } else {
            collectIcon.setSelected(false);
            shareText.setText("收藏视频");
            shareTextFull.setText("收藏视频");
            collectIcon.setImageResource(R.drawable.iv_2);
        }


        controlPanel.setState("4");
        controlPanel.setType("3");

    }

    /**
     * Starts two independent requests, one for the details and one for similar videos. Whichever
     * finishes first installs the adapter. An empty uid is sent when no user is logged in.
     */
    private void loadData() {
        if (UserUtils.isLogined()) {
            userId = UserUtils.getUserId();
        } else {
            userId = "";
        }
        UIUtils.setLoading(loadingView, true);

        OkGo.post(ApiConfig.baseUrl + "/video/get")
                .tag(this)
                .params("vid", videoId)
                .params("uid", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            LogUtils.i("videoInfo-------" + s);
                            // Failures while parsing or binding are caught here, and the loading
                            // overlay is still hidden afterwards.
                            videoInfo = GsonUtil.GsonToBean(s, VideoDitailsInfoBean.class);
                            watchCount = videoInfo.data.watchs;
                            SpUtils.putInt("watchs", (int) watchCount);
                            posterIcon.setVisibility(View.GONE);
                            bindVideoInfo();
                            // The adapter may already exist because the similar-videos or comments
                            // response came back first.
                            if (adapter == null) {
                                adapter = new VideoAdapter();
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            ToastUtils.show("数据异常");

                        }
                        UIUtils.setLoading(loadingView, false);

                        // The storage permission is checked after every successful details load.
                        // noNetLayout is hidden only in the granted branch.
                        if (ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(VideoTypeDetailsActivity.this, ShareUtils.PERMISSIONS_STORAGE, 1);
                        } else {
                            noNetLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                        ToastUtils.show("网络异常");
                        noNetLayout.setVisibility(View.VISIBLE);
                        UIUtils.setLoading(loadingView, false);

                    }
                });


        // Recommended videos for the same videoId. A parse failure is swallowed, which leaves
        // recommendBean unchanged.
        OkGo.get(ApiConfig.baseUrl + "/20/api/mwlive/pc/getVodBySimilar.do")
                .tag(this)
                .params("vod_id", videoId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i("getVodBySimilar-------" + s);
                        try {
                            recommendBean = GsonUtil.GsonToBean(s, VideoCommendBean.class);
                            // recommendBean is kept whatever its code is, but only a "200" answer
                            // triggers a redraw. The header guards against null data.
                            if (recommendBean.code.equals("200")) {
                                if (adapter == null) {
                                    adapter = new VideoAdapter();
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show("网络异常");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_type;
    }

    private void hidePanel() {

        if (recyclerView == null)
            return;

    }

    /**
     * Shows the intro overlay, and its close button hides it again. The listener is set again on
     * every call.
     */
    private void showIntro() {

        introLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                introLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Records an analytics event on every configuration change, rotation into fullscreen among
        // them.
        super.onConfigurationChanged(newConfig);
        //添加点击事件统计
        MobclickAgent.onEvent(UIUtils.getContext(), "live_full");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored watch count that loadData wrote.
        SpUtils.putInt("watchs", 0);
        ShareUtils.dismissDialog();
        e.a().a(this);
        EventBus.getDefault().unregister(this);
        try {
            // Converts the panel position to whole seconds, so 95500 becomes 95. Only a positive
            // value is saved. If no panel was ever created, the exception is swallowed and nothing
            // is saved.
            long duration = controlPanel.position / 1000;//单位秒
            //保存播放时长
            if (duration > 0) {
                saveWatchHistory(duration + "");
            }
            LogUtils.i("duration-------" + duration);
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // An open share dialog takes the back press first. After that, the press is swallowed
        // whenever e.a().n() returns true.
        if (ShareUtils.buttomDialogView != null
                && ShareUtils.buttomDialogView.isShowing()) {
            ShareUtils.dismissDialog();
        } else {
            if (e.a().n()) {
                return;
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Runs when the login state changes. It closes any open login dialog and reloads the details,
     * so that the uid and the favorite flag reflect the new user. The comments are not reloaded.
     */
    @Subscribe
    public void onEventMainThread(UserChangedEvent event) {
        UIUtils.setLoading(loadingView, true);
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        loadData();
    }

    /**
     * Does nothing unless a user is logged in and the video id has loaded. save chooses between
     * the create and destroy endpoints.
     */
    private void setFavorite(final boolean save) {
        if (UserUtils.isLogined() && videoInfo != null && videoInfo.data != null && videoInfo.data.id != null) {
            if (save) {
                OkGo.post(ApiConfig.baseUrl + "/favorites/create")
                        .params("uid", UserUtils.getUserId())
                        .params("vid", videoInfo.data.id)
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtils.i("favorites-----" + s);
                                try {
                                    CollectStateInfoBean bean = GsonUtil.GsonToBean(s, CollectStateInfoBean.class);
                                    // The favorite state changes only when code is 200 and data is
                                    // true. Every other outcome, parse errors included, shows the
                                    // already-favorited toast.
                                    if (bean.code == 200) {
                                        if (bean.data) {
                                            //添加点击事件统计
                                            MobclickAgent.onEvent(UIUtils.getContext(), "视频", "视频收藏按钮");
                                            ToastUtils.show("收藏成功");
                                            isFavorite = true;
                                            likeIcon.setImageResource(R.drawable.like_tab_collect);
                                        } else {
                                            ToastUtils.show("您已经收藏过该视频了哦");
                                        }

                                    } else {
                                        ToastUtils.show("您已经收藏过该视频了哦");
                                    }
                                } catch (Exception e) {
                                    ToastUtils.show("您已经收藏过该视频了哦");
                                }
                                // The panel views are brought in line with isFavorite after every
                                // response. The try covers the case where initControlPanel has
                                // never assigned them.
                                try {
                                    if (isFavorite) {
                                        collectIcon.setSelected(true);

                                        shareText.setText("取消收藏");
                                        shareTextFull.setText("取消收藏");

                                        collectIcon.setImageResource(R.drawable.like_tab_collect);
                                    } else {
                                        collectIcon.setSelected(false);
                                        shareText.setText("收藏视频");
                                        shareTextFull.setText("收藏视频");
                                        collectIcon.setImageResource(R.drawable.iv_2);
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
            } else {
                OkGo.post(ApiConfig.baseUrl + "/favorites/destroy")
                        .params("uid", UserUtils.getUserId())
                        .params("vid", videoInfo.data.id)
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtils.i("favorites_no-----" + s);
                                try {
                                    CollectStateInfoBean bean = GsonUtil.GsonToBean(s, CollectStateInfoBean.class);
                                    // This is the mirror of the create branch: isFavorite turns
                                    // false only on code 200 with data true, and anything else
                                    // shows the failure toast.
                                    if (bean.code == 200) {
                                        if (bean.data) {
                                            ToastUtils.show("取消收藏成功");
                                            isFavorite = false;
                                            likeIcon.setImageResource(R.drawable.like_tab);
                                        } else {
                                            ToastUtils.show("取消收藏失败");
                                        }

                                    } else {
                                        ToastUtils.show("取消收藏失败");
                                    }
                                } catch (Exception e) {
                                    ToastUtils.show("取消收藏失败");
                                }
                                try {
                                    if (isFavorite) {
                                        collectIcon.setSelected(true);

                                        shareText.setText("取消收藏");
                                        shareTextFull.setText("取消收藏");

                                        collectIcon.setImageResource(R.drawable.like_tab_collect);
                                    } else {
                                        collectIcon.setSelected(false);
                                        shareText.setText("收藏视频");
                                        shareTextFull.setText("收藏视频");
                                        collectIcon.setImageResource(R.drawable.iv_2);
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

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the share API. Request code 11101 is also passed to
        // Tencent.onActivityResultData.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hidePanel();
        e.a().e();
    }

    /**
     * Without storage permission, the first call only asks for it, and sharing happens on a later
     * call once the permission is granted. videoInfo must already be loaded.
     */
    public void shareToWeChat() {
        if (ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, ShareUtils.PERMISSIONS_STORAGE, 1);
        } else {
            UMWeb web = new UMWeb(videoInfo.data.share_url);
            web.setTitle("【正在上演】" + videoInfo.data.vodName);//标题
            web.setDescription("您的好友邀您一起看戏！");//描述
            web.setThumb(new UMImage(UIUtils.getContext(), videoInfo.data.vodCoverUrl));

            new ShareAction(VideoTypeDetailsActivity.this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withText("【正在上演】" + videoInfo.data.vodName)
                    .withMedia(web)
                    .share();
        }
    }

    /**
     * Same flow as shareToWeChat, but it targets the WEIXIN_CIRCLE platform.
     */
    public void shareToMoments() {
        if (ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, ShareUtils.PERMISSIONS_STORAGE, 1);
        } else {
            UMWeb web = new UMWeb(videoInfo.data.share_url);
            web.setTitle("【正在上演】" + videoInfo.data.vodName);//标题
            web.setDescription("您的好友邀您一起看戏！");//描述
            web.setThumb(new UMImage(UIUtils.getContext(), videoInfo.data.vodCoverUrl));
            new ShareAction(VideoTypeDetailsActivity.this)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withText("【正在上演】" + videoInfo.data.vodName)
                    .withMedia(web)
                    .share();
        }
    }

    /**
     * Unlike the two WEIXIN targets, this uses the bundled iconlogin drawable as the thumbnail
     * instead of the video cover.
     */
    public void shareToQq() {
        if (ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, ShareUtils.PERMISSIONS_STORAGE, 1);
        } else {
            UMWeb web = new UMWeb(videoInfo.data.share_url);
            web.setTitle("【正在上演】" + videoInfo.data.vodName);//标题
            web.setDescription("您的好友邀您一起看戏！");//描述
            web.setThumb(new UMImage(UIUtils.getContext(), R.drawable.iconlogin));
            new ShareAction(VideoTypeDetailsActivity.this)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withText("【正在上演】" + videoInfo.data.vodName)
                    .withMedia(web)
                    .share();
        }
    }

    /**
     * No media is attached here. The share URL is appended to the text after the title instead.
     */
    public void shareToWeibo() {
        if (ActivityCompat.checkSelfPermission(UIUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, ShareUtils.PERMISSIONS_STORAGE, 1);
        } else {
            UMWeb web = new UMWeb(videoInfo.data.share_url);
            web.setTitle("【正在上演】" + videoInfo.data.vodName);//标题
            web.setDescription("您的好友邀您一起看戏！");//描述
            web.setThumb(new UMImage(UIUtils.getContext(), R.drawable.iconlogin));

            new ShareAction(VideoTypeDetailsActivity.this)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .withText("【正在上演】" + videoInfo.data.vodName + "     " + videoInfo.data.share_url)
                    .share();
        }
    }

    /**
     * Puts the share URL on the clipboard. videoInfo must already be loaded.
     */
    public void copyShareLink() {
        //添加点击事件统计
        MobclickAgent.onEvent(UIUtils.getContext(), "link_share");
        ClipboardManager cmb = (ClipboardManager) UIUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(videoInfo.data.share_url);
        ToastUtils.show("复制成功");
    }

    /**
     * 设置收藏
     */
    public void onCollectClick() {
        // Same decision as the like icon: a logged-in user toggles the favorite based on
        // isFavorite, and anyone else gets the login dialog.
        if (UserUtils.isLogined()) {
            if (isFavorite) {
                setFavorite(false);
            } else {
                //添加点击事件统计
                MobclickAgent.onEvent(UIUtils.getContext(), "video_collect");
                setFavorite(true);
            }
        } else {
            loginDialog = new LoginDialogView(VideoTypeDetailsActivity.this);
            loginDialog.show();
        }

    }

    /**
     * Fetches page pageIndex and appends it to comments. isSee scrolls to the comment section
     * after the load, which sendComment uses to show the new comment.
     */
    private void loadComments(final boolean isSee) {
        // The captured id lets late responses be discarded. If a recommended video is picked while
        // the old video's page is still in flight, that old page is not merged into the new list.
        final String requestVideoId = videoId;
        String userId = "";
        if (UserUtils.isLogined()) {
            userId = UserUtils.getUserId();
        }
        OkGo.get(ApiConfig.baseUrl + "/20/api/mwlive/vodcomment/selectVodCommentList.do")
                .params("vodId", videoId)
                .params("user_id", userId)
                .params("page_index", pageIndex)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i("selectVodCommentList-----" + s);
                        if (!TextUtils.equals(requestVideoId, videoId)) {
                            return;
                        }
                        try {
                            VideoCommentListBean bean = GsonUtil.GsonToBean(s, VideoCommentListBean.class);
                            if (bean.code.equals("200")) {
                                // A null list adds nothing, but the total and the badge are still
                                // updated from the response.
                                if (bean.data.list != null) {
                                    comments.addAll(bean.data.list);
                                }
                                commentTotal = bean.data.total;
                                commentCountText.setText("" + bean.data.total);
                                if (commentTotal > 0) {
                                    commentCountText.setVisibility(View.VISIBLE);
                                } else {
                                    commentCountText.setVisibility(View.GONE);
                                }

                                // For example, with a total of 25 and 20 comments loaded, paging
                                // continues. Once 25 are loaded, isEnd becomes true and the footer
                                // switches to its end state.
                                if (comments.size() >= bean.data.total) {
                                    isEnd = true;
                                } else {
                                    isEnd = false;
                                }

                                if (adapter == null) {
                                    adapter = new VideoAdapter();
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.show("数据异常");
                            }
                        } catch (Exception ex) {
                            ToastUtils.show("数据异常");
                        }
                        // Runs after both the success and the parse-failure paths, so scrolling
                        // can start another request.
                        isLoading = false;
                        UIUtils.setLoading(loadingView, false);
                        if (isSee) {
                            recyclerView.scrollToPosition(1);
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Errors for an older videoId are ignored. For the current one, isEnd
                        // stops further paging.
                        if (!TextUtils.equals(requestVideoId, videoId)) {
                            return;
                        }
                        ToastUtils.show("网络异常");
                        UIUtils.setLoading(loadingView, false);
                        isEnd = true;
                    }
                });
    }

    /**
     * Skipped until the details have loaded, because the comment is posted with the video name as
     * its title.
     */
    private void sendComment() {
        if (videoInfo != null && videoInfo.data != null) {

            OkGo.post(ApiConfig.baseUrl + "/20/api/mwlive/vodcomment/createVodComment.do")
                    .tag(this)
                    .params("title", videoInfo.data.vodName)
                    .params("vodId", videoId)
                    .params("content", commentEdit.getText().toString().trim())
                    .params("comment_user_id", UserUtils.getUserId())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LogUtils.i("createVodComment---" + s);
                            try {
                                StateInfoBean bean = GsonUtil.GsonToBean(s, StateInfoBean.class);
                                // A successful post clears the input and reloads the comments from
                                // page 1 with isSee set, so the list scrolls to the refreshed
                                // comments.
                                if (bean.code.equals("200")) {
                                    ToastUtils.show("评论成功");
                                    commentEdit.setText("");
                                    UIUtils.setLoading(loadingView, true);
                                    comments.clear();
                                    isEnd = false;
                                    isLoading = true;
                                    pageIndex = 1;
                                    loadComments(true);
                                } else {
                                    ToastUtils.show(bean.msg);
                                }
                            } catch (Exception e) {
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
    }

    /**
     * Compares the old and new bottom edges against threshold. With threshold 640, a bottom that
     * drops from 1800 to 1000 (a shift of 800) counts as the keyboard opening, and the reverse
     * counts as it closing. A bottom of zero, as on the first layout, is ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > threshold)) {
            //软键盘弹出
            shareIcon.setVisibility(View.GONE);
            likeIcon.setVisibility(View.GONE);
            commentIcon.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > threshold)) {
            //软键盘收起
            shareIcon.setVisibility(View.VISIBLE);
            likeIcon.setVisibility(View.VISIBLE);
            commentIcon.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds and attaches a new ControlPanel for url with the cover hidden, points the player at
     * that URL and toggles fullscreen. initControlPanel runs again so the collect views belong to
     * the new panel.
     */
    public void switchPlayUrl(String url) {
        videoView = (VideoView) findViewById(R.id.salientVideoView);


        e.a().j();
        e.a().a(url, null);

        controlPanel = new ControlPanel(this);
        controlPanel.findViewById(R.id.video_cover).setVisibility(View.GONE);
        videoView.setControlPanel(controlPanel);
        initControlPanel();
        videoView.setUp(url);
        videoView.c();
        controlPanel.toggleFullscreen();
    }

    /**
     * Sends the watched seconds as a string, and only for a logged-in user. It reads
     * videoInfo.data.id, so the details must have loaded. The result is only logged.
     */
    private void saveWatchHistory(String watchTime) {
        if (UserUtils.isLogined()) {
            OkGo.<String>post(ApiConfig.baseUrl + "/20/api/mwlive/userwatch/create_watch_his.do")
                    .tag(this)
                    .params("user_id", UserUtils.getUserId())
                    .params("vod_id", videoInfo.data.id)
                    .params("watchs", watchTime)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                LogUtils.i("create_watch_his-------" + s);
                                StateInfoBean bean = GsonUtil.GsonToBean(s, StateInfoBean.class);

                                if (bean.code.equals("200")) {
                                    LogUtils.i("保存时间状态成功");

                                } else {
                                    LogUtils.i("保存时间状态失败");
                                }

                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            LogUtils.i("保存时间状态网络异常");
                        }
                    });
        }
    }

    /**
     * Row layout: position 0 is the main header (type 0), position 1 the second header (type 3),
     * then one row per comment (type 1), then a single footer (type 2).
     */
    private class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_header_new, parent, false);
                    return new HeaderViewHolder(view);
                case 1:
                    View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_type, parent, false);
                    return new CommentViewHolder(view1);
                case 2:
                    View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_comment, parent, false);
                    return new FooterViewHolder(view2);
                case 3:
                    View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_header_new_2, parent, false);
                    return new Header2ViewHolder(view3);
                default:
                    return new CommentViewHolder(null);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof CommentViewHolder) {
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                try {
                    // Rows 0 and 1 are headers, so row 2 shows comments.get(0). The whole bind
                    // sits in one try, so a bad entry leaves its row partly filled.
                    Glide.with(UIUtils.getContext()).load(comments.get(position - 2).file_url).error(R.drawable.no_header_comment).diskCacheStrategy(DiskCacheStrategy.ALL).into(commentViewHolder.cover);

                    commentViewHolder.msgText.setText(comments.get(position - 2).content);
                    commentViewHolder.nameText.setText(comments.get(position - 2).name);
                    commentViewHolder.zanCount.setText(comments.get(position - 2).liked_num);

                    // An is_liked value of "0" means not liked, and any other value is shown as
                    // liked with the highlight colour.
                    if (comments.get(position - 2).is_liked.equals("0")) {
                        commentViewHolder.zanIcon.setImageResource(R.drawable.pinglun_no_zan);
                        commentViewHolder.zanCount.setTextColor(Color.parseColor("#999999"));
                    } else {
                        commentViewHolder.zanIcon.setImageResource(R.drawable.pinglun_zan);
                        commentViewHolder.zanCount.setTextColor(Color.parseColor("#EB6438"));
                    }
                    // The listener keeps the position it was bound at. After each
                    // notifyDataSetChanged the rows are rebound, so the listener is refreshed.
                    commentViewHolder.zanLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (UserUtils.isLogined()) {
                                // Both branches post to the same endpoint. The unliked branch also
                                // sends vodId. The local count and flag change only on a "200"
                                // reply.
                                if (comments.get(position - 2).is_liked.equals("0")) {
                                    OkGo.post(ApiConfig.baseUrl + "/20/api/mwlive/vodcomment/vodCommentLiked.do")
                                            .params("vodId", comments.get(position - 2).vodId)
                                            .params("user_id", UserUtils.getUserId())
                                            .params("comment_id", comments.get(position - 2).id)
                                            .tag(this)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    LogUtils.i("vodCommentLiked-----" + s);
                                                    try {
                                                        AppointStateBean bean = GsonUtil.GsonToBean(s, AppointStateBean.class);
                                                        if (bean.code.equals("200")) {
                                                            ToastUtils.show("点赞成功");
                                                            comments.get(position - 2).is_liked = "1";
                                                            // The count is kept as a string, so it is parsed,
                                                            // incremented and written back. For example, "7"
                                                            // becomes "8".
                                                            int count = Integer.parseInt(comments.get(position - 2).liked_num);
                                                            comments.get(position - 2).liked_num = "" + (count + 1);
                                                            notifyDataSetChanged();
                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            });
                                } else {
                                    OkGo.post(ApiConfig.baseUrl + "/20/api/mwlive/vodcomment/vodCommentLiked.do")
                                            .params("user_id", UserUtils.getUserId())
                                            .params("comment_id", comments.get(position - 2).id)
                                            .tag(this)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    LogUtils.i("vodCommentLiked-----" + s);
                                                    try {
                                                        AppointStateBean bean = GsonUtil.GsonToBean(s, AppointStateBean.class);
                                                        if (bean.code.equals("200")) {
                                                            ToastUtils.show("取消点赞成功");
                                                            // Mirrors the like branch: "8" becomes "7", and
                                                            // is_liked returns to "0".
                                                            int count = Integer.parseInt(comments.get(position - 2).liked_num);
                                                            comments.get(position - 2).liked_num = "" + (count - 1);
                                                            comments.get(position - 2).is_liked = "0";
                                                            notifyDataSetChanged();
                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            });
                                }
                            } else {
                                loginDialog = new LoginDialogView(VideoTypeDetailsActivity.this);
                                loginDialog.show();
                            }
                        }
                    });

                    // createTime is treated as epoch milliseconds and formatted as a relative
                    // time.
                    commentViewHolder.timeText.setText(FormatCurrentData.getTimeRange(new Date(comments.get(position - 2).createTime)));
                } catch (Exception e) {

                }
            }
            else if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Both the count and the recommendations are rebuilt on every bind. removeAllViews
                // stops repeated binds from stacking duplicate entries.
                headerViewHolder.commentCount.setText(commentTotal + "条");
                if (recommendBean != null && recommendBean.data != null && recommendBean.data.size() > 0) {
                    headerViewHolder.commendLayout.removeAllViews();
                    for (int i = 0; i < recommendBean.data.size(); i++) {

                        try {
                            View commendView = UIUtils.inflate(R.layout.item_search_new);

                            ImageView icon = (ImageView) commendView.findViewById(R.id.iv_cover);
                            TextView name = (TextView) commendView.findViewById(R.id.tv_title);
                            TextView time = (TextView) commendView.findViewById(R.id.tv_time_long);
                            TextView createTime = (TextView) commendView.findViewById(R.id.tv_time);
                            LinearLayout layout = (LinearLayout) commendView.findViewById(R.id.ll_all);

                            try {
                                // The duration string is parsed as a number and truncated to int.
                                // A missing or non-numeric value shows 00:00.
                                double d = Double.parseDouble(recommendBean.data.get(i).duration);
                                time.setText(TimeUtils.stringForTime((int) d));
                            } catch (Exception e) {
                                time.setText("00:00");
                            }
                            createTime.setText(UIUtils.getDateToString(recommendBean.data.get(i).create_time, "MM月dd日  HH:mm"));
                            name.setText(recommendBean.data.get(i).video_name);
                            Glide.with(UIUtils.getContext()).load(recommendBean.data.get(i).cover_img).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
                            final int index = i;
                            // Selecting a recommendation swaps videoId, reloads the details and
                            // similar videos, and resets comment paging in the same way as the
                            // refresh button.
                            layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        videoView.e();
                                    } catch (Exception e) {
                                    }
                                    try {
                                        videoId = recommendBean.data.get(index).id;


                                        loadData();
                                        comments.clear();
                                        isEnd = false;
                                        isLoading = true;
                                        pageIndex = 1;
                                        loadComments(false);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            headerViewHolder.commendLayout.addView(commendView);
                        } catch (Exception e) {

                        }
                    }
                }
                // Name and intro are filled only after a "200" details response. Tapping the info
                // row opens the intro overlay.
                if (videoInfo != null && videoInfo.code.equals("200")) {
                    headerViewHolder.name.setText(videoInfo.data.vodName);

                    if (videoInfo.data.vodText == null || TextUtils.isEmpty(videoInfo.data.vodText)) {
                        introText.setText("暂无数据");
                    } else {
                        introText.setText(videoInfo.data.vodText);
                    }
                    headerViewHolder.infoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            showIntro();
                        }
                    });
                }
            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The footer has three states: end with no comments shows the empty view, end with
                // comments shows the bottom marker, and not at the end shows a spinner.
                if (isEnd) {
                    if (comments.size() == 0) {
                        footerViewHolder.noListLayout.setVisibility(View.VISIBLE);
                        footerViewHolder.bottomLayout.setVisibility(View.GONE);
                        footerViewHolder.loadingView.setVisibility(View.GONE);
                    } else {
                        footerViewHolder.noListLayout.setVisibility(View.GONE);
                        footerViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                        footerViewHolder.loadingView.setVisibility(View.GONE);
                    }
                } else {
                    footerViewHolder.noListLayout.setVisibility(View.GONE);
                    footerViewHolder.bottomLayout.setVisibility(View.GONE);
                    footerViewHolder.loadingView.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public int getItemCount() {
            // Three fixed rows plus the comments, so 2 comments give 5 rows and an empty list
            // still shows both headers and the footer.
            return comments.size() + 3;
        }

        @Override
        public int getItemViewType(int position) {
            // With 2 comments, positions 2 and 3 are comments, and position 4 (≥ 2 + 2) is the
            // footer.
            if (position == 0) {
                return 0;
            } else if (position == 1) {
                return 3;
            } else if (position >= comments.size() + 2) {
                return 2;
            }
            return 1;
        }


        /**
         * Holds the views of the main header row: title, comment count, the info row that opens
         * the intro, and the container for recommended entries.
         */
        class HeaderViewHolder extends RecyclerView.ViewHolder {
            private TextView name;
            private TextView showCount;
            private TextView commentCount;
            private LinearLayout infoLayout;
            private LinearLayout commendLayout;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.tv_name);
                showCount = (TextView) itemView.findViewById(R.id.tv_show_count);
                commentCount = (TextView) itemView.findViewById(R.id.tv_comment_count);
                infoLayout = (LinearLayout) itemView.findViewById(R.id.ll_info);
                commendLayout = (LinearLayout) itemView.findViewById(R.id.ll_commend);
            }
        }


        /**
         * Holds the three alternative footer views that onBindViewHolder switches between.
         */
        class FooterViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout bottomLayout;
            private RelativeLayout noListLayout;
            private View loadingView;

            public FooterViewHolder(View itemView) {
                super(itemView);
                bottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
                noListLayout = (RelativeLayout) itemView.findViewById(R.id.rl_no_list);
                loadingView = itemView.findViewById(R.id.loading);
            }
        }

        /**
         * The second header row needs no binding. Its position, 1, is the scroll target for
         * jumping to the comments.
         */
        class Header2ViewHolder extends RecyclerView.ViewHolder {


            public Header2ViewHolder(View itemView) {
                super(itemView);

            }
        }

        /**
         * Holds one comment row: avatar, like button with its count, time, author name and
         * message.
         */
        class CommentViewHolder extends RecyclerView.ViewHolder {
            private CircularImage cover;
            private LinearLayout zanLayout;
            private ImageView zanIcon;
            private TextView timeText;
            private TextView nameText;
            private TextView zanCount;
            private TextView msgText;

            public CommentViewHolder(View itemView) {
                super(itemView);
                cover = (CircularImage) itemView.findViewById(R.id.iv_cover);
                zanLayout = (LinearLayout) itemView.findViewById(R.id.ll_zan);
                zanIcon = (ImageView) itemView.findViewById(R.id.iv_zan);
                timeText = (TextView) itemView.findViewById(R.id.tv_time);
                nameText = (TextView) itemView.findViewById(R.id.tv_name);
                zanCount = (TextView) itemView.findViewById(R.id.tv_zan_count);
                msgText = (TextView) itemView.findViewById(R.id.tv_msg);
            }
        }
    }
}
