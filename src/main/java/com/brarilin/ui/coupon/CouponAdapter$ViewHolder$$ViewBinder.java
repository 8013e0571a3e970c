/*
 * Binds the coupon row holder's eight views from an inflated row, and clears them again. bind
 * looks up each view by resource id, casts it to the field's type and assigns it to the holder.
 * unbind nulls the same eight fields, so the holder stops referencing the row's views.
 */
package com.brarilin.ui.coupon;

import android.view.View;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class CouponAdapter$ViewHolder$$ViewBinder<T extends com.brarilin.ui.coupon.CouponAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a row layout without one of these ids makes binding fail. The quoted
   * text names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable reused for every lookup. Only the cast result is kept, in the target's
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.content_ll, "field 'content_ll'");
    target.content_ll = finder.castView(view, R.id.content_ll, "field 'content_ll'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tv_coupon_name'");
    target.tv_coupon_name = finder.castView(view, R.id.tv_coupon_name, "field 'tv_coupon_name'");
    view = finder.findRequiredView(source, R.id.coupon_desc_tv, "field 'coupon_desc_tv'");
    target.coupon_desc_tv = finder.castView(view, R.id.coupon_desc_tv, "field 'coupon_desc_tv'");
    view = finder.findRequiredView(source, R.id.coupon_status_iv, "field 'coupon_status_iv'");
    target.coupon_status_iv = finder.castView(view, R.id.coupon_status_iv, "field 'coupon_status_iv'");
    view = finder.findRequiredView(source, R.id.checked_iv, "field 'checked_iv'");
    target.checked_iv = finder.castView(view, R.id.checked_iv, "field 'checked_iv'");
    view = finder.findRequiredView(source, R.id.coupon_use_range_tv, "field 'coupon_use_range_tv'");
    target.coupon_use_range_tv = finder.castView(view, R.id.coupon_use_range_tv, "field 'coupon_use_range_tv'");
    view = finder.findRequiredView(source, R.id.coupon_date_tv, "field 'coupon_date_tv'");
    target.coupon_date_tv = finder.castView(view, R.id.coupon_date_tv, "field 'coupon_date_tv'");
    view = finder.findRequiredView(source, R.id.goto_use_tv, "field 'goto_use_tv'");
    target.goto_use_tv = finder.castView(view, R.id.goto_use_tv, "field 'goto_use_tv'");
  }

  /**
   * Clears exactly the fields that bind set. It leaves the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.content_ll = null;
    target.tv_coupon_name = null;
    target.coupon_desc_tv = null;
    target.coupon_status_iv = null;
    target.checked_iv = null;
    target.coupon_use_range_tv = null;
    target.coupon_date_tv = null;
    target.goto_use_tv = null;
  }
}
