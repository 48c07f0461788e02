// Stand-in for UMeng feedback's DevReply (com.umeng.fb.model): a developer's answer.
package com.umeng.fb.model;

public class DevReply extends Reply {

    public DevReply(String content) {
        super(content);
    }
}
