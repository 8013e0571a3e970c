/*
 * Connects the title and the container fields of a ShopRecommendView to views in its layout. bind
 * stores both views, and unbind clears them.
 */
package com.brarilin.ui.customviews.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class ShopRecommendView$$ViewBinder<T extends ShopRecommendView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
  }

  @Override
  public void unbind(T target) {
    // Nulls both bound views so the target no longer holds them.
    target.tvTitle = null;
    target.llContainer = null;
  }
}
