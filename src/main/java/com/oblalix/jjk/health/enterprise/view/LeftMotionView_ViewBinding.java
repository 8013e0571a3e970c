/*
 * Fills LeftMotionView's five text-view fields from the inflated hierarchy and clears them again
 * in unbind. The constructor runs once per ButterKnife.bind call. unbind works only once after it,
 * because it nulls target and a second call throws IllegalStateException.
 */
package com.oblalix.jjk.health.enterprise.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class LeftMotionView_ViewBinding implements Unbinder {
  private LeftMotionView target;

  public LeftMotionView_ViewBinding(LeftMotionView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // missing any of these ids fails at bind time instead of leaving a null field.
    target.enterpriseEventFootTv = Utils.findRequiredViewAsType(source, R.id.enterprise_event_foot_tv, "field 'enterpriseEventFootTv'", TextView.class);
    target.enterpriseEventDistanceTv = Utils.findRequiredViewAsType(source, R.id.enterprise_event_distance_tv, "field 'enterpriseEventDistanceTv'", TextView.class);
    target.unitCalorieTv = Utils.findRequiredViewAsType(source, R.id.unit_calorie_tv, "field 'unitCalorieTv'", TextView.class);
    target.enterpriseEventCalorieTv = Utils.findRequiredViewAsType(source, R.id.enterprise_event_calorie_tv, "field 'enterpriseEventCalorieTv'", TextView.class);
    target.enterpriseEventMyScoreTv = Utils.findRequiredViewAsType(source, R.id.enterprise_event_my_score_tv, "field 'enterpriseEventMyScoreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LeftMotionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind stops at the check above instead
    // of touching the view again.
    this.target = null;

    target.enterpriseEventFootTv = null;
    target.enterpriseEventDistanceTv = null;
    target.unitCalorieTv = null;
    target.enterpriseEventCalorieTv = null;
    target.enterpriseEventMyScoreTv = null;
  }
}
