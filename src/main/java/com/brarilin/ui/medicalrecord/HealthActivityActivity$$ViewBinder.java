/*
 * Connects the views of a HealthActivityActivity layout to its fields and click methods. bind
 * looks up each required view by id and casts it into the matching target field. For three of
 * those views it also sets a listener object that forwards clicks to enterpriseEnterClick,
 * bindBleClick or pedometerMoreClick on the same target. unbind sets every field that bind filled
 * back to null, so code that reads those fields after unbinding must check for null.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class HealthActivityActivity$$ViewBinder<T extends com.brarilin.ui.medicalrecord.HealthActivityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field, and the method where there is one, for the library's
        // error when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.tv_topview_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.enterprise_enter, "field 'enterprise_enter' and method 'enterpriseEnterClick'");
        target.enterprise_enter = finder.castView(view, R.id.enterprise_enter, "field 'enterprise_enter'");
        // view still holds the view just found, so the listener goes on the enterprise entry; each
        // listener line must stay right after its own lookup.
        view.setOnClickListener(new EnterpriseClickListener(this, target));
        view = finder.findRequiredView(source, R.id.ll_bind_ble, "field 'll_bind_ble' and method 'bindBleClick'");
        target.ll_bind_ble = finder.castView(view, R.id.ll_bind_ble, "field 'll_bind_ble'");
        view.setOnClickListener(new BindBleClickListener(this, target));
        // The pedometer panel and its text fields are bound without listeners.
        view = finder.findRequiredView(source, R.id.ll_pedometer_data, "field 'll_pedometer_data'");
        target.ll_pedometer_data = finder.castView(view, R.id.ll_pedometer_data, "field 'll_pedometer_data'");
        view = finder.findRequiredView(source, R.id.circleprogess, "field 'mPedometerProgress'");
        target.mPedometerProgress = finder.castView(view, R.id.circleprogess, "field 'mPedometerProgress'");
        view = finder.findRequiredView(source, R.id.homepage_ped_date, "field 'mPedDate'");
        target.mPedDate = finder.castView(view, R.id.homepage_ped_date, "field 'mPedDate'");
        view = finder.findRequiredView(source, R.id.tv_steps, "field 'mSteps'");
        target.mSteps = finder.castView(view, R.id.tv_steps, "field 'mSteps'");
        view = finder.findRequiredView(source, R.id.tv_calories, "field 'mCalories'");
        target.mCalories = finder.castView(view, R.id.tv_calories, "field 'mCalories'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'mDistance'");
        target.mDistance = finder.castView(view, R.id.tv_distance, "field 'mDistance'");
        view = finder.findRequiredView(source, R.id.tv_complete, "field 'mComplete'");
        target.mComplete = finder.castView(view, R.id.tv_complete, "field 'mComplete'");
        view = finder.findRequiredView(source, R.id.homepage_ped_more, "field 'mPedometerMore' and method 'pedometerMoreClick'");
        target.mPedometerMore = finder.castView(view, R.id.homepage_ped_more, "field 'mPedometerMore'");
        view.setOnClickListener(new PedometerMoreClickListener(this, target));
    }

    @Override
    public void unbind(final T target) {
        // Clears the same eleven fields bind set; the enterprise logo callback checks for this
        // null to skip a late download.
        target.titleView = null;
        target.enterprise_enter = null;
        target.ll_bind_ble = null;
        target.ll_pedometer_data = null;
        target.mPedometerProgress = null;
        target.mPedDate = null;
        target.mSteps = null;
        target.mCalories = null;
        target.mDistance = null;
        target.mComplete = null;
        target.mPedometerMore = null;
    }
}

/**
 * Forwards a click on the enterprise entry to the target through the doClick hook of its base
 * listener class.
 */
final class EnterpriseClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final HealthActivityActivity target;

  EnterpriseClickListener(HealthActivityActivity$$ViewBinder<?> binder, HealthActivityActivity target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.enterpriseEnterClick();
  }
}

/**
 * Same forwarding, for the bind-device row to bindBleClick.
 */
final class BindBleClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final HealthActivityActivity target;

  BindBleClickListener(HealthActivityActivity$$ViewBinder<?> binder, HealthActivityActivity target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.bindBleClick();
  }
}

/**
 * Same forwarding, for the more icon to pedometerMoreClick.
 */
final class PedometerMoreClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final HealthActivityActivity target;

  PedometerMoreClickListener(HealthActivityActivity$$ViewBinder<?> binder, HealthActivityActivity target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.pedometerMoreClick();
  }
}
