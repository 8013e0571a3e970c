/*
 * Fills RiskItemView's root layout and its two text fields from the given view by id, each as a
 * required view of its declared type, so a missing or mistyped view fails in the constructor.
 * unbind clears all three fields, and calling it again after the first time throws
 * IllegalStateException.
 */
package com.oblalix.jjk.user.book.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class RiskItemView_ViewBinding implements Unbinder {
  private RiskItemView target;

  public RiskItemView_ViewBinding(RiskItemView target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_risk_name, "field 'tvName'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_risk_percent, "field 'tvPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    RiskItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.tvName = null;
    target.tvPercent = null;
  }
}
