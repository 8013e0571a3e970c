/*
 * Connects CouponDialog's check button to its handler: bind finds the iv_check view in source and
 * gives it a debounced click listener that calls onCheckCouponClick. unbind has nothing to clear
 * because no field is stored on the target.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.oblalix.jjk.R;

public class CouponDialog$$ViewBinder<T extends CouponDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_check, "method 'onCheckCouponClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheckCouponClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
