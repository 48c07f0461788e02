// Stand-in for UMeng feedback's Conversation (com.umeng.fb.model): the user's replies, sent on sync.
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final List<Reply> replies = new ArrayList<Reply>();
    private int sent;

    public interface SyncListener {
        void onReceiveDevReply(List<DevReply> devReplyList);

        void onSendUserReply(List<Reply> replyList);
    }

    public void addUserReply(String content) {
        replies.add(new Reply(content));
    }

    public List<Reply> getReplyList() {
        return new ArrayList<Reply>(replies);
    }

    /** Sends the replies not sent yet; no developer replies ever come. */
    public void sync(SyncListener listener) {
        List<Reply> sending = new ArrayList<Reply>(replies.subList(sent, replies.size()));
        sent = replies.size();
        listener.onSendUserReply(sending);
    }
}
