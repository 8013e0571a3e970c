/*
 * Checks MessageCountManager, the shared singleton behind the message centre. getMessageItems
 * folds a list of messages into one row per push type. save, markAsRead and getUnreadCount work on
 * messages stored for the logged-in user. The second test logs in through Start so stored messages
 * belong to a known user, then switches user to show the messages are kept apart.
 */
package com.oblalix.jjk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.entity.MessageItemEntity;
import com.oblalix.jjk.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The rules of the message centre's rows: grouping by push type, unread counts, messages kept per user. */
@RunWith(RobolectricTestRunner.class)
public class MessageCountManagerTest {

    /**
     * One instance serves every test, so stored messages carry over between tests. Unread counts
     * are therefore compared with a value read before a test's own saves.
     */
    private static final MessageCountManager manager = MessageCountManager.getInstance();

    private static MessageEntity message(String id, String pushType, String title, long time, String isRead) {
        MessageEntity message = new MessageEntity();
        message.setId(id);
        message.setPushType(pushType);
        message.setTitle(title);
        message.setTime(time);
        message.setIsRead(isRead);
        return message;
    }

    /**
     * Looks a message up by id among those stored for whoever is logged in now, or returns null.
     * It is used after a user switch to show another user's messages are hidden.
     */
    private static MessageEntity find(String id) {
        for (MessageEntity message : manager.getMessages(UserEntity.getInstance().getUserId())) {
            if (id.equals(message.getId())) {
                return message;
            }
        }
        return null;
    }

    @Test
    public void rowsAreOnePerPushTypeNewestFirstTitledByTheNewestMessage() throws Exception {
        Start.launchLoggedOut();
        List<MessageItemEntity> rows = manager.getMessageItems(RuntimeEnvironment.getApplication(), Arrays.asList(
                message("a", "3", "订单已付款", 100, "1"), message("b", "7", "新品上架", 300, "0"),
                message("c", "3", "订单已发货", 200, "0"), message("d", "7", "限时优惠", 50, "0")));
        // Four messages of two push types give two rows. Type 7's newest is b at 300, so its row
        // comes first with b's title and time, and both of its messages are unread, giving a count
        // of 2. Type 3's newest is c at 200, whose id becomes recentMsgId, and only c is unread.
        assertEquals(2, rows.size());
        assertEquals("7", rows.get(0).getPushType());
        assertEquals("新品上架", rows.get(0).getTitle());
        assertEquals(2, rows.get(0).getUnReadMessageNum());
        assertEquals(300, rows.get(0).getTime());
        assertEquals("订单已发货", rows.get(1).getTitle());
        assertEquals(1, rows.get(1).getUnReadMessageNum());
        assertEquals("c", rows.get(1).getRecentMsgId());
        // A null list gives an empty list, not null.
        assertTrue(manager.getMessageItems(RuntimeEnvironment.getApplication(), null).isEmpty());
    }

    @Test
    public void keptMessagesBelongToTheUserLoggedInAndCountUntilRead() throws Exception {
        Start.logIn("13900000068");
        String first = UserEntity.getInstance().getUserId();
        int before = manager.getUnreadCount(first);
        // A null isRead is stored as unread, as the 0 read back below shows. The already-read
        // message and the one with an empty id are not counted, so three saves raise the count by
        // one.
        manager.save(message("K68-1", "7", "新品上架", 1, null));
        manager.save(message("K68-2", "7", "限时优惠", 2, "1"));
        manager.save(message("", "7", "没有编号", 3, "0"));
        assertEquals(before + 1, manager.getUnreadCount(first));
        assertEquals("0", find("K68-1").getIsRead());
        // Saving the same id again replaces the stored message, title included, and adds no second
        // unread entry.
        manager.save(message("K68-1", "7", "新品上架（更新）", 1, "0"));
        assertEquals("新品上架（更新）", find("K68-1").getTitle());
        assertEquals(before + 1, manager.getUnreadCount(first));
        manager.markAsRead(Arrays.asList(find("K68-1")));
        assertEquals(before, manager.getUnreadCount(first));
        // After logging in as another user, K68-1 is not found, since lookups see only the current
        // user's messages.
        Start.logIn("13900000069");
        assertNull(find("K68-1"));
    }
}
