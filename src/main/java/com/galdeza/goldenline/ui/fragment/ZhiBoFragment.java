/*
 * Fills the views around a playing media item. It reads the item's id, title, view count and image
 * from its arguments, then loads play info, praise count and favorite state for that id. initViews
 * does all setup in a fixed order: api exists before any request, and the comment input is found
 * before its watcher is attached. Buttons favorite the media, share a link and toggle a quality
 * panel; each of the three quality choices is handed as an EventType to b.a.b.c_2.a().c. A
 * runnable sets the window fullscreen one minute after j() unless k() removes it first.
 */
package com.galdeza.goldenline.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.dao.Favorite;
import com.galdeza.goldenline.model.Comment;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.HomeProgramItem;
import com.galdeza.goldenline.model.PlayDataModel;
import com.galdeza.goldenline.model.PlayPage;
import com.galdeza.goldenline.model.PraiseInfo;
import com.galdeza.goldenline.model.ResponseModel;
import com.galdeza.goldenline.ui.adapter.PlayPageAdapter;
import com.galdeza.goldenline.ui.base.BaseFragment;
import com.galdeza.goldenline.ui.widget.praise.PraiseLayout;
import com.galdeza.goldenline.util.FavoriteStore;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareHelper;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ZhiBoFragment extends BaseFragment {

    /**
     * uid stays null when no user is logged in and is passed as null to getPlayInfo and
     * postComment.
     */
    String uid;
    boolean loggedIn;
    UserSession userManager;
    /**
     * These views are looked up through c().findViewById in initViews rather than bound by
     * ButterKnife.
     */
    private ImageView ivHeader;
    private PraiseLayout praiseLayout;

    private LinearLayout commentBar;
    EditText etComment;
    ImageView ivSend;

    private ApiService api;

    private String mediaId;
    private String extend, title, uv, imgUrl;

    private String[] titles;
    private List<android.support.v4.b.o> fragments;

    List<PlayPage> playPages;
    PlayPageAdapter playAdapter;

    /**
     * Mirrors whether quality_view is visible; comment() flips it, and j() resets it to false
     * while hiding the view.
     */
    private boolean qualityVisible;

    @Bind(R.id.zhibo_fg_comment)
    RelativeLayout zhibo_fg_comment;

    @Bind(R.id.zhibo_fg_audience)
    LinearLayout zhibo_fg_audience;

    @Bind(R.id.iv_hea_play_praise)
    ImageView iv_play_praise;
    @Bind(R.id.tv_hea_play_praise)
    TextView tv_play_praise;
    @Bind(R.id.iv_hea_play_comment)
    ImageView iv_play_comment;
    @Bind(R.id.tv_hea_play_comment)
    TextView tv_play_comment;
    @Bind(R.id.iv_hea_play_collection)
    ImageView iv_play_collection;
    @Bind(R.id.ll_down)
    LinearLayout down_linear;

    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.quality_view)
    LinearLayout quality_view;

    @Bind(R.id.recycler_play)
    RecyclerView recycler_play;

    @Override
    protected void initViews() {
        super.initViews();
        userManager = new UserSession(c());
        loggedIn = userManager.isLoggedIn();
        if (loggedIn) {
            uid = userManager.getUser().getUid();
        }

        ivHeader = (ImageView) c().findViewById(R.id.iv_play_header);
        praiseLayout = (PraiseLayout) c().findViewById(R.id.praise_layout);

        ivHeader.setVisibility(View.VISIBLE);
        praiseLayout.setVisibility(View.VISIBLE);

        // Arguments must be present, because every value is read without a null check on the
        // bundle.
        Bundle arg = b();
        mediaId = arg.getString("id");
        extend = arg.getString("extend");
        title = arg.getString("title");
        uv = arg.getString("uv");
        imgUrl = arg.getString("imgUrl");
        commentBar = (LinearLayout) c().findViewById(R.id.comment_bar);
        etComment = (EditText) c().findViewById(R.id.et_comment);
        ivSend = (ImageView) c().findViewById(R.id.iv_submit);

        // api must exist before the loaders below run, since each one calls it.
        api = ServiceFactory.createService("http://app.service.example:8080/goldenline-portal-clt",
                ApiService.class);

        // Starting state: the comment bar and comment section are shown, and the audience section
        // and ll_down are hidden.
        commentBar.setVisibility(View.VISIBLE);
        zhibo_fg_audience.setVisibility(View.GONE);
        zhibo_fg_comment.setVisibility(View.VISIBLE);
        down_linear.setVisibility(View.GONE);

        iv_play_praise.setImageResource(2130837669);
        // The view count from the arguments shows first. When loadPraiseCount succeeds it
        // overwrites this with the praise count; if that request fails, the count stays, or "0"
        // when uv was empty.
        tv_play_praise.setText(!TextUtils.isEmpty(uv) ? uv : "0");
        iv_play_comment.setImageResource(2130837646);
        tv_play_comment.setText("画质");

        playPages = new ArrayList<>();
        LinearLayoutManager playManager = new LinearLayoutManager(c());
        playManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (playAdapter == null) {
            playAdapter = new PlayPageAdapter(c());
        }
        if (recycler_play != null) {
            recycler_play.setLayoutManager(playManager);
            recycler_play.setHasFixedSize(true);
            // playAdapter was just ensured non-null, so the existing adapter is the one attached.
            recycler_play.setAdapter(playAdapter != null ? playAdapter : new PlayPageAdapter(c()));
        }

        // These steps need mediaId, api and etComment set above, so they must stay after them.
        updateCollectionState();
        loadPraiseCount();
        initTabs();
        loadPlayInfo();
        setupInputWatcher();
    }

    @Override
    protected int getLayoutId() {
        return 2130968747;
    }

    //查询收藏状态

    private void updateCollectionState() {
        // Switches the collection icon when any stored favorite has this mediaId; with no match
        // the icon from the layout is left. mediaId must be non-null or equals throws.
        List<Favorite> favorites = FavoriteStore.getFavorites(c());
        for (int i = 0; i < favorites.size(); i++) {
            LogUtil.debug("collec----db----" + favorites.get(i).getMediaId() + "---item---" + mediaId);
            if (mediaId.equals(favorites.get(i).getMediaId())) {
                iv_play_collection.setImageResource(2130837603);
            }
        }
    }

    //加载视频信息
    private void loadPlayInfo() {
        api.getPlayInfo(mediaId, uid, new Callback<PlayDataModel>() {
            @Override
            public void success(PlayDataModel data, Response response) {
                etComment.setHint("想告诉" + data.getSpeakerName() + "点什么呢");
                showData(data);
                LogUtil.debug("zhibo----------" + response.getUrl());
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Log.i("TAG", "视频信息数据请求失败" + retrofitError.toString());
            }

            // The first page is typed "info" and every later page "clollection", and all pages
            // share one list holding the single right object. A "comment" row is always appended.
            // Two pages therefore yield info, clollection, comment: three rows, and an empty page
            // list still yields the comment row alone.
            private void showData(PlayDataModel data) {
                List<PlayPage> playpages = new ArrayList<>();
                List<PlayPage.Right> rights = new ArrayList<>();

                PlayPage.Right right = data.getRight();
                rights.add(right);

                for (int i = 0; i < data.getPlayPages().size(); i++) {
                    PlayPage item = data.getPlayPages().get(i);
                    if (i == 0) {
                        item.setType("info");
                    } else {
                        item.setType("clollection");
                    }
                    item.setRights(rights);
                    playpages.add(item);
                }
                PlayPage comment = new PlayPage();
                comment.setType("comment");
                playpages.add(comment);

                playAdapter.setItems(playpages);
            }

        });
    }

    final void loadPraiseCount() {
        // Success shows the count both in the header text and in praiseLayout, and sets
        // praiseLayout's selected state from isPraised. Failure is silent and leaves the view
        // count text.
        api.getPraiseInfo(mediaId, new Callback<PraiseInfo>() {
            @Override
            public void success(PraiseInfo data, Response response) {
                tv_play_praise.setText("" + data.getPraiseCount());
                LogUtil.debug("zhibo点赞---------" + response.getUrl());
                praiseLayout.setCount(data.getPraiseCount());
                praiseLayout.setSelected(data.isPraised());
            }

            @Override
            public void failure(RetrofitError error) {
            }

        });
    }

    final void loadComments() {
        // Replaces the adapter's items with the comment list on success; failure is only logged.
        api.getComments(mediaId, new Callback<List<Comment>>() {
            @Override
            public void success(List<Comment> comments, Response response) {
                playAdapter.setItems(comments);
                LogUtil.debug("zhibo-comment----------" + response.getUrl());
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Log.i("TAG", "播放评论请求失败" + retrofitError.toString());
            }

        });
    }

    private void setupInputWatcher() {
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the send button is only shown while there is text to send
                if (s.length() > 0) {
                    ivSend.setVisibility(View.VISIBLE);
                } else {
                    ivSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Builds two tabs in order: index 0 gets AudienceFragment_online and index 1
     * AudienceFragment_order, matching titles.
     */
    private void initTabs() {
        fragments = new ArrayList<>();
        titles = new String[]{"在线观众", "本场榜"};
        for (int i = 0; i < titles.length; i++) {

            if (i == 0) {
                fragments.add(new AudienceFragment_online());
            } else {
                fragments.add(new AudienceFragment_order());
            }

        }
    }

    /**
     * On success the input is emptied, its hint cleared and the send button hidden. On failure
     * nothing changes, so the typed text stays for another try.
     */
    private void sendComment(String content) {
        api.postComment(content, mediaId, uid, new Callback<ResponseModel>() {

            @Override
            public void success(ResponseModel data, Response response) {

                etComment.setText("");
                etComment.setHint("");
                ivSend.setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

    }

    public void share2(String imgUrl) {
        // Title, extend and mediaId are URI-encoded so that spaces, ampersands or non-ASCII text
        // cannot break the link's query string.
        ShareHelper.share(c(), 2131624125, 1, title, "正在上演", imgUrl,
                "http://app.service.example/goldenline/html/goldenline_share.html?contype="
                        + android.net.Uri.encode(extend) + "&title=" + android.net.Uri.encode(title)
                        + "&contid=" + android.net.Uri.encode(mediaId));
    }

    @Override
    public void i() {
        super.i();
        // Paired with b(this) in l(), which runs before super.l().
        b.a.b.c_2.a().a(this);
    }

    Handler handler = new Handler();
    /**
     * Sets the window fullscreen. j() schedules it one minute ahead and k() removes a pending run,
     * so it fires only if k() has not come first.
     */
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            c().getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    };

    @Override
    public void j() {
        super.j();
        // 60 * 1000 ms is one minute. The quality panel is also hidden and its flag reset, so
        // comment() starts from the closed state.
        handler.postDelayed(hideRunnable, 60 * 1000);
        qualityVisible = false;
        quality_view.setVisibility(View.GONE);
    }

    @Override
    public void k() {
        super.k();
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public void l() {
        b.a.b.c_2.a().b(this);
        super.l();
    }

    public void onEvent(EventType type) {
        // Code 200 only logs; 202 logs and runs collection() as if the favorite button were
        // tapped; other codes are ignored.
        switch (type.getType()) {
            case 200:
                LogUtil.debug("横屏-------hz" + mediaId);
                break;
            case 202:
                LogUtil.debug("横屏-------cs " + mediaId);
                collection();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_back_comment)
    void backComment() {

    }

    @OnClick(R.id.ll_hea_play_praise)
    void share() {
        Toast.makeText(c(), "分享", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ll_hea_play_praise)
    void shareProgrem() {
        String imgUrl = "http://app.service.example/goldenline/html/image/logo2.png";
        share2(imgUrl);

    }

    @OnClick(R.id.iv_hea_play_collection)
    void collection() {
        // Every stored favorite with this mediaId shows the "already favorited" toast, since the
        // loop does not stop at the first match. A new entry is stored only when none match.
        List<Favorite> favorites = FavoriteStore.getFavorites(c());
        boolean haved = false;
        for (int i = 0; i < favorites.size(); i++) {
            if (mediaId.equals(favorites.get(i).getMediaId())) {
                haved = true;
                ToastUtil.show(c(), "已经收藏");
            }
        }
        if (!haved) {

            // The new entry uses title as both title and subtitle, falls back to a fixed image
            // when imgUrl is empty, and sets extend1 to "1".
            HomeProgramItem videoBean = new HomeProgramItem();
            videoBean.setContid(mediaId);
            videoBean.setTitle(title);
            videoBean.setSubtitle(title);
            videoBean.setImg(!TextUtils.isEmpty(imgUrl) ? imgUrl :
                    "http://img.service.example/public/151219172158127_463.jpg");
            videoBean.setExtend1("1");

            FavoriteStore.addFavorite(c(), videoBean);
            ToastUtil.show(c(), "收藏成功");
            iv_play_collection.setImageResource(2130837603);
        }
    }

    @OnClick(R.id.iv_hea_play_comment)
    void comment() {
        // Each tap flips the panel: hidden becomes visible and visible becomes hidden.
        qualityVisible = !qualityVisible;
        if (qualityVisible) {
            quality_view.setVisibility(View.VISIBLE);
         } else {
            quality_view.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rl_fg_zhibo_comment)
    void showAudience() {
    }

    @OnClick(R.id.ll_h_media)
    void setH_media() {
        // Each quality row hands its own code to b.a.b.c_2.a().c; onEvent here ignores 401 to 403
        // through its default case.
        b.a.b.c_2.a().c(new EventType(401));
    }

    @OnClick(R.id.ll_m_media)
    void setM_media() {
        b.a.b.c_2.a().c(new EventType(402));
    }

    @OnClick(R.id.ll_l_media)
    void setL_media() {
        b.a.b.c_2.a().c(new EventType(403));
    }
}
