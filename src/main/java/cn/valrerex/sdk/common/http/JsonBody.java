package cn.valrerex.sdk.common.http;

/**
 * The body of a SignedRequest: its content type, and its charset (null: UTF-8).
 */
public class JsonBody {

    final String contentType;
    final String charset;

    public JsonBody(String contentType, String charset) {
        this.contentType = contentType;
        this.charset = charset == null ? "UTF-8" : charset;
    }
}
