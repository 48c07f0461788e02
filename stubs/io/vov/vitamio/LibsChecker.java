/*
 * A stand-in for Vitamio's LibsChecker (Vitamio is not on Maven Central). The stand-in MediaPlayer
 * beside it plays through Android's own MediaPlayer, which needs no native libraries to unpack, so
 * the check always passes and the caller goes on.
 */
package io.vov.vitamio;

import android.app.Activity;

public final class LibsChecker {

    public static boolean checkVitamioLibs(Activity context) {
        return true;
    }

    private LibsChecker() {
    }
}
