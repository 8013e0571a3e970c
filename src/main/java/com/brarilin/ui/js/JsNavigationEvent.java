package com.brarilin.ui.js;

/** A web page asked to navigate. */
public class JsNavigationEvent {

    public JsNavigationEvent() {
    }
}
