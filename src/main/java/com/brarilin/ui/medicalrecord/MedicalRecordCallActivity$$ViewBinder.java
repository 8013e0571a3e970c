/*
 * Binds four views of a MedicalRecordCallActivity layout to its fields and wires the confirm and
 * cancel buttons to makeCall and cancelCall. Each lookup is followed right away by its cast and,
 * for the two buttons, by setOnClickListener on that same view, so the order of lines within each
 * group matters. unbind clears all four fields.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class MedicalRecordCallActivity$$ViewBinder<T extends com.brarilin.ui.medicalrecord.MedicalRecordCallActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.call_indication, "field 'callIndication'");
        target.callIndication = finder.castView(view, R.id.call_indication, "field 'callIndication'");
        view = finder.findRequiredView(source, R.id.call_confirm, "field 'callConfirm' and method 'makeCall'");
        target.callConfirm = finder.castView(view, R.id.call_confirm, "field 'callConfirm'");
        view.setOnClickListener(new MakeCallClickListener(this, target));
        view = finder.findRequiredView(source, R.id.call_cancel, "field 'callCancel' and method 'cancelCall'");
        target.callCancel = finder.castView(view, R.id.call_cancel, "field 'callCancel'");
        view.setOnClickListener(new CancelCallClickListener(this, target));
        view = finder.findRequiredView(source, R.id.headimg_layout, "field 'headimgLayout'");
        target.headimgLayout = finder.castView(view, R.id.headimg_layout, "field 'headimgLayout'");
    }

    @Override
    public void unbind(final T target) {
        target.callIndication = null;
        target.callConfirm = null;
        target.callCancel = null;
        target.headimgLayout = null;
    }
}

/**
 * Forwards a confirm click to makeCall through the base listener's doClick hook.
 */
final class MakeCallClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final MedicalRecordCallActivity target;

  MakeCallClickListener(MedicalRecordCallActivity$$ViewBinder<?> binder, MedicalRecordCallActivity target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.makeCall();
  }
}

/**
 * Forwards a cancel click to cancelCall.
 */
final class CancelCallClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final MedicalRecordCallActivity target;

  CancelCallClickListener(MedicalRecordCallActivity$$ViewBinder<?> binder, MedicalRecordCallActivity target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.cancelCall();
  }
}
