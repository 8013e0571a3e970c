/*
 * Connects JJKProductPayActivity's layout for Butter Knife. bind stores the title view on the
 * target and wires the back view to onClickLeft through a listener that drops rapid repeat taps.
 * unbind clears only the title field.
 */
package com.brarilin.ui.jjkproduct;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class JJKProductPayActivity$$ViewBinder<T extends JJKProductPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the member in the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTilteView = null;
  }
}
