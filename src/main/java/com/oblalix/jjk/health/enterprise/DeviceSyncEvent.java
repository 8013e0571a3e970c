package com.oblalix.jjk.health.enterprise;

/**
 * Posted when step data of an enterprise event was uploaded: action 1 reloads the event page,
 * action 2 closes it.
 */
public class DeviceSyncEvent {

    public int action;

    public DeviceSyncEvent(int action) {
        this.action = action;
    }
}
