/*
 * Callbacks through which CaptureCallback reports recording state and elapsed-time text.
 */
package com.galdeza.goldenline.capture;

public interface CaptureCallbackListener {
	public void onRecordStateChange(boolean isRecording, String time);

	public void onTimeUpdate(String time);
}
