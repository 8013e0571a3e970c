// Stand-in for RongCloud IM (imlib): one message of a conversation, kept in memory.
package io.rong.imlib.model;

public class Message {

    public enum SentStatus { SENT }

    public static class ReceivedStatus {

        /**
         * The flag is ignored here, while the RongCloud class reads read and listened states from
         * its bits.
         */
        public ReceivedStatus(int flag) {
        }
    }

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageContent content;
    private final boolean outgoing;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   MessageContent content, boolean outgoing) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.content = content;
        this.outgoing = outgoing;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }

    public boolean isOutgoing() {
        return outgoing;
    }
}
