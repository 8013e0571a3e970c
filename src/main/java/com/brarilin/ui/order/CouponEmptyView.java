/*
 * A LinearLayout shown when the user has no coupons. The finish menu item and the coupon button
 * both make the same switchView call on the optional CouponActionListener, and the back arrow
 * calls goBack. Nothing happens while the listener is null.
 */
package com.brarilin.ui.order;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.OnClick;

import com.oblalix.jjk.R;

public class CouponEmptyView extends LinearLayout {
    private CouponActionListener listener;

    @Bind(R.id.tv_topview_title)
    protected TextView mTitleView;
    @Bind(R.id.tv_finish)
    protected TextView mRightMenuView;

    @OnClick({R.id.iv_back})
    protected void onLeftClick() {
        if(listener != null) {
            listener.goBack();
        }
    }

    @OnClick({R.id.tv_finish,R.id.btn_coupon})
    protected void onCouponClick() {
        if(listener != null) {
            listener.switchView(0, 2, 1);
        }
    }

    protected CouponEmptyView() {
        super(null);
    }
}
