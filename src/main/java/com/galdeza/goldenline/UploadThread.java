package com.galdeza.goldenline;

/**
 * Uploads the recorded video to the recording host and tells the screen's handler how it went.
 */
class UploadThread extends Thread {
    private final ReleaseActivity activity;

    UploadThread(ReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean ok = activity.uploader.upload(activity.recordingHost, activity.recordingPath, activity.recordingName);
        activity.handler.sendEmptyMessage(ok ? ReleaseHandler.UPLOADED : ReleaseHandler.FAILED);
    }
}
