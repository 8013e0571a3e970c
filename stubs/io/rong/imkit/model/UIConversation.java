// Stand-in for RongCloud IMKit: a conversation as shown in the conversation list.
package io.rong.imkit.model;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class UIConversation {

    private final Conversation conversation;

    private UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * The context and the gathered flag are ignored in this stub.
     */
    public static UIConversation obtain(Context context, Conversation conversation, boolean gathered) {
        return new UIConversation(conversation);
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getUIConversationTitle() {
        return RongIM.getInstance().getConversationTitle(conversation.getConversationType(), conversation.getTargetId());
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public void setUnReadMessageCount(int count) {
        conversation.setUnreadMessageCount(count);
    }

    public Conversation getConversation() {
        return conversation;
    }
}
