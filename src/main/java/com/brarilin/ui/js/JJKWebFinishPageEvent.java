/*
 * Plain value object with one public type string set by its constructor.
 */
package com.brarilin.ui.js;

public class JJKWebFinishPageEvent {
    public String type;

    public JJKWebFinishPageEvent(String type){
        this.type = type;

    }
}
