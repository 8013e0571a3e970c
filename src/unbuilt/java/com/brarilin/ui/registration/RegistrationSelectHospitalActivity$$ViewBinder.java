/*
 * Connects RegistrationSelectHospitalActivity's view fields to its layout. bind looks up each view
 * by id, casts it to the field's type and stores it on the target, and unbind clears those same
 * four fields. findRequiredView fails with the quoted field description when a view is missing.
 */
package com.brarilin.ui.registration;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.brarilin.middleware.widgets.myxlistview.MyXListView;

public class RegistrationSelectHospitalActivity$$ViewBinder<T extends RegistrationSelectHospitalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.<TextView>castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'selectCityTv' and method 'onSelectCity'");
    target.selectCityTv = finder.<TextView>castView(view, R.id.tv_finish, "field 'selectCityTv'");
    // The finish button also calls onSelectCity on the target. The debouncing listener drops a
    // second click that arrives too soon after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCity();
      }
    });
    view = finder.findRequiredView(source, R.id.side_district_lv, "field 'sideDistrictLv'");
    target.sideDistrictLv = finder.<ListView>castView(view, R.id.side_district_lv, "field 'sideDistrictLv'");
    view = finder.findRequiredView(source, R.id.hospital_lv, "field 'hospitalLv'");
    target.hospitalLv = finder.<MyXListView>castView(view, R.id.hospital_lv, "field 'hospitalLv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the bound views.
    target.mTilteView = null;
    target.selectCityTv = null;
    target.sideDistrictLv = null;
    target.hospitalLv = null;
  }
}
