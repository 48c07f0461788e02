// Stand-in for the Getui push SDK (com.igexin.sdk), which is not served on Maven Central. There is
// no push service behind it: setting tags is accepted and no message ever comes.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public int setTag(Context context, Tag[] tags) {
        return 0;
    }
}
