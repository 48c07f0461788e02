package com.galdeza.goldenline;

import com.galdeza.goldenline.model.GeXin;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.PreferenceStore;

/**
 * After login, the push client id is bound to the user: the bound user id is kept ("userID").
 */
class GeXinCallback extends ResultCallback<GeXin> {
    private final UserLoginActivity activity;

    GeXinCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(GeXin result) {
        if (result != null && result.code == 0) {
            new PreferenceStore(activity).put("userID", result.getUserID());
        }
    }
}
