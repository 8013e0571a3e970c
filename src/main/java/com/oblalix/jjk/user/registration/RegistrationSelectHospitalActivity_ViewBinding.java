/*
 * Connects a RegistrationSelectHospitalActivity to the views of its layout. The constructor looks
 * up each view under source by id, stores it in the activity's fields and sends clicks on the city
 * button to onSelectCity. unbind undoes this once: it nulls those fields and removes the click
 * listener, so the views can be released with the screen.
 */
package com.oblalix.jjk.user.registration;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RegistrationSelectHospitalActivity_ViewBinding implements Unbinder {
  private RegistrationSelectHospitalActivity target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View viewSelectCity;

  public RegistrationSelectHospitalActivity_ViewBinding(final RegistrationSelectHospitalActivity target, View source) {
    this.target = target;

    View view;
    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'mTilteView'", TextView.class);
    // Looked up once as a plain View, so the same view both fills selectCityTv and carries the
    // click listener. Each required lookup throws if its id is missing from source.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'selectCityTv' and method 'onSelectCity'");
    target.selectCityTv = Utils.castView(view, R.id.tv_finish, "field 'selectCityTv'", TextView.class);
    viewSelectCity = view;
    // The debouncing listener ignores a click that follows a handled one too closely, so one
    // double tap does not run onSelectCity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCity();
      }
    });
    target.sideDistrictLv = Utils.findRequiredViewAsType(source, R.id.side_district_lv, "field 'sideDistrictLv'", RecyclerView.class);
    target.hospitalLv = Utils.findRequiredViewAsType(source, R.id.hospital_lv, "field 'hospitalLv'", RecyclerViewForEmpty.class);
    target.scRefresh = Utils.findRequiredViewAsType(source, R.id.sc_refresh, "field 'scRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RegistrationSelectHospitalActivity target = this.target;
    // A second call to unbind throws here, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTilteView = null;
    target.selectCityTv = null;
    target.sideDistrictLv = null;
    target.hospitalLv = null;
    target.scRefresh = null;

    viewSelectCity.setOnClickListener(null);
    viewSelectCity = null;
  }
}
