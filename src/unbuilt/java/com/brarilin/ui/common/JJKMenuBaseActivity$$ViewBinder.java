/*
 * Binds the menu activity's five views and its two click handlers. bind looks up each required
 * view by id and assigns the cast view to the target's field. For tv_cancel and ll_root it also
 * installs a listener that calls onCancelClick or onBlankClick on the target. unbind nulls all
 * five fields.
 */
package com.brarilin.ui.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class JJKMenuBaseActivity$$ViewBinder<T extends com.brarilin.ui.common.JJKMenuBaseActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_menu, "field 'listview_menu'");
    target.listview_menu = finder.castView(view, R.id.listview_menu, "field 'listview_menu'");
    // The description names both the field and the method, because this view also gets a click
    // handler.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onCancelClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    // The debouncing listener ignores clicks that follow too closely, so a double tap calls
    // onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCancelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_root, "field 'll_root' and method 'onBlankClick'");
    target.ll_root = finder.castView(view, R.id.ll_root, "field 'll_root'");
    // Tapping the root layout around the menu calls onBlankClick on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBlankClick();
      }
    });
    view = finder.findRequiredView(source, R.id.container_menu, "field 'container_menu'");
    target.container_menu = finder.castView(view, R.id.container_menu, "field 'container_menu'");
    // Here the field name (llCancel) differs from the id (ll_cancel). The description uses the
    // field name.
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'llCancel'");
    target.llCancel = finder.castView(view, R.id.ll_cancel, "field 'llCancel'");
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.listview_menu = null;
    target.tv_cancel = null;
    target.ll_root = null;
    target.container_menu = null;
    target.llCancel = null;
  }
}
