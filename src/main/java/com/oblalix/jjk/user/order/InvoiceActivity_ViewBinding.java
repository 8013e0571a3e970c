/*
 * Connects InvoiceActivity to its layout. The constructor looks up each view by id, casts it to
 * the field's type and stores it in the activity. It also attaches click listeners that call the
 * matching activity handlers. The five clickable views are kept here as well, so that unbind can
 * remove their listeners. unbind can run only once: it clears the activity's view fields and
 * listeners and then forgets the activity.
 */
package com.oblalix.jjk.user.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  /**
   * Kept only so that unbind can remove the listener from the need-invoice view.
   */
  private View viewNeedInvoice;

  private View viewNoNeedInvoice;

  private View viewInvoicePersonal;

  private View viewInvoiceCompany;

  private View viewConfirm;

  /**
   * findRequiredView throws if an id is missing from the layout, and the description string names
   * the field or method in that error. So a layout that drops one of these ids fails at bind time.
   */
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTilteView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_need_invoice, "field 'tvNeedInvoice' and method 'tvNeedInvoiceClick'");
    target.tvNeedInvoice = Utils.castView(view, R.id.tv_need_invoice, "field 'tvNeedInvoice'", TextView.class);
    viewNeedInvoice = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvNeedInvoiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_need_invoice, "field 'tvNoNeedInvoice' and method 'tvNoNeedInvoiceClick'");
    target.tvNoNeedInvoice = Utils.castView(view, R.id.tv_no_need_invoice, "field 'tvNoNeedInvoice'", TextView.class);
    viewNoNeedInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvNoNeedInvoiceClick();
      }
    });
    target.llInvoiceDetail = Utils.findRequiredViewAsType(source, R.id.ll_invoice_detail, "field 'llInvoiceDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_invoice_personal, "field 'tvInvoicePersonal' and method 'tvInvoicePersonalClick'");
    target.tvInvoicePersonal = Utils.castView(view, R.id.tv_invoice_personal, "field 'tvInvoicePersonal'", TextView.class);
    viewInvoicePersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvInvoicePersonalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_company, "field 'tvInvoiceCompany' and method 'tvInvoiceCompanyClick'");
    target.tvInvoiceCompany = Utils.castView(view, R.id.tv_invoice_company, "field 'tvInvoiceCompany'", TextView.class);
    viewInvoiceCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvInvoiceCompanyClick();
      }
    });
    target.etInvoicename = Utils.findRequiredViewAsType(source, R.id.et_invoice_name, "field 'etInvoicename'", EditText.class);
    target.persionLayout = Utils.findRequiredViewAsType(source, R.id.layout_pay_persion, "field 'persionLayout'", LinearLayout.class);
    target.workLayout = Utils.findRequiredViewAsType(source, R.id.layout_pay_work, "field 'workLayout'", LinearLayout.class);
    target.workName = Utils.findRequiredViewAsType(source, R.id.et_invoice_work_name, "field 'workName'", EditText.class);
    target.workNum = Utils.findRequiredViewAsType(source, R.id.et_invoice_work_num, "field 'workNum'", EditText.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.lv_tip, "field 'tip'", LinearLayout.class);
    // The confirm view has no field in the activity; it is looked up only to attach
    // tvConfirmClick.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'tvConfirmClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    // A second call finds target null and throws, so unbind must run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTilteView = null;
    target.tvNeedInvoice = null;
    target.tvNoNeedInvoice = null;
    target.llInvoiceDetail = null;
    target.tvInvoicePersonal = null;
    target.tvInvoiceCompany = null;
    target.etInvoicename = null;
    target.persionLayout = null;
    target.workLayout = null;
    target.workName = null;
    target.workNum = null;
    target.tip = null;

    // Listeners are removed from the kept views because each anonymous listener holds a reference
    // to target.
    viewNeedInvoice.setOnClickListener(null);
    viewNeedInvoice = null;
    viewNoNeedInvoice.setOnClickListener(null);
    viewNoNeedInvoice = null;
    viewInvoicePersonal.setOnClickListener(null);
    viewInvoicePersonal = null;
    viewInvoiceCompany.setOnClickListener(null);
    viewInvoiceCompany = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
