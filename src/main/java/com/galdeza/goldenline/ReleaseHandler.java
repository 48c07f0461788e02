package com.galdeza.goldenline;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galdeza.goldenline.util.ToastUtils;

/**
 * The upload's outcome on the main thread: what 1 (uploaded) and 0 (failed) say; an upload done
 * lets the release be confirmed.
 */
class ReleaseHandler extends Handler {
    static final int UPLOADED = 1;
    static final int FAILED = 0;
    private final ReleaseActivity activity;

    ReleaseHandler(ReleaseActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.uploaded = msg.what == UPLOADED;
        ToastUtils.show(activity, msg.what == UPLOADED ? "视频上传完成" : "视频上传失败");
    }
}
