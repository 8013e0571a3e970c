/*
 * Binds the department screen's title, department list and hospital-name label by id, casting each
 * to its field type and failing with the field's name if it is missing; unbind sets the three
 * fields back to null.
 */
package com.brarilin.ui.registration;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class RegistrationDepartmentActivity$$ViewBinder<T extends RegistrationDepartmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_hos_name, "field 'tvHosName'");
    target.tvHosName = finder.castView(view, R.id.tv_hos_name, "field 'tvHosName'");
  }

  @Override public void unbind(T target) {
    target.mTilteView = null;
    target.mListView = null;
    target.tvHosName = null;
  }
}
