package com.oblalix.jjk.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.entity.MessageItemEntity;
import com.oblalix.jjk.utils.db.MessageDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送消息的本地存储、未读计数与打开
 */
public class MessageCountManager {

    private static final MessageCountManager instance = new MessageCountManager();

    public static MessageCountManager getInstance() {
        return instance;
    }

    private MessageCountManager() {
    }

    /**
     * Stores a received push message for the logged-in user; a new message counts as unread, and
     * one without a time takes the time it arrived.
     */
    public void save(MessageEntity message) {
        if (message.getTime() == 0) {
            message.setTime(System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(message.getIsRead())) {
            message.setIsRead("0");
        }
        MessageDao.getInstance().saveMessage(message);
    }

    public List<MessageEntity> getMessages(String userId) {
        return MessageDao.getInstance().getMessages(userId);
    }

    public int getUnreadCount(String userId) {
        int count = 0;
        for (MessageEntity message : getMessages(userId)) {
            if ("0".equals(message.getIsRead())) {
                count++;
            }
        }
        return count;
    }

    public void markAsRead(List<MessageEntity> messages) {
        for (MessageEntity message : messages) {
            message.setIsRead("1");
            MessageDao.getInstance().updateMessage(message);
        }
    }

    /**
     * One row per push type with the push icon, newest type first, titled and timed by its newest
     * message; messages keep their newest-first order inside a row. A null list gives no rows.
     */
    public List<MessageItemEntity> getMessageItems(Context context, List<MessageEntity> messages) {
        Map<String, MessageItemEntity> groups = new LinkedHashMap<>();
        if (messages != null) {
            MessageEntity[] sorted = messages.toArray(new MessageEntity[0]);
            Arrays.sort(sorted, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            for (MessageEntity message : sorted) {
                MessageItemEntity item = groups.get(message.getPushType());
                if (item == null) {
                    item = new MessageItemEntity();
                    item.setPushType(message.getPushType());
                    item.setTitle(message.getTitle());
                    item.setMessageIcon(R.mipmap.message_push);
                    groups.put(message.getPushType(), item);
                }
                item.getMessageList().add(message);
            }
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * The page a message points at (its url, web or jjk:// link), or null when it points nowhere.
     */
    public static Intent getMessageIntent(Context context, MessageEntity message, String title) {
        return DeepLinkRouter.createPushMessageIntent(context, message.getUrl(), title);
    }

    /**
     * Marks the message read and opens the page it points at, if any.
     */
    public static void handleMessageClick(Context context, MessageEntity message, String title) {
        if ("0".equals(message.getIsRead())) {
            getInstance().markAsRead(Collections.singletonList(message));
        }
        Intent intent = getMessageIntent(context, message, title);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
