/*
 * Wires MyDoctorActivity's view fields to the views in its layout, and later clears them. bind
 * looks up each required id in the source through the finder, casts the view to the field's type
 * and stores it on the target. The iv_more_infor view also gets a debouncing click listener that
 * calls onImClick. unbind nulls the same nine fields so the activity stops holding its views. The
 * description strings passed to the finder name the field or method involved, so a view that is
 * missing or of the wrong type can be reported by that name.
 */
package com.brarilin.ui.health;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class MyDoctorActivity$$ViewBinder<T extends MyDoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // The iv_more_infor view is both the ivIm field and a click target, so its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.iv_more_infor, "field 'ivIm' and method 'onImClick'");
    target.ivIm = finder.castView(view, R.id.iv_more_infor, "field 'ivIm'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap runs onImClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_doctor_photo, "field 'ivDoctorPhoto'");
    target.ivDoctorPhoto = finder.castView(view, R.id.iv_doctor_photo, "field 'ivDoctorPhoto'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field 'tvDoctorName'");
    view = finder.findRequiredView(source, R.id.tv_doctor_work_time, "field 'tvDoctorWorkTime'");
    target.tvDoctorWorkTime = finder.castView(view, R.id.tv_doctor_work_time, "field 'tvDoctorWorkTime'");
    view = finder.findRequiredView(source, R.id.tv_doctor_note, "field 'tvDoctorNote'");
    target.tvDoctorNote = finder.castView(view, R.id.tv_doctor_note, "field 'tvDoctorNote'");
    view = finder.findRequiredView(source, R.id.tv_doctor_goodat, "field 'tvDoctorGoodat'");
    target.tvDoctorGoodat = finder.castView(view, R.id.tv_doctor_goodat, "field 'tvDoctorGoodat'");
    view = finder.findRequiredView(source, R.id.tv_doctor_experience, "field 'tvDoctorExperience'");
    target.tvDoctorExperience = finder.castView(view, R.id.tv_doctor_experience, "field 'tvDoctorExperience'");
    view = finder.findRequiredView(source, R.id.tv_doctor_profile, "field 'tvDoctorProfile'");
    target.tvDoctorProfile = finder.castView(view, R.id.tv_doctor_profile, "field 'tvDoctorProfile'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind; the click listener stays attached to the view.
    target.titleLayout = null;
    target.ivIm = null;
    target.ivDoctorPhoto = null;
    target.tvDoctorName = null;
    target.tvDoctorWorkTime = null;
    target.tvDoctorNote = null;
    target.tvDoctorGoodat = null;
    target.tvDoctorExperience = null;
    target.tvDoctorProfile = null;
  }
}
