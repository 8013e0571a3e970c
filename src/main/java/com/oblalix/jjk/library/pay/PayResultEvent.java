package com.oblalix.jjk.library.pay;

/**
 * Payment result of an order: result holds the order id to query.
 */
public class PayResultEvent {

    public String result;

    public PayResultEvent(String result) {
        this.result = result;
    }
}
