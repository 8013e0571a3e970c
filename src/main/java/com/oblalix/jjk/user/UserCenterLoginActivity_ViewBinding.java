/*
 * Fills the nine @BindView fields of a UserCenterLoginActivity from a layout. It throws at once if
 * any id is missing or has the wrong view type. No click listeners are set here; the activity
 * attaches its own in initViews. unbind clears every field and throws if the bindings were already
 * cleared.
 */
package com.oblalix.jjk.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class UserCenterLoginActivity_ViewBinding implements Unbinder {
  private UserCenterLoginActivity target;

  public UserCenterLoginActivity_ViewBinding(UserCenterLoginActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message when a lookup fails.
    target.rlFastLayout = Utils.findRequiredViewAsType(source, R.id.rl_fast_login, "field 'rlFastLayout'", RelativeLayout.class);
    target.tvFastLogin = Utils.findRequiredViewAsType(source, R.id.submit_fast_login, "field 'tvFastLogin'", TextView.class);
    target.etFastPhone = Utils.findRequiredViewAsType(source, R.id.et_fast_login_phone, "field 'etFastPhone'", EditText.class);
    target.etFastVcode = Utils.findRequiredViewAsType(source, R.id.et_fast_login_vcode, "field 'etFastVcode'", EditText.class);
    target.tvGetVcode = Utils.findRequiredViewAsType(source, R.id.tv_get_vcode, "field 'tvGetVcode'", TextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.jCodeText = Utils.findRequiredViewAsType(source, R.id.et_fast_login_jcode, "field 'jCodeText'", EditText.class);
    // Bound as an ImageView, because the activity sets the check-code bitmap on it.
    target.jCodeImage = Utils.findRequiredViewAsType(source, R.id.tv_get_jcode, "field 'jCodeImage'", ImageView.class);
    target.tvAboutLogin = Utils.findRequiredViewAsType(source, R.id.tv_about_login, "field 'tvAboutLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before the field is nulled, so the clearing below still has it.
    // The null check makes a second unbind throw.
    UserCenterLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFastLayout = null;
    target.tvFastLogin = null;
    target.etFastPhone = null;
    target.etFastVcode = null;
    target.tvGetVcode = null;
    target.ivClear = null;
    target.jCodeText = null;
    target.jCodeImage = null;
    target.tvAboutLogin = null;
  }
}
