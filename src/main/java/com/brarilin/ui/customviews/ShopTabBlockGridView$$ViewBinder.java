/*
 * Finds iv_title, tv_title and lv_content in source and casts them into ShopTabBlockGridView's
 * fields. lv_content is cast to FixedHighGridView, so the layout's view under that id must be of
 * that type. unbind resets all three fields to null.
 */
package com.brarilin.ui.customviews;

import android.view.View;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class ShopTabBlockGridView$$ViewBinder<T extends com.brarilin.ui.customviews.ShopTabBlockGridView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.iv_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
  }

  @Override
  public void unbind(T target) {
    target.ivTitle = null;
    target.tvTitle = null;
    target.lvContent = null;
  }
}
