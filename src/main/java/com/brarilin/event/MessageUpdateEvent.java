package com.brarilin.event;

/**
 * The message centre's messages changed: unread badges are counted again.
 */
public class MessageUpdateEvent {
}
