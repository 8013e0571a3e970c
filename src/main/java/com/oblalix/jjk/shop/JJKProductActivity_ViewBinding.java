/*
 * Connects JJKProductActivity's title and cart view fields, and its back-arrow click, to views
 * found under the given root. unbind releases them.
 */
package com.oblalix.jjk.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class JJKProductActivity_ViewBinding implements Unbinder {
  private JJKProductActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View backView;

  public JJKProductActivity_ViewBinding(final JJKProductActivity target, View source) {
    this.target = target;

    View view;
    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTilteView'", TextView.class);
    target.ivCart = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart'");
    target.cartView = Utils.findRequiredView(source, R.id.cart_view, "field 'cartView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickLeft'");
    backView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // being dispatched, then calls onClickLeft.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
  }

  @Override
  public void unbind() {
    JJKProductActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTilteView = null;
    target.ivCart = null;
    target.cartView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
