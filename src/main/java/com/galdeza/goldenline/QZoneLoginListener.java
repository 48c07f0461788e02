package com.galdeza.goldenline;

/**
 * The QZone sign-in of the login screen.
 */
class QZoneLoginListener extends PlatformLoginListener {

    QZoneLoginListener(UserLoginActivity activity) {
        super(activity);
    }
}
