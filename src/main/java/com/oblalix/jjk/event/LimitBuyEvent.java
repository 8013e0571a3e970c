/*
 * Empty class with no fields; its instances hold no data.
 */
package com.oblalix.jjk.event;

public class LimitBuyEvent {
}
