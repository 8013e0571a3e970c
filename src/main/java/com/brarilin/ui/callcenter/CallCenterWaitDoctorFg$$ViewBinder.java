/*
 * Wires the wait-for-doctor fragment's fields to views in its inflated layout and sends clicks on
 * the cancel view to onClickCancel. unbind clears the same five fields, so the fragment keeps no
 * views after teardown.
 */
package com.brarilin.ui.callcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.ButterKnife.Finder;

import com.oblalix.jjk.R;
import com.brarilin.middleware.widgets.RippleView;

public class CallCenterWaitDoctorFg$$ViewBinder<T extends com.brarilin.ui.callcenter.CallCenterWaitDoctorFg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.waitcall_img, "field 'waitcallImg'");
    target.waitcallImg = finder.castView(view, R.id.waitcall_img, "field 'waitcallImg'");
    view = finder.findRequiredView(source, R.id.wait_infor, "field 'waitInfor'");
    target.waitInfor = finder.castView(view, R.id.wait_infor, "field 'waitInfor'");
    // Each lookup is required: findRequiredView fails with the quoted description if the id is
    // missing from the layout. The debouncing listener drops rapid repeat clicks before it calls
    // onClickCancel.
    view = finder.findRequiredView(source, R.id.waitdoctor_cancel, "field 'cancel_btn' and method 'onClickCancel'");
    target.cancel_btn = finder.castView(view, R.id.waitdoctor_cancel, "field 'cancel_btn'");
    view.setOnClickListener(
      new butterknife7.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.rippleview, "field 'rippleview'");
    target.rippleview = finder.castView(view, R.id.rippleview, "field 'rippleview'");
    view = finder.findRequiredView(source, R.id.callcenter_status, "field 'callcenterStatus'");
    target.callcenterStatus = finder.castView(view, R.id.callcenter_status, "field 'callcenterStatus'");
  }

  /**
   * Nulls every field set in bind; the fragment reaches this through ButterKnife.unbind in
   * onDestroyView.
   */
  @Override public void unbind(T target) {
    target.waitcallImg = null;
    target.waitInfor = null;
    target.cancel_btn = null;
    target.rippleview = null;
    target.callcenterStatus = null;
  }
}
