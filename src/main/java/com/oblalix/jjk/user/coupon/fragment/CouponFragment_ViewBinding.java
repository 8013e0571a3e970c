/*
 * Butterknife binding for CouponFragment. The constructor finds the tab bar and the pager in the
 * inflated view and assigns them to the fragment's fields; this must happen before setupTabs uses
 * them. unbind nulls both fields and throws if it is called a second time.
 */
package com.oblalix.jjk.user.coupon.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class CouponFragment_ViewBinding implements Unbinder {
    private CouponFragment target;
    public CouponFragment_ViewBinding(CouponFragment target, View source) {
        this.target = target;
        target.couponTab = Utils.findRequiredViewAsType(source, R.id.coupon_tab, "field 'couponTab'", TabLayout.class);
        target.couponViewpager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'couponViewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CouponFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.couponTab = null;
        target.couponViewpager = null;
    }
}
