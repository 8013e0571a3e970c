/*
 * Binding helper for HHPedometerFragment. bind looks up five required TextViews in the source view
 * and casts each into its matching field; unbind sets all five back to null. Each lookup and cast
 * use the same resource id, and the description strings name the field for the error reported when
 * a view is missing.
 */
package com.brarilin.ui.healthhouse;

import android.view.View;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class HHPedometerFragment$$ViewBinder<T extends HHPedometerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pd_cnt_value, "field 'mDistance'");
    // mDistance is bound to the pd_cnt_value view, so the field name and the id name differ.
    target.mDistance = finder.castView(view, R.id.pd_cnt_value, "field 'mDistance'");
    view = finder.findRequiredView(source, R.id.pd_step_value, "field 'mStep'");
    target.mStep = finder.castView(view, R.id.pd_step_value, "field 'mStep'");
    view = finder.findRequiredView(source, R.id.pedo_calore_number, "field 'mCalories'");
    target.mCalories = finder.castView(view, R.id.pedo_calore_number, "field 'mCalories'");
    view = finder.findRequiredView(source, R.id.pd_complete_value, "field 'mComplete'");
    target.mComplete = finder.castView(view, R.id.pd_complete_value, "field 'mComplete'");
    view = finder.findRequiredView(source, R.id.pedo_times, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.pedo_times, "field 'mTime'");
  }

  @Override public void unbind(T target) {
    target.mDistance = null;
    target.mStep = null;
    target.mCalories = null;
    target.mComplete = null;
    target.mTime = null;
  }
}
