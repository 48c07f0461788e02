package cn.valrerex.sdk.common.http;

import com.galdeza.goldenline.util.ServiceFactory;

/**
 * The SDK's server addresses: the OAuth pages and token exchange, and the log upload. They go
 * through the app's ServiceFactory.resolve, so the goldenline.server setting points them too.
 */
public final class ApiUrls {

    private static final String SERVER = "https://api.oauth-sdk.example";

    private ApiUrls() {
    }

    public static String getAuthorizeUrl() {
        return ServiceFactory.resolve(SERVER + "/oauth2/authorize");
    }

    public static String getBindUrl() {
        return ServiceFactory.resolve(SERVER + "/oauth2/bind");
    }

    public static String getTokenUrl() {
        return ServiceFactory.resolve(SERVER + "/oauth2/token");
    }

    public static String getLogUploadUrl() {
        return ServiceFactory.resolve(SERVER + "/log/upload");
    }
}
