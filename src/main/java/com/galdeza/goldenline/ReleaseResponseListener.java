/*
 * Handles the server's answer to the release request. Code 0 shows a success toast and closes the
 * release screen; any other code shows the server's message.
 */
package com.galdeza.goldenline;

import com.android.volley.Response;
import com.galdeza.goldenline.util.ToastUtils;

import org.json.JSONObject;

/**
 * The release is confirmed (code 0): the screen closes; else its message is shown.
 */
class ReleaseResponseListener implements Response.Listener<JSONObject> {
    private final ReleaseActivity activity;

    ReleaseResponseListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A missing code reads as -1, so an answer without one counts as a failure.
        if (response.optInt("code", -1) == 0) {
            ToastUtils.show(activity, "发布成功");
            activity.finish();
        } else {
            // Falls back to a fixed failure text when the answer has no errorMessage.
            ToastUtils.show(activity, response.optString("errorMessage", "发布失败"));
        }
    }
}
