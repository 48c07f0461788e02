/*
 * Detail screen for one on-demand program. initViews reads the program's id, type, title, view
 * count, image and tag from the arguments, builds two ApiService clients, requests the play page,
 * and attaches a PlayViewAdapter whose button actions come back through the PlayActionListener
 * methods. Those actions, and EventBus events received while registered, start download, favorite
 * and like requests whose results go to callback objects holding this fragment. receiverRegistered
 * tracks the download receiver so that i(), l() and downloadVideo never register or unregister it
 * twice.
 */
package com.galdeza.goldenline.ui.fragment;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.dao.Favorite;
import com.galdeza.goldenline.model.DownVideo;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.HomeProgramItem;
import com.galdeza.goldenline.model.PlayCommentInfo;
import com.galdeza.goldenline.model.PlayItemInfo;
import com.galdeza.goldenline.model.PlayPage;
import com.galdeza.goldenline.model.PlayViewComment;
import com.galdeza.goldenline.model.PlayViewRecommend;
import com.galdeza.goldenline.model.PlayViewRecommendEntity;
import com.galdeza.goldenline.ui.adapter.PlayActionListener;
import com.galdeza.goldenline.ui.adapter.PlayViewAdapter;
import com.galdeza.goldenline.ui.base.BaseFragment;
import com.galdeza.goldenline.util.FavoriteStore;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ShareHelper;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserSession;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 点播详情
 */
public class DianBoFragment extends BaseFragment implements PlayActionListener {
    @Bind(R.id.recycler_play)
    RecyclerView recycler_play;
    /**
     * Read once in initViews. userId stays null when nobody is logged in, and the like and
     * favorite-state requests send it unchanged.
     */
    private boolean loggedIn;
    private String userId;
    /**
     * portalApi carries the play-url, like, favorite-state and comment requests; dataApi carries
     * the play page and the recommendations.
     */
    private ApiService portalApi;
    private ApiService dataApi;
    private String contentId;
    private String contentType;
    private String imageUrl;
    private String tag;
    private UserSession session;
    /**
     * Rows built by refreshPages and showRecommendPages, in this order: item, user actions, then
     * the recommendation and comment section.
     */
    List<PlayPage> pages;
    String viewCount;
    String title;
    private boolean descExpanded;
    private LinearLayout controlBar;
    /**
     * Must be set before addToFavorites runs, because that method reads playItem's content id and
     * title without a null check.
     */
    PlayItemInfo playItem;
    PlayViewAdapter playAdapter;
    private DownloadReceiver downloadReceiver;
    /**
     * True exactly while downloadReceiver is registered. Each register sets it and each unregister
     * clears it, which keeps the two calls paired.
     */
    private boolean receiverRegistered;

