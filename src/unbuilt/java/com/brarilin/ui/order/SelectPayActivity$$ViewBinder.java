/*
 * Copies three views from the bound layout into the activity's annotated fields in bind, and
 * clears those same fields in unbind so the activity keeps no view references after teardown.
 */
package com.brarilin.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.middleware.widgets.FixedHighListView;

public class SelectPayActivity$$ViewBinder<T extends SelectPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: ButterKnife's finder throws, naming the field in its message, if
    // the id is absent, so the cast and assignment run only on a found view.
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = (TextView) finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.lv_payments, "field 'mPaymentList'");
    target.mPaymentList = (FixedHighListView) finder.castView(view, R.id.lv_payments, "field 'mPaymentList'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_total_price, "field 'mTvPrice'");
  }

  @Override
  public void unbind(T target) {
    target.mTilteView = null;
    target.mPaymentList = null;
    target.mTvPrice = null;
  }
}
