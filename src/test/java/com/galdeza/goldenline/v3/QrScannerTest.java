package com.galdeza.goldenline.v3;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.MipcaActivityCapture;
import com.galdeza.goldenline.ui.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import server.GoldenLineServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The V3 QR scanner decodes a code in a camera preview frame, submits it to the server and returns
 * it to its caller; a refused submit leaves it scanning.
 */
@RunWith(RobolectricTestRunner.class)
public class QrScannerTest {

    @Test
    public void decodesAFrameAndSubmitsIt() throws Exception {
        GoldenLineServer server = TestServer.start();
        // a phone on silent: the scanner only vibrates
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        final MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.preview_view);
        scanner.surfaceCreated(preview.getHolder());

        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // signed out, the server refuses the code; the scanner says so and asks for the next frame
        shadowOf(camera).invokePreviewCallback(frame("GL-TICKET-42", size.width, size.height));
        camera.setOneShotPreviewCallback(null); // a one-shot callback is gone once it has fired
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "Scan failed!".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(scanner.isFinishing());

        User user = TestUsers.loginNewUser();
        shadowOf(camera).invokePreviewCallback(frame("GL-TICKET-42", size.width, size.height));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return scanner.isFinishing();
            }
        });
        assertArrayEquals(new String[]{user.getUid(), "GL-TICKET-42"}, server.scanAndSdk.lastScan());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("GL-TICKET-42", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    /** An NV21 preview frame showing the QR code of text on white. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
