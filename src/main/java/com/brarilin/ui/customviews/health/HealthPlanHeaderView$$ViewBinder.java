/*
 * Binds four views of HealthPlanHeaderView into its package-visible fields and forwards taps on
 * two of them to the same onClick(View) handler. The clicked view is passed to the handler, so it
 * can tell which layout was tapped. unbind releases the four references again.
 */
package com.brarilin.ui.customviews.health;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class HealthPlanHeaderView$$ViewBinder<T extends HealthPlanHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_plan_in_rl, "field 'questionPlanInRl' and method 'onClick'");
    // castView converts the found view to the field's type, RelativeLayout. The same view then
    // gets the click listener below.
    target.questionPlanInRl = finder.castView(view, R.id.question_plan_in_rl, "field 'questionPlanInRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.question_plan_ll, "field 'questionPlanLl' and method 'onClick'");
    target.questionPlanLl = finder.castView(view, R.id.question_plan_ll, "field 'questionPlanLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind, code that touches these fields gets null and would throw.
    target.questionPlanInRl = null;
    target.titleTv = null;
    target.contentTv = null;
    target.questionPlanLl = null;
  }
}
