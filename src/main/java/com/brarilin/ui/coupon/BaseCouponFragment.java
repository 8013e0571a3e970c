package com.brarilin.ui.coupon;

/**
 * Base of the older coupon list pages of line one: the program's base fragment.
 */
public class BaseCouponFragment extends com.oblalix.jjk.base.BaseFragment {
}
