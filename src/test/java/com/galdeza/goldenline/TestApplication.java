package com.galdeza.goldenline;

import com.facebook.soloader.SoLoader;
import com.galdeza.goldenline.application.GoldenLineApplication;

/**
 * The app's Application under Robolectric: Robolectric gives the app no native library folder, so
 * SoLoader runs in its test mode; everything else is the app's own start.
 */
public class TestApplication extends GoldenLineApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
