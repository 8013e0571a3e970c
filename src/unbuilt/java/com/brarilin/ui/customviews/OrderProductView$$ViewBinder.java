/*
 * Connects an OrderProductView to its layout by looking up the photo, price, name and count views
 * by id and casting each to its field type. unbind sets those four fields back to null.
 */
package com.brarilin.ui.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class OrderProductView$$ViewBinder<T extends com.brarilin.ui.customviews.OrderProductView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the given field description if the layout lacks the id, so layout
    // changes must keep these ids.
    view = finder.findRequiredView(source, R.id.product_photo, "field 'ivProductPhoto'");
    target.ivProductPhoto = finder.castView(view, R.id.product_photo, "field 'ivProductPhoto'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_count, "field 'tvProductCount'");
    target.tvProductCount = finder.castView(view, R.id.tv_product_count, "field 'tvProductCount'");
  }

  @Override
  public void unbind(T target) {
    target.ivProductPhoto = null;
    target.tvProductPrice = null;
    target.tvProductName = null;
    target.tvProductCount = null;
  }
}
