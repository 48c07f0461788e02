package com.galdeza.goldenline.ui;

import com.galdeza.goldenline.ui.zxing.decoding.CaptureActivityHandler;
import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The server's answer to a submitted scan: the scanner returns the accepted result to its caller,
 * or shows that the scan failed and scans on.
 */
class ScanResultCallback implements Callback<JsonObject> {

    private final MipcaActivityCapture host;

    ScanResultCallback(MipcaActivityCapture host) {
        this.host = host;
    }

    @Override
    public void success(JsonObject answer, Response response) {
        boolean ok = answer != null && "0".equals(answer.get("errorCode").getAsString());
        host.finishWithResult(ok ? answer.get("result").getAsString() : null, host.scanBitmap);
        if (!ok) {
            scanOn();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        host.finishWithResult(null, null);
        scanOn();
    }

    /** After a refused or failed submit the scanner goes on decoding preview frames (none while paused). */
    private void scanOn() {
        CaptureActivityHandler handler = (CaptureActivityHandler) host.getHandler();
        if (handler != null) {
            handler.restartPreviewAndDecode();
        }
    }
}
