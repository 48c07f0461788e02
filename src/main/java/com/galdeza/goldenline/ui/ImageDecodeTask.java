package com.galdeza.goldenline.ui;

/**
 * Started on its own thread once an image is picked: hands the scan of the picked photo over to
 * the scanner's UI handler.
 */
class ImageDecodeTask implements Runnable {

    private final MipcaActivityCapture host;

    ImageDecodeTask(MipcaActivityCapture host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.uiHandler.sendEmptyMessage(0);
    }
}
