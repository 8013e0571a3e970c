/*
 * Carries one string type in a public field, null until assigned.
 */
package com.oblalix.jjk.event;

public class RefreshEvent2 {
    public String type;
}
