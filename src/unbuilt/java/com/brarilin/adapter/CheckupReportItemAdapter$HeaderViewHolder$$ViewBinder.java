/*
 * Binds a HeaderViewHolder's tvTitle and tvSubTitle to the tv_item_title and tv_item_subtitle
 * views. findRequiredView fails if either id is missing, and castView fails if a view does not fit
 * its field. unbind sets both fields back to null.
 */
package com.brarilin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class CheckupReportItemAdapter$HeaderViewHolder$$ViewBinder<T extends CheckupReportItemAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_subtitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tv_item_subtitle, "field 'tvSubTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvSubTitle = null;
  }
}
