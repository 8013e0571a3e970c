/*
 * Binds GuahaoSelectCityActivity's title and its two RecyclerViewForEmpty lists to the layout, and
 * unbind clears them again. Each lookup throws if the id is missing or the view has another type,
 * and unbind throws when called a second time.
 */
package com.oblalix.jjk.user.registration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

public class GuahaoSelectCityActivity_ViewBinding implements Unbinder {
  private GuahaoSelectCityActivity target;

  public GuahaoSelectCityActivity_ViewBinding(GuahaoSelectCityActivity target, View source) {
    this.target = target;

    target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
    target.lvProvince = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'lvProvince'", RecyclerViewForEmpty.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", RecyclerViewForEmpty.class);
  }

  @Override
  public void unbind() {
    GuahaoSelectCityActivity target = this.target;
    // target was nulled by the first unbind, which is how a repeat call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopviewTitle = null;
    target.lvProvince = null;
    target.lvCity = null;
  }
}
