/*
 * Sets a click listener on the back icon of a MedicalRecordActivity layout that calls onClickLeft;
 * no fields are bound, so unbind has nothing to clear.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class MedicalRecordActivity$$ViewBinder<T extends com.brarilin.ui.medicalrecord.MedicalRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickLeft'");
        view.setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    public void unbind(final T target) {

    }
}

/**
 * Forwards the back icon click to onClickLeft through the base listener's doClick hook.
 */
final class BackClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final MedicalRecordActivity target;

  BackClickListener(MedicalRecordActivity$$ViewBinder<?> binder, MedicalRecordActivity target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.onClickLeft();
  }
}
