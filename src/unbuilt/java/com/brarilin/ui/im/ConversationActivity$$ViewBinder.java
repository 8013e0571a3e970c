/*
 * Finds the required title view and casts it into the activity's tvTopViewTitle field;
 * findRequiredView fails if the view is absent. Unbinding clears the field so the view is no
 * longer held.
 */
package com.brarilin.ui.im;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class ConversationActivity$$ViewBinder<T extends ConversationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopViewTitle'");
    target.tvTopViewTitle = (TextView) finder.castView(view, R.id.tv_topview_title, "field 'tvTopViewTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tvTopViewTitle = null;
  }
}
