/*
 * Scans QR codes either live from the camera or from a picked gallery image. On the live path, the
 * camera opens through the CameraManager singleton once the preview surface exists, and
 * CaptureActivityHandler runs the decoding. Each result reaches handleDecode, which beeps,
 * vibrates and submits the text through UserApi. On the gallery path, onActivityResult resolves
 * the image's file path and starts ImageDecodeTask on a new thread, and uiHandler then decodes the
 * file with decodeQRCode. onResume and onPause open and release the camera and handler in pairs.
 */
package com.galdeza.goldenline.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.zxing.view.ViewfinderView;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class MipcaActivityCapture extends BaseActivity implements
        SurfaceHolder.Callback {

    private com.galdeza.goldenline.ui.zxing.decoding.CaptureActivityHandler captureHandler;

    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera now and waiting for the surface callback.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private com.galdeza.goldenline.ui.zxing.decoding.InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private UserApi apiService;
    private UserService userManager;
    String photoPath;
    ProgressDialog progressDialog;
    Bitmap scanBitmap;

    /**
     * Opens the camera on the given surface through CameraManager, which onCreate must have
     * initialised. On an IOException or RuntimeException it shows a toast and returns without a
     * capture handler, so no decoding starts. Otherwise it creates the handler if there is none;
     * onPause clears it, so the next call makes a new one.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            com.galdeza.goldenline.ui.zxing.camera.CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            Toast.makeText(this, "Camera unavailable!", Toast.LENGTH_SHORT).show();
            return;
        } catch (RuntimeException e) {
            Toast.makeText(this, "Camera unavailable!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (captureHandler == null) {
            captureHandler = new com.galdeza.goldenline.ui.zxing.decoding.CaptureActivityHandler(MipcaActivityCapture.this,
                    decodeFormats, characterSet);
        }
    }

    /**
     * Returns the text and barcode image to the caller under the "result" and "bitmap" extras and
     * closes the screen; an empty or null text only shows a toast and leaves the scanner open.
     */
    void finishWithResult(String result, Bitmap barcode) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putString("result", result);
            bundle.putParcelable("bitmap", barcode);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
            MipcaActivityCapture.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        userManager = new UserService(this);
        apiService = ServiceFactory.create("http://api.example:8080/portal-clt", UserApi.class);

        // Must run here so that CameraManager.get() in onResume, initCamera and onPause has an
        // instance to return.
        com.galdeza.goldenline.ui.zxing.camera.CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

        ImageButton mImageView = (ImageButton) findViewById(R.id.btn_back);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hasSurface = false;
        inactivityTimer = new com.galdeza.goldenline.ui.zxing.decoding.InactivityTimer(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Request code 100 is the only case handled. The image's file path comes from
                    // the DATA column of the first row. If the cursor or the column is missing,
                    // photoPath keeps its previous value, and decodeQRCode returns null when that
                    // value is empty.
                    Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                    if (cursor != null) {
                        int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (column >= 0 && cursor.moveToFirst()) {
                            photoPath = cursor.getString(column);
                        }
                        cursor.close();
                    }

                    progressDialog = new ProgressDialog(MipcaActivityCapture.this);
                    progressDialog.setMessage("正在扫描...");
                    // The dialog cannot be cancelled, so it stays up until uiHandler dismisses it.
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    new Thread(new ImageDecodeTask(this)).start();
            }
        }
    }

    /**
     * On any message it dismisses the progress dialog and decodes photoPath on this handler's
     * thread, then shows either the decoded text in a long toast or "Scan failed!".
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            Result result = decodeQRCode(photoPath);
            if (result == null || TextUtils.isEmpty(result.getText())) {
                Toast.makeText(MipcaActivityCapture.this, "Scan failed!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MipcaActivityCapture.this, result.getText(), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Returns null for an empty path, an unreadable file, or an image where ZXing finds no valid
     * code. The file is read twice: the first pass reads only its bounds, the second a downsampled
     * bitmap kept in scanBitmap.
     */
    public Result decodeQRCode(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            return null;
        }

        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); // 设置二维码内容的编码

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        scanBitmap = BitmapFactory.decodeFile(photoPath, options);
        options.inJustDecodeBounds = false;
        // Scales the image so its height comes out near 200 pixels. A 1000-pixel-tall photo gives
        // 1000 / 200 = 5. A 150-pixel one gives 0, which is raised to 1 so the image is read at
        // full size. The decoder may round the factor down to a power of two.
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(photoPath, options);
        if (scanBitmap == null) {
            return null;
        }
        com.galdeza.goldenline.ui.zxing.image.BitmapLuminanceSource source =
                new com.galdeza.goldenline.ui.zxing.image.BitmapLuminanceSource(scanBitmap);

        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            return reader.decode(bitmap1, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // When the surface already exists the camera opens now; otherwise surfaceCreated opens it
        // once the surface is ready.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        // The beep is turned off in any ringer mode other than normal; initBeepSound must come
        // after this check because it reads playBeep.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;

    }

    @Override
    public void onPause() {
        super.onPause();
        // quitSynchronously stops the decode loop before the camera driver is closed. Clearing the
        // handler makes getHandler return null until initCamera builds a new one.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        com.galdeza.goldenline.ui.zxing.camera.CameraManager.get().closeDriver();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * Runs for each live-camera decode: it records activity on the inactivity timer, beeps and
     * vibrates, then sends the text with the current user's id, with ScanResultCallback handling
     * the reply. An empty text still beeps and vibrates but is not sent.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        if (!TextUtils.isEmpty(resultString)) {
            apiService.submitScanResult(userManager.getUser().getUid(), resultString, new ScanResultCallback(this));
        }
    }

    /**
     * Builds the beep player once, and only when the beep is allowed; because it plays on the
     * music stream, the volume keys control it. If the raw resource cannot be loaded, the player
     * is set to null and playBeepAndVibrate skips the sound.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(VOLUME, VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private static final float VOLUME = 0.10f;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 milliseconds whenever vibrate is set, which onResume always does.
            vibrator.vibrate(200L);
        }
    }

    /**
     * Rewinds the beep after each play so the next start begins at the start of the sound.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mediaPlayer.seekTo(0);
        }
    };

}
