/*
 * Hosts a playback detail screen whose behavior branches on the type extra. onCreate reads the
 * intent extras and defaults type to "0". It then starts a request chosen by type (live detail for
 * "0" and "2", zhibo info for "1") and calls showFragments to record history and attach the
 * matching fragment. playVideo always releases the previous PlayerController before building a new
 * one in playerContainer, and the lifecycle methods, fullscreen callbacks and onEvent handlers
 * pause, resume, release or resize that player. playerContainer and playerLayout are assigned only
 * in showFragments, which onCreate calls before any playback or popup code runs.
 */
package com.galdeza.goldenline.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.b.am;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.dao.History;
import com.galdeza.goldenline.model.ClosePlayer;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.HomeProgramItem;
import com.galdeza.goldenline.model.InputInfo;
import com.galdeza.goldenline.model.LiveDetailSourceItem;
import com.galdeza.goldenline.model.PlayRecomend;
import com.galdeza.goldenline.model.VideoObejct;
import com.galdeza.goldenline.pay.GoldBalance;
import com.galdeza.goldenline.ui.adapter.GiftAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.fragment.AnchorFragment;
import com.galdeza.goldenline.ui.fragment.DianBoFragment;
import com.galdeza.goldenline.ui.fragment.ZhiBoFragment;
import com.galdeza.goldenline.ui.widget.PlayerController;
import com.galdeza.goldenline.ui.widget.playervideo.PlayerCallback;
import com.galdeza.goldenline.ui.widget.praise.PraiseLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.DividerItemDecoration;
import com.galdeza.goldenline.util.HistoryStore;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareHelper;
import com.galdeza.goldenline.util.UserSession;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 播放详情页面
 */
public class PlayDetailActivity extends BaseActivity implements PlayerCallback {

    /**
     * Copied in onCreate from the intent extras of the same names (viewCount from "uv"); each
     * stays null when its extra is absent, except type, which then becomes "0".
     */
    private String contentId,title,type,viewCount,imgUrl,extend,tag;
    /**
     * Set only when a user is logged in at onCreate; otherwise it stays null.
     */
    private String uid;
    private FrameLayout playerContainer; //放置播放器的 FrameLayout
    private RelativeLayout playerLayout; //播放器父布局
    private View overlayView; //全屏时隐藏的视图
    private PlayerController playerController;
    /**
     * Holds the fullscreen state of the previous PlayerController so playVideo can apply it to the
     * next one.
     */
    private boolean wasPlaying; //之前是否处于全屏状态
    private ApiService portalApi;
    private ApiService dataApi;
    private String cachedId = null;
    private List<LiveDetailSourceItem> sourceItems = new ArrayList<>();
    /**
     * One map per fragment type, keyed by the type string; showFragments creates and adds a
     * fragment only when its key is absent, so each type's fragment is added at most once per
     * activity instance.
     */
    private HashMap<String,DianBoFragment> dianBoFragments;
    private HashMap<String,ZhiBoFragment> ziBoFragments;
    private HashMap<String,AnchorFragment> anchorFragments;

    VideoObejct video;
    String account;
    UserSession loginHelper;
    /**
     * Read once in onCreate; it decides whether uid is filled and whether the gift popup fetches a
     * balance.
     */
    boolean isLogin;

    @Bind(R.id.play_input)
    LinearLayout play_input;

    /**
     * 请求节目下的播放源
     * @param progId
     * @param progName
     * @param id
     */
    final void requestStream(String progId,String progName,final String id){
        // Sends the fixed argument "a" and passes id on to StreamSourceCallback together with this
        // activity; portalApi must already have been created by onCreate.
        this.portalApi.getLiveSources(progId, progName, "a", new StreamSourceCallback(this, id));
    }

    final void submitOrder(String payType){
        // The fourth argument is sent as an empty string, and account, uid and contentId go out as
        // they currently stand, so uid is null for a user who was not logged in at onCreate.
        portalApi.createOrder(account,uid,contentId,"",payType,new OrderCallback(this));
    }

    Handler handler = new MainHandler(this);
    Runnable task = new DetailTask(this);
    PopupWindow giftPopup;
    private RecyclerView giftList;

