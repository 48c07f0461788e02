package com.tencent.tauth;

import android.content.Intent;

/** Stand-in for the QQ SDK (not on Maven Central): no QQ client is installed, so no result comes back for it. */
public class Tencent {

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, Object listener) {
        return false;
    }
}
