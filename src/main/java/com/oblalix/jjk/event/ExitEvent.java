/*
 * Carries one int type, set in the constructor and not interpreted here.
 */
package com.oblalix.jjk.event;

public class ExitEvent {
    public int type;

    public ExitEvent(int type) {
        this.type = type;
    }
}
