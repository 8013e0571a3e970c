/*
 * Carries one int type, private and set only by the constructor.
 */
package com.oblalix.jjk.event;

public class RefreshEvent3 {
    private int type;

    public RefreshEvent3(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
