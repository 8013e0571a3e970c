package com.brarilin.event;

/**
 * The number of unread messages changed.
 */
public class ImUnreadEvent {
    public int unreadCount;

    public ImUnreadEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
