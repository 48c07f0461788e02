package com.galdeza.goldenline.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galdeza.goldenline.ShockwaveApplication;
import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.model.ChannelTabList;
import com.galdeza.goldenline.model.ErrorMessage;
import com.galdeza.goldenline.model.GeXin;
import com.galdeza.goldenline.model.InviteCode;
import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.model.QuizRecord;
import com.galdeza.goldenline.model.SubchannelItem;
import com.galdeza.goldenline.model.TopicList;
import com.galdeza.goldenline.model.UserProfile;
import com.galdeza.goldenline.model.UserQuizDetail;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The V1 server: page statistics, the user's account, push binding, channels, topics, quizzes and
 * ads. Every call is a form POST through the application's Volley queue to an action under the V1
 * base URL (which util.ServiceFactory points at the configured server); the JSON answer is parsed
 * into the callback's type on the main thread, or null is passed when the request fails.
 */
public class Analytics {
    private static final String BASE_URL = "http://v1.portal.example/shockwave";
    private static final Gson GSON = new Gson();

    /** Counts a visit of a page (code, path) on the statistics service. */
    public static void trackPage(Context context, String code, String path) {
        post("stat/page", null, null, "code", code, "path", path, "uid", String.valueOf(ShockwaveApplication.userId));
    }

    public static void report(Context context, String code, String path) {
        trackPage(context, code, path);
    }

    public static void onEvent(Context context, String code, String path) {
        post("stat/event", null, null, "code", code, "path", path, "uid", String.valueOf(ShockwaveApplication.userId));
    }

    /** A play of a programme: step 1 when it is set, 2 when it starts playing; from is the page it came from. */
    public static void reportPlay(Context context, Program program, int step, String from) {
        post("stat/play", null, null, "mediaId", program.getMediaId(), "type", program.getType(), "step", String.valueOf(step),
                "from", from, "uid", String.valueOf(ShockwaveApplication.userId));
    }

    /** Seconds watched: kind "1" while playing, "2" when stopped. */
    public static void reportDuration(Context context, String mediaId, String type, String kind, String seconds) {
        post("stat/duration", null, null, "mediaId", mediaId, "type", type, "kind", kind, "seconds", seconds);
    }

    /** A player event (buffering, errors, bad addresses) with its code. */
    public static void reportEvent(Context context, String mediaId, String type, String event, String code) {
        post("stat/playerEvent", null, null, "mediaId", mediaId, "type", type, "event", event, "code", code);
    }

    public static void login(Context context, ResultCallback<UserProfile> callback, String username, String password) {
        post("user/login", UserProfile.class, callback, "username", username, "password", password);
    }

    /** Signs in by a mobile number whose texted code was typed back; a new number gets a new account. */
    public static void fastAccess(Context context, String mobile, ResultCallback<UserProfile> callback) {
        post("user/fastAccess", UserProfile.class, callback, "mobile", mobile);
    }

    /** Binds the push client id stored by GetuiPushReceiver to the user. */
    public static void bindGeXin(Context context, ResultCallback<GeXin> callback, String uid) {
        post("push/bind", GeXin.class, callback, "clientid", new PreferenceStore(context).getString("clientid"), "uid", uid);
    }

    public static void register(Context context, ResultCallback<GeXin> callback, String uid) {
        bindGeXin(context, callback, uid);
    }

    /** Changes one field of the user's profile (nick, mobile, contact ...). */
    public static void updateUserInfo(Context context, ResultCallback<ErrorMessage> callback, String key, String uid, String value) {
        post("user/update", UserProfile.class, new ProfileUpdate(context, callback), "key", key, "uid", uid, "value", value);
    }

    public static void bindEmail(Context context, ResultCallback<ErrorMessage> callback, String email, String uid) {
        post("user/bindEmail", UserProfile.class, new ProfileUpdate(context, callback), "email", email, "uid", uid);
    }

