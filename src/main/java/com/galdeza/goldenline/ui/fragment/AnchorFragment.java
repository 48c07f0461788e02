/*
 * Shows one anchor's page: a bottom action bar (viewer count, follow, "举报" and "守护"), a comment
 * input, a play list and two audience tabs, all driven by values read from the argument Bundle.
 * initViews reads the session and the saved attentions, takes id, extend, title, uv and imgUrl
 * from the arguments, and configures views both from binding and from c().findViewById. It then
 * starts the view-count request, tab setup, the praise-state request and the comment watcher.
 * Server calls go through an ApiService with a fixed base URL and report to callback objects
 * constructed with this fragment. refreshTask is posted in j() and removed in k().
 */
package com.galdeza.goldenline.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.galdeza.goldenline.dao.Attention;
import com.galdeza.goldenline.model.HomeProgramItem;
import com.galdeza.goldenline.model.PlayPage;
import com.galdeza.goldenline.ui.adapter.PlayPageAdapter;
import com.galdeza.goldenline.ui.base.BaseFragment;
import com.galdeza.goldenline.ui.widget.praise.PraiseLayout;
import com.galdeza.goldenline.util.AttentionLoader;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareHelper;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserSession;

import java.util.ArrayList;
import java.util.List;

public class AnchorFragment extends BaseFragment {

    ImageView sendButton;

    EditText commentEdit;

    @Bind(R.id.mTablayout)
    TabLayout mTablayout;

    @Bind(R.id.mViewpager)
    ViewPager mViewpager;

    private String imgUrl;
    private String uid;
    private boolean isLogin;

    private UserSession userManager;

    /**
     * Created with the looper of the thread that constructs the fragment, so refreshTask runs on
     * that thread.
     */
    android.os.Handler handler = new android.os.Handler();
    /**
     * Constructed with this fragment; j() posts it and k() removes it.
     */
    Runnable refreshTask = new RefreshTask(this);

    private LinearLayout commentLayout;

    private PraiseLayout praiseLayout;
    private ImageView topImage;
    private ApiService apiService;

    //当前主播id
    private String contId;

    private String extend;
    private String title;
    /**
     * Created lazily in initViews and kept afterwards, so a later initViews reuses the same
     * adapter.
     */
    PlayPageAdapter adapter;
    private String viewCount;


    @Bind(R.id.iv_play_praise)
    ImageView iv_play_praise;

    @Bind(R.id.tv_play_praise)
    TextView tv_play_praise;

    @Bind(R.id.iv_play_comment)
    ImageView iv_play_comment;

    @Bind(R.id.tv_play_comment)
    TextView tv_play_comment;

    @Bind(R.id.iv_play_down)
    ImageView iv_play_down;

    @Bind(R.id.tv_play_down)
    TextView tv_play_down;

    @Bind(R.id.iv_play_collection)
    ImageView iv_play_collection;

    @Bind(R.id.tv_play_collection)
    TextView tv_play_collection;

    //收藏列表
    private List<Attention> attentions;

    @Bind(R.id.zhibo_fg_comment)
    RelativeLayout zhibo_fg_comment;

    @Bind(R.id.zhibo_fg_audience)
    LinearLayout zhibo_fg_audience;

    @Bind(R.id.down_linear)
    LinearLayout down_linear;

    @Bind(R.id.collect_linear)
    LinearLayout collect_linear;

    List<PlayPage> playPages;

