package cn.valrerex.sdk.common.http;

import java.util.Map;

/**
 * A request to the SDK's server: the parameters (with their signature) go in the query, the signed
 * request JSON is the body.
 */
public class SignedRequest {

    final String url;
    final HttpMethod method;
    final JsonBody body;
    final Map<String, String> params;
    final String request;

    public SignedRequest(String url, HttpMethod method, JsonBody body, Map<String, String> params, String request) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.params = params;
        this.request = request;
    }
}
