/*
 * Sends each user-centre operation as an asynchronous HTTP request on one shared OkHttp client and
 * hands the outcome to the caller's Callback on the main thread. Most operations go through post,
 * which form-encodes name/value pairs; uploadFace instead sends the image file as the body. Both
 * paths end in send, which parses the answer as UserData, and then in deliver, which posts the
 * callback to the main looper. One instance is shared through getInstance.
 */
package com.galdeza.libs.user;

import android.os.Handler;
import android.os.Looper;

import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.libs.user.model.UserData;
import com.galdeza.libs.util.data.network.Callback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

/**
 * 用户中心服务：每个操作 POST 到用户中心，应答为 UserData 的 JSON。结果在主线程交给 callback：
 * state 为应答的 retCode，obj 为整个 UserData；网络或应答出错时 obj 为 null。
 * 用户中心地址经 ServiceFactory.resolve，系统属性 goldenline.server 设置后换成它的 scheme、主机和端口。
 */
public class UserServiceProvider implements IUserService {

    private static final String BASE_URL = "https://api.user.example/ucenter";

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static UserServiceProvider instance;

    /**
     * One client serves every request, so its connection pool and dispatcher are shared.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so every callback runs on the UI thread, whichever thread OkHttp
     * answered on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized, so two threads calling at once still get the same instance.
     */
    public static synchronized UserServiceProvider getInstance() {
        if (instance == null) {
            instance = new UserServiceProvider();
        }
        return instance;
    }

    @Override
    public void thirdPartyLogin(int thirdPlatId, String thirdId, String accessToken, String nickname,
                                String faceUrl, String gender, String address, Callback callback) {
        // Callers (through UserUtil) pass, after the id: nickname, gender, city, avatar URL and device id.
        post("/user/thirdPartyLogin", callback, "thirdPlatId", String.valueOf(thirdPlatId), "thirdId", thirdId,
                "nickName", accessToken, "gender", nickname, "address", faceUrl, "faceUrl", gender,
                "clientPlat", address);
    }

    @Override
    public void sendMessage(int type, String mobile, Callback callback) {
        post("/user/sendMessage", callback, "type", String.valueOf(type), "mobile", mobile);
    }

    @Override
    public void quickLogin(String token, String userId, String clientPlat, Callback callback) {
        // Callers pass the mobile number and the SMS code here.
        post("/user/quickLogin", callback, "mobile", token, "verificationCode", userId, "clientPlat", clientPlat);
    }

    @Override
    public void register(String username, String password, String nickname, String gender,
                         String clientPlat, Callback callback) {
        post("/user/register", callback, "username", username, "password", password, "nickName", nickname,
                "gender", gender, "clientPlat", clientPlat);
    }

    @Override
    public void login(String username, String password, String clientPlat, Callback callback) {
        post("/user/login", callback, "username", username, "password", password, "clientPlat", clientPlat);
    }

    @Override
    public void updateUserExtInfo(String token, String userInfo, Callback callback) {
        post("/user/updateExtInfo", callback, "token", token, "extInfo", userInfo);
    }

    @Override
    public void updateMobile(String token, String mobile, String verificationCode, Callback callback) {
        post("/user/updateMobile", callback, "token", token, "mobile", mobile, "verificationCode", verificationCode);
    }

    @Override
    public void modifyPwdWithMob(String mobile, String password, String verificationCode, Callback callback) {
        post("/user/modifyPwdWithMob", callback, "mobile", mobile, "password", password,
                "verificationCode", verificationCode);
    }

    @Override
    public void uploadFace(String token, String clientPlat, File file, Callback callback) {
        // The image goes as the request body; token and platform ride in the query.
        HttpUrl url = HttpUrl.parse(url("/user/uploadFace")).newBuilder()
                .addQueryParameter("token", token)
                .addQueryParameter("clientPlat", clientPlat)
                .build();
        // The file is read into the body when the request is written. The answer goes through the
        // same send path as the form posts, so errors arrive the same way.
        send(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("image/jpeg"), file)).build(), callback);
    }

    @Override
    public void queryUserInfo(String token, String clientPlat, Callback callback) {
        post("/user/queryUserInfo", callback, "token", token, "clientPlat", clientPlat);
    }

    @Override
    public void modifyUserInfo(String token, String userInfoKey, String value, Callback callback) {
        post("/user/modifyUserInfo", callback, "token", token, "key", userInfoKey, "value", value);
    }

    @Override
    public void feedback(String token, String content, Callback callback) {
        post("/user/feedback", callback, "token", token, "content", content);
    }

    @Override
    public void bindThird(String token, int thirdPlatId, String accessToken, Callback callback) {
        // thirdPlatId is sent as its decimal string, as in thirdPartyLogin.
        post("/user/bindThird", callback, "token", token, "thirdPlatId", String.valueOf(thirdPlatId),
                "accessToken", accessToken);
    }

    @Override
    public void queryMoreUserInfo(String token, String userId, Callback callback) {
        post("/user/queryMoreUserInfo", callback, "token", token, "userId", userId);
    }

    /** Form POST of name/value pairs; null values are left out. */
    private void post(String path, Callback callback, String... params) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        // params must hold names and values in alternating order with an even count; an odd count
        // throws ArrayIndexOutOfBoundsException. Example: ("type", "1", "mobile", null) sends only
        // type=1.
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                form.add(params[i], params[i + 1]);
            }
        }
        send(new Request.Builder().url(url(path)).post(form.build()).build(), callback);
    }

    private void send(Request request, final Callback callback) {
        // enqueue runs the call on OkHttp's background threads; both outcomes reach the caller
        // only through deliver.
        client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A connection or I/O failure reports ERROR_NETWORK with a null obj.
                deliver(callback, ERROR_NETWORK, message_error_network, null);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    // A body that cannot be read counts as a network failure, not a server error.
                    onFailure(response.request(), e);
                    return;
                }
                UserData data = null;
                try {
                    // A non-2xx status, malformed JSON or an empty body (for which Gson returns
                    // null) all leave data null.
                    data = response.isSuccessful() ? gson.fromJson(body, UserData.class) : null;
                } catch (JsonParseException e) {
                    data = null;
                }
                if (data == null) {
                    // Each of those cases reports ERROR_SERVER with a null obj, so callers can
                    // tell it apart from a user-centre refusal, which carries data.
                    deliver(callback, ERROR_SERVER, message_error_server, null);
                } else {
                    // A parsed answer passes its own retCode and retMsg even when retCode is not
                    // 0, with the whole UserData as obj.
                    deliver(callback, data.getRetCode(), data.getRetMsg(), data);
                }
            }
        });
    }

    /**
     * callback must be non-null; it is invoked later on the main thread, after the network thread
     * has returned.
     */
    private void deliver(final Callback callback, final int state, final String msg, final Object obj) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onState(state, msg, obj);
            }
        });
    }

    private static String url(String path) {
        return ServiceFactory.resolve(BASE_URL + path);
    }
}
