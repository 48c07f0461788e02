package cn.valrerex.sdk.common.constant;

/**
 * The resultCode with which the SDK's server accepts a request.
 */
public enum ResultCode {
    SUCCESS
}
