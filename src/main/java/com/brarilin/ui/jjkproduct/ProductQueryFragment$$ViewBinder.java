/*
 * Binds each view of the product query layout to its field on the fragment by resource id, and
 * wires the submit view and the verification-code view to the fragment's click methods. bind looks
 * up every listed id with findRequiredView, so each one must be present in source, and it casts
 * each view to its field's declared type. unbind clears those fields again.
 */
package com.brarilin.ui.jjkproduct;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class ProductQueryFragment$$ViewBinder<T extends ProductQueryFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinner_family_member, "field 'spinnerFamilyMember'");
    target.spinnerFamilyMember = finder.castView(view, R.id.spinner_family_member, "field 'spinnerFamilyMember'");
    view = finder.findRequiredView(source, R.id.spinner_query, "field 'spinnerQuery'");
    target.spinnerQuery = finder.castView(view, R.id.spinner_query, "field 'spinnerQuery'");
    view = finder.findRequiredView(source, R.id.tv_nocancer_query_submit, "field 'tvNocancerQuerySubmit' and method 'submit'");
    target.tvNocancerQuerySubmit = finder.castView(view, R.id.tv_nocancer_query_submit, "field 'tvNocancerQuerySubmit'");
    // Debouncing listener that suppresses rapid repeated taps. The view variable here still refers
    // to the submit view found just above, so a tap calls submit.
    view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'iv_banner'");
    target.iv_banner = finder.castView(view, R.id.iv_banner, "field 'iv_banner'");
    view = finder.findRequiredView(source, R.id.tv_nocancer_query_vcode, "field 'mVerifyBtn' and method 'getVcode'");
    target.mVerifyBtn = finder.castView(view, R.id.tv_nocancer_query_vcode, "field 'mVerifyBtn'");
    // Same wiring for the verification-code view: it fills mVerifyBtn and calls getVcode on click.
    view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getVcode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_nocancer_idcard, "field 'mImportCard'");
    target.mImportCard = finder.castView(view, R.id.et_nocancer_idcard, "field 'mImportCard'");
    view = finder.findRequiredView(source, R.id.et_nocancer_phone, "field 'mImportPhone'");
    target.mImportPhone = finder.castView(view, R.id.et_nocancer_phone, "field 'mImportPhone'");
    view = finder.findRequiredView(source, R.id.et_nocancer_vcode, "field 'mVcode'");
    target.mVcode = finder.castView(view, R.id.et_nocancer_vcode, "field 'mVcode'");
  }

  /**
   * Nulls every field that bind set, so the fragment holds no references to views from a torn-down
   * layout.
   */
  @Override public void unbind(T target) {
    target.spinnerFamilyMember = null;
    target.spinnerQuery = null;
    target.tvNocancerQuerySubmit = null;
    target.iv_banner = null;
    target.mVerifyBtn = null;
    target.mImportCard = null;
    target.mImportPhone = null;
    target.mVcode = null;
  }
}
