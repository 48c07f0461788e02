// Stand-in for UMeng feedback's Reply (com.umeng.fb.model): one message of the user.
package com.umeng.fb.model;

public class Reply {
    public final String content;

    public Reply(String content) {
        this.content = content;
    }
}
