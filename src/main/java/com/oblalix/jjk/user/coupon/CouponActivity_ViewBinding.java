/*
 * Butterknife binding for CouponActivity. The constructor finds the title TextView in the source
 * view and stores it on the activity. unbind clears it and may run only once: a second call throws
 * because the target is already null.
 */
package com.oblalix.jjk.user.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

/**
 *
 * butterknife
 */
public class CouponActivity_ViewBinding implements Unbinder {
    private CouponActivity target;

    public CouponActivity_ViewBinding(CouponActivity target, View source) {
        this.target = target;

        target.mTilteView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTilteView'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTilteView = null;
    }
}
