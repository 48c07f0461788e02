/*
 * Handles the button clicks of the profile dialog on UserPersonalActivity. Any open dialog is
 * dismissed first, then the clicked view's id picks the action. A gender choice is stored on the
 * activity before the request is sent, so the callback that receives the answer can read it.
 */
package com.galdeza.goldenline;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.util.Analytics;

/**
 * The profile's buttons: log out, take or pick an avatar photo, choose female or male.
 */
class DialogClickListener implements View.OnClickListener {
    private final UserPersonalActivity activity;

    DialogClickListener(UserPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.alertDialog != null) {
            activity.alertDialog.dismiss();
        }
        int id = v.getId();
        // Logging out also resets the app-wide userId to 0 and closes the profile screen.
        if (id == R.id.btn_logout) {
            AuthManager.getInstance(activity).logout();
            ShockwaveApplication.userId = 0;
            activity.finish();
        } else if (id == R.id.btn_take_photo) {
            // The camera and the gallery are opened with startActivity, so no result comes back
            // through this listener.
            activity.startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        } else if (id == R.id.btn_pick_photo) {
            activity.startActivity(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        } else if (id == R.id.btn_feman || id == R.id.btn_man) {
            // btn_feman gives "f" and btn_man gives "m". The value is set before the request so
            // the answer's handler can show it.
            activity.pendingValue = id == R.id.btn_feman ? "f" : "m";
            Analytics.updateUserInfo(activity, activity.errorCallback, "gender", String.valueOf(activity.uid),
                    activity.pendingValue);
        }
    }
}
