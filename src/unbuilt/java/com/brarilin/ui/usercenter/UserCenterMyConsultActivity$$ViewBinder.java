/*
 * Binds only the title view of a UserCenterMyConsultActivity by id and clears it on unbind; bind
 * fails with the field named in its message if the view is missing.
 */
package com.brarilin.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class UserCenterMyConsultActivity$$ViewBinder<T extends com.brarilin.ui.usercenter.UserCenterMyConsultActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
