/*
 * Shows a fixed failure toast on the release screen when the release request fails. The error's
 * details are not shown, and the screen stays open so the user can confirm again.
 */
package com.galdeza.goldenline;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galdeza.goldenline.util.ToastUtils;

/**
 * The release could not be sent.
 */
class ReleaseErrorListener implements Response.ErrorListener {
    private final ReleaseActivity activity;

    ReleaseErrorListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.show(activity, "发布失败");
    }
}
