// Stand-in for the logger facade com.orhanobut.logger.e, an obfuscated class of a logger build
// that is not served on Maven Central (only the tag/message calls the app makes, sent to
// android.util.Log).
package com.orhanobut.logger;

import android.util.Log;

public class e {
    // debug
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    // error
    public static void b(String tag, String message) {
        Log.e(tag, message);
    }

    // info
    public static void c(String tag, String message) {
        Log.i(tag, message);
    }

    // warning
    public static void d(String tag, String message) {
        Log.w(tag, message);
    }
}
