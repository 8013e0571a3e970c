/*
 * Connects UCenterVerifyPhoneActivity's view fields to views found by id in a source view and
 * wires two taps: the get-code text calls getVcode and the finish text calls onConfirmPhone.
 * Lookups fail with the quoted field description when an id is missing or the view has another
 * type. unbind may be called once after construction; it nulls every bound field and removes both
 * listeners.
 */
package com.oblalix.jjk.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.PhoneView;

public class UCenterVerifyPhoneActivity_ViewBinding implements Unbinder {
  private UCenterVerifyPhoneActivity target;

  /**
   * The clickable views are kept here as plain View references so unbind can detach their
   * listeners after the target's fields are cleared.
   */
  private View tvGetVcodeRef;
  private View tvFinishRef;

  public UCenterVerifyPhoneActivity_ViewBinding(final UCenterVerifyPhoneActivity target,
                                                View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", PhoneView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_vcode, "field 'tvGetVcode' and method 'getVcode'");
    target.tvGetVcode = Utils.castView(view, R.id.tv_get_vcode, "field 'tvGetVcode'", TextView.class);
    tvGetVcodeRef = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the current one is handled,
    // so a double tap calls getVcode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVcode();
      }
    });
    target.etImportVcode = Utils.findRequiredViewAsType(source, R.id.et_import_vcode, "field 'etImportVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onConfirmPhone'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmPhone();
      }
    });
    target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'tvTopviewTitle'", TextView.class);
    target.jCodeText = Utils.findRequiredViewAsType(source, R.id.et_fast_login_jcode, "field 'jCodeText'", EditText.class);
    target.jCodeImage = Utils.findRequiredViewAsType(source, R.id.tv_get_jcode, "field 'jCodeImage'", ImageView.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
  }

  @Override
  public void unbind() {
    UCenterVerifyPhoneActivity target = this.target;
    if (target == null) {
      // A second unbind finds target already null and fails here instead of touching cleared
      // references.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etPhone = null;
    target.tvGetVcode = null;
    target.etImportVcode = null;
    target.tvFinish = null;
    target.tvTopviewTitle = null;
    target.jCodeText = null;
    target.jCodeImage = null;
    target.iv_clear = null;

    // Removing the listeners drops their hold on target, whose methods they call.
    tvGetVcodeRef.setOnClickListener(null);
    tvGetVcodeRef = null;
    tvFinishRef.setOnClickListener(null);
    tvFinishRef = null;
  }
}
