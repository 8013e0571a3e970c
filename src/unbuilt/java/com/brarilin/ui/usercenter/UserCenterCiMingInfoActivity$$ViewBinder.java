/*
 * Binds UserCenterCiMingInfoActivity's title and version fields to views looked up by id, and
 * routes taps on the two company rows to onIntroduceClick and onCompanyClick. unbind clears both
 * fields, so the activity must not use them after that.
 */
package com.brarilin.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class UserCenterCiMingInfoActivity$$ViewBinder<T extends UserCenterCiMingInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTitleView'");
    target.mTitleView = (TextView) finder.castView(view, R.id.tv_topview_title, "field 'mTitleView'");
    view = (View) finder.findRequiredView(source, R.id.user_ciming_version_tv, "field 'mVersionName'");
    target.mVersionName = (TextView) finder.castView(view, R.id.user_ciming_version_tv, "field 'mVersionName'");
    // Both rows use debouncing listeners, so a fast double tap starts only one details activity
    // per click burst.
    view = view = (View) finder.findRequiredView(source, R.id.cm_company_introduce, "method 'onIntroduceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntroduceClick();
      }
    });
    view = view = (View) finder.findRequiredView(source, R.id.cm_company_user, "method 'onCompanyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners remain on the views; only the two field references are dropped.
    target.mTitleView = null;
    target.mVersionName = null;
  }
}
