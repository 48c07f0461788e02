/*
 * Builds the play page list, where each PlayPage's tag picks one of six row kinds: play info, user
 * actions, recommendations, comments, a title header or a more header. The constructor fixes the
 * media id, title, service client and login state. Binding a user-action row fires praise, share
 * and comment-count requests, scans the device's video store for a downloaded copy and checks
 * stored favorites, and each of these updates that holder. Click handlers on the action icons are
 * attached only when an action listener is already set. toggleRecommend flips recommend tags and
 * refreshes the list.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.dao.Favorite;
import com.galdeza.goldenline.model.DownVideo;
import com.galdeza.goldenline.model.PlayItemInfo;
import com.galdeza.goldenline.model.PlayPage;
import com.galdeza.goldenline.model.PlayViewComment;
import com.galdeza.goldenline.model.PlayViewRecommend;
import com.galdeza.goldenline.ui.base.BaseListAdapter;
import com.galdeza.goldenline.ui.widget.CommentView;
import com.galdeza.goldenline.ui.widget.RecommendView;
import com.galdeza.goldenline.util.FavoriteStore;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserSession;

import java.io.File;
import java.util.List;

/**
 * 描述：播放页面的adapter
 */
public class PlayViewAdapter extends BaseListAdapter<PlayPage> {
    /**
     * This is read at bind time, so rows bound while it is null get no action click handlers.
     * setActionListener should therefore come before the list binds.
     */
    PlayActionListener actionListener;
    private int viewType;

    private ApiService apiService;

    Context mContext;
    private String mediaId;
    private String title;
    private UserSession userManager;
    private boolean isLoggedIn;
    /**
     * Null when the user was not logged in at construction; that null is then sent with the praise
     * and share requests.
     */
    private String uid;

    public PlayViewAdapter(Context context, String mediaid,String title) {
        super(context);
        this.mContext = context;
        this.mediaId = mediaid;
        this.title = title;
        apiService = ServiceFactory.create("http://portal.example:8080/goldenline-portal-clt", ApiService.class);
        userManager = new UserSession(mContext);
        // Login state and uid are read only once here, so a later login or logout is not seen by
        // this adapter.
        isLoggedIn = userManager.isLoggedIn();
        if (isLoggedIn) {
            uid = userManager.getUser().getUid();
        }
    }

    /**
     * The request carries the uid and media id. The callback receives this adapter and the holder.
     */
    private void loadPraise(final PlayViewAdapter$UserDo userDo) {
        apiService.getPraise(uid, mediaId, new PraiseCallback(this, userDo));
    }

    private void loadShare(final PlayViewAdapter$UserDo userDo) {
        apiService.getShare(uid, mediaId, new ShareCallback(this, userDo));
    }

    /**
     * Unlike praise and share, the comment count is requested by media id alone, with no uid.
     */
    private void loadComment(final PlayViewAdapter$UserDo userDo) {
        apiService.getCommentCount(mediaId, new CommentCountCallback(this, userDo));
    }

