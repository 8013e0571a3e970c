/*
 * During bind, sets the activity's title and finish TextViews from views in the source; unbind
 * sets both fields back to null.
 */
package com.brarilin.ui.usercenterex;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class UCenterFamilyEditActivity$$ViewBinder<T extends UCenterFamilyEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
  }

  /**
   * ButterKnife.unbind in the activity's onDestroy ends up here, and after that neither mTilteView
   * nor tvFinish may be touched.
   */
  @Override
  public void unbind(T target) {
    target.mTilteView = null;
    target.tvFinish = null;
  }
}
