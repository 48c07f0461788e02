package cn.valrerex.sdk.common.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;

import cz.msebera.android.httpclient.entity.ByteArrayEntity;

/**
 * Sends the SDK's requests with android-async-http; the answer arrives in the ResponseCallback on
 * the calling thread.
 */
public class RequestSender {

    private final AsyncHttpClient client = new AsyncHttpClient();

    /** Posts params as a multipart or url-encoded form (files make it multipart). */
    public void post(Context context, String url, RequestParams params, ResponseCallback callback)
            throws UnsupportedEncodingException {
        client.post(context, url, params, callback);
    }

    public void send(Context context, SignedRequest request, ResponseCallback callback)
            throws UnsupportedEncodingException {
        String url = AsyncHttpClient.getUrlWithQueryString(true, request.url, new RequestParams(request.params));
        ByteArrayEntity entity = new ByteArrayEntity(request.request.getBytes(request.body.charset));
        client.post(context, url, entity, request.body.contentType, callback);
    }
}
