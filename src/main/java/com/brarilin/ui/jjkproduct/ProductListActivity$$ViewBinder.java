/*
 * Looks up the product list screen's title text, filter menu and root layout by id and stores them
 * in the target's fields; the finder fails the bind if any id is missing from the layout, and
 * unbind clears the same three fields.
 */
package com.brarilin.ui.jjkproduct;

import android.view.View;

import com.brarilin.R;

public class ProductListActivity$$ViewBinder<T extends com.brarilin.ui.jjkproduct.ProductListActivity> implements butterknife7.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife7.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.filterMenuView, "field 'filterMenuView'");
    target.filterMenuView = finder.castView(view, R.id.filterMenuView, "field 'filterMenuView'");
    view = finder.findRequiredView(source, R.id.root_ll, "field 'mRootLl'");
    target.mRootLl = finder.castView(view, R.id.root_ll, "field 'mRootLl'");
  }

  /**
   * Clears only the three fields that bind set, so the target no longer holds the views after
   * teardown.
   */
  @Override public void unbind(T target) {
    target.mTilteView = null;
    target.filterMenuView = null;
    target.mRootLl = null;
  }
}
