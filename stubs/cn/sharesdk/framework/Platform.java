// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which is not served on Maven Central.
// Only the members the app uses. No platform client or ShareSDK service is behind it: every
// request (sign-in with user info, share) ends in onError saying the client is not installed,
// reported on the main thread after the caller returns, as the real SDK reports asynchronously.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    // Action codes passed to the listener.
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    // Share types for ShareParams.setShareType.
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The data stored for this platform after a sign-in. Nothing is ever signed in here, so it
     * stays empty.
     */
    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in if needed and fetches the user's profile (account null means the signed-in user).
     */
    public void showUser(String account) {
        reportNotInstalled(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        reportNotInstalled(ACTION_SHARE);
    }

    private void reportNotInstalled(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, new Throwable(name + " client is not installed"));
            }
        });
    }

    /**
     * What to share: a web page (title, text, image, link) or an image.
     */
    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
