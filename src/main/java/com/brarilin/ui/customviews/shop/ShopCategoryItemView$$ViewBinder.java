/*
 * Wires a ShopCategoryItemView to its inflated layout by looking up the image, title and root
 * views by id and storing them in the target's fields. Clicks on the root are sent to the target's
 * onClick. unbind sets the same three fields back to null.
 */
package com.brarilin.ui.customviews.shop;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class ShopCategoryItemView$$ViewBinder<T extends com.brarilin.ui.customviews.shop.ShopCategoryItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the click method, so a missing rl_root is reported
    // against both bindings.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'onClick'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    // A DebouncingOnClickListener is used so that a quick second tap does not call onClick again
    // while the first click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvTitle = null;
    target.rlRoot = null;
  }
}
