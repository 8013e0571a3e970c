/*
 * Binds the title, content and time TextViews of UserCenterMessageGroupAdapter.ViewHolder from a
 * row and releases them on unbind, which may be called once.
 */
package com.oblalix.jjk.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class UserCenterMessageGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCenterMessageGroupAdapter.ViewHolder target;

  public UserCenterMessageGroupAdapter$ViewHolder_ViewBinding(UserCenterMessageGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist in source and be a TextView, or the lookup fails with an error naming the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.vTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'vTime'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCenterMessageGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here makes any later unbind throw.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.vTime = null;
  }
}
