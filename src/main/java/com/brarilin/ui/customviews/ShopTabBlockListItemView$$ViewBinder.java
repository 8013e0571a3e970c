/*
 * Binds five views from source into ShopTabBlockListItemView: an image, a title, a price, an
 * original-price text and a bottom divider. Each lookup fails with its quoted description if the
 * id is missing. unbind sets all five fields to null.
 */
package com.brarilin.ui.customviews;

import android.view.View;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class ShopTabBlockListItemView$$ViewBinder<T extends com.brarilin.ui.customviews.ShopTabBlockListItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_oriprice, "field 'tvOriPrice'");
    target.tvOriPrice = finder.castView(view, R.id.tv_oriprice, "field 'tvOriPrice'");
    view = finder.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    // bottomDivider is declared as a plain View, so the found view is stored as is, with no
    // castView step.
    target.bottomDivider = view;
  }

  @Override
  public void unbind(T target) {
    target.ivImg = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOriPrice = null;
    target.bottomDivider = null;
  }
}
