/*
 * Finds the required ll_container view and stores it in ShopCategoryView.llContainer, and unbind
 * clears that field. If the view is missing, findRequiredView fails instead of leaving the field
 * null.
 */
package com.brarilin.ui.customviews.shop;

import android.view.View;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class ShopCategoryView$$ViewBinder<T extends com.brarilin.ui.customviews.shop.ShopCategoryView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
  }

  @Override public void unbind(T target) {
    target.llContainer = null;
  }
}
