/*
 * Carries one int type, placed by the constructor into a public field.
 */
package com.oblalix.jjk.event;

public class PlayCountEvent {
    public int type;

    public PlayCountEvent(int type) {
        this.type = type;
    }
}
