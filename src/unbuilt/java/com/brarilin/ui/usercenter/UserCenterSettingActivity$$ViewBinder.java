/*
 * Connects the settings screen's views to the activity. bind stores versionTxt and tvTopTitle,
 * then attaches debounced listeners to four rows. Each listener forwards the clicked view to
 * target.onClick, which tells the rows apart by id. unbind nulls the two fields, which the
 * activity's update callback checks to detect a destroyed screen.
 */
package com.brarilin.ui.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class UserCenterSettingActivity$$ViewBinder<T extends UserCenterSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version_txt, "field 'versionTxt'");
    target.versionTxt = finder.castView(view, R.id.version_txt, "field 'versionTxt'");
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopTitle'");
    // The rows are not kept in fields, so each view is used only to receive a listener.
    view = finder.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Passing the clicked view rather than calling a per-row method is what lets the single
          // onClick switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_user_agreement, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_grade_us, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_check_version, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the two fields are cleared, and the row listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.versionTxt = null;
    target.tvTopTitle = null;
  }
}
