package com.brarilin.middleware.utils;

import android.content.Context;
import android.content.Intent;

import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.utils.MessageCountManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The older screens' message centre, handed on to the program's store of push messages.
 */
public class MessageCenter {

    private static final MessageCenter instance = new MessageCenter();

    public static MessageCenter getInstance() {
        return instance;
    }

    public void saveMessage(MessageEntity message) {
        MessageCountManager.getInstance().save(message);
    }

    /** The logged-in user's stored messages, followed by those of the given list not stored yet. */
    public List<MessageEntity> getMessages(List<MessageEntity> received) {
        List<MessageEntity> messages = new ArrayList<>(MessageCountManager.getInstance().getMessages(UserEntity.getInstance().getUserId()));
        if (received != null) {
            for (MessageEntity message : received) {
                if (!messages.contains(message)) {
                    messages.add(message);
                }
            }
        }
        return messages;
    }

    public int getUnreadCount(List<MessageEntity> received) {
        int count = 0;
        for (MessageEntity message : getMessages(received)) {
            if ("0".equals(message.getIsRead())) {
                count++;
            }
        }
        return count;
    }

    /** The page the message points at, or null when it points nowhere. */
    public static Intent createMessageIntent(Context context, MessageEntity message, String title) {
        return MessageCountManager.getMessageIntent(context, message, title);
    }
}
