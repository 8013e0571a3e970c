/*
 * Declares a class with no fields and an empty no-argument constructor.
 */
package com.brarilin.ui.js;

public class JJKWebOpenHMEvent {

    public JJKWebOpenHMEvent(){
    }
}
