// Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone), which is not served on Maven Central.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }
}
