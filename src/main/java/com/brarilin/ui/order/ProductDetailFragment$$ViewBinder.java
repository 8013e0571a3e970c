/*
 * Binds ten views of a ProductDetailFragment by looking each one up by resource id in the inflated
 * source and casting it into the matching field, then clears those same fields on unbind. bind
 * must run on a layout that contains every id, because findRequiredView fails for a missing view
 * and names the quoted field in its error.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class ProductDetailFragment$$ViewBinder<T extends com.brarilin.ui.order.ProductDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup and cast are repeated per field, so the view types come from the field
   * declarations. Adding a bound field means adding both a find/cast pair here and a matching null
   * in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.order_payType, "field 'orderPayType'");
    target.orderPayType = finder.castView(view, R.id.order_payType, "field 'orderPayType'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
    target.orderNumber = finder.castView(view, R.id.order_number, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice'");
    target.orderPrice = finder.castView(view, R.id.order_price, "field 'orderPrice'");
    view = finder.findRequiredView(source, R.id.nocancderorderId, "field 'nocancderorderId'");
    target.nocancderorderId = finder.castView(view, R.id.nocancderorderId, "field 'nocancderorderId'");
    view = finder.findRequiredView(source, R.id.product_status_ll, "field 'productStatusLl'");
    target.productStatusLl = finder.castView(view, R.id.product_status_ll, "field 'productStatusLl'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.order_id, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.order_id, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.apoint_indicaton_ll, "field 'apointIndicatonLl'");
    target.apointIndicatonLl = finder.castView(view, R.id.apoint_indicaton_ll, "field 'apointIndicatonLl'");
    view = finder.findRequiredView(source, R.id.vocde_title, "field 'vocdeTitle'");
    target.vocdeTitle = finder.castView(view, R.id.vocde_title, "field 'vocdeTitle'");
  }

  /**
   * Nulls every field set by bind so the fragment stops referencing views after teardown. Code
   * that runs later, such as posted runnables, must null-check these fields.
   */
  @Override public void unbind(T target) {
    target.orderTime = null;
    target.orderPayType = null;
    target.orderNumber = null;
    target.orderPrice = null;
    target.nocancderorderId = null;
    target.productStatusLl = null;
    target.orderStatus = null;
    target.orderId = null;
    target.apointIndicatonLl = null;
    target.vocdeTitle = null;
  }
}
