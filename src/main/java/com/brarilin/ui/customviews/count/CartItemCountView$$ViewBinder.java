/*
 * Generated binder that fills CartItemCountView's count TextView from the given source on bind and
 * sets it back to null on unbind.
 */
package com.brarilin.ui.customviews.count;

import android.view.View;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class CartItemCountView$$ViewBinder<T extends com.brarilin.ui.customviews.count.CartItemCountView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when tv_num is absent, so the layout must
    // already be inflated into the source before binding.
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  @Override
  public void unbind(T target) {
    target.tvNum = null;
  }
}
