/*
 * The constructor sets the decode hints, starts the decode thread and the preview, and asks for
 * the first frame. onPreviewFrame passes each frame to the decode thread. decode answers with a
 * message to this handler, and handleMessage then either gives the result to the activity or asks
 * for another frame, which makes a loop until a code is found. quitSynchronously ends the loop and
 * drops the answers still queued.
 */
package com.galdeza.goldenline.ui.zxing.decoding;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.galdeza.goldenline.ui.MipcaActivityCapture;
import com.galdeza.goldenline.ui.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs the scanner's preview: each preview frame is decoded on a decode thread; a frame without a
 * code asks for the next one, a decoded one goes to the scanner's handleDecode, which asks for the
 * next one through restartPreviewAndDecode when its submit fails.
 */
public final class CaptureActivityHandler extends Handler implements Camera.PreviewCallback {

    private static final int DECODE_SUCCEEDED = 1;
    private static final int DECODE_FAILED = 2;

    private final MipcaActivityCapture activity;
    /**
     * Used only on the decode thread, one frame at a time.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * Cleared by quitSynchronously, so that late messages are ignored.
     */
    private boolean running = true;

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        this.activity = activity;
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        // With no formats given, the reader uses its default formats.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        // A Handler on the decode thread's looper; posts to it run decode off this handler's
        // thread.
        decodeHandler = new Handler(decodeThread.getLooper());
        // The preview has to run before requestPreviewFrame will register the callback.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    public void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(this);
        activity.drawViewfinder();
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Read here on the camera's callback thread, as the frame arrives, so that decode gets the
        // frame's own size.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decode(data, size.width, size.height);
            }
        });
    }

    private void decode(byte[] data, int width, int height) {
        // Only the leading width × height luminance bytes of the frame are read. The crop is the
        // full frame, and false means no horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            // Sent to this handler, so the result reaches the activity on this handler's thread,
            // not on the decode thread.
            obtainMessage(DECODE_SUCCEEDED, new Object[]{result, barcode}).sendToTarget();
        } catch (ReaderException e) {
            sendEmptyMessage(DECODE_FAILED);
        } finally {
            // Runs after a success and after a failure, so no state is carried from one frame into
            // the next.
            reader.reset();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            Object[] decoded = (Object[]) message.obj;
            activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
        } else if (message.what == DECODE_FAILED) {
            // A frame without a code requests the next frame, which keeps the scan going.
            CameraManager.get().requestPreviewFrame(this);
        }
    }

    public void quitSynchronously() {
        // Cleared first, so a message that is already being handled does nothing.
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for a decode in progress to finish.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Removes any result that was queued during the wait.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
