/*
 * Binds the message list and the title view of a UserCenterMessageActivity by id, and nulls both
 * fields on unbind. A required view missing from source makes bind fail with the field name in its
 * message.
 */
package com.brarilin.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class UserCenterMessageActivity$$ViewBinder<T extends com.brarilin.ui.usercenter.UserCenterMessageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.message_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.tvTitle = null;
  }
}
