/*
 * Copies views out of a layout into the fields of a RegistrationAccompanyActivity: bind resolves
 * each of ten resource ids against the source, casts the view to the field's type and assigns it,
 * and unbind sets the same ten fields back to null. The string passed with each id names the
 * field, so a lookup or cast failure reports which field could not be bound.
 */
package com.brarilin.ui.registration;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class RegistrationAccompanyActivity$$ViewBinder<T extends RegistrationAccompanyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails rather than returning null when the id is missing from the
   * source, so all the activity's bound fields are non-null once this returns; castView then
   * checks that the view matches the declared field type, for example EditText for nameTv.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.accurate_guahao_name_rl, "field 'accurateGuahaoNameRl'");
    target.accurateGuahaoNameRl = finder.castView(view, R.id.accurate_guahao_name_rl, "field 'accurateGuahaoNameRl'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view = finder.findRequiredView(source, R.id.hospital_tv, "field 'hospitalTv'");
    target.hospitalTv = finder.castView(view, R.id.hospital_tv, "field 'hospitalTv'");
    view = finder.findRequiredView(source, R.id.department_tv, "field 'departmentTv'");
    target.departmentTv = finder.castView(view, R.id.department_tv, "field 'departmentTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'date_tv'");
    target.date_tv = finder.castView(view, R.id.date_tv, "field 'date_tv'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  /**
   * Clears every field that bind assigned, so the activity keeps no references to the old views.
   */
  @Override public void unbind(T target) {
    target.mTilteView = null;
    target.nameTv = null;
    target.accurateGuahaoNameRl = null;
    target.phoneTv = null;
    target.scrollView = null;
    target.submitTv = null;
    target.hospitalTv = null;
    target.departmentTv = null;
    target.date_tv = null;
    target.imageView = null;
  }
}
