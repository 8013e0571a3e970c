/*
 * A LinearLayout shown when there are no coupons to choose from. Its title view and two click
 * handlers are wired by CouponChoiceEmptyView$$ViewBinder. Both handlers report to an optional
 * CouponActionListener and do nothing while it is null.
 */
package com.brarilin.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.OnClick;

import com.oblalix.jjk.R;

public class CouponChoiceEmptyView extends LinearLayout {
    private CouponActionListener listener;

    @Bind(R.id.tv_topview_title)
    protected TextView mTitleView;

    @OnClick(R.id.btn_coupon)
    protected void onCouponClick() {
        if(listener != null) {
            listener.switchView(4, 2, null);
        }
    }

    @OnClick(R.id.iv_back)
    protected void onLeftClick() {
        if(listener != null) {
            listener.goBack();
        }
    }

    protected CouponChoiceEmptyView() {
        super(null);
    }

    public CouponChoiceEmptyView(Context context) {
        super(context);
    }

    public CouponChoiceEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
