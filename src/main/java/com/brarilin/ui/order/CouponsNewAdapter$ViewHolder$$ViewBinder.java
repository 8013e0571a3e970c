/*
 * Connects a coupon row's four views to the matching fields of a CouponsNewAdapter.ViewHolder and
 * releases them again. bind looks up each view by id in the row and casts it to the field's type.
 * A missing id makes bind fail, and the quoted text names the field in the error. unbind nulls the
 * same four fields.
 */
package com.brarilin.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class CouponsNewAdapter$ViewHolder$$ViewBinder<T extends CouponsNewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_coupon_item, "field 'root_coupon_item'");
    target.root_coupon_item = finder.castView(view, R.id.root_coupon_item, "field 'root_coupon_item'");
    view = finder.findRequiredView(source, R.id.iv_coupon_checked, "field 'iv_coupon_checked'");
    target.iv_coupon_checked = finder.castView(view, R.id.iv_coupon_checked, "field 'iv_coupon_checked'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tv_coupon_name'");
    target.tv_coupon_name = finder.castView(view, R.id.tv_coupon_name, "field 'tv_coupon_name'");
    view = finder.findRequiredView(source, R.id.tv_coupon_date, "field 'tv_coupon_date'");
    target.tv_coupon_date = finder.castView(view, R.id.tv_coupon_date, "field 'tv_coupon_date'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.root_coupon_item = null;
    target.iv_coupon_checked = null;
    target.tv_coupon_name = null;
    target.tv_coupon_date = null;
  }
}
