/*
 * Binds CheckupIntroActivity's title and tip views by id in the constructor and sets them back to
 * null in unbind; no click handlers are attached.
 */
package com.oblalix.jjk.user.book;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class CheckupIntroActivity_ViewBinding implements Unbinder {
  private CheckupIntroActivity target;

  public CheckupIntroActivity_ViewBinding(CheckupIntroActivity target, View source) {
    this.target = target;

    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.tv_title_title, "field 'mTilteView'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckupIntroActivity target = this.target;
    // A second unbind finds target already null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTilteView = null;
    target.tvTip = null;
  }
}
