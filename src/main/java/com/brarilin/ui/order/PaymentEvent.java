package com.brarilin.ui.order;

/**
 * An order has been paid.
 */
public class PaymentEvent {
}
