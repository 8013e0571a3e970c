/*
 * Butter Knife binder for GuahaoAppointDetailActivity, reached from ButterKnife.bind(this) in that
 * activity's onCreate. bind looks up each of the eleven TextViews by resource id in the inflated
 * layout and assigns it straight to the matching field. Because of that, those fields cannot be
 * private. unbind sets the same eleven fields to null. The two methods must list the same fields,
 * or views would stay referenced after unbind.
 */
package com.brarilin.ui.registration;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class GuahaoAppointDetailActivity$$ViewBinder<T extends GuahaoAppointDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, and castView throws if the view
   * is not a TextView. The quoted field name only makes that error message readable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.tv_status_desc, "field 'tvStatusDesc'");
    target.tvStatusDesc = finder.castView(view, R.id.tv_status_desc, "field 'tvStatusDesc'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.idno_tv, "field 'idnoTv'");
    target.idnoTv = finder.castView(view, R.id.idno_tv, "field 'idnoTv'");
    view = finder.findRequiredView(source, R.id.hospital_tv, "field 'hospitalTv'");
    target.hospitalTv = finder.castView(view, R.id.hospital_tv, "field 'hospitalTv'");
    view = finder.findRequiredView(source, R.id.creat_tv, "field 'creatTv'");
    target.creatTv = finder.castView(view, R.id.creat_tv, "field 'creatTv'");
    view = finder.findRequiredView(source, R.id.appoint_date_tv, "field 'appointDateTv'");
    target.appointDateTv = finder.castView(view, R.id.appoint_date_tv, "field 'appointDateTv'");
    view = finder.findRequiredView(source, R.id.visit_tv, "field 'visitTv'");
    target.visitTv = finder.castView(view, R.id.visit_tv, "field 'visitTv'");
    view = finder.findRequiredView(source, R.id.ill_description_tv, "field 'illDescriptionTv'");
    target.illDescriptionTv = finder.castView(view, R.id.ill_description_tv, "field 'illDescriptionTv'");
    view = finder.findRequiredView(source, R.id.department_tv, "field 'departmentTv'");
    target.departmentTv = finder.castView(view, R.id.department_tv, "field 'departmentTv'");
  }

  /**
   * Dropping the references lets the view tree be released once the activity no longer needs it.
   */
  @Override public void unbind(T target) {
    target.mTilteView = null;
    target.tvStatusDesc = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.idnoTv = null;
    target.hospitalTv = null;
    target.creatTv = null;
    target.appointDateTv = null;
    target.visitTv = null;
    target.illDescriptionTv = null;
    target.departmentTv = null;
  }
}
