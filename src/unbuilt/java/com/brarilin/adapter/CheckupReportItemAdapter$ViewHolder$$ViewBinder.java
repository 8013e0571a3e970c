/*
 * Binds the eight views of a CheckupReportItemAdapter.ViewHolder from its row layout and clears
 * them again in unbind. The five decoration views (vTop, vBottom, vLeft, vRight and vArrow) are
 * stored as plain View with no cast, so a view of any type fits those ids. The three text fields
 * go through castView to match their field types.
 */
package com.brarilin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class CheckupReportItemAdapter$ViewHolder$$ViewBinder<T extends CheckupReportItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id is required. The first one missing from the layout stops binding there, with a
    // message naming the field.
    view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.vTop = view;
    view = finder.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.vBottom = view;
    view = finder.findRequiredView(source, R.id.v_left, "field 'vLeft'");
    target.vLeft = view;
    view = finder.findRequiredView(source, R.id.v_right, "field 'vRight'");
    target.vRight = view;
    view = finder.findRequiredView(source, R.id.iv_item_arrow, "field 'vArrow'");
    target.vArrow = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
  }

  /**
   * Nulling each field releases the holder's hold on all eight views.
   */
  @Override public void unbind(T target) {
    target.vTop = null;
    target.vBottom = null;
    target.vLeft = null;
    target.vRight = null;
    target.vArrow = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvRight = null;
  }
}
