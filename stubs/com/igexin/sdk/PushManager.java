// Stand-in for the Getui push SDK (com.igexin.sdk), which is not served on Maven Central. There is
// no push service behind it: it only keeps the tags the app sets and whether push is on.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Tag[] tags = new Tag[0];
    private boolean on;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        on = true;
    }

    public void turnOnPush(Context context) {
        on = true;
    }

    public void turnOffPush(Context context) {
        on = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return on;
    }

    public int setTag(Context context, Tag[] tags) {
        this.tags = tags.clone();
        return 0;
    }

    public Tag[] getTags() {
        return tags.clone();
    }
}
