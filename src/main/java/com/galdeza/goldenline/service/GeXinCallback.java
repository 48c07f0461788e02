package com.galdeza.goldenline.service;

import com.galdeza.goldenline.model.GeXin;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.PreferenceStore;

/**
 * A push client id registered for the user: the bound user id is kept ("userID").
 */
class GeXinCallback extends ResultCallback<GeXin> {
    private final GetuiPushReceiver receiver;

    GeXinCallback(GetuiPushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(GeXin result) {
        if (result != null && result.code == 0) {
            new PreferenceStore(receiver.context).put("userID", result.getUserID());
        }
    }
}