    @Override
    protected void initViews() {
        super.initViews();

        userManager = new UserSession(c());
        isLogin = userManager.isLoggedIn();
        attentions = AttentionLoader.getAttentions(c());

        // uid stays null for a user who is not logged in, and that null is later passed to
        // getPraiseState and sendComment.
        if (isLogin) {
            uid = userManager.getUser().getUid();
        }
        // These views are looked up through c() rather than bound, so the binder does not clear
        // them in unbind.
        topImage = (ImageView) c().findViewById(R.id.title_top_image);
        praiseLayout = (PraiseLayout) c().findViewById(R.id.layout_praise);

        topImage.setVisibility(View.VISIBLE);
        praiseLayout.setVisibility(View.VISIBLE);

        Bundle bundle = b();
        //取出主播id
        contId = bundle.getString("id");
        //取出主播extend
        extend = bundle.getString("extend");
        //取出主播名字
        title = bundle.getString("title");
        //取出主播 观看人数
        viewCount = bundle.getString("uv");
        //主播图片url
        imgUrl = bundle.getString("imgUrl");

        //发布评论布局
        commentLayout = (LinearLayout) c().findViewById(R.id.layout_comment);
        commentEdit = (EditText) c().findViewById(R.id.zhibo_fg_etdi_comment);
        sendButton = (ImageView) c().findViewById(R.id.iv_comment_send);
        // A new ApiService is built on each initViews. loadViewCount, loadLiveStatus,
        // loadPraiseState and sendComment all dereference it, so none of them can run before this
        // line.
        apiService = ServiceFactory.create("http://media.example:8080/goldenline-portal-clt", ApiService.class);

        commentLayout.setVisibility(View.VISIBLE);
        zhibo_fg_audience.setVisibility(View.GONE);
        zhibo_fg_comment.setVisibility(View.VISIBLE);

        //举报
        iv_play_down.setImageResource(R.drawable.play_down);
        tv_play_down.setText("举报");

        //守护
        iv_play_collection.setImageResource(R.drawable.play_collection);
        tv_play_collection.setText("守护");

        //观看人数
        iv_play_praise.setImageResource(R.drawable.home_play_praise);

        // An empty or missing uv shows "0". For example, uv null gives "0" and uv "135" gives
        // "135".
        if (!TextUtils.isEmpty(viewCount)) {
            tv_play_praise.setText(viewCount);
        } else {
            tv_play_praise.setText("0");
        }

        //关注
        iv_play_comment.setImageResource(R.drawable.top_heart);
        tv_play_comment.setText("关注");

        //判断当前主播是否收藏过
        for (int i = 0; i < attentions.size(); i++) {
            // Any saved attention whose anchor id matches contId switches the heart to the pressed
            // drawable, and a duplicate match just sets the same image again. With no match the
            // icon stays top_heart.
            if (contId.equals(attentions.get(i).getAnchorId())) {
                iv_play_comment.setImageResource(R.drawable.top_heart_pressed);
            }
        }

          playPages=new ArrayList<PlayPage>();


        LinearLayoutManager layoutManager = new LinearLayoutManager(c());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (null == adapter) {
            adapter = new PlayPageAdapter(c());
        }
        // The null check skips list setup if binding left recycler_play empty; the field is
        // declared further down with the other bound views.
        if (recycler_play != null) {
            recycler_play.setLayoutManager(layoutManager);
            recycler_play.setHasFixedSize(true);
            PlayPageAdapter adapter2 = adapter != null ? adapter : new PlayPageAdapter(c());

            recycler_play.setAdapter(adapter2);

        }

        //实时获取当前主播观看人数
        loadViewCount();
        // These calls rely on apiService, contId, uid and commentEdit having been set earlier in
        // this method.
        setupTabs();
        loadPraiseState();
        bindCommentWatcher();
    }


    @Bind(R.id.recycler_play)
    RecyclerView recycler_play;


    @OnClick(2131624524)
    void showAudience() {

    }


    @OnClick(R.id.blank_comment)
    void backComment() {

    }

