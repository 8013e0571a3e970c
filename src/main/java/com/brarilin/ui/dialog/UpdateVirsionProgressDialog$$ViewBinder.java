/*
 * Connects a download-progress dialog to its layout. bind looks up four views by id, casts them
 * into the target's fields, and forwards taps on the retry text to the dialog's click(). unbind
 * clears those same fields.
 */
package com.brarilin.ui.dialog;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class UpdateVirsionProgressDialog$$ViewBinder<T extends UpdateVirsionProgressDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.restart_tv, "field 'restart_tv' and method 'click'");
    target.restart_tv = finder.castView(view, R.id.restart_tv, "field 'restart_tv'");
    // Each tap on restart_tv is passed to target.click together with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progress_tv, "field 'progress_tv'");
    target.progress_tv = finder.castView(view, R.id.progress_tv, "field 'progress_tv'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress, "field 'mProgressBar'");
  }

  /**
   * After the view is destroyed, these fields stay null until bind runs again, so the dialog no
   * longer holds the old views.
   */
  @Override public void unbind(T target) {
    target.title_tv = null;
    target.restart_tv = null;
    target.progress_tv = null;
    target.mProgressBar = null;
  }
}
