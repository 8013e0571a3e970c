package com.brarilin.ui.order;

import com.oblalix.jjk.shop.shopcart.CartManager;

import java.util.ArrayList;

/**
 * The older order layer's state of the logged-in user (the shopping cart's items); reset when
 * another user comes in.
 */
public class JJKOrderNetwork {

    private static final JJKOrderNetwork instance = new JJKOrderNetwork();

    public static JJKOrderNetwork getOrderNetwork() {
        return instance;
    }

    /** Forgets the previous user's cart. */
    public void reset() {
        CartManager.getInstance().setCartItems(new ArrayList<>());
    }
}