    @Override
    public void onFullScreenEnter() {
        // PlayerCallback hook: hides overlayView when it is set and makes the window fullscreen;
        // onFullScreenExit undoes both steps.
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onFullScreenExit() {
        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish here directly: an EventType(1) is handed to b.a.b.c_2.a().c.
        // onEvent(EventType) handles type 1 by sending EventType(3) when the player is fullscreen
        // and finishing otherwise.
        b.a.b.c_2.a().c(new EventType(1));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait: play_input is shown only for type "1", and the player area gets a fixed height
        // of 203 sp converted to pixels. For example, a scaled density of 3.0 gives 609 px, and
        // the int cast drops any fraction.
        if (newConfig.orientation == getResources().getConfiguration().ORIENTATION_PORTRAIT) { //竖屏
            if ("1".equals(type)) play_input.setVisibility(View.VISIBLE);
            if (playerLayout != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
                layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 203,
                        getResources().getDisplayMetrics());

                playerLayout.setLayoutParams(layoutParams);
            }
            b.a.b.c_2.a().c(new EventType(9));
        } else if (newConfig.orientation == getResources().getConfiguration().ORIENTATION_LANDSCAPE) { //横屏
            // Landscape: for type "1" play_input is hidden and an extra EventType(302) is sent; in
            // every case the player layout then fills its parent height.
            if ("1".equals(type)) {play_input.setVisibility(View.GONE);
            b.a.b.c_2.a().c(new EventType(302));}
            if (playerLayout != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerLayout.getLayoutParams();
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                playerLayout.setLayoutParams(layoutParams);
            }
            b.a.b.c_2.a().c(new EventType(10));
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        b.a.b.c_2.a().a(this);
        // These maps must exist before showFragments, called at the end of onCreate, reads them.
        dianBoFragments = new HashMap<>();
        ziBoFragments = new HashMap<>();
        anchorFragments = new HashMap<>();
        portalApi = ServiceFactory.create("http://app.example:8080/portal-clt", ApiService.class);
        dataApi = ServiceFactory.create("http://app.example/data/app",ApiService.class);
        loginHelper = new UserSession(this);
        isLogin = loginHelper.isLoggedIn();
        if (isLogin){
            uid = loginHelper.getUser().getUid();
        }
        if (getIntent().hasExtra("id")){
            contentId = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent().hasExtra("type")){
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("uv")){
            viewCount = getIntent().getStringExtra("uv");
        }
        if (getIntent().hasExtra("imgUrl")){
            imgUrl = getIntent().getStringExtra("imgUrl");
        }
        if(getIntent().hasExtra("extend"))
        {
            extend = getIntent().getStringExtra("extend");
        }
        if(getIntent().hasExtra("tag"))
        {
            tag = getIntent().getStringExtra("tag");
        }
        LogUtil.log("shwo tag-----------------1--"+tag);
        // A missing type falls back to "0", so an activity started without it requests live detail
        // and shows DianBoFragment.
        type = type==null?"0":type;
        video = new VideoObejct(VideoObejct.VideoType.HLS);
        video.setExtend1("1");
        // An empty or missing title is replaced by a fixed placeholder title.
        video.setTitle(TextUtils.isEmpty(title)?"正在上演":title);
        // Types "0" and "2" both request live detail, "1" requests zhibo info, and "3" or any
        // other value starts no request; showFragments runs in every case.
        if ("0".equals(type)){
            loadLiveDetail(contentId);
        }
        if ("1".equals(type)){
            LogUtil.log("zhibo------------"+contentId);
            loadZhiboInfo();
        }
        if ("2".equals(type)){
            loadLiveDetail(contentId);
        }
        if ("3".equals(type)){
        }
        showFragments();
    }

    private void loadLiveDetail(String contId){
        // Sends the id with the fixed arguments "1", "a" and "live"; the response goes to
        // LiveDetailCallback.
        portalApi.getLiveDetail(contId, "1", "a", "live", new LiveDetailCallback(this));
    }


    protected void playVideo(VideoObejct videoObejct) {
        // Releasing first keeps at most one PlayerController alive and empties playerContainer
        // before the new player is placed in it.
        releasePlayer();
        // Read from the old controller before the field is replaced, so a source switch made while
        // fullscreen stays fullscreen; on the first call there is no controller, and the value is
        // false.
        wasPlaying = (playerController == null)? false : playerController.isFullScreen();
        playerController = new PlayerController(this, playerContainer, videoObejct, videoObejct.getTitle(), 0,null);
        // Registers this activity to receive onFullScreenEnter and onFullScreenExit.
        playerController.setCallback(PlayDetailActivity.this);
        playerController.play();
        playerController.setFullscreen(wasPlaying);
    }


    private void showGiftPopup(){
        // Any open popup is dismissed first, so each call leaves only the new popup showing.
        if (giftPopup != null) giftPopup.dismiss();
        View view = LayoutInflater.from(this).inflate(R.layout.gift_list_layout,null);
        // A new full-size PopupWindow with focusable false is built on every call, and the view
        // lookups below refer to this popup's freshly inflated layout.
        giftPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        // ARGB black with alpha 0x50 out of 0xFF, which gives a translucent backdrop.
        ColorDrawable cd = new ColorDrawable(0x50000000);
        giftPopup.setBackgroundDrawable(cd);
        // Anchored below playerContainer, which showFragments has looked up.
        giftPopup.showAsDropDown(playerContainer);
        closeButton = (ImageView) view.findViewById(R.id.gift_closebutton);
        giftList = (RecyclerView) view.findViewById(R.id.gift_list);
        giftTitle = (TextView) view.findViewById(R.id.gift_title);
        sendButton = (ImageView) view.findViewById(R.id.gift_sendbutton);
        balanceText = (TextView) view.findViewById(R.id.gift_balance_text);
        payButton = (TextView) view.findViewById(R.id.pay_button);
        closeButton.setOnClickListener(new PopupCloseListener(this));
        // The balance is fetched only when the user was logged in at onCreate; otherwise the text
        // view keeps its layout default.
        if (isLogin){
            balanceText.setText(GoldBalance.getBalance(portalApi, loginHelper.getUser().getUid()));
        }
        // The adapter is created once and reused across popups; only the RecyclerView it is
        // attached to is new each time.
        if (giftAdapter == null){
            giftAdapter = new GiftAdapter(this);
        }
        if(giftList!=null){
            // Four columns, so ten gifts, for example, lay out as rows of 4, 4 and 2.
            giftList.setLayoutManager(new GridLayoutManager(this,4));

            giftList.setAdapter(giftAdapter);
            giftList.a(new DividerItemDecoration(this, 1));
        }

        // The gift list is requested again on every opening, and its result goes to
        // GiftListCallback.
        loadGiftList();
        if (giftAdapter!=null){
            giftAdapter.setOnItemClickListener(new GiftItemClickListener(this));
        }

        sendButton.setOnClickListener(new SendClickListener(this));
        payButton.setOnClickListener(new PayClickListener(this));
    }

    protected void releasePlayer() {
        LogUtil.log(" play_log  onReleasePlayer  release ");
        // Called from playVideo and onDestroy, so it sends EventType(23) on every release, even
        // when no player exists; the null checks below cover a missing controller or container.
        b.a.b.c_2.a().c(new EventType(23));
        if (playerController != null) playerController.release();
        if (playerContainer != null) playerContainer.removeAllViews();
    }

    /**
     * Works synchronously on the calling thread. For HTTP, getHeaderField(0) is the status line,
     * so the body is decoded only when that line contains "200". The stream is closed in finally
     * even if decoding throws. The method returns null for other statuses, a malformed URL, an I/O
     * error, or bytes BitmapFactory cannot decode.
     */
    final Bitmap loadBitmapFromUrl(String url){
        try {
            URL url1 = new URL(url);
            URLConnection con = url1.openConnection();
            if (con.getHeaderField(0).indexOf("200")>=0){
                InputStream in = con.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onDestroy() {
        LogUtil.log(" play_log  onDestroy  release ");
        // The popup is dismissed and the player released before super.onDestroy; the fields are
        // then cleared, so a later releasePlayer finds nothing left to release.
        if (giftPopup != null) giftPopup.dismiss();
        releasePlayer();
        playerController = null;
        playerContainer = null;
        super.onDestroy();
        // Paired with the b.a.b.c_2.a().a(this) call made in onCreate.
        b.a.b.c_2.a().b(this);
    }
    public void onEvent(ClosePlayer closePlayer){
        // Only a ClosePlayer whose isClose() is true releases the player and finishes; a false
        // value is ignored.
        if (closePlayer.isClose()){

            releasePlayer();
            finish();
        }
    }
    public void onEvent(EventType event){
        LogUtil.log(" play_log  onEvent   BACKPRESSED  ");
        // Type 1: while the player is fullscreen, EventType(3) is sent and the screen stays open;
        // otherwise the activity finishes.
        if (event.getType() == 1) {
            if (playerController != null && playerController.isFullScreen()) {
                b.a.b.c_2.a().c(new EventType(3));
            } else {
                finish();
            }
        }else if(event.getType() == 8){
           // Type 8 hides the whole player layout.
           if (playerLayout != null) playerLayout.setVisibility(View.GONE);
        }
        // Type 7 starts a share that uses a fixed logo image path.
        if(event.getType()==7){
            LogUtil.log("去分享");
            share("http://203.0.113.10/html/image/logo2.png");
        }
        // Types 401 to 403 are only logged.
        if(401 == event.getType())
        {
            LogUtil.log("横屏-------cs----流畅");
        }
        if(402 == event.getType())
        {
            LogUtil.log("横屏-------cs----清晰");
        }
        if(403 == event.getType())
        {
            LogUtil.log("横屏-------cs----高清");
        }
    }
    public void onEvent(InputInfo inputInfo){
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard: it opens the keyboard if it is hidden, and closes it
        // if it is open unless it was forced open.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // A non-empty input type reruns showFragments; fragments already added stay as they are,
        // but the history check and button listeners run again.
        if (!TextUtils.isEmpty(inputInfo.getType())) {
            showFragments();
        }
    }
    public void onEvent(PlayRecomend recomend){

        LogUtil.log("------getRecommend-----"+recomend.getId()+"-------title----"+recomend.getTitle());
        if (recomend!=null) {
            // Any PlayRecomend event closes this screen.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onBackPressed and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            onBackPressed();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log(" play_log  onPause    pause ");
        // Playback follows the activity lifecycle: the player pauses here and plays again in
        // onResume, and both steps do nothing until playVideo has created a controller.
        if (playerController != null) playerController.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log(" play_log  onResume    play ");
        if(playerController != null) playerController.play();
    }

    final void requestGiftToken(){
        // Sends the fixed arguments "a" and "register"; the response goes to RegisterCallback.
        portalApi.register("a", "register", new RegisterCallback(this));
    }

    private void loadZhiboInfo(){

        // Uses dataApi rather than portalApi and is requested only for type "1".
        this.dataApi.getZhiboInfo(contentId, new ZhiboInfoCallback(this));
    }
    public void loadGiftList(){
        // Runs on each showGiftPopup; GiftListCallback receives the list.
        this.dataApi.getGiftList(new GiftListCallback(this));
    }

    /**
     * Gift popup views, reassigned from the newly inflated layout on every showGiftPopup.
     */
    TextView balanceText,giftTitle;
    private ImageView closeButton,sendButton;
    private TextView payButton;
    String accountName;
    private ImageView shareButton;
    private ImageView favoriteButton;


    Drawable background;

    /**
     * Looks up the views, records history for this content, then adds the fragment matching type
     * into R.id.fragment_play_content if it has not been added yet. Called from onCreate and
     * again on InputInfo events.
     */
    private void showFragments(){
        // playerContainer and playerLayout are assigned only here, so playback and popup code
        // depend on this method having run once from onCreate.
        favoriteButton = (ImageView) findViewById(R.id.play_favorite);
        praiseLayout = (PraiseLayout) findViewById(R.id.priase_layout);
        shareButton = (ImageView) findViewById(R.id.play_share);
        playerContainer = (FrameLayout) findViewById(R.id.player_container);
        playerLayout = (RelativeLayout) findViewById(R.id.player_layout);

        LogUtil.log("history" + "-----size-----"+sourceItems.size()+"-----true-----false"+"---type-----"+type+"-------id-----"+contentId+"-----title--"+title+"------extend-----"+extend);
        // A history entry is added only when no stored History has a media id equal to contentId;
        // TextUtils.equals treats two nulls as equal.
        List<History>list= HistoryStore.getHistories(this);
        boolean flag = false;
        for (int i=0;i<list.size();i++){
            if(TextUtils.equals(contentId, list.get(i).getMediaId())){
                flag = true;
            }
        }
        if (!flag){
            // The history item stores type as extend1 and uses the title as both title and
            // subtitle.
            HomeProgramItem item = new HomeProgramItem();
            item.setContid(contentId);
            item.setTitle(title);
            item.setSubtitle(title);
            item.setImg(imgUrl);
            item.setExtend1(type);
            item.setExtend(extend);
            HistoryStore.addHistory(this,item);
        }
        // All adds below go through the object returned by f().a(), and transaction.a() at the end
        // is called even when nothing was added.
        am transaction = f().a();
        if ("0".equals(type) && dianBoFragments.get("0")==null){
            DianBoFragment dbFragment;
        // The fragment is created, given arguments from the current fields and added only on the
        // first call; later calls leave the added fragment in place.
        if (dianBoFragments.get("0")==null){
            dbFragment = new DianBoFragment();
            dianBoFragments.put("0",dbFragment);
        }else{
            dbFragment = dianBoFragments.get("0");
        }
            Bundle bundle = new Bundle();
            bundle.putString("id",contentId);
            bundle.putString("title", title != null ? title : "正在上演");
            bundle.putString("uv", viewCount);
            bundle.putString("extend", extend);
            bundle.putString("imgUrl",imgUrl);
            bundle.putString("tag",tag);
            dbFragment.b(bundle);
            transaction.a(R.id.fragment_play_content,dbFragment);
        }
        if ("1".equals(type) && ziBoFragments.get("1")==null){
            ZhiBoFragment zbFragment;
            if (ziBoFragments.get("1")==null){
                zbFragment = new ZhiBoFragment();
                ziBoFragments.put("1",zbFragment);
            }else{
                zbFragment = ziBoFragments.get("1");
            }
            Bundle bundle = new Bundle();
            // A null contentId is replaced by a fixed fallback id; the other two fragment types
            // pass contentId unchanged.
            bundle.putString("id", contentId != null ? contentId : "04270015");

            bundle.putString("title",title != null?title:"正在上演");
            bundle.putString("uv",viewCount);
            bundle.putString("imgUrl",imgUrl);
            zbFragment.b(bundle);
            transaction.a(R.id.fragment_play_content,zbFragment);
        }
        if ("2".equals(type) && anchorFragments.get("2")==null){
            AnchorFragment anchorFragment;
            if (anchorFragments.get("2")==null){
                anchorFragment = new AnchorFragment();
                anchorFragments.put("2",anchorFragment);
            }else{
                anchorFragment = anchorFragments.get("2");
            }
            // AnchorFragment receives no extend or tag argument, unlike DianBoFragment.
            Bundle bundle = new Bundle();
            bundle.putString("id",contentId);
            bundle.putString("title", title != null ? title : "正在上演");
            bundle.putString("uv", viewCount);
            bundle.putString("imgUrl", imgUrl);
            anchorFragment.b(bundle);
            transaction.a(R.id.fragment_play_content,anchorFragment);
        }
        transaction.a();
        // The listeners are set again on each call and replace those from an earlier call.
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));

        praiseLayout.setOnClickListener(new PraiseClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));

    }

    public void share(String imgPath){
        // Shares the title with a link that carries title and contentId as query parameters; the
        // contype parameter is left empty.
        ShareHelper.share(this,2131624125,1,title,"正在上演",imgPath,"http://app.example/html/share.html?contype="+ "&title=" +title + "&contid=" + contentId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity closes the gift popup; the event still goes to
        // super, so this method does not consume it.
        if (giftPopup != null){
            giftPopup.dismiss();
            LogUtil.log("touch-------dd--------1");
        }
        return super.onTouchEvent(event);
    }


    GiftAdapter giftAdapter;

    /**
     * The ViewBinder wires this to a debounced click on send_gift.
     */
    @OnClick(R.id.send_gift)
    void sendGift(){
        showGiftPopup();
    }

    PraiseLayout praiseLayout;

}
