/*
 * Callbacks through which AdVideoView reports ad playback starting and stopping.
 */
package com.galdeza.goldenline.client.ad;

public interface MiniAdPlayerListener {
	public void onAdPlayerStop();
	public void onAdPlayerStart();
}
