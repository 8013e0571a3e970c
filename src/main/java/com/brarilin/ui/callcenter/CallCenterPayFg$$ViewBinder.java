/*
 * Stores the pay screen's two price text views in a CallCenterPayFg and sets a listener on
 * submit_pay, which the description ties to OnPayRequest. unbind clears only the two text fields,
 * because the pay button is never stored in a field.
 */
package com.brarilin.ui.callcenter;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class CallCenterPayFg$$ViewBinder<T extends CallCenterPayFg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.price_indication, "field 'priceIndication'");
    target.priceIndication = finder.castView(view, R.id.price_indication, "field 'priceIndication'");
    view = finder.findRequiredView(source, R.id.price_disacount, "field 'priceDisacount'");
    target.priceDisacount = finder.castView(view, R.id.price_disacount, "field 'priceDisacount'");
    view = finder.findRequiredView(source, R.id.submit_pay, "method 'OnPayRequest'");
    view.setOnClickListener(new PaySubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.priceIndication = null;
    target.priceDisacount = null;
  }
}
