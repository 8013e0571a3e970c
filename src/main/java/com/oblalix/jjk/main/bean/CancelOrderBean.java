/*
 * Serializable holder with one public, directly writable order ID field.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class CancelOrderBean implements Serializable {
    public String orderId;
}
