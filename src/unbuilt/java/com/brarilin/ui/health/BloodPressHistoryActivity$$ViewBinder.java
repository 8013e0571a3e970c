/*
 * Binds three views of the blood pressure history screen by required id lookup: the title bar, the
 * title text and the record list. The last two are cast to their field types. Unbind sets all
 * three fields back to null.
 */
package com.brarilin.ui.health;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class BloodPressHistoryActivity$$ViewBinder<T extends com.brarilin.ui.health.BloodPressHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is not found.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    // The field is a plain View, so a direct cast is enough here.
    target.title_bar = (android.view.View) view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.xlv, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.xlv, "field 'mListview'");
  }

  @Override
  public void unbind(T target) {
    target.title_bar = null;
    target.tvTitle = null;
    target.mListview = null;
  }
}
