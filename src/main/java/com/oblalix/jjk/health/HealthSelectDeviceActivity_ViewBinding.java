/*
 * Looks up tv_title and lv_device in the given root and assigns them to
 * HealthSelectDeviceActivity's titleView and mRecyclerView, failing with the field name if a view
 * is missing or of the wrong type; unbind clears them again.
 */
package com.oblalix.jjk.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

public class HealthSelectDeviceActivity_ViewBinding implements Unbinder {
  private HealthSelectDeviceActivity target;

  public HealthSelectDeviceActivity_ViewBinding(HealthSelectDeviceActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_device, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
  }

  @Override public void unbind() {
    HealthSelectDeviceActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRecyclerView = null;
  }
}
