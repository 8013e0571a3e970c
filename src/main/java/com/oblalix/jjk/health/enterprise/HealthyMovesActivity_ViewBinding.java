/*
 * Binds five views of a HealthyMovesActivity layout to the activity's fields and clears them
 * again. The constructor looks up each view by id under the given root. unbind then nulls the same
 * fields and works only once.
 */
package com.oblalix.jjk.health.enterprise;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.health.enterprise.view.RightMotionView;

public class HealthyMovesActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as cleared.
   */
  private HealthyMovesActivity target;

  public HealthyMovesActivity_ViewBinding(HealthyMovesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view cannot be cast to the
    // requested class. The quoted text names the field in that error.
    target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
    target.motion_view = Utils.findRequiredViewAsType(source, R.id.motion_view, "field 'motion_view'", RightMotionView.class);
    target.max_step_num_tv = Utils.findRequiredViewAsType(source, R.id.max_step_num_tv, "field 'max_step_num_tv'", TextView.class);
    target.step_num_tv = Utils.findRequiredViewAsType(source, R.id.step_num_tv, "field 'step_num_tv'", TextView.class);
    target.checkActivityhistory = Utils.findRequiredViewAsType(source, R.id.check_activityhistory, "field 'checkActivityhistory'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthyMovesActivity target = this.target;
    // A second unbind call reaches this throw, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopviewTitle = null;
    target.motion_view = null;
    target.max_step_num_tv = null;
    target.step_num_tv = null;
    target.checkActivityhistory = null;
  }
}
