/*
 * Generated ButterKnife binder that assigns the title TextView to mTvTitle on bind, throwing if it
 * is missing, and clears it on unbind; a second unbind throws.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class HealthDataActivity_ViewBinding implements Unbinder {
  private HealthDataActivity target;

  public HealthDataActivity_ViewBinding(HealthDataActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
