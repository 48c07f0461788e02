package com.galdeza.libs.util.chat.model;

/**
 * Result of a comment request: errorCode "0" means success.
 */
public class ErrorMessage {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
