/*
 * Binds the activity's title text field by looking up the required view for its id and casting it
 * to the field's type, and sets that field back to null on unbind.
 */
package com.brarilin.ui.health;

import android.view.View;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class DataCollectionActivity$$ViewBinder<T extends com.brarilin.ui.health.DataCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.tv_topview_title, "field 'mTopTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTopTitle = null;
  }
}
