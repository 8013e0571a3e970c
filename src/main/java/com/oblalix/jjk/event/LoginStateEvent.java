/*
 * Carries one public isLogout flag, false until assigned.
 */
package com.oblalix.jjk.event;

public class LoginStateEvent {
    public boolean isLogout;
}
