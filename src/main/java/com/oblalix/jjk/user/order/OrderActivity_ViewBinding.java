/*
 * Binds OrderActivity's title view from the layout by id and clears it again in unbind, which
 * throws if called a second time.
 */
package com.oblalix.jjk.user.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTilteView'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTilteView = null;
  }
}
