/*
 * Connects the usable-coupon fragment's views to its fields and its exchange button to the click
 * handler. bind finds each of six view ids in source, casts the view to the field's type and
 * stores it on target. If an id is missing or has the wrong type, the Finder throws and names the
 * field from the description string. unbind sets the same six fields back to null and is reached
 * through ButterKnife.unbind in the fragment's onDestroyView.
 */
package com.brarilin.ui.coupon;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class CouponAllListFragment$$ViewBinder<T extends com.brarilin.ui.coupon.CouponAllListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_exchange, "field 'rlExchange'");
    target.rlExchange = finder.castView(view, R.id.rl_exchange, "field 'rlExchange'");
    view = finder.findRequiredView(source, R.id.et_coupon_exchage, "field 'mEtExchange'");
    target.mEtExchange = finder.castView(view, R.id.et_coupon_exchage, "field 'mEtExchange'");
    // The description names both a field and a method because this view also gets the exchange
    // click listener below.
    view = finder.findRequiredView(source, R.id.tv_coupon_exchage, "field 'mTvExchange' and method 'couponExchangeClick'");
    target.mTvExchange = finder.castView(view, R.id.tv_coupon_exchage, "field 'mTvExchange'");
    // The debouncing listener passes a tap on to couponExchangeClick and drops taps that come in
    // quick succession, ahead of the handler's own isExchanging guard.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.couponExchangeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view = finder.findRequiredView(source, R.id.lv_coupon_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_coupon_list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.rlExchange = null;
    target.mEtExchange = null;
    target.mTvExchange = null;
    target.mEmptyView = null;
    target.mTvConfirm = null;
    target.mListView = null;
  }
}
