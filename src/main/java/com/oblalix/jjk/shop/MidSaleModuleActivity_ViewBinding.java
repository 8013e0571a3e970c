/*
 * Connects MidSaleModuleActivity's title, list container, confirm button and recheck-area fields
 * to views under the given root, and routes confirm clicks through a debouncing listener to
 * onConfirm. unbind clears every field and the listener, and may run only once.
 */
package com.oblalix.jjk.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class MidSaleModuleActivity_ViewBinding implements Unbinder {
  private MidSaleModuleActivity target;

  /**
   * Kept so unbind can remove the confirm click listener.
   */
  private View confirmView;

  public MidSaleModuleActivity_ViewBinding(final MidSaleModuleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    // A single lookup serves both the tvConfirm field and its onConfirm click handler.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirm'");
    // castView checks that the view found is a TextView before assigning it.
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.tvRecheckArea = Utils.findRequiredViewAsType(source, R.id.tv_recheck_area, "field 'tvRecheckArea'", TextView.class);
  }

  @Override
  public void unbind() {
    MidSaleModuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llSale = null;
    target.tvConfirm = null;
    target.tvRecheckArea = null;

    confirmView.setOnClickListener(null);
    // Clearing the reference avoids holding the view after the bindings are released.
    confirmView = null;
  }
}
