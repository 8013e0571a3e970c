/*
 * Fills eleven view fields of a RegistrationGuahaoAppointActivity from source. For each field,
 * findRequiredView looks the view up by id and castView converts it to the field's type, with a
 * description naming the field for the library's error report. This binder attaches no click or
 * check listeners; it only fills fields, and the title field comes from tv_topview_title. unbind
 * sets all eleven back to null.
 */
package com.brarilin.ui.registration;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class RegistrationGuahaoAppointActivity$$ViewBinder<T extends RegistrationGuahaoAppointActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the local view, so a lookup and its cast have to use the same id.
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.accurate_guahao_name_rl, "field 'accurateGuahaoNameRl'");
    target.accurateGuahaoNameRl = finder.castView(view, R.id.accurate_guahao_name_rl, "field 'accurateGuahaoNameRl'");
    view = finder.findRequiredView(source, R.id.accurate_guahao_desc_et, "field 'accurateGuahaoDescEt'");
    target.accurateGuahaoDescEt = finder.castView(view, R.id.accurate_guahao_desc_et, "field 'accurateGuahaoDescEt'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view = finder.findRequiredView(source, R.id.date_tv1, "field 'dateTv1'");
    target.dateTv1 = finder.castView(view, R.id.date_tv1, "field 'dateTv1'");
    view = finder.findRequiredView(source, R.id.date_tv2, "field 'dateTv2'");
    target.dateTv2 = finder.castView(view, R.id.date_tv2, "field 'dateTv2'");
    view = finder.findRequiredView(source, R.id.rb_cz, "field 'rbCz'");
    target.rbCz = finder.castView(view, R.id.rb_cz, "field 'rbCz'");
    view = finder.findRequiredView(source, R.id.rb_fz, "field 'rbFz'");
    target.rbFz = finder.castView(view, R.id.rb_fz, "field 'rbFz'");
    view = finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
    target.rgGroup = finder.castView(view, R.id.rg_group, "field 'rgGroup'");
  }

  /**
   * Mirrors bind field by field; a field added to bind needs a matching null here, so the target
   * holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTilteView = null;
    target.nameTv = null;
    target.accurateGuahaoNameRl = null;
    target.accurateGuahaoDescEt = null;
    target.scrollView = null;
    target.submitTv = null;
    target.dateTv1 = null;
    target.dateTv2 = null;
    target.rbCz = null;
    target.rbFz = null;
    target.rgGroup = null;
  }
}
