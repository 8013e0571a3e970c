/*
 * Binds the message list, the empty-state view and the title of a UserCenterMessageGroupActivity
 * by id, casting each to its field's type, and sets all three fields to null on unbind. Each
 * lookup is required, so a missing id makes bind fail with the field named in the error.
 */
package com.brarilin.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class UserCenterMessageGroupActivity$$ViewBinder<T extends com.brarilin.ui.usercenter.UserCenterMessageGroupActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_message, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_message, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mEmptyView = null;
    target.tvTitle = null;
  }
}
