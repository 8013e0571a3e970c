/*
 * Binds the rank activity's three views: bind looks up each required view by resource id in the
 * source, casts it and stores it on the target's field.
 */
package com.brarilin.ui.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class EnterpriseEventRankActivity$$ViewBinder<T extends com.brarilin.ui.enterprise.EnterpriseEventRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.lv_products, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_products, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same three fields that bind set, so the target holds no views after teardown.
    target.tvTopviewTitle = null;
    target.mListView = null;
    target.mEmptyView = null;
  }
}
