/*
 * Binds the cart screen's views by ID into the fragment's fields and attaches four click handlers,
 * then clears those fields on unbind. For each ID, bind calls findRequiredView, which fails with
 * the quoted description if source lacks the view, and then casts the view to the field's type.
 * For tv_balance, lvbottom_rl, tv_delete and lvdelete_rl it also sets a debounced listener that
 * calls the matching fragment method. unbind nulls the same twelve fields that bind filled.
 */
package com.brarilin.ui.jjkproduct;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class ShopCartFragment$$ViewBinder<T extends com.brarilin.ui.jjkproduct.ShopCartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_cart_list, "field 'lvCartList'");
    target.lvCartList = finder.castView(view, R.id.lv_cart_list, "field 'lvCartList'");
    view = finder.findRequiredView(source, R.id.cbselectall, "field 'cbselectall'");
    target.cbselectall = finder.castView(view, R.id.cbselectall, "field 'cbselectall'");
    // The description names both the field and the click method, so a missing tv_balance view
    // reports both uses in one error.
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onCreateOrder'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    // The listener goes on the view just stored in tvBalance. DebouncingOnClickListener filters
    // out taps that repeat before it re-enables, so a quick double tap reaches onCreateOrder once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCreateOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    // A tap anywhere on the normal-mode bottom bar calls onSelectAll, which toggles cbselectall
    // and every item's selection.
    view = finder.findRequiredView(source, R.id.lvbottom_rl, "field 'lvbottomRl' and method 'onSelectAll'");
    target.lvbottomRl = finder.castView(view, R.id.lvbottom_rl, "field 'lvbottomRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSelectAll();
        }
      });
    view = finder.findRequiredView(source, R.id.xl_ll, "field 'xlLl'");
    target.xlLl = finder.castView(view, R.id.xl_ll, "field 'xlLl'");
    view = finder.findRequiredView(source, R.id.delte_cbselectall, "field 'delteCbselectall'");
    target.delteCbselectall = finder.castView(view, R.id.delte_cbselectall, "field 'delteCbselectall'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDelete();
        }
      });
    // The delete-mode bar works the same way through onSelectDeleteAll, using the delete bar's own
    // select-all box.
    view = finder.findRequiredView(source, R.id.lvdelete_rl, "field 'lvdeleteRl' and method 'onSelectDeleteAll'");
    target.lvdeleteRl = finder.castView(view, R.id.lvdelete_rl, "field 'lvdeleteRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSelectDeleteAll();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_total, "field 'tvPriceTotal'");
    target.tvPriceTotal = finder.castView(view, R.id.tv_price_total, "field 'tvPriceTotal'");
    view = finder.findRequiredView(source, R.id.tv_price_cut, "field 'tvPriceCut'");
    target.tvPriceCut = finder.castView(view, R.id.tv_price_cut, "field 'tvPriceCut'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the fragment's references to the old view hierarchy.
    // Fragment code must not touch these fields again until bind runs.
    target.lvCartList = null;
    target.cbselectall = null;
    target.tvBalance = null;
    target.emptyView = null;
    target.lvbottomRl = null;
    target.xlLl = null;
    target.delteCbselectall = null;
    target.tvDelete = null;
    target.lvdeleteRl = null;
    target.tvPrice = null;
    target.tvPriceTotal = null;
    target.tvPriceCut = null;
  }
}
