package com.brarilin.event;

/**
 * A consultation message came in or was read: unread badges are counted again.
 */
public class ConsultEvent {
}