    /**
     * Both this method and shareProgrem are registered on iv_play_share, so one tap shows this
     * toast and then starts the share.
     */
    @OnClick(R.id.iv_play_share)
    void share() {
        Toast.makeText(c(), "分享", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.iv_play_share)
    void shareProgrem() {
        shareLive("http://media.example/goldenline/html/image/logo2.png");
    }

    /**
     * The imgUrl parameter shadows the field. For example, extend "a", title "b" and contId "7"
     * give goldenline_share.html?contype=a&title=b&contid=7, with each value URL-encoded.
     */
    public void shareLive(String imgUrl) {
        String url = "http://media.example/goldenline/html/goldenline_share.html?contype=" + Uri.encode(extend) + "&title=" + Uri.encode(title) + "&contid=" + Uri.encode(contId);
        // The image sent is the caller's imgUrl, not the field. title serves as the share title
        // and is sent along with the fixed text "正在上演".
        ShareHelper.share(c(), 2131624125, 1, title, "正在上演", imgUrl,
                url);
    }

    //点击关注按钮
    @OnClick(R.id.iv_play_comment)
    void comment() {
        List<Attention> listattention = AttentionLoader.getAttentions(c());
        boolean isAttention = false;
        for (int i = 0; i < listattention.size(); i++) {
            // The loop keeps going after a match, so two saved entries for this anchor show the
            // "已关注" toast twice.
            if (contId.equals(listattention.get(i).getAnchorId())) {
                isAttention = true;
                ToastUtil.show(c(),"已关注");
            }
        }
        LogUtil.log("collect------size-------" + listattention.size() + "-------isAttention--" + isAttention);
        // Only when no entry matched is a HomeProgramItem built from the arguments and saved. Its
        // subtitle repeats title and extend1 is fixed to "2". The heart then switches to pressed
        // so that it matches the saved state.
        if (!isAttention) {
            HomeProgramItem homeProgramItem = new HomeProgramItem();
            homeProgramItem.setContid(contId);
            homeProgramItem.setTitle(title);
            homeProgramItem.setSubtitle(title);
            homeProgramItem.setUv(viewCount);
            homeProgramItem.setImg(imgUrl);
            homeProgramItem.setExtend1("2");
            AttentionLoader.addAttention(c(), homeProgramItem);
            ToastUtil.show(c(),"关注成功");
            iv_play_comment.setImageResource(R.drawable.top_heart_pressed);
        }

    }


    //守护主播
    @OnClick(R.id.iv_play_collection)
    void collection() {
        // collection() and report() show the same toast text and change nothing else.
        ToastUtil.show(c(), "专属主播功能");
    }

    //举报主播
    @OnClick(R.id.iv_play_down)
    void report() {
        ToastUtil.show(c(), "专属主播功能");
    }

    final void loadViewCount() {
        // The request is asynchronous; the answer goes to a ViewCountCallback constructed with
        // this fragment.
        apiService.getViewCount(contId, new ViewCountCallback(this));
    }

    //判断直播的状态
    final void loadLiveStatus() {
        // Like loadViewCount, this needs apiService and contId from initViews; the answer goes to
        // a LiveStatusCallback.
        apiService.getLiveStatus(contId, new LiveStatusCallback(this));

    }

    @Override
    public void j() {
        super.j();
        // Runs after the superclass j() and schedules refreshTask once, 60000 ms (one minute)
        // later. Calling j() twice without k() in between queues it twice.
        handler.postDelayed(refreshTask, 60000);
    }

    @Override
    public void k() {
        super.k();
        // removeCallbacks drops every pending post of refreshTask, including duplicates from
        // repeated j() calls.
        handler.removeCallbacks(refreshTask);
    }

    //评论监听
    private void bindCommentWatcher() {
        // commentEdit must already have been found in initViews, or this call throws a
        // NullPointerException.
        commentEdit.addTextChangedListener(new CommentTextWatcher(this));
    }

    private void sendComment(String content) {
        // Sends the text with contId and uid, where uid is null if the session was logged out at
        // initViews; SendCommentCallback receives the result.
        apiService.sendComment(content, contId, uid, new SendCommentCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zhibo_fragment;
    }

    //将观众，本场榜添加到一个列表中
    private String[] tabTitles;
    private List<android.support.v4.b.o> fragments;

    /**
     * Builds new lists on each call, so repeated calls replace the tabs rather than append to
     * them. Index 0 gets AudienceFragment_online and every other index gets
     * AudienceFragment_order, which with two titles gives one of each.
     */
    private void setupTabs() {
        fragments = new ArrayList<>();
        tabTitles = new String[2];
        tabTitles[0] = "在线观众";
        tabTitles[1] = "本场榜";

        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                fragments.add(new AudienceFragment_online());
            } else {
                fragments.add(new AudienceFragment_order());
            }
        }
    }

    private void loadPraiseState() {
        // Sends contId and uid, where uid is null for a guest; PraiseStateCallback receives the
        // answer together with this fragment.
        apiService.getPraiseState(contId, uid, new PraiseStateCallback(this));
    }


}