    /** A profile change the server accepted (code 0, with the profile now) is kept as the signed-in profile. */
    private static class ProfileUpdate extends ResultCallback<UserProfile> {
        private final Context context;
        private final ResultCallback<ErrorMessage> callback;

        ProfileUpdate(Context context, ResultCallback<ErrorMessage> callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onResult(UserProfile result) {
            if (result != null && result.code == 0 && AuthManager.getInstance(context).isLoggedIn()) {
                AuthManager.getInstance(context).updateProfile(result);
            }
            callback.onResult(result);
        }
    }

    /** Has the server text the code to the mobile number. */
    public static void sendVerifyCode(Context context, ResultCallback<ErrorMessage> callback, String code, String mobile, String uid) {
        post("user/sendCode", ErrorMessage.class, callback, "code", code, "mobile", mobile, "uid", uid);
    }

    public static void fetchInviteCode(Context context, String uid, ResultCallback<InviteCode> callback) {
        post("user/inviteCode", InviteCode.class, callback, "uid", uid);
    }

    public static void getQuizDetail(Context context, Integer uid, String quizId, ResultCallback<UserQuizDetail> callback) {
        post("quiz/detail", UserQuizDetail.class, callback, "uid", String.valueOf(uid), "qzid", quizId);
    }

    /** The user's quiz records in one state: "all", "true", "false" or "wait". */
    public static void loadQuizRecords(Context context, int uid, String state, ResultCallback<QuizRecord> callback) {
        post("quiz/records", QuizRecord.class, callback, "uid", String.valueOf(uid), "state", state);
    }

    public static void loadChannelTabs(Context context, ResultCallback<ChannelTabList> callback) {
        post("channel/tabs", ChannelTabList.class, callback);
    }

    public static void loadSubchannels(Context context, ResultCallback<List<SubchannelItem>> callback, String cid) {
        post("channel/subchannels", new TypeToken<List<SubchannelItem>>() {
        }.getType(), callback, "cid", cid);
    }

    /** One page (from 1) of the topics of a channel. */
    public static void loadTopics(Context context, String cid, int page, ResultCallback<TopicList> callback) {
        post("topic/list", TopicList.class, callback, "cid", cid, "page", String.valueOf(page));
    }

    /** The programmes of a topic. */
    public static void loadTopicDetail(Context context, String id, ResultCallback<TopicList> callback) {
        post("topic/detail", TopicList.class, callback, "id", id);
    }

    /** Programmes whose title holds the key. */
    public static void search(Context context, String key, ResultCallback<TopicList> callback) {
        post("search", TopicList.class, callback, "key", key);
    }

    /** Titles that begin like the key. */
    public static void suggest(Context context, String key, ResultCallback<List<String>> callback) {
        post("search/suggest", new TypeToken<List<String>>() {
        }.getType(), callback, "key", key);
    }

    /** The ads of every position, as the server's JSON text. */
    public static void requestAds(Context context, Response.Listener<String> listener) {
        ShockwaveApplication.getInstance().addToRequestQueue(
                new FormRequest(url("ad/list"), new HashMap<String, String>(), listener, null));
    }

    /** A form POST to an action; name-value pairs follow the callback. */
    public static <T> void post(String action, final Type type, final ResultCallback<T> callback, String... pairs) {
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            params.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        ShockwaveApplication.getInstance().addToRequestQueue(new FormRequest(url(action), params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String json) {
                        if (callback != null) {
                            T result;
                            try {
                                result = GSON.fromJson(json, type);
                            } catch (RuntimeException e) {
                                result = null;
                            }
                            callback.onResult(result);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                }));
    }

    static String url(String action) {
        return ServiceFactory.resolve(BASE_URL) + "/" + action;
    }

    private static class FormRequest extends StringRequest {
        private final Map<String, String> params;

        FormRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, url, listener, errorListener);
            this.params = params;
            setShouldCache(false);
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        protected Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
            return Response.success(new String(response.data, java.nio.charset.Charset.forName("UTF-8")), null);
        }
    }
}
