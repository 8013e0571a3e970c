/*
 * Binds the order detail screen's layout views into the fragment's fields and routes taps on six
 * of those views to the fragment's handler methods. bind() must run once the fragment's view
 * exists; it looks up each id in the source view, casts it to the field's declared type and stores
 * it on the target. unbind() clears the view fields again, so the fragment must not touch them
 * after unbinding. The id list here must match the @Bind and @OnClick annotations in the fragment,
 * because the binder is generated from them.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class OrderDetailFragment$$ViewBinder<T extends com.brarilin.ui.order.OrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Works through the ids in a fixed order and reuses the single local view for each lookup. A
   * lookup that finds no view with the id fails with an error naming the field or method in the
   * description string, so every id must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text is used only for the error message when the view is missing. The cast
    // that follows takes its target type from the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_status_des, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_status_des, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'rlAddressLayout'");
    target.rlAddressLayout = finder.castView(view, R.id.address_layout, "field 'rlAddressLayout'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'tvAddressName'");
    target.tvAddressName = finder.castView(view, R.id.user_name, "field 'tvAddressName'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'tvAddressPhone'");
    target.tvAddressPhone = finder.castView(view, R.id.user_phone, "field 'tvAddressPhone'");
    view = finder.findRequiredView(source, R.id.address_detail, "field 'tvAddressDetail'");
    target.tvAddressDetail = finder.castView(view, R.id.address_detail, "field 'tvAddressDetail'");
    view = finder.findRequiredView(source, R.id.product_layout, "field 'llProductLayout'");
    target.llProductLayout = finder.castView(view, R.id.product_layout, "field 'llProductLayout'");
    view = finder.findRequiredView(source, R.id.rl_paytype, "field 'rlPayType'");
    target.rlPayType = finder.castView(view, R.id.rl_paytype, "field 'rlPayType'");
    view = finder.findRequiredView(source, R.id.tv_paytype, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_paytype, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_common_coupon_value, "field 'ivCouponValue'");
    target.ivCouponValue = finder.castView(view, R.id.tv_common_coupon_value, "field 'ivCouponValue'");
    view = finder.findRequiredView(source, R.id.tv_paid_price, "field 'ivPaidPrice'");
    target.ivPaidPrice = finder.castView(view, R.id.tv_paid_price, "field 'ivPaidPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'ivOrderNum'");
    target.ivOrderNum = finder.castView(view, R.id.tv_order_num, "field 'ivOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'ivOrderTime'");
    target.ivOrderTime = finder.castView(view, R.id.tv_order_time, "field 'ivOrderTime'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'rlBottomLayout'");
    target.rlBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'rlBottomLayout'");
    view = finder.findRequiredView(source, R.id.bottom_unpaid_layout, "field 'rlBottomUnpaidLayout'");
    target.rlBottomUnpaidLayout = finder.castView(view, R.id.bottom_unpaid_layout, "field 'rlBottomUnpaidLayout'");
    view = finder.findRequiredView(source, R.id.bottom_paid_layout, "field 'rlBottomPaidLayout'");
    target.rlBottomPaidLayout = finder.castView(view, R.id.bottom_paid_layout, "field 'rlBottomPaidLayout'");
    view = finder.findRequiredView(source, R.id.bottom_rebuy_layout, "field 'rlBottomRebuyLayout'");
    target.rlBottomRebuyLayout = finder.castView(view, R.id.bottom_rebuy_layout, "field 'rlBottomRebuyLayout'");
    // This view both fills a field and gets a click handler, so its description names both. The
    // listener is attached to the local view, which still holds this view until the next lookup
    // replaces it.
    view = finder.findRequiredView(source, R.id.tv_paid_refund, "field 'tvPaidRefund' and method 'onPaidRefund'");
    target.tvPaidRefund = finder.castView(view, R.id.tv_paid_refund, "field 'tvPaidRefund'");
    // The debouncing listener collapses rapid repeated taps into one call. This keeps a double tap
    // from running the refund flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onPaidRefund();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_paid_appoint_detail, "field 'tvPaidAppoint' and method 'onSeeBookCode'");
    target.tvPaidAppoint = finder.castView(view, R.id.tv_paid_appoint_detail, "field 'tvPaidAppoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSeeBookCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_checkup_book, "field 'tvCheckupBook' and method 'onCheckBook'");
    target.tvCheckupBook = finder.castView(view, R.id.tv_checkup_book, "field 'tvCheckupBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCheckBook();
      }
    });
    view = finder.findRequiredView(source, R.id.apoint_indicaton_ll, "field 'apointIndicatonLl'");
    target.apointIndicatonLl = finder.castView(view, R.id.apoint_indicaton_ll, "field 'apointIndicatonLl'");
    view = finder.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice'");
    target.rlInvoice = finder.castView(view, R.id.rl_invoice, "field 'rlInvoice'");
    view = finder.findRequiredView(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
    target.tvInvoiceTitle = finder.castView(view, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
    // The next three ids (pay, contact support, rebuy) have click handlers only. No field stores
    // them, so unbind() has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_immediate_pay, "method 'payOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.payOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_contact_phone, "method 'onContactWithSupport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onContactWithSupport();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rebuy, "method 'onRebuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onRebuy();
      }
    });
  }

  /**
   * Sets each of the 23 bound fields back to null so the fragment stops holding views from a
   * destroyed layout. The click listeners stay on the views, which are dropped together with the
   * layout.
   */
  @Override public void unbind(T target) {
    target.tvOrderStatus = null;
    target.rlAddressLayout = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.tvAddressDetail = null;
    target.llProductLayout = null;
    target.rlPayType = null;
    target.tvPayType = null;
    target.tvTotalPrice = null;
    target.ivCouponValue = null;
    target.ivPaidPrice = null;
    target.ivOrderNum = null;
    target.ivOrderTime = null;
    target.rlBottomLayout = null;
    target.rlBottomUnpaidLayout = null;
    target.rlBottomPaidLayout = null;
    target.rlBottomRebuyLayout = null;
    target.tvPaidRefund = null;
    target.tvPaidAppoint = null;
    target.tvCheckupBook = null;
    target.apointIndicatonLl = null;
    target.rlInvoice = null;
    target.tvInvoiceTitle = null;
  }
}
