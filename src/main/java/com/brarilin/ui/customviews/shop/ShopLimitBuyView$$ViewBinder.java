/*
 * Binds a ShopLimitBuyView's title, its limit-buy and "more" sections, its product container and
 * its hour, minute and second text views. Each view is found by id, cast and stored on the target.
 * unbind sets all seven fields back to null.
 */
package com.brarilin.ui.customviews.shop;

import android.view.View;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class ShopLimitBuyView$$ViewBinder<T extends com.brarilin.ui.customviews.shop.ShopLimitBuyView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_limitbuy, "field 'llLimitbuy'");
    target.llLimitbuy = finder.castView(view, R.id.ll_limitbuy, "field 'llLimitbuy'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    // The countdown fields take shorter names than their ids: tv_limit_hour is stored in tvHour,
    // and the minute and second views follow the same pattern.
    view = finder.findRequiredView(source, R.id.tv_limit_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_limit_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tv_limit_minute, "field 'tvMinute'");
    target.tvMinute = finder.castView(view, R.id.tv_limit_minute, "field 'tvMinute'");
    view = finder.findRequiredView(source, R.id.tv_limit_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_limit_second, "field 'tvSecond'");
  }

  /**
   * Every field assigned in bind is cleared here, so the target holds no view references once it
   * is unbound.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.llLimitbuy = null;
    target.llMore = null;
    target.llContainer = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
  }
}
