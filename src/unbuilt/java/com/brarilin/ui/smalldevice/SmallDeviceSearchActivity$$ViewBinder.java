/*
 * Binds the title and container views of the activity into its fields and wires the back view to
 * onClickLeft. Each view must exist in the layout, or findRequiredView fails. unbind clears the
 * fields.
 */
package com.brarilin.ui.smalldevice;

import android.view.View;

import com.brarilin.R;

public class SmallDeviceSearchActivity$$ViewBinder<T extends com.brarilin.ui.smalldevice.SmallDeviceSearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listener below captures it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.device_fragment_container, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.device_fragment_container, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickLeft'");
    // The debouncing listener collapses rapid repeated taps on back into a single onClickLeft
    // call.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickLeft();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listener set in bind stays attached to the back
   * view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.rootLayout = null;
  }
}
