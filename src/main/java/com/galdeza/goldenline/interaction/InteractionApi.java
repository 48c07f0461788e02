/*
 * Posts a user's interaction answer to the "inter/send" endpoint and reduces the reply to success
 * or failure.
 */
package com.galdeza.goldenline.interaction;

import android.content.Context;

import com.galdeza.goldenline.model.ErrorMessage;
import com.galdeza.goldenline.model.UserProfile;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.Analytics;

/**
 * Sends the user's answer to a pushed interaction (a button of a vote) to the V1 server.
 */
public class InteractionApi {

    public interface InteractionListener {
        void onResult(boolean isOK);
    }

    /**
     * The answer is passed to Analytics.post as key-value string pairs; uid and qzId go through
     * String.valueOf. user must not be null, since its uid is read at once.
     */
    public static void send(Context context, String text, UserProfile user, String type, String programId, String cid,
                            int qzId, final InteractionListener listener) {
        Analytics.post("inter/send", ErrorMessage.class, new ResultCallback<ErrorMessage>() {
            @Override
            public void onResult(ErrorMessage result) {
                if (listener != null) {
                    // Success means a reply arrived with code 0; a missing reply or any other code
                    // reports false.
                    listener.onResult(result != null && result.code == 0);
                }
            }
        }, "text", text, "uid", String.valueOf(user.getUid()), "type", type, "programId", programId, "cid", cid,
                "qzId", String.valueOf(qzId));
    }
}
