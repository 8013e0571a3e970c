/*
 * Binds a ShopProductView's six display fields and its root row by id, and forwards debounced taps
 * on the root row to onClick. unbind clears the fields and the listener and may run only once.
 */
package com.oblalix.jjk.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class ShopProductView_ViewBinding implements Unbinder {
  private ShopProductView target;

  /**
   * Kept only so that unbind can remove the root row's click listener.
   */
  private View viewRootRl;

  public ShopProductView_ViewBinding(final ShopProductView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // another type.
    target.iv_product = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'iv_product'", ImageView.class);
    target.iv_coupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'iv_coupon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_oriprice = Utils.findRequiredViewAsType(source, R.id.tv_oriprice, "field 'tv_oriprice'", TextView.class);
    // The root row is looked up once and serves both as the root_rl field and as the click source.
    view = Utils.findRequiredView(source, R.id.root_rl, "field 'root_rl' and method 'onClick'");
    target.root_rl = Utils.castView(view, R.id.root_rl, "field 'root_rl'", RelativeLayout.class);
    viewRootRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopProductView target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_product = null;
    target.iv_coupon = null;
    target.tv_title = null;
    target.tv_info = null;
    target.tv_price = null;
    target.tv_oriprice = null;
    target.root_rl = null;

    // Removing the listener stops a later tap from calling onClick on the unbound view.
    viewRootRl.setOnClickListener(null);
    viewRootRl = null;
  }
}
