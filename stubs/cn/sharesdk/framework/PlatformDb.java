// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework), which is not served on Maven Central.
// It holds what a sign-in stored; with no sign-in possible here its fields stay null.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
