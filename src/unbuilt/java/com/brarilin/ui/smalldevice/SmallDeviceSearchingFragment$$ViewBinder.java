/*
 * Looks up each of the seven views the fragment needs in the given source by resource id and casts
 * it onto the matching field of the target. unbind sets those same fields back to null, so the
 * fragment keeps no view references once its view is gone.
 */
package com.brarilin.ui.smalldevice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class SmallDeviceSearchingFragment$$ViewBinder<T extends SmallDeviceSearchingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Required lookups are used, so a missing id ends binding with an error rather than leaving a
   * field null. Each description string names the field, so the error points at the field that
   * could not be filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_device_searching, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.ll_device_searching, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.rl_health_house_connect, "field 'mConnect'");
    target.mConnect = finder.castView(view, R.id.rl_health_house_connect, "field 'mConnect'");
    view = finder.findRequiredView(source, R.id.rl_health_house_connected, "field 'mPedometer'");
    target.mPedometer = finder.castView(view, R.id.rl_health_house_connected, "field 'mPedometer'");
    view = finder.findRequiredView(source, R.id.hh_selector_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.hh_selector_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.pd_cnt_value, "field 'mDistance'");
    target.mDistance = finder.castView(view, R.id.pd_cnt_value, "field 'mDistance'");
    view = finder.findRequiredView(source, R.id.pd_step_value, "field 'mStep'");
    target.mStep = finder.castView(view, R.id.pd_step_value, "field 'mStep'");
    view = finder.findRequiredView(source, R.id.pedo_calore_number, "field 'mCalories'");
    target.mCalories = finder.castView(view, R.id.pedo_calore_number, "field 'mCalories'");
  }

  /**
   * Clears exactly the fields set in bind. ButterKnife.unbind in the fragment's onDestroyView
   * leads here.
   */
  @Override public void unbind(T target) {
    target.mSearch = null;
    target.mConnect = null;
    target.mPedometer = null;
    target.mListView = null;
    target.mDistance = null;
    target.mStep = null;
    target.mCalories = null;
  }
}
