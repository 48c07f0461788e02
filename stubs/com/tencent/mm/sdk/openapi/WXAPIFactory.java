// Stand-in for the old WeChat SDK's WXAPIFactory (libammsdk.jar), which was never served on Maven
// Central. There is no WeChat client behind it: the API it makes reports the client as not
// installed, so registering fails and nothing can be paid through it.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }
        };
    }
}
