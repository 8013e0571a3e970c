package com.brarilin.ui.order;

/**
 * Told by the coupon views when the user acts: go back, switch from one coupon view
 * to another (with the data the target view needs), or act on a coupon.
 */
public interface CouponActionListener {

    void goBack();

    void switchView(int from, int to, Object data);

    void onAction(int from, int action, Object data);
}
