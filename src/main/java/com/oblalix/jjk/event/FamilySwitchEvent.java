/*
 * Holds one boolean changed flag, false until setChanged is called.
 */
package com.oblalix.jjk.event;

public class FamilySwitchEvent {
    private boolean changed;

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
