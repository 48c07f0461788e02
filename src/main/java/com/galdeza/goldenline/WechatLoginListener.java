package com.galdeza.goldenline;

/**
 * The WeChat sign-in of the login screen.
 */
class WechatLoginListener extends PlatformLoginListener {

    WechatLoginListener(UserLoginActivity activity) {
        super(activity);
    }
}
