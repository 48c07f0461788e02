package com.galdeza.goldenline;

import com.galdeza.goldenline.util.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * A third-party sign-in of the login screen: the platform's answer ends the wait; the server has no
 * third-party login for V1, so a signed-in platform user is not taken further.
 */
class PlatformLoginListener implements PlatformActionListener {
    private final UserLoginActivity activity;

    PlatformLoginListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        activity.dismissProgress();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        activity.dismissProgress();
        ToastUtils.show(activity, throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int action) {
        activity.dismissProgress();
    }
}
