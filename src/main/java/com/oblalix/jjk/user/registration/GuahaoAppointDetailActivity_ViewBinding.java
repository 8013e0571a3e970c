/*
 * Connects GuahaoAppointDetailActivity's annotated view fields to the views of its layout and
 * releases them again. The constructor looks up each id in the source view, checks that it is a
 * TextView and stores it in the matching field. unbind clears the same fields and forgets the
 * target, so it may run only once per binding.
 */
package com.oblalix.jjk.user.registration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class GuahaoAppointDetailActivity_ViewBinding implements Unbinder {
  private GuahaoAppointDetailActivity target;

  public GuahaoAppointDetailActivity_ViewBinding(GuahaoAppointDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted field name appears in that error message.
    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'mTilteView'", TextView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tvStatusDesc'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.idnoTv = Utils.findRequiredViewAsType(source, R.id.idno_tv, "field 'idnoTv'", TextView.class);
    target.hospitalTv = Utils.findRequiredViewAsType(source, R.id.hospital_tv, "field 'hospitalTv'", TextView.class);
    target.creatTv = Utils.findRequiredViewAsType(source, R.id.creat_tv, "field 'creatTv'", TextView.class);
    target.appointDateTv = Utils.findRequiredViewAsType(source, R.id.appoint_date_tv, "field 'appointDateTv'", TextView.class);
    target.visitTv = Utils.findRequiredViewAsType(source, R.id.visit_tv, "field 'visitTv'", TextView.class);
    target.illDescriptionTv = Utils.findRequiredViewAsType(source, R.id.ill_description_tv, "field 'illDescriptionTv'", TextView.class);
    target.departmentTv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'departmentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GuahaoAppointDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first is what lets the check above catch a repeat call.
    this.target = null;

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
