package com.brarilin.ui.customviews.health;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.oblalix.jjk.widget.RoundImageView;

public class MyDoctorView$$ViewBinder<T extends MyDoctorView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in the local so the same instance gets both the field and the click
    // listener. The text names the field and method for the error that ButterKnife raises when the
    // id is missing.
    view = finder.findRequiredView(source, R.id.rl_single, "field 'rlSingle' and method 'detail'");
    target.rlSingle = finder.castView(view, R.id.rl_single, "field 'rlSingle'");
    // DebouncingOnClickListener ignores a click that comes in right after one it has just handled,
    // so a quick double tap calls detail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.detail();
      }
    });
    target.ivDoctorPhoto = finder.castView(finder.findRequiredView(source, R.id.iv_doctor_photo, "field 'ivDoctorPhoto'"), R.id.iv_doctor_photo, "field 'ivDoctorPhoto'");
    target.tvDoctorName = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'"), R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorNote = finder.castView(finder.findRequiredView(source, R.id.tv_doctor_note, "field 'tvDoctorNote'"), R.id.tv_doctor_note, "field 'tvDoctorNote'");
    view = finder.findRequiredView(source, R.id.rl_multi, "field 'rlMulti' and method 'toDoctorList'");
    target.rlMulti = finder.castView(view, R.id.rl_multi, "field 'rlMulti'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toDoctorList();
      }
    });
    target.tvMultiTitle = finder.castView(finder.findRequiredView(source, R.id.tv_multi_title, "field 'tvMultiTitle'"), R.id.tv_multi_title, "field 'tvMultiTitle'");
    target.tvMultiSubtitle = finder.castView(finder.findRequiredView(source, R.id.tv_multi_subtitle, "field 'tvMultiSubtitle'"), R.id.tv_multi_subtitle, "field 'tvMultiSubtitle'");
    // The consult icon has no field; it is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.iv_doctor_consult, "method 'onConsultClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConsultClick();
      }
    });
  }

  /**
   * Listeners set in bind stay on their views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.rlSingle = null;
    target.ivDoctorPhoto = null;
    target.tvDoctorName = null;
    target.tvDoctorNote = null;
    target.rlMulti = null;
    target.tvMultiTitle = null;
    target.tvMultiSubtitle = null;
  }
}
