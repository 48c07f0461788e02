/* A stand-in for xUtils 2's ResponseInfo (xUtils is not on Maven Central): the downloaded result. */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
