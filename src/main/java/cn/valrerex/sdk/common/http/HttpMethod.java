package cn.valrerex.sdk.common.http;

/**
 * The HTTP method of a SignedRequest.
 */
public enum HttpMethod {
    POST
}
