/*
 * Looks up the three views the fragment binds by resource id, casts each one to the type of its
 * field and stores it on the fragment. unbind clears the same three fields, so the fragment no
 * longer holds views from a destroyed layout.
 */
package com.brarilin.ui.navifragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.brarilin.R;
import com.brarilin.middleware.widgets.xlistview.XListView;

public class ShopFragment$$ViewBinder<T extends com.brarilin.ui.navifragment.ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The required lookup uses the quoted field name in its error when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.lv_product_list, "field 'mLvProductList'");
    target.mLvProductList = finder.castView(view, R.id.lv_product_list, "field 'mLvProductList'");
    view = finder.findRequiredView(source, R.id.iv_cart, "field 'ivCart'");
    target.ivCart = finder.castView(view, R.id.iv_cart, "field 'ivCart'");
  }

  /**
   * Must stay in step with bind: every field set there is nulled here.
   */
  @Override public void unbind(T target) {
    target.mTilteView = null;
    target.mLvProductList = null;
    target.ivCart = null;
  }
}
