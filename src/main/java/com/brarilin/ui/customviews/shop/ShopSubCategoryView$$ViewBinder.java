/*
 * Binder that fills ShopSubCategoryView's four view fields from its inflated layout and routes
 * clicks on the more link to moreClick; unbind clears those same fields.
 */
package com.brarilin.ui.customviews.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class ShopSubCategoryView$$ViewBinder<T extends ShopSubCategoryView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The more link is both stored as a field and given the click handler, so the lookup message
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'moreClick'");
    target.llMore = finder.castView(view, R.id.ll_more, "field 'llMore'");
    // The debouncing listener drops rapid repeat clicks before calling moreClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.moreClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_a, "field 'ivA'");
    target.ivA = finder.castView(view, R.id.iv_a, "field 'ivA'");
    view = finder.findRequiredView(source, R.id.iv_b, "field 'ivB'");
    target.ivB = finder.castView(view, R.id.iv_b, "field 'ivB'");
  }

  @Override public void unbind(T target) {
    // Nulls each bound field so the target stops holding references to its views.
    target.tvTitle = null;
    target.llMore = null;
    target.ivA = null;
    target.ivB = null;
  }
}
