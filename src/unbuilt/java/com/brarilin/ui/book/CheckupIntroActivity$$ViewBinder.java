/*
 * Looks up the required title and tip text views by id and assigns them to the activity's fields;
 * a missing view fails with the field name in the message. unbind sets both fields back to null.
 */
package com.brarilin.ui.book;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class CheckupIntroActivity$$ViewBinder<T extends CheckupIntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
  }

  @Override public void unbind(T target) {
    target.mTilteView = null;
    target.tvTip = null;
  }
}
