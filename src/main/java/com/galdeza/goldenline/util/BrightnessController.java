package com.galdeza.goldenline.util;

/**
 * Holds the network state the player screens last reported (NetWorkStateReceiver codes: 16385
 * mobile, 16386 wifi, 16387 none). The screens report it under several names, all kept here.
 */
public class BrightnessController {

    private static int networkState = -1;

    public static void setNetworkState(int state) {
        networkState = state;
    }

    public static int getNetworkState() {
        return networkState;
    }

    public static void handleNetworkState(int state) {
        setNetworkState(state);
    }

    public static void onNetworkChanged(int state) {
        setNetworkState(state);
    }

    public static void setNetState(int state) {
        setNetworkState(state);
    }

    public static void setState(int state) {
        setNetworkState(state);
    }

    public static void update(int state) {
        setNetworkState(state);
    }
}
