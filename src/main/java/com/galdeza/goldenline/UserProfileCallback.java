/*
 * Handles the login request's result on the login screen. The progress dialog is dismissed first.
 * A null result then shows the no-network toast, a non-zero code shows the profile's text, and
 * code 0 hands the profile to the activity to sign in.
 */
package com.galdeza.goldenline;

import com.galdeza.goldenline.model.UserProfile;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.ToastUtils;

/**
 * The login answer: a profile with code 0 signs the user in, anything else is shown.
 */
class UserProfileCallback extends ResultCallback<UserProfile> {
    private final UserLoginActivity activity;

    UserProfileCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UserProfile result) {
        // Dismissed before any branch, so the dialog closes whatever the outcome.
        activity.dismissProgress();
        if (result == null) {
            ToastUtils.show(R.string.toast_msg_no_network, activity);
        } else if (result.code != 0) {
            ToastUtils.show(activity, result.toString());
        } else {
            activity.onUserProfile(result);
        }
    }
}
