/*
 * Assigns PersonalHeaderView's right and left motion-view fields from the given source view and
 * nulls them in unbind. Each lookup throws if the id is missing or the view has another type. A
 * second unbind throws IllegalStateException because target is cleared first.
 */
package com.oblalix.jjk.health.enterprise.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class PersonalHeaderView_ViewBinding implements Unbinder {
  private PersonalHeaderView target;

  public PersonalHeaderView_ViewBinding(PersonalHeaderView target, View source) {
    this.target = target;

    target.enterpriseEventRightMotionView = Utils.findRequiredViewAsType(source, R.id.enterprise_event_right_motion_view, "field 'enterpriseEventRightMotionView'", RightMotionView.class);
    target.enterpriseEventLeftMotionView = Utils.findRequiredViewAsType(source, R.id.enterprise_event_left_motion_view, "field 'enterpriseEventLeftMotionView'", LeftMotionView.class);
  }

  @Override
  public void unbind() {
    PersonalHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterpriseEventRightMotionView = null;
    target.enterpriseEventLeftMotionView = null;
  }
}
