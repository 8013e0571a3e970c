/*
 * Wires the views of a completed genetic-card layout into a GenCardCompletedView: bind looks up
 * each of eight ids in the source and stores the cast view in the matching package-visible field,
 * and unbind clears those same fields. The class sits in the target's package because it writes
 * fields that have no access modifier.
 */
package com.brarilin.ui.customviews.geneticcard;

import android.view.View;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.brarilin.R;
import com.brarilin.middleware.widgets.magicprogress.MagicProgressCircle;

public class GenCardCompletedView$$ViewBinder<T extends GenCardCompletedView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so a layout missing an id is reported with the quoted field
   * description instead of leaving a null field, and castView converts the view to the field's
   * declared type, TextView or MagicProgressCircle.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.completed_title, "field 'completedTitle'");
    target.completedTitle = finder.castView(view, R.id.completed_title, "field 'completedTitle'");
    view = finder.findRequiredView(source, R.id.completed_username, "field 'completedUsername'");
    target.completedUsername = finder.castView(view, R.id.completed_username, "field 'completedUsername'");
    // The three circles and the three number labels are bound as left, mid and right sets, in the
    // same order as the fields are declared.
    view = finder.findRequiredView(source, R.id.circle_left, "field 'circleLeft'");
    target.circleLeft = finder.castView(view, R.id.circle_left, "field 'circleLeft'");
    view = finder.findRequiredView(source, R.id.circle_mid, "field 'circleMid'");
    target.circleMid = finder.castView(view, R.id.circle_mid, "field 'circleMid'");
    view = finder.findRequiredView(source, R.id.circle_right, "field 'circleRight'");
    target.circleRight = finder.castView(view, R.id.circle_right, "field 'circleRight'");
    view = finder.findRequiredView(source, R.id.num_left, "field 'numLeft'");
    target.numLeft = finder.castView(view, R.id.num_left, "field 'numLeft'");
    view = finder.findRequiredView(source, R.id.num_mid, "field 'numMid'");
    target.numMid = finder.castView(view, R.id.num_mid, "field 'numMid'");
    view = finder.findRequiredView(source, R.id.num_right, "field 'numRight'");
    target.numRight = finder.castView(view, R.id.num_right, "field 'numRight'");
  }

  /**
   * Clears exactly the eight fields set in bind, so the target keeps no references to the inflated
   * children after unbinding.
   */
  @Override public void unbind(T target) {
    target.completedTitle = null;
    target.completedUsername = null;
    target.circleLeft = null;
    target.circleMid = null;
    target.circleRight = null;
    target.numLeft = null;
    target.numMid = null;
    target.numRight = null;
  }
}
