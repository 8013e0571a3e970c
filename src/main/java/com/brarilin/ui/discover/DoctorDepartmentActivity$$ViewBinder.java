/*
 * Binds the department list screen's title view and ListView by id. Each is a required lookup that
 * fails with the quoted description if absent. unbind clears both fields, and no click handlers
 * are attached here.
 */
package com.brarilin.ui.discover;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.ButterKnife.Finder;

import com.oblalix.jjk.R;

public class DoctorDepartmentActivity$$ViewBinder<T extends com.brarilin.ui.discover.DoctorDepartmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.doctor_list, "field 'doctorList'");
    target.doctorList = finder.castView(view, R.id.doctor_list, "field 'doctorList'");
  }

  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.doctorList = null;
  }
}
