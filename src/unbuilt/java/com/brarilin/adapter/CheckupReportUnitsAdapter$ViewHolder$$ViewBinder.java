/*
 * Binds four views of a CheckupReportUnitsAdapter.ViewHolder: an icon, an icon number label, a
 * title and a content text. Each is looked up as a required view by id and cast to its field type,
 * and unbind clears all four.
 */
package com.brarilin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class CheckupReportUnitsAdapter$ViewHolder$$ViewBinder<T extends CheckupReportUnitsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the order shown, so the first missing id stops binding and the fields after it
   * stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_item_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_item_icon_num, "field 'tvIconNum'");
    target.tvIconNum = finder.castView(view, R.id.tv_item_icon_num, "field 'tvIconNum'");
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_item_content, "field 'tvContent'");
  }

  /**
   * Sets every bound field back to null so the holder no longer references the views.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvIconNum = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
