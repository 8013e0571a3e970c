/*
 * Binds only the title-bar text view of a UserCenterMyConsultActivity to its tvTitle field. unbind
 * sets that field back to null and throws if called again.
 */
package com.oblalix.jjk.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class UserCenterMyConsultActivity_ViewBinding implements Unbinder {
  private UserCenterMyConsultActivity target;

  public UserCenterMyConsultActivity_ViewBinding(UserCenterMyConsultActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCenterMyConsultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
