/*
 * Connects a HealthLectureView to its layout. bind stores the play icon, title and subtitle views
 * in the target's fields and attaches debouncing click listeners that forward to musicPlayClick,
 * onClick and moreClick. findRequiredView throws with the given description if an id is missing.
 * unbind clears the three stored fields, while the listeners remain on the views.
 */
package com.brarilin.ui.customviews.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class HealthLectureView$$ViewBinder<T extends com.brarilin.ui.customviews.health.HealthLectureView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_lecture_play, "field 'ivPlay' and method 'musicPlayClick'");
    target.ivPlay = finder.castView(view, R.id.iv_lecture_play, "field 'ivPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.musicPlayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lecture_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_lecture_title, "field 'tvTitle'");
    // The subtitle field is bound here because updatePlayState writes each lecture's summary into
    // it.
    view = finder.findRequiredView(source, R.id.tv_lecture_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_lecture_subtitle, "field 'tvSubtitle'");
    // The whole lecture row is bound only to onClick and kept in no field.
    view = finder.findRequiredView(source, R.id.ll_health_lecture, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lecture_more, "method 'moreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivPlay = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
  }
}
