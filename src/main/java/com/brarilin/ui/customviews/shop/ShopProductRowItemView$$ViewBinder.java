/*
 * Connects the fields of a ShopProductRowItemView to the views in its inflated layout and routes
 * taps on the root layout to the view's onClick. bind looks up each id in source, casts it to the
 * field's type and stores it. unbind sets the same five fields back to null.
 */
package com.brarilin.ui.customviews.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class ShopProductRowItemView$$ViewBinder<T extends ShopProductRowItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent from source. The description
    // string names both the field and the click method so that error can point at either.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'onClick'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    // The listener is the library's debouncing type, and it forwards each accepted tap to
    // target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_oriprice, "field 'tvOriprice'");
    target.tvOriprice = finder.castView(view, R.id.tv_oriprice, "field 'tvOriprice'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the target stop holding references to layout views once they
    // are no longer needed.
    target.rlRoot = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOriprice = null;
  }
}
