/*
 * Attaches the message list and the title view under source to UserCenterMessageActivity's fields,
 * and clears both again in unbind; there are no click listeners to detach.
 */
package com.oblalix.jjk.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

public class UserCenterMessageActivity_ViewBinding implements Unbinder {
  private UserCenterMessageActivity target;

  public UserCenterMessageActivity_ViewBinding(UserCenterMessageActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing from the
    // layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCenterMessageActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTitle = null;
  }
}
