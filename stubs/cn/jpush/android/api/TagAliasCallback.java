// Stand-in for JPush's TagAliasCallback (cn.jiguang.sdk:jpush), which is not served on Maven Central.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
