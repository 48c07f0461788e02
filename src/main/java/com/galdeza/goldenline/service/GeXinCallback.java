package com.galdeza.goldenline.service;

import android.content.Context;

import com.galdeza.goldenline.model.GeXin;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.PreferenceStore;

/**
 * A push client id bound to the user, after login (UserLoginActivity) or when one is registered
 * (GetuiPushReceiver, through the receiver's latest context): the bound user id is kept ("userID").
 */
public class GeXinCallback extends ResultCallback<GeXin> {
    private final Context context;
    private final GetuiPushReceiver receiver;

    public GeXinCallback(Context context) {
        this.context = context;
        this.receiver = null;
    }

    GeXinCallback(GetuiPushReceiver receiver) {
        this.context = null;
        this.receiver = receiver;
    }

    @Override
    public void onResult(GeXin result) {
        if (result != null && result.code == 0) {
            new PreferenceStore(receiver != null ? receiver.context : context).put("userID", result.getUserID());
        }
    }
}
