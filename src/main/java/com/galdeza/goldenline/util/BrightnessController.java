package com.galdeza.goldenline.util;

/**
 * Where the player screens report each network change (NetWorkStateReceiver codes: 16385 mobile,
 * 16386 wifi, 16387 none), under several names. Nothing in the app reads the state back, so none
 * is kept.
 */
public class BrightnessController {

    public static void setNetworkState(int state) {
    }

    public static void handleNetworkState(int state) {
    }

    public static void onNetworkChanged(int state) {
    }

    public static void setNetState(int state) {
    }

    public static void setState(int state) {
    }

    public static void update(int state) {
    }
}
