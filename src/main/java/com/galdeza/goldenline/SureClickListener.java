/*
 * Sends the release of an uploaded recording when the confirm button is tapped. It reads state
 * kept by the release screen: the uploaded flag that ReleaseHandler sets after UploadThread
 * reports, the recording's name, host and type, the typed text, and the listeners for the reply.
 * The POST goes through the app's shared request queue to the host's release path.
 */
package com.galdeza.goldenline;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirms the release of the uploaded video: its name, type and the text written for it go to
 * the recording host.
 */
class SureClickListener implements View.OnClickListener {
    private final ReleaseActivity activity;

    SureClickListener(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Until the handler has reported a finished upload, a tap only shows a wait toast and
        // sends nothing.
        if (!activity.uploaded) {
            ToastUtils.show(activity, "视频还在上传");
            return;
        }
        JSONObject release = new JSONObject();
        try {
            release.put("name", activity.recordingName);
            release.put("type", activity.releaseType);
            release.put("content", activity.contentInput.getText().toString());
            release.put("uid", ShockwaveApplication.userId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The host is resolved to a base before "/release" is appended; the reply goes to the
        // screen's response and error listeners.
        ShockwaveApplication.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.POST,
                ServiceFactory.resolve(activity.recordingHost) + "/release", release,
                activity.responseListener, activity.errorListener));
    }
}
