/*
 * Binds the phone verification screen's views for ButterKnife. bind resolves the phone and code
 * inputs, the get-code and finish buttons and the title by id into the activity's fields. It sends
 * debounced clicks on the two buttons to getVcode() and onConfirmPhone(), and unbind nulls all
 * five fields.
 */
package com.brarilin.ui.usercenterex;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class UCenterVerifyPhoneActivity$$ViewBinder<T extends UCenterVerifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain each id or bind fails and quotes the
    // given field description.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_get_vcode, "field 'tvGetVcode' and method 'getVcode'");
    target.tvGetVcode = finder.castView(view, R.id.tv_get_vcode, "field 'tvGetVcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.getVcode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_import_vcode, "field 'etImportVcode'");
    target.etImportVcode = finder.castView(view, R.id.et_import_vcode, "field 'etImportVcode'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onConfirmPhone'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    // The view variable now holds the finish button, so this listener is attached to it, not to
    // the get-code button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onConfirmPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.tvGetVcode = null;
    target.etImportVcode = null;
    target.tvFinish = null;
    target.tvTopviewTitle = null;
  }
}
