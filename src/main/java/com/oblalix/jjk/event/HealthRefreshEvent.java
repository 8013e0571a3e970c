/*
 * Carries one int type given to the constructor; no values are interpreted here.
 */
package com.oblalix.jjk.event;

public class HealthRefreshEvent {
    public int type;

    public HealthRefreshEvent(int type) {
        this.type = type;
    }
}
