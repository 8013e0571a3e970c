/*
 * Looks up iv_img, tv_title and tv_subtitle in source and casts each into the matching
 * ShopTabBlockGridItemView field. findRequiredView fails with the quoted field description if an
 * id is missing. unbind sets all three fields back to null, so the item stops referencing those
 * views.
 */
package com.brarilin.ui.customviews;

import android.view.View;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class ShopTabBlockGridItemView$$ViewBinder<T extends com.brarilin.ui.customviews.ShopTabBlockGridItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
  }

  @Override
  public void unbind(T target) {
    target.ivImg = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
  }
}
