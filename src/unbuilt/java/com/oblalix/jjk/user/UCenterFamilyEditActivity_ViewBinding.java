/*
 * Looks up the title text and finish text by id in a source view and assigns them to
 * UCenterFamilyEditActivity's fields; unbind nulls both and throws IllegalStateException if called
 * again. No click listener is set here.
 */
package com.oblalix.jjk.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class UCenterFamilyEditActivity_ViewBinding implements Unbinder {
  private UCenterFamilyEditActivity target;

  public UCenterFamilyEditActivity_ViewBinding(UCenterFamilyEditActivity target, View source) {
    this.target = target;

    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'mTilteView'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    UCenterFamilyEditActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTilteView = null;
    target.tvFinish = null;
  }
}
