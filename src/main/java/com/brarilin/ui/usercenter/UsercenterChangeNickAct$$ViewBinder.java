/*
 * Wires the nickname screen's views into the activity. bind looks up each required view by id in
 * source, casts it into the matching field of target, and attaches debounced click listeners that
 * forward to onSaveClick and onClearClick. unbind nulls only the three stored fields, because the
 * clear icon is never kept in a field.
 */
package com.brarilin.ui.usercenter;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class UsercenterChangeNickAct$$ViewBinder<T extends UsercenterChangeNickAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    // The description names both the field and the method, because this one view fills tvFinish
    // and also receives the save listener attached just below.
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onSaveClick'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSaveClick();
        }
      });
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    // The clear icon is looked up only to attach its listener, so nothing is assigned to target
    // here.
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'onClearClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClearClick();
        }
      });
  }

  /**
   * Only the fields are cleared, and the listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.tvFinish = null;
    target.etNickname = null;
  }
}
