/*
 * Wires the activity's back button. bind finds the required iv_back view and attaches a
 * BackClickListener built from this binder and the target. unbind assigns no fields, so it has
 * nothing to clear.
 */
package com.brarilin.ui.healthhouse;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class HHSearchPedometerActivity$$ViewBinder<T extends com.brarilin.ui.healthhouse.HHSearchPedometerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickLeft'");
    ((View) view).setOnClickListener(new BackClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
