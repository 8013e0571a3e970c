/*
 * Connects `BindGeneReSendFg` to its layout. For each field, `bind` looks up the view by resource
 * id, casts it to the field's type and assigns it. It also attaches debounced click listeners that
 * call the fragment's click methods on the confirm button, the dial text and the two scan icons.
 * `unbind` sets every bound field back to null. Callers run `bind` before the fragment touches any
 * view field.
 */
package com.brarilin.ui.bindgeneivd;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

/**
 * Bounded to `BindGeneReSendFg` so the subclass fields and methods it assigns and calls are
 * reachable through `target`.
 */
public class BindGeneReSendFg$$ViewBinder<T extends BindGeneReSendFg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. The description string names the field, and the method where there
    // is one, so a missing id can be reported by name.
    view = finder.findRequiredView(source, R.id.ed_scanexpresscode, "field 'ed_scanexpresscode'");
    target.ed_scanexpresscode = finder.castView(view, R.id.ed_scanexpresscode, "field 'ed_scanexpresscode'");
    view = finder.findRequiredView(source, R.id.ed_scancode, "field 'edScancode'");
    target.edScancode = finder.castView(view, R.id.ed_scancode, "field 'edScancode'");
    view = finder.findRequiredView(source, R.id.tv_resend_name, "field 'username_tv'");
    target.username_tv = finder.castView(view, R.id.tv_resend_name, "field 'username_tv'");
    view = finder.findRequiredView(source, R.id.tv_resend_number, "field 'callnumber_tv'");
    target.callnumber_tv = finder.castView(view, R.id.tv_resend_number, "field 'callnumber_tv'");
    view = finder.findRequiredView(source, R.id.tv_resend_idcard, "field 'idcard_tv'");
    target.idcard_tv = finder.castView(view, R.id.tv_resend_idcard, "field 'idcard_tv'");
    view = finder.findRequiredView(source, R.id.tv_resend_idtype, "field 'idtype_tv'");
    target.idtype_tv = finder.castView(view, R.id.tv_resend_idtype, "field 'idtype_tv'");
    view = finder.findRequiredView(source, R.id.import_expressother, "field 'expressother_layout'");
    target.expressother_layout = finder.castView(view, R.id.import_expressother, "field 'expressother_layout'");
    view = finder.findRequiredView(source, R.id.ed_scanexpresscodeother, "field 'scanexpresscodeother_et'");
    target.scanexpresscodeother_et = finder.castView(view, R.id.ed_scanexpresscodeother, "field 'scanexpresscodeother_et'");
    // This one view becomes both the `confirm_bt` field and the source of `onClickConfrimBt`. Its
    // listener is attached after the cast, to the same view object.
    view = finder.findRequiredView(source, R.id.tv_resend_confirm, "field 'confirm_bt' and method 'onClickConfrimBt'");
    target.confirm_bt = finder.castView(view, R.id.tv_resend_confirm, "field 'confirm_bt'");
    // The debouncing listener filters rapid repeated clicks, so one tap on confirm does not start
    // overlapping submissions.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickConfrimBt();
        }
      });
    view = finder.findRequiredView(source, R.id.spinner_import_express, "field 'spinnerexpress'");
    target.spinnerexpress = finder.castView(view, R.id.spinner_import_express, "field 'spinnerexpress'");
    view = finder.findRequiredView(source, R.id.wrong_ll, "field 'wrongLl'");
    target.wrongLl = finder.castView(view, R.id.wrong_ll, "field 'wrongLl'");
    view = finder.findRequiredView(source, R.id.wrong_txt, "field 'wrongTxt'");
    target.wrongTxt = finder.castView(view, R.id.wrong_txt, "field 'wrongTxt'");
    view = finder.findRequiredView(source, R.id.wong_ll_ex, "field 'wongLlEx'");
    target.wongLlEx = finder.castView(view, R.id.wong_ll_ex, "field 'wongLlEx'");
    view = finder.findRequiredView(source, R.id.dial_underline, "field 'dialUnderline' and method 'dialtoCustomService'");
    target.dialUnderline = finder.castView(view, R.id.dial_underline, "field 'dialUnderline'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.dialtoCustomService();
        }
      });
    // The two scan icons are looked up only to attach listeners. No field keeps them.
    view = finder.findRequiredView(source, R.id.img_startscan_express, "method 'scanExpressBarCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.scanExpressBarCode();
        }
      });
    view = finder.findRequiredView(source, R.id.img_startscan_barcode, "method 'scanBarCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.scanBarCode();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.ed_scanexpresscode = null;
    target.edScancode = null;
    target.username_tv = null;
    target.callnumber_tv = null;
    target.idcard_tv = null;
    target.idtype_tv = null;
    target.expressother_layout = null;
    target.scanexpresscodeother_et = null;
    target.confirm_bt = null;
    target.spinnerexpress = null;
    target.wrongLl = null;
    target.wrongTxt = null;
    target.wongLlEx = null;
    target.dialUnderline = null;
  }
}
