package com.galdeza.goldenline.model;

/**
 * The status every V1 server answer carries: code 0 is success; errorCode/errorMessage are the
 * play-URL and order services' form of the same ("0" is success).
 */
public class ErrorMessage {
    public int code;
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage != null ? errorMessage : String.valueOf(code);
    }
}
