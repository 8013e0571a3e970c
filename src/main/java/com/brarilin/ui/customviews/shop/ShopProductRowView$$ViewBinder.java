/*
 * Connects the fields of a ShopProductRowView to the title, the limit-buy block, the "more" link
 * and the tile container in its layout. bind also routes taps on ll_more to moreClick through a
 * debouncing listener. unbind nulls all four fields.
 */
package com.brarilin.ui.customviews.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class ShopProductRowView$$ViewBinder<T extends ShopProductRowView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_limitbuy, "field 'llLimitbuy'");
    target.llLimitbuy = finder.castView(view, R.id.ll_limitbuy, "field 'llLimitbuy'");
    // This description mentions both the field and moreClick, because the same view supplies the
    // field and receives the click listener.
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'moreClick'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
  }

  @Override
  public void unbind(T target) {
    // Releases the bound views so the target no longer refers to them after unbinding.
    target.tvTitle = null;
    target.llLimitbuy = null;
    target.llMore = null;
    target.llContainer = null;
  }
}
