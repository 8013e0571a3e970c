/*
 * Carries one int type from the constructor, stored in a public field.
 */
package com.oblalix.jjk.event;

public class LikeEvent {
    public int type;

    public LikeEvent(int type) {
        this.type = type;
    }
}
