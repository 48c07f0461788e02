package cn.valrerex.sdk.common.config;

/**
 * How often the SDK uploads its logs.
 */
public final class UploadConfig {

    private static final long UPLOAD_INTERVAL = 60 * 60 * 1000L;

    private UploadConfig() {
    }

    /** In milliseconds: one hour. */
    public static long getUploadInterval() {
        return UPLOAD_INTERVAL;
    }
}
