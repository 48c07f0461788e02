/*
 * A single shared instance keeps the open camera and a flag for whether its preview is running.
 * openDriver must come before startPreview, and startPreview before requestPreviewFrame; each call
 * does nothing when its step is not reached.
 */
package com.galdeza.goldenline.ui.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The device's camera for the QR scanner: opens it on the preview surface, runs the preview and
 * hands single preview frames to the decoder.
 */
public final class CameraManager {

    /**
     * Created by init; get returns null until init has run.
     */
    private static CameraManager cameraManager;

    private Camera camera;
    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            // Camera.open gives null when the device has no back-facing camera.
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        // Also runs when the camera was already open, so the preview is moved to the new surface.
        camera.setPreviewDisplay(holder);
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Releasing the camera ends its preview, so the flag is reset with it.
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The pending one-shot callback is cleared, so no frame is delivered after the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to callback, once. */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        // Without a running preview, the request is dropped and no frame will come.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }
}