    /**
     * Marks the download icon when a video in external storage has a title that equals this
     * adapter's title after dropping its first five characters, and its file still exists. For
     * example, a stored title "12345Movie" matches an adapter title "Movie". Any exception is
     * logged and leaves the icon as it was.
     */
    private void checkDownloaded(PlayViewAdapter$UserDo userDo) {
        Cursor cursor = null;
        try {
            ContentResolver cr = mContext.getContentResolver();
            String[] media_info = {MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA
            };
            String sort = MediaStore.Video.Media.TITLE;//排序，这里根据标题
            cursor = cr.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,//视频的外部地址
                    media_info, null, null,//查询视频的标题和路径
                    sort);
            // The cursor moves to the first row before the loop. Each pass reads the current row
            // and advances before testing, so the count bounds the reads.
            cursor.moveToFirst();
            int i = cursor.getCount();
            for (int j = 0; j < i; j++) {
                int titleColumnIndex = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
                DownVideo m = new DownVideo();
                String title = cursor.getString(titleColumnIndex);

                int DATA = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                String data = cursor.getString(DATA);
                File file = new File(data);
                cursor.moveToNext();
                // Titles of six characters or fewer are skipped, so the compared remainder after
                // substring(5) is at least two characters long.
                if (!TextUtils.isEmpty(title) && title.length() > 6 && this.title.equals(title.substring(5)) && file.exists()) {
                    userDo.iv_play_down.setImageResource(R.drawable.ic_play_down1);
                }
            }
        } catch (Exception e) {
            Log.e("error", String.valueOf(e.getMessage()), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets the filled favorite icon when any stored favorite has this adapter's media id. With no
     * match the icon is not touched.
     */
    private void checkCollected(PlayViewAdapter$UserDo userDo) {

        List<Favorite> favorites = FavoriteStore.getFavorites(mContext);
        for (int i = 0; i < favorites.size(); i++) {
            if (mediaId.equals(favorites.get(i).getMediaId())){
                LogUtil.log("collec------collec id---"+favorites.get(i).getMediaId()+"---item--id-"+mediaId);
                userDo.iv_play_collection.setImageResource(R.drawable.ic_play_collection1);
            }

        }
    }

    /**
     * Maps the item's tag to a row kind from 1 to 6, in the order item, userdo, recommend,
     * comment, title, more. onCreateViewHolder and onBindViewHolder switch on these same numbers.
     */
    @Override
    public int getItemViewType(int position) {
        String type = getItem(position).getTag();
        if ("item".equals(type)) {
            viewType = 1;
        } else if ("userdo".equals(type)) {
            viewType = 2;
        } else if ("recommend".equals(type)) {
            viewType = 3;
        } else if ("comment".equals(type)) {
            viewType = 4;
        } else if ("title".equals(type)) {
            viewType = 5;
        } else if ("more".equals(type)) {
            viewType = 6;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new PlayViewAdapter$ItemHolder(this, LayoutInflater.from(mContext).inflate(R.layout.play_view_item, parent, false));
                break;
            case 2:
                holder = new PlayViewAdapter$UserDo(this, LayoutInflater.from(mContext).inflate(R.layout.play_view_do, parent, false));
                break;
            case 3:
                holder = new RecommendHolder(this, new RecommendView(mContext));
                break;
            case 4:
                holder = new CommentHolder(this, new CommentView(mContext));
                break;

            // Title and more rows inflate the same header layout and differ only in their holder
            // class.
            case 5:
                holder = new TitleHolder(this, LayoutInflater.from(mContext).inflate(R.layout.header_item, parent, false));
                break;
            case 6:
                holder = new MoreHolder(this, LayoutInflater.from(mContext).inflate(R.layout.header_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PlayPage entity = getItem(position);
        // Binding switches on getItemViewType, so the holder cast matches the holder created for
        // this row's tag.
        switch (getItemViewType(position)) {
            case 1:
                PlayViewAdapter$ItemHolder itemHolder = (PlayViewAdapter$ItemHolder) holder;
                PlayItemInfo p = entity.getPlayItemInfo();
                if (p != null) {
                    if (!TextUtils.isEmpty(p.getTitle())) {
                        itemHolder.tv_play_title.setText(p.getTitle());
                    }
                    if (!TextUtils.isEmpty(p.getTags())) {
                        itemHolder.tv_play_type.setText(p.getTags());
                    }
                    //观看热度
                    itemHolder.tv_play_seeNum.setText("0");
                    // Empty actor or director values clear the text instead of leaving an earlier
                    // row's value.
                    itemHolder.tv_play_performer.setText(!TextUtils.isEmpty(p.getActors()) ? p.getActors() : "");
                    itemHolder.tv_play_host1.setText(!TextUtils.isEmpty(p.getDirector()) ? p.getDirector() : "");
                    itemHolder.tv_play_seeNum.setText(!TextUtils.isEmpty(p.getUv()) ? p.getUv() : "");
                }
                break;
            case 2:
                // Every bind of this row starts three network requests, a media store scan and a
                // favorites read, so each rebind repeats them all.
                final PlayViewAdapter$UserDo userDo = (PlayViewAdapter$UserDo) holder;
                loadShare(userDo);
                loadPraise(userDo);
                loadComment(userDo);
                checkDownloaded(userDo);
                checkCollected(userDo);
                if (actionListener != null) {
                    // The praise, download and favorite handlers get the holder as well as the
                    // position. The share and comment handlers get only the position.
                    userDo.iv_play_praise.setOnClickListener(new PraiseClickListener(this, userDo, position));
                    userDo.iv_play_share.setOnClickListener(new ShareClickListener(this, position));
                    userDo.iv_play_down.setOnClickListener(new DownloadClickListener(this, userDo, position));
                    userDo.iv_play_collection.setOnClickListener(new CollectClickListener(this, userDo, position));
                    userDo.iv_play_comment.setOnClickListener(new CommentClickListener(this, position));
                }

                break;

            case 3:
                RecommendHolder recommendHolder = (RecommendHolder) holder;
                PlayViewRecommend recommend = entity.getPlayViewRecommend();
                recommendHolder.recommendView.setData(recommend);
                break;

            case 4:
                CommentHolder commentHolder = (CommentHolder) holder;
                PlayViewComment comment_inner = entity.getPlayViewComment();
                commentHolder.commentView.setData(comment_inner.getComment(), mediaId);

                break;
            case 5:
                TitleHolder titleholder = (TitleHolder) holder;
                break;
            case 6:
                MoreHolder moreholder = (MoreHolder) holder;
                break;
        }
    }

    public void setActionListener(PlayActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Swaps each "recommend" tag for "unRecommend" and back, leaving other tags alone, then calls
     * refresh.
     */
    public void toggleRecommend() {
        for (int i = 0; i < items.size(); i++) {
            String tag = getItem(i).getTag();
            if ("recommend".equals(tag)) {
                getItem(i).setTag("unRecommend");
            } else if ("unRecommend".equals(tag)) {
                getItem(i).setTag("recommend");
            }
        }
        refresh();

    }
}
