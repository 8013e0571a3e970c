/*
 * Carries one showLoading flag, given to the constructor and kept in a public field.
 */
package com.oblalix.jjk.event;

public class RefreshEvent {
    public boolean showLoading;

    public RefreshEvent(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
