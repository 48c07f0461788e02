/*
 * Configuration answer: data carries the newest Android version name and code, its download
 * address, tips and a force-update flag, all as strings.
 */
package com.galdeza.goldenline.bean;

/** The app configuration: the newest Android version. */
public class VersionInfoBean {
    public String code;
    public Data data;

    public static class Data {
        public String android_version;
        public String android_version_code;
        public String android_url;
        public String android_tips;
        public String android_force_update;
    }
}