    /**
     * The session is read before any request so that userId is ready. The arguments are read
     * before loadPlayPage uses contentId.
     */
    @Override
    protected void initViews() {
        super.initViews();
        controlBar = (LinearLayout) c().findViewById(R.id.fl_bottom_button);
        controlBar.setVisibility(View.GONE);
        session = new UserSession(c());
        loggedIn = session.isLoggedIn();
        if (loggedIn) {
            userId = session.getUser().getUid();
        }
        dataApi = ServiceFactory.create("http://app.backend.example/data/goldenline", ApiService.class, c());
        portalApi = ServiceFactory.create("http://app.backend.example:8080/goldenline-portal-clt", ApiService.class, c());
        // Expected keys are id, extend (content type), title, uv, imgUrl and tag; a missing key
        // reads as null.
        Bundle args = b();
        contentId = args.getString("id");
        contentType = args.getString("extend");
        title = args.getString("title");
        viewCount = args.getString("uv");
        imageUrl = args.getString("imgUrl");
        tag = args.getString("tag");
        // Sent with extend "0", which PlayPageCallback receives together with this fragment.
        loadPlayPage(contentId, "0");
        LogUtil.debug("shwo tag-----------------2--" + tag);
        pages = new ArrayList<PlayPage>();
        LinearLayoutManager manager = new LinearLayoutManager(c());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // An existing adapter is reused, so a repeated initViews keeps its contents and only
        // rebinds the listener.
        if (playAdapter == null) {
            playAdapter = new PlayViewAdapter(c(), contentId, title);
            playAdapter.setActionListener(this);
        } else {
            playAdapter.setActionListener(this);
        }
        if (recycler_play != null) {
            recycler_play.setLayoutManager(manager);
            recycler_play.setHasFixedSize(true);
            recycler_play.setAdapter(playAdapter != null ? playAdapter : new PlayViewAdapter(c(), contentId, title));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_hot;
    }

    /**
     * Searches the stored favorites for playItem's content id. On a match it shows the
     * already-saved toast; otherwise it stores a new HomeProgramItem and shows the success toast.
     * view is null when the call comes from an EventBus event, and then no icon changes.
     */
    public void addToFavorites(ImageView view) {
        boolean isAdded = false;
        List<Favorite> collec = FavoriteStore.getFavorites(c());
        if (collec != null && collec.size() > 0) {
            for (int i = 0; i < collec.size(); i++) {
                LogUtil.debug("collec----db----" + collec.get(i).getMediaId() + "---item---" + playItem.getContentid());
                if (playItem.getContentid().equals(collec.get(i).getMediaId())) {
                    ToastUtil.show(c(), "已经收藏");
                    isAdded = true;
                }
            }
        }
        if (!isAdded) {
            // The title fills both title and subtitle. The image falls back to a fixed default
            // when imageUrl is null or empty, and extend1 is always "0".
            HomeProgramItem newItem = new HomeProgramItem();
            newItem.setContid(playItem.getContentid());
            newItem.setTitle(playItem.getTitle());
            newItem.setSubtitle(playItem.getTitle());
            String img = "http://img.cdn.example/public/151219172158127_463.jpg";
            if (!TextUtils.isEmpty(imageUrl))
                img = imageUrl;
            newItem.setImg(img);
            newItem.setExtend1("0");

            FavoriteStore.addFavorite(c(), newItem);
            ToastUtil.show(c(), "收藏成功");

            if (view != null)
                view.setImageResource(R.mipmap.icon_favorite);
        }
    }


    /**
     * position is not used. The check compares against this fragment's own title, and a play-url
     * request is sent only when no matching file exists.
     */
    @Override
    public void onDownloadClick(ImageView view, int position) {
        if (isDownloaded()) {
            ToastUtil.show(c(), "该节目已下载");
        } else {
            loadPlayUrl(contentId, view);
        }
    }

    /**
     * Scans the external video entries for one whose title, minus a five-character prefix, equals
     * this.title and whose file still exists. For title "Opera", a row titled "glod_Opera" whose
     * file exists matches. A row titled "Opera" does not match, and rows shorter than five
     * characters are skipped.
     */
    private boolean isDownloaded() {
        boolean flag = false;
        ContentResolver mContentResolver = c().getContentResolver();
        String[] cols = new String[]{
                MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA};
        final Cursor mMediaCursor = mContentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cols, null, null,
                MediaStore.Video.Media.TITLE);
        // Each row's title and path are read before moveToNext, so advancing early does not shift
        // the comparison.
        mMediaCursor.moveToFirst();
        final int LocalSize = mMediaCursor.getCount();
        for (int i = 0; i < LocalSize; i++) {
            DownVideo video = new DownVideo();

            String mTitle = mMediaCursor.getString(mMediaCursor
                    .getColumnIndex(cols[0]));
            String mUrl = mMediaCursor.getString(mMediaCursor
                    .getColumnIndex(cols[1]));
            File mFile = new File(mUrl);
            mMediaCursor.moveToNext();
            // downloaded files are stored as "glod_" + title, so the first 5 characters are the prefix
            if (mTitle != null && mTitle.length() >= 5
                    && (this.title.equals(mTitle.substring(5))) && (mFile.exists())) {
                LogUtil.debug("down---down--title---2---" + mTitle.substring(5) + "--mtitle-----" + this.title);
                flag = true;
                break;
            }
        }
        // Reached on both the match path (through break) and the no-match path, so the cursor is
        // always closed.
        mMediaCursor.close();
        return flag;
    }

    private void loadFavoriteState(TextView likeCount, ImageView likeView) {
        portalApi.getFavoriteState(userId, contentId, new FavoriteStateCallback(this, likeCount,
                likeView));
    }

    /**
     * Requests the play address with fixed arguments. DemandCallback receives the icon view, which
     * is null when an event triggers the request.
     */
    private void loadPlayUrl(String contid, ImageView view) {
        portalApi.getPlayUrl(contid, "1", "a", "demand", new DemandCallback(this, view));
    }

    /**
     * A null or empty id is replaced by a fixed fallback id, and extend is passed through to
     * PlayPageCallback.
     */
    private void loadPlayPage(String contentId, final String extend) {
        if (TextUtils.isEmpty(contentId)) {
            contentId = "70";
        }

        dataApi.getPlayPage(contentId, new PlayPageCallback(this, extend));
    }

    /**
     * Appends to pages a "推荐" title row, a recommend row carrying data (null when loadComments
     * skips the request), a "加载更多" row and a "评论" title row, then requests the comments.
     * newComment starts with one placeholder entry and is handed to CommentCallback.
     */
    private void showRecommendPages(List<List<PlayViewRecommendEntity>> data) {
        PlayViewRecommend recommend = new PlayViewRecommend();
        List<PlayViewRecommendEntity> items2 = new ArrayList<PlayViewRecommendEntity>();
        PlayViewComment newComment = new PlayViewComment();
        List<PlayCommentInfo> comments = new ArrayList<PlayCommentInfo>();
        PlayCommentInfo comment = new PlayCommentInfo();
        comment.setNick("Teemo");
        comment.setContent("没有任何评论");
        comments.add(comment);
        for (int j = 0; j < 4; j++) {
            items2.add(new PlayViewRecommendEntity());
        }
        recommend.setData(items2);
        newComment.setComment(comments);
        PlayPage recom = new PlayPage("title","推荐");
        pages.add(recom);
        pages.add(new PlayPage("recommend", null, data, null));
        pages.add(new PlayPage("more", "加载更多"));
        pages.add(new PlayPage("title", "评论"));
        portalApi.getComments(contentId, new CommentCallback(this, newComment));
    }

