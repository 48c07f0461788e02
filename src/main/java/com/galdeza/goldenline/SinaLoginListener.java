package com.galdeza.goldenline;

/**
 * The Sina sign-in of the login screen.
 */
class SinaLoginListener extends PlatformLoginListener {

    SinaLoginListener(UserLoginActivity activity) {
        super(activity);
    }
}
