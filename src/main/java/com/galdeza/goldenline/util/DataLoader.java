/*
 * Each loader forwards one request to Analytics.post with an endpoint path, the type its reply is
 * read into, a callback and a single name/value parameter. Most hand the caller's ResultCallback
 * straight through; loadVodDetail and loadInterDetail wrap it so a null result becomes
 * onError(null) and any other result reaches onDetail or onPage.
 */
package com.galdeza.goldenline.util;

import android.content.Context;

import com.galdeza.goldenline.api.callback.DetailCallback;
import com.galdeza.goldenline.api.callback.PageCallback;
import com.galdeza.goldenline.model.InterImpendDetailPage;
import com.galdeza.goldenline.model.InterLiveList;
import com.galdeza.goldenline.model.InterProgramList;
import com.galdeza.goldenline.model.MLiveDetail;
import com.galdeza.goldenline.model.MNewsDetail;
import com.galdeza.goldenline.model.MVodDetail;
import com.galdeza.goldenline.model.SquareDetail;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The V1 media library on the V1 server (see Analytics): programmes, lives, press conferences,
 * the square, the interactive channels, and the related items the player lists.
 */
public class DataLoader {

    public static void loadVod(Context context, String mediaId, ResultCallback<MVodDetail> callback) {
        // Keyed as "mediaId", while most other detail loaders send "id".
        Analytics.post("media/vod", MVodDetail.class, callback, "mediaId", mediaId);
    }

    /** A programme of DetailInterVodActivity, by its doc id. */
    public static void loadInterVod(Context context, String id, ResultCallback<MVodDetail> callback) {
        Analytics.post("inter/vod", MVodDetail.class, callback, "id", id);
    }

    public static void loadLive(Context context, String id, ResultCallback<MLiveDetail> callback) {
        Analytics.post("media/live", MLiveDetail.class, callback, "id", id);
    }

    public static void loadNews(Context context, String id, ResultCallback<MNewsDetail> callback) {
        Analytics.post("media/news", MNewsDetail.class, callback, "id", id);
    }

    public static void loadSquare(Context context, String id, ResultCallback<SquareDetail> callback) {
        Analytics.post("square/detail", SquareDetail.class, callback, "id", id);
    }

    public static void loadSquares(Context context, int page, ResultCallback<InterProgramList> callback) {
        // The page number travels as text, so page 2 is sent as "2".
        Analytics.post("square/list", InterProgramList.class, callback, "page", String.valueOf(page));
    }

    public static void loadChannel(Context context, String id, ResultCallback<InterLiveList> callback) {
        Analytics.post("inter/channel", InterLiveList.class, callback, "id", id);
    }

    /** The videos related to a programme. */
    public static void loadVodDetail(Context context, final DetailCallback<MVodDetail> callback, String mediaId) {
        // The anonymous TypeToken subclass keeps the generic List<MVodDetail> type at run time,
        // which a class literal cannot do, so Gson can read the reply as a list.
        Analytics.post("media/related", new TypeToken<List<MVodDetail>>() {
        }.getType(), new ResultCallback<List<MVodDetail>>() {
            @Override
            public void onResult(List<MVodDetail> result) {
                // Only null counts as failure; an empty list still goes to onDetail, so callers
                // must handle zero items.
                if (result != null) {
                    callback.onDetail(result);
                } else {
                    // No cause object is available here, so the error carries null.
                    callback.onError(null);
                }
            }
        }, "mediaId", mediaId);
    }

    /** A live programme's page, with the programmes it recommends. */
    public static void loadInterDetail(Context context, final PageCallback<InterImpendDetailPage> callback, String docId) {
        // The reply is read as a single InterImpendDetailPage object, not a list.
        Analytics.post("inter/detail", InterImpendDetailPage.class, new ResultCallback<InterImpendDetailPage>() {
            @Override
            public void onResult(InterImpendDetailPage result) {
                // Same rule as loadVodDetail: a null page is reported through onError(null)
                // instead of onPage.
                if (result != null) {
                    callback.onPage(result);
                } else {
                    callback.onError(null);
                }
            }
        }, "id", docId);
    }
}
