/*
 * Holds a button event's type and checked-state strings, both set by the constructor.
 */
package com.brarilin.ui.js;

public class JJKWebButtonEvent {
    public String type;
    public String checked;

    public JJKWebButtonEvent(String type,String checked){
        this.type = type;
        this.checked = checked;
    }
}
