// Stand-in for Umeng Feedback: the feedback conversation, its replies in the order written. A sync
// "sends" the user's replies not yet sent; developer replies never come (no feedback service).
package com.umeng.fb.model;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final List<Reply> replies = new ArrayList<>();
    private int sent;

    public synchronized List<Reply> getReplyList() {
        return new ArrayList<>(replies);
    }

    public synchronized void addUserReply(String content) {
        replies.add(new Reply(content, Reply.TYPE_USER_REPLY, System.currentTimeMillis()));
    }

    public void sync(SyncListener listener) {
        List<Reply> newlySent;
        synchronized (this) {
            newlySent = new ArrayList<>(replies.subList(sent, replies.size()));
            sent = replies.size();
        }
        if (listener != null) {
            listener.onReceiveDevReply(new ArrayList<Reply>());
            listener.onSendUserReply(newlySent);
        }
    }
}
