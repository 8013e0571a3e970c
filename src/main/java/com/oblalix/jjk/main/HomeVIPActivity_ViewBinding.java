/*
 * Binds HomeVIPActivity's title TextView from the source view, failing if that view is absent, and
 * clears it in unbind. Calling unbind twice throws IllegalStateException, since the first call
 * sets the target to null.
 */
package com.oblalix.jjk.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class HomeVIPActivity_ViewBinding implements Unbinder {
  private HomeVIPActivity target;

  public HomeVIPActivity_ViewBinding(HomeVIPActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeVIPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
