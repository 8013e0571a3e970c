/*
 * Wires the owner reports screen's views for ButterKnife. bind finds the title text and the add
 * icon by id and stores them in the activity's fields. Debounced clicks on the icon go to add(),
 * and unbind clears both fields.
 */
package com.brarilin.ui.usercenterex;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class UCenterOwnerReportsActivity$$ViewBinder<T extends UCenterOwnerReportsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    // The description names both the field and the method, so a missing view reports everything
    // that depended on it.
    view = finder.findRequiredView(source, R.id.iv_more_infor, "field 'ivAdd' and method 'add'");
    target.ivAdd = finder.castView(view, R.id.iv_more_infor, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.add();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.ivAdd = null;
  }
}
