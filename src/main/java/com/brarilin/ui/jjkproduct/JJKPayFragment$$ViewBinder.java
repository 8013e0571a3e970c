/*
 * Connects the pay fragment's layout to its fields and click handlers: bind looks up each required
 * view by id, casts it into the matching field of the target, and attaches click listeners that
 * forward to the fragment's handler methods. unbind clears the same fields again, so the fragment
 * must not touch them between unbind and the next bind.
 */
package com.brarilin.ui.jjkproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.FixedHighListView;

public class JJKPayFragment$$ViewBinder<T extends JJKPayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with an exception naming the field when
   * the id is not in the inflated layout, so the layout must contain every id used here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The reused local view holds each looked-up view only long enough to cast it and, for
    // tv_confirm, to attach its listener.
    view = finder.findRequiredView(source, R.id.lv_payments, "field 'mPaymentList'");
    target.mPaymentList = finder.castView(view, R.id.lv_payments, "field 'mPaymentList'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.tv_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.product_photo, "field 'product_photo'");
    target.product_photo = finder.castView(view, R.id.product_photo, "field 'product_photo'");
    view = finder.findRequiredView(source, R.id.tv_num_value, "field 'mNumView'");
    target.mNumView = finder.castView(view, R.id.tv_num_value, "field 'mNumView'");
    view = finder.findRequiredView(source, R.id.tv_coupon_value, "field 'mCouponView'");
    target.mCouponView = finder.castView(view, R.id.tv_coupon_value, "field 'mCouponView'");
    view = finder.findRequiredView(source, R.id.tv_total_value, "field 'mTotalView'");
    target.mTotalView = finder.castView(view, R.id.tv_total_value, "field 'mTotalView'");
    view = finder.findRequiredView(source, R.id.service_address_value, "field 'mAddreeView'");
    target.mAddreeView = finder.castView(view, R.id.service_address_value, "field 'mAddreeView'");
    view = finder.findRequiredView(source, R.id.tv_total_value1, "field 'mTotalView1'");
    target.mTotalView1 = finder.castView(view, R.id.tv_total_value1, "field 'mTotalView1'");
    // tv_confirm is both stored as confirmView and wired to onPayClick, so its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'confirmView' and method 'onPayClick'");
    target.confirmView = finder.castView(view, R.id.tv_confirm, "field 'confirmView'");
    // DebouncingOnClickListener drops further clicks that arrive before the current click has
    // finished dispatching, so a quick double tap reaches onPayClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onPayClick();
          }
        });
    ((View) finder.findRequiredView(source, R.id.btn_minus, "method 'onMinusProduct'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onMinusProduct();
          }
        });
    ((View) finder.findRequiredView(source, R.id.btn_plus, "method 'onPlusProduct'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onPlusProduct();
          }
        });
    ((View) finder.findRequiredView(source, R.id.rl_choice_coupon, "method 'onChoiceCouponClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onChoiceCouponClick();
          }
        });
    ((View) finder.findRequiredView(source, R.id.rl_service_address, "method 'onChoiceCityClick'")).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onChoiceCityClick();
          }
        });
  }

  /**
   * Only the nine stored fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mPaymentList = null;
    target.mTitleView = null;
    target.product_photo = null;
    target.mNumView = null;
    target.mCouponView = null;
    target.mTotalView = null;
    target.mAddreeView = null;
    target.mTotalView1 = null;
    target.confirmView = null;
  }
}
