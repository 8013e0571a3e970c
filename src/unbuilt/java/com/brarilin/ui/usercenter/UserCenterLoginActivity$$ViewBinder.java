/*
 * Binds the six login-screen views into fields of a UserCenterLoginActivity and clears them again.
 * bind looks up each view by id in source through the Finder and casts it to the field's type.
 * unbind sets the same fields back to null, so the activity must not touch them afterwards.
 */
package com.brarilin.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class UserCenterLoginActivity$$ViewBinder<T extends com.brarilin.ui.usercenter.UserCenterLoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.rl_fast_login, "field 'rlFastLayout'");
    target.rlFastLayout = finder.castView(view, R.id.rl_fast_login, "field 'rlFastLayout'");
    view = finder.findRequiredView(source, R.id.submit_fast_login, "field 'tvFastLogin'");
    target.tvFastLogin = finder.castView(view, R.id.submit_fast_login, "field 'tvFastLogin'");
    view = finder.findRequiredView(source, R.id.et_fast_login_phone, "field 'etFastPhone'");
    target.etFastPhone = finder.castView(view, R.id.et_fast_login_phone, "field 'etFastPhone'");
    view = finder.findRequiredView(source, R.id.et_fast_login_vcode, "field 'etFastVcode'");
    target.etFastVcode = finder.castView(view, R.id.et_fast_login_vcode, "field 'etFastVcode'");
    view = finder.findRequiredView(source, R.id.tv_get_vcode, "field 'tvGetVcode'");
    target.tvGetVcode = finder.castView(view, R.id.tv_get_vcode, "field 'tvGetVcode'");
    view = finder.findRequiredView(source, R.id.tv_about_login, "field 'tvAboutLogin'");
    target.tvAboutLogin = finder.castView(view, R.id.tv_about_login, "field 'tvAboutLogin'");
  }

  @Override public void unbind(T target) {
    target.rlFastLayout = null;
    target.tvFastLogin = null;
    target.etFastPhone = null;
    target.etFastVcode = null;
    target.tvGetVcode = null;
    target.tvAboutLogin = null;
  }
}
