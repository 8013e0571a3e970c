// Stand-in for RongCloud IM (imlib): one conversation of the in-memory conversation list.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        /**
         * Only private and group exist here; the RongCloud enum also has other kinds, such as
         * discussion, chat room and system.
         */
        PRIVATE("private"), GROUP("group");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    String senderUserId;
    int unreadMessageCount;
    MessageContent latestMessage;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(Message message) {
        senderUserId = message.getSenderUserId();
        latestMessage = message.getContent();
    }
}
