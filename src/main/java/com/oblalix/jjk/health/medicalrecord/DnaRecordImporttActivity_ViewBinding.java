/*
 * Generated ButterKnife binder: the constructor looks up the title, agreement box and agreement
 * link in the source view and assigns them to the activity, failing if any is missing or of
 * another type; unbind clears them.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class DnaRecordImporttActivity_ViewBinding implements Unbinder {
  private DnaRecordImporttActivity target;

  public DnaRecordImporttActivity_ViewBinding(DnaRecordImporttActivity target, View source) {
    this.target = target;

    target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
    target.isread = Utils.findRequiredViewAsType(source, R.id.isread, "field 'isread'", RadioButton.class);
    target.mUseragree = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mUseragree'", TextView.class);
  }

  @Override
  public void unbind() {
    DnaRecordImporttActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopviewTitle = null;
    target.isread = null;
    target.mUseragree = null;
  }
}
