/*
 * Generated binder for PersonalHeaderView: finds the right and left motion child views by id and
 * casts them to their RightMotionView and LeftMotionView fields. unbind nulls both fields.
 */
package com.brarilin.ui.customviews.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class PersonalHeaderView$$ViewBinder<T extends com.brarilin.ui.customviews.enterprise.PersonalHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView fails with the quoted description if the view found at that id is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.enterprise_event_right_motion_view, "field 'enterpriseEventRightMotionView'");
    target.enterpriseEventRightMotionView = finder.castView(view, R.id.enterprise_event_right_motion_view, "field 'enterpriseEventRightMotionView'");
    view = finder.findRequiredView(source, R.id.enterprise_event_left_motion_view, "field 'enterpriseEventLeftMotionView'");
    target.enterpriseEventLeftMotionView = finder.castView(view, R.id.enterprise_event_left_motion_view, "field 'enterpriseEventLeftMotionView'");
  }

  @Override
  public void unbind(T target) {
    target.enterpriseEventRightMotionView = null;
    target.enterpriseEventLeftMotionView = null;
  }
}
