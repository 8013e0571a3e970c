package com.brarilin.ui.order;

/**
 * Request codes of the menus the order pages open for a result.
 */
public class MenuConstant {
    /** The share menu (OrderMenuActivity). */
    public static final int REQ_MENU = 100;
}
