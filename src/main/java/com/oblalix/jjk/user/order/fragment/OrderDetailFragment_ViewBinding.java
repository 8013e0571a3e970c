/*
 * Connects OrderDetailFragment's view fields and click handlers to an inflated layout, and later
 * undoes both. The constructor looks every id up in the source view: seven views get a debounced
 * listener that calls one fragment method, four of those seven are also stored in fragment fields,
 * and the rest are stored without a listener. unbind may run once, after construction; it nulls
 * the fragment's fields and uses the saved view references to detach the seven listeners. A
 * missing id or a view of the wrong class makes the constructor throw.
 */
package com.oblalix.jjk.user.order.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private OrderDetailFragment target;

  /**
   * Each view that received a click listener is kept in one of these seven fields, only so unbind
   * can remove the listener later.
   */
  private View viewButtonCancelOrder;

  private View viewButtonPay;

  private View viewContactWithSupport;

  private View viewTvPaidAppointDetail;

  private View viewTvRebuy;

  private View viewTvCheckupBook;

  private View viewTvPaidRefund;

  /**
   * source is the root of the inflated layout. target is final because the anonymous listeners
   * capture it, so each click reaches that fragment instance even after unbind nulls the field,
   * until the listener is removed.
   */
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when source
    // has no view with this id.
    view = Utils.findRequiredView(source, R.id.button_cancel_order, "method 'cancelOrder'");
    viewButtonCancelOrder = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has been posted back to the main thread. Its enabled flag is shared by all instances, so a
    // tap on one of these views briefly blocks taps on the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_pay, "method 'payOrder'");
    viewButtonPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_with_support, "method 'onContactWithSupport'");
    viewContactWithSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactWithSupport();
      }
    });
    // One lookup feeds both the field and the listener; castView throws IllegalStateException if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_paid_appoint_detail, "field 'tvPaidAppoint' and method 'onSeeBookCode'");
    target.tvPaidAppoint = Utils.castView(view, R.id.tv_paid_appoint_detail, "field 'tvPaidAppoint'", TextView.class);
    viewTvPaidAppointDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeBookCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rebuy, "field 'rlBottomRebuyLayout' and method 'onRebuy'");
    // The tv_rebuy view must be a RelativeLayout here, or castView throws.
    target.rlBottomRebuyLayout = Utils.castView(view, R.id.tv_rebuy, "field 'rlBottomRebuyLayout'", RelativeLayout.class);
    viewTvRebuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRebuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checkup_book, "field 'tvCheckupBook' and method 'onCheckBook'");
    target.tvCheckupBook = Utils.castView(view, R.id.tv_checkup_book, "field 'tvCheckupBook'", TextView.class);
    viewTvCheckupBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paid_refund, "field 'tvPaidRefund' and method 'onPaidRefund'");
    target.tvPaidRefund = Utils.castView(view, R.id.tv_paid_refund, "field 'tvPaidRefund'", TextView.class);
    viewTvPaidRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPaidRefund();
      }
    });
    // From here on views are only stored, not clicked; findRequiredViewAsType does the lookup and
    // the class check in one call and throws the same way.
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'tvAddressDetail'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'tvAddressPhone'", TextView.class);
    target.rlAddressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'rlAddressLayout'", RelativeLayout.class);
    target.llProductLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'llProductLayout'", LinearLayout.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    target.rlBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_paid_layout, "field 'rlBottomLayout'", LinearLayout.class);
    target.ivOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'ivOrderNum'", TextView.class);
    target.ivOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'ivOrderTime'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.ivCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_common_coupon_value, "field 'ivCouponValue'", TextView.class);
    target.freight_value = Utils.findRequiredViewAsType(source, R.id.tv_freight_value, "field 'freight_value'", TextView.class);
    target.fullReduction = Utils.findRequiredViewAsType(source, R.id.tv_full_reduction_value, "field 'fullReduction'", TextView.class);
    target.cashBack = Utils.findRequiredViewAsType(source, R.id.tv_cash_back_value, "field 'cashBack'", TextView.class);
    target.ivPaidPrice = Utils.findRequiredViewAsType(source, R.id.tv_paid_price, "field 'ivPaidPrice'", TextView.class);
    target.layout_freight = Utils.findRequiredViewAsType(source, R.id.layout_freight, "field 'layout_freight'", RelativeLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_des, "field 'tvOrderStatus'", TextView.class);
    target.courierType = Utils.findRequiredViewAsType(source, R.id.tv_Courier_type, "field 'courierType'", TextView.class);
    target.awb = Utils.findRequiredViewAsType(source, R.id.tv_awb, "field 'awb'", TextView.class);
    // tv_immediate_pay is checked as a RelativeLayout, so the layout must declare it as one.
    target.rlBottomUnpaidLayout = Utils.findRequiredViewAsType(source, R.id.tv_immediate_pay, "field 'rlBottomUnpaidLayout'", RelativeLayout.class);
    target.needpay = Utils.findRequiredViewAsType(source, R.id.need_pay, "field 'needpay'", TextView.class);
    target.courierinfo = Utils.findRequiredViewAsType(source, R.id.tv_courier_info, "field 'courierinfo'", LinearLayout.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.layout_pay_select_transparent, "field 'bg'", LinearLayout.class);
    target.edit_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edit_layout'", RelativeLayout.class);
    target.rlNote = Utils.findRequiredViewAsType(source, R.id.rl_note, "field 'rlNote'", RelativeLayout.class);
    target.tvNoteInfo = Utils.findRequiredViewAsType(source, R.id.tv_note_info, "field 'tvNoteInfo'", TextView.class);
    target.rlInvoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    target.tv_invoice_info = Utils.findRequiredViewAsType(source, R.id.tv_invoice_info, "field 'tv_invoice_info'", TextView.class);
    target.invoice_info = Utils.findRequiredViewAsType(source, R.id.rl_invoice_info, "field 'invoice_info'", RelativeLayout.class);
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_paytype, "field 'rlPayType'", RelativeLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPayType'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailFragment target = this.target;
    // Clearing this.target right after the check makes any later call throw here instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards every bound field in the fragment is null, so fragment code that reads these
    // views after unbind gets null.
    target.tvPaidAppoint = null;
    target.rlBottomRebuyLayout = null;
    target.tvCheckupBook = null;
    target.tvPaidRefund = null;
    target.tvAddressDetail = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;
    target.rlAddressLayout = null;
    target.llProductLayout = null;
    target.note = null;
    target.rlBottomLayout = null;
    target.ivOrderNum = null;
    target.ivOrderTime = null;
    target.tvTotalPrice = null;
    target.ivCouponValue = null;
    target.freight_value = null;
    target.fullReduction = null;
    target.cashBack = null;
    target.ivPaidPrice = null;
    target.layout_freight = null;
    target.tvOrderStatus = null;
    target.courierType = null;
    target.awb = null;
    target.rlBottomUnpaidLayout = null;
    target.needpay = null;
    target.courierinfo = null;
    target.bg = null;
    target.edit_layout = null;
    target.rlNote = null;
    target.tvNoteInfo = null;
    target.rlInvoice = null;
    target.tvInvoiceTitle = null;
    target.tv_invoice_info = null;
    target.invoice_info = null;
    target.rlPayType = null;
    target.tvPayType = null;

    // Removing the listeners drops the views' references to the fragment captured in them; the
    // view fields are nulled too, leaving this binding holding nothing.
    viewButtonCancelOrder.setOnClickListener(null);
    viewButtonCancelOrder = null;
    viewButtonPay.setOnClickListener(null);
    viewButtonPay = null;
    viewContactWithSupport.setOnClickListener(null);
    viewContactWithSupport = null;
    viewTvPaidAppointDetail.setOnClickListener(null);
    viewTvPaidAppointDetail = null;
    viewTvRebuy.setOnClickListener(null);
    viewTvRebuy = null;
    viewTvCheckupBook.setOnClickListener(null);
    viewTvCheckupBook = null;
    viewTvPaidRefund.setOnClickListener(null);
    viewTvPaidRefund = null;
  }
}
