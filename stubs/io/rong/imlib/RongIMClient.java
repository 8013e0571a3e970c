// Stand-in for RongCloud IM (imlib): callbacks, status types, and the in-memory store of conversations and messages.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

    public enum ErrorCode {
        /**
         * Only one error code exists here, while the RongCloud enum lists many codes.
         */
        UNKNOWN(-1, "unknown");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public static abstract class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {

        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {

        enum ConnectionStatus { CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {

        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient instance = new RongIMClient();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final List<Runnable> observers = new ArrayList<>();

    public static RongIMClient getInstance() {
        return instance;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    /** All conversations, latest first. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            list.add(0, conversation);
        }
        return list;
    }

    /** The conversations of the given types (all when none is given), latest first. */
    public synchronized void getConversationList(ResultCallback<List<Conversation>> callback,
                                                 Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (types.length == 0 || Arrays.asList(types).contains(conversation.getConversationType())) {
                list.add(0, conversation);
            }
        }
        callback.onSuccess(list);
    }

    public synchronized Message addMessage(Conversation.ConversationType type, String targetId, String senderId,
                                           MessageContent content, boolean outgoing) {
        String key = key(type, targetId);
        Conversation conversation = conversations.remove(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            messages.put(key, new ArrayList<Message>());
        }
        conversations.put(key, conversation);
        Message message = new Message(type, targetId, senderId, content, outgoing);
        messages.get(key).add(message);
        conversation.setLatestMessage(message);
        if (!outgoing) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
        return message;
    }

    public synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    public synchronized int getUnreadCount(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(key(type, targetId));
        return conversation == null ? 0 : conversation.getUnreadMessageCount();
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Conversation conversation : conversations.values()) {
            total += conversation.getUnreadMessageCount();
        }
        return total;
    }

    public synchronized void clearUnread(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
    }

    public synchronized void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public synchronized void removeObserver(Runnable observer) {
        observers.remove(observer);
    }
}
