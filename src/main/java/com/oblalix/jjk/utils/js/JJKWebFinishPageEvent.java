/*
 * Posted after finishPage's delay; type is empty when the script omitted it.
 */
package com.oblalix.jjk.utils.js;

public class JJKWebFinishPageEvent {
    public String type;

    public JJKWebFinishPageEvent(String type) {
        this.type = type;
    }
}
