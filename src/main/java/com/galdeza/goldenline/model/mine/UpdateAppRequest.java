/*
 * Request body that carries one value, the APK channel, given at construction and changeable
 * through its setter.
 */
package com.galdeza.goldenline.model.mine;

public class UpdateAppRequest {
    private String apkChannel;

    public UpdateAppRequest(String apkChannel) {
        this.apkChannel = apkChannel;
    }

    public String getApkChannel() {
        return apkChannel;
    }

    public void setApkChannel(String apkChannel) {
        this.apkChannel = apkChannel;
    }
}
