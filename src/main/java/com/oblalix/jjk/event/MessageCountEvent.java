/*
 * No fields or methods; only the class itself distinguishes an instance.
 */
package com.oblalix.jjk.event;

public class MessageCountEvent {
}
