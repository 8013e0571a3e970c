/*
 * Wires MidSaleModuleActivity's four view fields to their layout ids and routes clicks on the
 * confirm button to onConfirm. bind looks each view up as required, so a missing id fails at bind
 * time rather than later as a null field. unbind sets all four fields back to null, which the
 * activity's network callbacks test before updating views.
 */
package com.brarilin.ui.jjkproduct;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class MidSaleModuleActivity$$ViewBinder<T extends MidSaleModuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_sale, "field 'llSale'");
    target.llSale = finder.castView(view, R.id.ll_sale, "field 'llSale'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // A debouncing listener ignores a further click until the current one has been handled, so a
    // quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recheck_area, "field 'tvRecheckArea'");
    target.tvRecheckArea = finder.castView(view, R.id.tv_recheck_area, "field 'tvRecheckArea'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.llSale = null;
    target.tvConfirm = null;
    target.tvRecheckArea = null;
  }
}