    private void loadLikeState(TextView likeCount, ImageView likeView) {
        portalApi.getLikeState(userId, contentId, new LikeStateCallback(this, likeCount,
                likeView));
    }

    /**
     * Queues a Wi-Fi-only download into the public "my_download" directory as "glod_" + title +
     * ".mp4", the name isDownloaded looks for. It then listens for download completion and
     * notification clicks.
     */
    private void downloadVideo(String url, ImageView view) {
        Toast.makeText(c(), "即将开始下载", Toast.LENGTH_SHORT).show();
        DownloadManager downloadManager = (DownloadManager) c()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(url));
        request.setDestinationInExternalPublicDir("my_download",
                "glod_" + title + ".mp4");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setVisibleInDownloadsUi(true);
        downloadManager.enqueue(request);

        IntentFilter receFilter = new IntentFilter();
        receFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        receFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // The earlier receiver is unregistered before a new one is registered, so the field holds
        // the only one.
        if (receiverRegistered) {
            c().unregisterReceiver(downloadReceiver);
        }
        downloadReceiver = new DownloadReceiver(this, view);
        c().registerReceiver(downloadReceiver, receFilter);
        receiverRegistered = true;
    }

    /**
     * State "0" fetches recommendations for type and leaves the result to CommentListCallback. Any
     * other state, including null, builds the section at once with no recommendation data.
     */
    private void loadComments(String type, final String state) {
        if ("0".equals(state)) {
            dataApi.getRecommend(type, new CommentListCallback(this));
        } else {
            showRecommendPages(null);
        }
    }

    /**
     * Rebuilds pages from scratch: an item row holding playItem (possibly null), a user-actions
     * row, then whatever loadComments adds.
     */
    private void refreshPages(String state) {
        pages.clear();
        pages.add(new PlayPage("item", playItem != null ? playItem : null, null, null));
        pages.add(new PlayPage("userdo", null, null, null));
        loadComments(contentType, state);
    }

    /**
     * position is not used; LikeStateCallback receives the views along with the result.
     */
    @Override
    public void onLikeClick(TextView likeCount, final ImageView likeView, int position) {
        loadLikeState(likeCount, likeView);
    }

    @Override
    public void onShareClick(int position) {
        shareContent("http://app.backend.example/goldenline/html/image/logo2.png");
    }

    @Override
    public void onDescToggle(int position) {
        descExpanded = !descExpanded;
    }

    @Override
    public void onCollectClick(ImageView view, int position) {
        addToFavorites(view);
    }

    /**
     * Builds the share link from contentType, the URL-encoded title and contentId. A title "Night
     * Show" is sent as "Night%20Show", so spaces or ampersands cannot split the query.
     */
    public void shareContent(String pic) {
        ShareHelper.share(c(), 2131624125, 1, title,
                "正在上演", pic, "http://app.backend.example/goldenline/html/goldenline_share.html"
                        + "?contype=" + contentType + "&title=" + Uri.encode(title)
                        + "&contid=" + contentId);
    }


    /**
     * Registers with EventBus. If a receiver from an earlier download exists and l() unregistered
     * it, it is registered again so completion broadcasts are received.
     */
    @Override
    public void i() {
        super.i();
        EventBus.getDefault().register(this);
        if (downloadReceiver != null && !receiverRegistered) {
            IntentFilter receFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            receFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
            c().registerReceiver(downloadReceiver, receFilter);
            receiverRegistered = true;
        }
    }

    /**
     * Unregisters from EventBus and drops the receiver before the base call. The receiver object
     * is kept so that i() can register it again.
     */
    @Override
    public void l() {
        EventBus.getDefault().unregister(this);
        if (receiverRegistered) {
            c().unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
        super.l();
    }

    /**
     * EventBus calls this for each posted EventType while registered. Type 201 repeats the
     * download check without an icon, 202 saves a favorite without an icon, and 200 requests the
     * like state without views; other types are ignored.
     */
    public void onEvent(EventType event) {
        if (201 == event.getType()) {
            if (isDownloaded()) {
                ToastUtil.show(c(), "该节目已下载");
            } else {
                loadPlayUrl(contentId, null);
            }
        }

        if (202 == event.getType()) {
            addToFavorites(null);
        }
        if (200 == event.getType()) {
            loadLikeState(null, null);
        }
    }

}
