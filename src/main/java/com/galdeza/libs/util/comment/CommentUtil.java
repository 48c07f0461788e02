/*
 * Calls the comment service asynchronously on one static OkHttp client. readAllComment sends a GET
 * with query parameters, while insertComment and praiseComment send form POSTs. All three go
 * through the generic send, which parses the body with Gson into the expected type or builds a
 * failure object of that type with error; deliver then hands the result to the callback on the
 * main looper. Instances hold no state, so any instance works.
 */
package com.galdeza.libs.util.comment;

import android.os.Handler;
import android.os.Looper;

import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.libs.util.chat.model.ErrorMessage;
import com.galdeza.libs.util.comment.base.CommentCallback;
import com.galdeza.libs.util.comment.base.CommentListCallback;
import com.galdeza.libs.util.model.CommentPage;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 评论服务：按内容 id 分页读取评论、发表评论、给评论点赞。结果在主线程交给回调；
 * 网络或应答出错时回调得到 errorCode 为 "1001"（网络）或 "1002"（应答）的结果。
 * 评论服务地址经 ServiceFactory.resolve，系统属性 goldenline.server 设置后换成它的 scheme、主机和端口。
 */
public class CommentUtil {

    private static final String BASE_URL = "https://api.comment.example/comment";

    /**
     * Static, so every CommentUtil shares one client and one connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /*读取评论：page 从 1 开始，应答的 next_cursor 为下一页，0 表示没有了*/
    public void readAllComment(String id, int page, int size, final CommentListCallback callback) {
        // HttpUrl percent-encodes each query value, so an id containing spaces or '&' stays one
        // parameter. Example: page 2 and size 20 add page=2&size=20.
        HttpUrl url = HttpUrl.parse(url("/comment/list")).newBuilder()
                .addQueryParameter("id", id)
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("size", String.valueOf(size))
                .build();
        send(new Request.Builder().url(url).get().build(), CommentPage.class, new Result<CommentPage>() {
            @Override
            public void onResult(CommentPage result) {
                callback.onResponse(result);
            }
        });
    }

    /*发表评论*/
    public void insertComment(String id, String uid, String text, final CommentCallback callback) {
        Request request = new Request.Builder().url(url("/comment/insert"))
                .post(new FormEncodingBuilder().add("id", id).add("uid", uid).add("content", text).build())
                .build();
        send(request, ErrorMessage.class, new Result<ErrorMessage>() {
            @Override
            public void onResult(ErrorMessage result) {
                callback.onResponse(result);
            }
        });
    }

    /*给评论点赞*/
    public void praiseComment(String id, String uid, String commentId, final CommentCallback callback) {
        Request request = new Request.Builder().url(url("/comment/praise"))
                .post(new FormEncodingBuilder().add("id", id).add("uid", uid).add("commentId", commentId).build())
                .build();
        send(request, ErrorMessage.class, new Result<ErrorMessage>() {
            @Override
            public void onResult(ErrorMessage result) {
                callback.onResponse(result);
            }
        });
    }

    /**
     * Lets send hand back a typed result without knowing which public callback it feeds.
     */
    private interface Result<T> {
        void onResult(T result);
    }

    private <T> void send(Request request, final Class<T> type, final Result<T> result) {
        CLIENT.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A connection or I/O failure yields an object of the expected type whose
                // errorCode is "1001".
                deliver(result, error(type, "1001", "网络连接失败"));
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    // A body that cannot be read counts as a network failure.
                    onFailure(response.request(), e);
                    return;
                }
                T value = null;
                try {
                    // A non-2xx status, malformed JSON or an empty body leaves value null.
                    value = response.isSuccessful() ? GSON.fromJson(body, type) : null;
                } catch (JsonParseException e) {
                    value = null;
                }
                // Callbacks therefore always get a non-null object: either the parsed one or a
                // failure with errorCode "1002".
                deliver(result, value != null ? value : error(type, "1002", "服务器响应结果有误"));
            }
        });
    }

    private static <T> T error(Class<T> type, String code, String message) {
        // Building the failure by parsing JSON makes it work for any type with an errorCode field;
        // neither target type here has an errorMessage field, so Gson drops that key. Example:
        // error(CommentPage.class, "1002", ...) gives a page whose getErrorCode() is "1002" and
        // whose getData() is null. The message is pasted in unescaped, so it must not contain a
        // double quote.
        return GSON.fromJson("{\"errorCode\":\"" + code + "\",\"errorMessage\":\"" + message + "\"}", type);
    }

    private static <T> void deliver(final Result<T> result, final T value) {
        // Posting to the main looper is why callbacks may touch views directly.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                result.onResult(value);
            }
        });
    }

    private static String url(String path) {
        return ServiceFactory.resolve(BASE_URL + path);
    }
}
