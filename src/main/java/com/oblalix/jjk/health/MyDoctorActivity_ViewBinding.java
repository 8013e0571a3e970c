/*
 * Looks up the title bar, chat icon, photo and five text fields in the given root and assigns them
 * to MyDoctorActivity's fields. It also wires taps on the chat icon to onImClick. Each lookup
 * throws with the field name if the view is missing or of the wrong type. unbind clears the fields
 * and removes the click listener.
 */
package com.oblalix.jjk.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RoundImageView;

public class MyDoctorActivity_ViewBinding implements Unbinder {
  private MyDoctorActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's ivIm field has been cleared.
   */
  private View imButtonView;

  public MyDoctorActivity_ViewBinding(final MyDoctorActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    View view;
    // The error text names both the field and the click method, because this one view backs both.
    view = Utils.findRequiredView(source, R.id.iv_im, "field 'ivIm' and method 'onImClick'");
    target.ivIm = Utils.castView(view, R.id.iv_im, "field 'ivIm'", ImageView.class);
    imButtonView = view;
    // DebouncingOnClickListener ignores further taps that arrive before the current one has been
    // handled, so a quick double tap opens one chat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImClick();
      }
    });
    target.ivDoctorPhoto = Utils.findRequiredViewAsType(source, R.id.iv_doctor_photo, "field 'ivDoctorPhoto'", RoundImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_doctor_work_time, "field 'tvDoctorWorkTime'", TextView.class);
    target.tvDoctorNote = Utils.findRequiredViewAsType(source, R.id.tv_doctor_note, "field 'tvDoctorNote'", TextView.class);
    target.tvDoctorGoodat = Utils.findRequiredViewAsType(source, R.id.tv_doctor_goodat, "field 'tvDoctorGoodat'", TextView.class);
    target.tvDoctorExperience =
        Utils.findRequiredViewAsType(source, R.id.tv_doctor_experience, "field 'tvDoctorExperience'", TextView.class);
    target.tvDoctorProfile = Utils.findRequiredViewAsType(source, R.id.tv_doctor_profile, "field 'tvDoctorProfile'", TextView.class);
  }

  @Override public void unbind() {
    MyDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.ivIm = null;
    target.ivDoctorPhoto = null;
    target.tvDoctorName = null;
    target.tvDoctorWorkTime = null;
    target.tvDoctorNote = null;
    target.tvDoctorGoodat = null;
    target.tvDoctorExperience = null;
    target.tvDoctorProfile = null;

    // The listener holds the activity through target, so it is removed before the view reference
    // is dropped.
    imButtonView.setOnClickListener(null);
    imButtonView = null;
  }
}
