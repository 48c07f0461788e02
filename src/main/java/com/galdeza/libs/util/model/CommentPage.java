package com.galdeza.libs.util.model;

/**
 * One page of comments as the comment service returns it; errorCode "0" means success.
 */
public class CommentPage {
    private String errorCode;
    private CommentData data;

    public String getErrorCode() {
        return errorCode;
    }

    public CommentData getData() {
        return data;
    }
}
