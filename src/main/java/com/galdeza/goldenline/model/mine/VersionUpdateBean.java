package com.galdeza.goldenline.model.mine;

import java.io.Serializable;

/**
 * The payload of VersionUpdateResponseBean: the newest version's code and name, its release notes
 * and the address of its APK.
 */
public class VersionUpdateBean implements Serializable {

    private int versionCode;
    private String version;
    private String content;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
