/* A stand-in for xUtils 2's HttpException (xUtils is not on Maven Central). */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(Throwable cause) {
        super(cause);
    }
}
