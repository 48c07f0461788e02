// Stand-in for the old WeChat SDK's IWXAPI (libammsdk.jar), which was never served on Maven
// Central. Only the calls the app makes.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    /**
     * Registers the app id with the WeChat client. Returns false when that is not possible.
     */
    boolean registerApp(String appId);

    /**
     * Whether a WeChat client is there to hand requests (such as a payment) to.
     */
    boolean isWXAppInstalled();
}
