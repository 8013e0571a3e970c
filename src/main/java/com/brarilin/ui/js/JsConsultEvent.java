package com.brarilin.ui.js;

/** A web page asked to consult about the product. */
public class JsConsultEvent {

    public JsConsultEvent() {
    }
}
