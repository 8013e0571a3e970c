package com.brarilin.ui.coupon;

/**
 * Base of the older coupon list pages: the program's base fragment.
 */
public class BaseCouponFragment extends com.oblalix.jjk.base.BaseFragment {
}
