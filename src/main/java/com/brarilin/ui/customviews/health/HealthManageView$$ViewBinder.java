/*
 * Connects a HealthManageView to its inflated layout. bind looks up each required view by id in
 * source and stores the play icon and the title in the target's fields. It also attaches a
 * debouncing click listener to five views, each forwarding to one handler method on the target.
 * unbind clears only the two stored fields.
 */
package com.brarilin.ui.customviews.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class HealthManageView$$ViewBinder<T extends com.brarilin.ui.customviews.health.HealthManageView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the ivPlay field and the musicPlayClick listener. If the id is
    // absent, ButterKnife's findRequiredView throws, and the description text names the field and
    // method in the error.
    view = finder.findRequiredView(source, R.id.iv_lecture_play, "field 'ivPlay' and method 'musicPlayClick'");
    target.ivPlay = finder.castView(view, R.id.iv_lecture_play, "field 'ivPlay'");
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.musicPlayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lecture_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_lecture_title, "field 'tvTitle'");
    // Views bound only to a method are not kept in a field, which is why unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ll_lecture, "method 'moreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.health_disease_manage, "method 'onDiseaseManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiseaseManage();
      }
    });
    view = finder.findRequiredView(source, R.id.health_moves_ll, "method 'onMove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMove();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_health_insurance, "method 'onInsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInsurance();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the references are dropped. The click listeners stay set on the views.
    target.ivPlay = null;
    target.tvTitle = null;
  }
}
