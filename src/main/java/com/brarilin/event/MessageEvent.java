package com.brarilin.event;

/**
 * A stored value of the message centre changed; key is the preference key (e.g.
 * "unread_message_number").
 */
public class MessageEvent {
    public String key;

    public MessageEvent(String key) {
        this.key = key;
    }
}
