/*
 * Butter Knife binder for GuahaoSelectCityActivity. bind finds the title TextView and the province
 * and city ListViews by id and assigns them to the activity's package-visible fields. unbind sets
 * all three to null.
 */
package com.brarilin.ui.registration;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class GuahaoSelectCityActivity$$ViewBinder<T extends GuahaoSelectCityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Throws at bind time if any of the three ids is missing from the layout or has the wrong view
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.lv_province, "field 'lvProvince'");
    target.lvProvince = finder.castView(view, R.id.lv_province, "field 'lvProvince'");
    view = finder.findRequiredView(source, R.id.lv_city, "field 'lvCity'");
    target.lvCity = finder.castView(view, R.id.lv_city, "field 'lvCity'");
  }

  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.lvProvince = null;
    target.lvCity = null;
  }
}
