package com.galdeza.goldenline.util;

import android.content.Context;

import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.model.CheckVideoPage;
import com.galdeza.goldenline.model.ErrorMessage;
import com.galdeza.goldenline.network.callback.ResultCallback;

/**
 * The V1 order service of the player, on the V1 server (see Analytics): the order relation of a
 * paid programme for the logged-in user, and the awards of interactive ads.
 */
public class ApiUtils {

    /** errorCode "0" (paid, or a member) or "0103" (free for this user) opens the programme. */
    public static void fetchCheckVideo(Context context, ResultCallback<CheckVideoPage> callback, String mediaId,
                                       String nodeId, String vipFlag) {
        Analytics.post("video/check", CheckVideoPage.class, callback, "mediaId", mediaId, "nodeId", nodeId,
                "vipFlag", vipFlag, "uid", String.valueOf(AuthManager.getInstance(context).getUser().getUid()));
    }

    public static void postAward(Context context, ResultCallback<ErrorMessage> callback, String mediaFlag, String award,
                                 String uid) {
        Analytics.post("video/award", ErrorMessage.class, callback, "flag", mediaFlag, "award", award, "uid", uid);
    }
}
