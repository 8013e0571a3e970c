/*
 * Binds HealthLectureActivity's title TextView and lecture ListView from the layout by id.
 * findRequiredView fails when an id is missing, and castView converts each view to its field's
 * type. unbind clears both fields so the activity no longer holds the views.
 */
package com.brarilin.ui.health;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class HealthLectureActivity$$ViewBinder<T extends HealthLectureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_lecture, "field 'lvLecture'");
    target.lvLecture = finder.castView(view, R.id.lv_lecture, "field 'lvLecture'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.lvLecture = null;
  }
}
